/*
 * Defers context.startActivity(intent) until run is called; each run starts the same stored intent
 * again from the stored context.
 */
package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.context.startActivity(this.intent);
    }
}
