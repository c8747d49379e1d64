package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in the same Gotham font as CustomTextView.
 */
public class CustomButton extends Button {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(CustomTextView.getGotham(context, getTypeface()));
    }
}
