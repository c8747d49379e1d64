package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's Gotham font: Gotham-Bold for a bold textStyle, otherwise Gotham-Book.
 */
public class CustomTextView extends TextView {

    private static Typeface gothamBook;
    private static Typeface gothamBold;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getGotham(context, getTypeface()));
    }

    /**
     * Each font is loaded from the assets once and then shared by every view.
     */
    static Typeface getGotham(Context context, Typeface style) {
        if (style != null && style.isBold()) {
            if (gothamBold == null)
                gothamBold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.otf");
            return gothamBold;
        }
        if (gothamBook == null)
            gothamBook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.otf");
        return gothamBook;
    }
}
