package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Moves between the app's screens.
 */
final class Navigator {

    /** Starts a screen once the screen's interstitial has had its turn. */
    static void startActivity(Activity activity, Intent intent) {
        AdManager.interstitial.showWithCallback(new StartActivityRunnable(activity, intent));
    }

    /** Shows a dialog naming the app and its version. */
    static boolean showAbout(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    /** Goes back to the parent screen, the first of the screen's activity classes. */
    static boolean navigateUp(Activity activity) {
        String[] classes = ((MivorioActivity) activity).getActivityClasses();
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + classes[0]);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
