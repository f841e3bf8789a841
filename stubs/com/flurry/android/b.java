/*
 * Stand-in for the analytics service's session listener (shrunk name com.flurry.android.b).
 */
package com.flurry.android;

public interface b {
    /** The session started. */
    void a();
}
