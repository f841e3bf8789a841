package com.mivorio.dev700274.app731570;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens. A screen supplies its layout, title, theme and page name through the
 * hooks below and calls initActivity() from onCreate once it is ready for its content.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Answers whether a screen shows ads from the given provider. The provider "none" shows none.
     */
    static class ActivityHelper {
        boolean isEnabled(Activity activity, String provider) {
            return !"none".equals(provider);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected abstract boolean isAdEnabled();

    /** The page name given to Analytics.trackPageView. */
    protected String getActivityType() {
        return "";
    }

    protected boolean isDetailActivity() {
        return false;
    }

    /** Shows the Up arrow; detail screens have it. */
    protected boolean isNavigationEnabled() {
        return isDetailActivity();
    }

    /** Public, as the framework's ContextThemeWrapper declares it. */
    @Override
    public int getThemeResId() {
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    /** Sets the content and the title, and shows the Up arrow where navigation is enabled. */
    protected void initActivity() {
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getActionBar();
        if (actionBar != null && isNavigationEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.trackPageView(getActivityType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The root screen closing ends the analytics session.
        if (isFinishing() && !isDetailActivity()) {
            Analytics.endSession();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
