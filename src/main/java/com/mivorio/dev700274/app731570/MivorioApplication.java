package com.mivorio.dev700274.app731570;

import android.app.Application;

/**
 * The app's Application: keeps its instance and starts the analytics session.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.flurry.android.a.a(this, new AnalyticsSessionListener());
    }
}
