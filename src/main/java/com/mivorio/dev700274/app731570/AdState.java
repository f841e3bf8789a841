package com.mivorio.dev700274.app731570;

/**
 * When an interstitial runs the action waiting behind it (InterstitialHelperBase.getAdState).
 */
final class AdState {
    /** Before the ad is even checked. */
    static final int IMMEDIATE = 0;
    /** Right after the check, whether the ad shows or not. */
    static final int AFTER_CHECK = 1;
    /** Once the ad has loaded. */
    static final int ON_LOADED = 2;
    /** Once the ad has loaded or been shown. */
    static final int ON_LOADED_OR_SHOWN = 3;
}
