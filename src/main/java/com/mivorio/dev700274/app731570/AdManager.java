package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Ads for the screens. The ad service is not part of this build: the screens' provider is "none",
 * so the ad slot gets no ad and is hidden, and the interstitial never shows.
 */
final class AdManager {
    /** The screens' interstitial. */
    static final InterstitialHelperBase interstitial = new NoInterstitialHelper();

    static void setupAds(Activity activity, LinearLayout adLayout) {
        loadAd(activity, adLayout, AdConfig.AdPlacement.CONTENT);
    }

    static void loadAd(Activity activity, LinearLayout adLayout, AdConfig.AdPlacement placement) {
        ActivityAddon addon = new NoopAdapter();
        boolean shown = ((MivorioActivity) activity).isAdEnabled()
                && addon.attach(activity, adLayout, placement.ordinal());
        adLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** An interstitial is done: the next one is loaded. */
    static void onInterstitialDone() {
        interstitial.loadAd();
    }

    /** The interstitial of provider "none": it never has an ad, so the pending action runs at once. */
    static final class NoInterstitialHelper extends InterstitialHelperBase {
        @Override
        protected int getAdState() {
            return AdState.AFTER_CHECK;
        }

        @Override
        protected boolean isReady() {
            return false;
        }

        @Override
        protected boolean canShow() {
            return false;
        }

        @Override
        protected boolean showAd(Activity currentActivity) {
            return false;
        }

        @Override
        protected void loadAd() {
        }
    }
}
