/*
 * Checks the analytics events logged under the "Analytics" tag, and the moment an interstitial
 * runs the action waiting behind it. The first test opens a grid screen and a viewer page, then
 * closes the grid and checks that tracking stops. The second counts runs of one shared action
 * through interstitials whose state and readiness it sets, one for each AdState value.
 */
package com.mivorio.dev700274.app731570;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {

    /**
     * Gathers the message of each entry logged so far under the "Analytics" tag.
     */
    static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startLogsTheLaunchAndEachScreensPageViewUntilTheGridCloses() {
        // The launch event is logged when the application is created, before the test method runs.
        assertTrue(logged().contains("app_launch {package_name=com.mivorio.dev700274.app731570}"));
        ActivityController<Gallery123438> grid = Robolectric.buildActivity(Gallery123438.class).setup();
        ViewerTest.open(0);
        List<String> messages = logged();
        assertTrue(messages.contains("page_view {activity_type=Photo Index, package_name=com.mivorio.dev700274.app731570}"));
        assertTrue(messages.contains("page_view {activity_type=Photo, package_name=com.mivorio.dev700274.app731570}"));

        // finish() comes before destroy so that isFinishing() is true in onDestroy, which that
        // method requires before it ends the analytics session.
        grid.get().finish();
        grid.pause().stop().destroy();
        assertFalse(Analytics.isTrackingEnabled());
        int count = logged().size();
        // Once the session has ended, a page view adds nothing to the log, so the count stays the
        // same.
        Analytics.trackPageView("Photo");
        assertEquals(count, logged().size());
    }

    /** An interstitial whose state and readiness the test sets. */
    static final class Interstitial extends InterstitialHelperBase {
        final int state;
        final boolean showable;

        Interstitial(int state, boolean showable) {
            this.state = state;
            this.showable = showable;
        }

        @Override protected int getAdState() { return state; }
        @Override protected boolean isReady() { return showable; }
        @Override protected boolean canShow() { return showable; }
        @Override protected boolean showAd(Activity currentActivity) { return showable; }
        @Override protected void loadAd() { }
    }

    @Test
    public void pendingActionRunsOnceAtTheMomentItsStateNames() {
        // A one-element array lets the lambda count its runs, because a lambda cannot assign to a
        // local int.
        int[] runs = new int[1];
        Runnable action = () -> runs[0]++;

        // Without an ad to show, the action runs at once, and only once even when IMMEDIATE.
        assertFalse(AdManager.interstitial.showWithCallback(action));
        assertFalse(new Interstitial(AdState.IMMEDIATE, false).showWithCallback(action));
        assertEquals(2, runs[0]);

        Interstitial interstitial = new Interstitial(AdState.AFTER_CHECK, true);
        // With AFTER_CHECK and an ad that shows, the action runs straight after the check, taking
        // the count from 2 to 3.
        assertTrue(interstitial.showWithCallback(action));
        assertEquals(3, runs[0]);

        interstitial = new Interstitial(AdState.ON_LOADED, true);
        assertTrue(interstitial.showWithCallback(action));
        // ON_LOADED ignores the shown event. The first load runs the action (3 to 4), and the
        // second load does not run it again.
        interstitial.onAdShown();
        assertEquals(3, runs[0]);
        interstitial.onAdLoaded();
        interstitial.onAdLoaded();
        assertEquals(4, runs[0]);

        interstitial = new Interstitial(AdState.ON_LOADED_OR_SHOWN, true);
        interstitial.showWithCallback(action);
        assertEquals(4, runs[0]);
        // ON_LOADED_OR_SHOWN runs the action on the shown event, with no load needed: 4 to 5.
        interstitial.onAdShown();
        assertEquals(5, runs[0]);
    }
}
