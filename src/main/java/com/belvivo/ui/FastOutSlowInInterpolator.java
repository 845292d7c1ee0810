package com.belvivo.ui;

/**
 * The material "fast out, slow in" curve of the preview screens' bar animations; AndroidX holds the
 * curve itself.
 */
public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
