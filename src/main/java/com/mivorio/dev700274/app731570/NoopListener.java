/*
 * Stateless ActivityAddon: attach, isEnabled and bind always report false, and getType always
 * reports 0, regardless of the activity or view passed.
 */
package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopListener extends ActivityAddon {
    @Override
    public final boolean attach(Activity activity, ViewGroup container, int position) {
        return false;
    }
    @Override
    protected final boolean isEnabled() {
        return false;
    }
    @Override
    protected final boolean bind(Activity activity, View view) {
        return false;
    }
    @Override
    protected final int getType() {
        return 0;
    }
}
