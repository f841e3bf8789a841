/*
 * Builds string maps that always carry package_name and passes them with an event name (page_view
 * or banner_ad) to com.flurry.android.a.a. endSession calls com.flurry.android.a.b instead. Each
 * method first checks com.flurry.android.a.a() and does nothing when it returns false, and
 * isTrackingEnabled just returns that result.
 */
package com.mivorio.dev700274.app731570;

public final class Analytics {

	public static void trackPageView(String activityType) {
                if (com.flurry.android.a.a()) {
                        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
                        params.put("package_name", "com.mivorio.dev700274.app731570");
                        // A null or empty activity type is left out, so the page_view map then
                        // holds only package_name.
                        if (activityType != null && !activityType.equals("")) {
                                params.put("activity_type", activityType);
                        }
                        com.flurry.android.a.a("page_view", params);
                }
        }

	public static boolean isTrackingEnabled() {
		return com.flurry.android.a.a();
	}

	public static void endSession() {
                if (com.flurry.android.a.a()) {
                        com.flurry.android.a.b();
                }
        }

	public static void trackBannerAd() {
                if (com.flurry.android.a.a()) {
                        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
                        params.put("package_name", "com.mivorio.dev700274.app731570");
                        com.flurry.android.a.a("banner_ad", params);
                }
        }

}
