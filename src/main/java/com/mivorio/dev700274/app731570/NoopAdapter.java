/*
 * ActivityAddon that does nothing: attach, isEnabled and bind return false whatever their
 * arguments, getType returns 0, and no state is kept.
 */
package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopAdapter extends ActivityAddon {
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
