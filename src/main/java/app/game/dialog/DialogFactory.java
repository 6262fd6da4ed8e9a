package app.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * Builds the hint dialog of the game screens: the title names the target, the message holds one
 * solution, and onDismiss runs whenever the dialog goes away.
 */
public final class DialogFactory {
    public static Dialog createHintDialog(Context context, String title, String expression, final Function0<?> onDismiss) {
        // OK has no listener of its own: it only closes the dialog, and the dismiss listener below
        // then runs onDismiss.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(expression)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes, by OK or by cancel alike.
                        onDismiss.invoke();
                    }
                })
                .create();
    }
}
