package com.syrovo.Flinch.helpers;

import android.content.Context;

public class CommonFunctions {

    /**
     * Converts dp to pixels for the screen's density, rounded; negative values stay negative.
     */
    public static int convertToDips(int dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
