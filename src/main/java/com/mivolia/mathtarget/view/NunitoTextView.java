/*
 * Text view that sets its typeface from the nunito_regular.ttf asset when constructed; a missing
 * asset makes createFromAsset throw.
 */
package com.mivolia.mathtarget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public final class NunitoTextView extends TextView {
    public NunitoTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "nunito_regular.ttf"));
    }
}
