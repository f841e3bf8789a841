/*
 * Implements a() from com.flurry.android.b in two steps: it first passes the package_name key and
 * value to com.flurry.android.a.a, then passes app_launch with a map holding the same pair.
 */
package com.mivorio.dev700274.app731570;

final class AnalyticsSessionListener implements com.flurry.android.b {

                @Override
                public final void a() {
                        com.flurry.android.a.a("package_name", "com.mivorio.dev700274.app731570");

                        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
                        params.put("package_name", "com.mivorio.dev700274.app731570");
                        com.flurry.android.a.a("app_launch", params);
                }
        }
