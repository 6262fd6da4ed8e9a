/*
 * Button that sets its typeface from the nunito_regular.ttf asset when constructed; a missing
 * asset makes createFromAsset throw.
 */
package com.mivolia.mathtarget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public final class NunitoButtonView extends Button {
    public NunitoButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "nunito_regular.ttf"));
    }
}
