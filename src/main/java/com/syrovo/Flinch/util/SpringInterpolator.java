/*
 * Maps animation progress to a decaying spring curve that overshoots, oscillates and settles at 1.
 */
package com.syrovo.Flinch.util;

import android.animation.TimeInterpolator;

public class SpringInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        if (input == 0 || input == 1) {
            return input;
        } else {
            double scale = 0.4;
            // Computes 1 + 2^(-10t)·sin((t−0.1)·2π/0.4). For example, t=0.2 gives 1.25 (the peak
            // overshoot), and t=0.5 gives exactly 1.
            return (float) (Math.pow(2, -10 * input) * Math.sin(((double) input - scale / 4) * (2 * Math.PI) / scale) + 1);
        }
    }
}
