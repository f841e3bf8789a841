package com.mivorio.dev700274.app731570;

/**
 * The styleable attribute arrays of the app's custom views, from res/values/attrs.xml.
 */
final class StyleableResources {
    static final class styleable {
        /** Index 0: the animation duration. */
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        /** Index 0: the tint, a colour or a colour state list. */
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
