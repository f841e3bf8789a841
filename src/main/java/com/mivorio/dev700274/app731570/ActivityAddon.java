package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Something a screen can show in one of its slots, such as an ad.
 */
public abstract class ActivityAddon {
    /** Puts the addon into the container; false when nothing was added. */
    public abstract boolean attach(Activity activity, ViewGroup container, int position);

    protected abstract boolean isEnabled();

    protected abstract boolean bind(Activity activity, View view);

    protected abstract int getType();
}
