// Stand-in for Glide's Util: size checks.
package com.bumptech.glide.h;

public final class h {
    private h() {
    }

    /** True when each side is positive or Integer.MIN_VALUE (keep the original size). */
    public static boolean a(int width, int height) {
        return valid(width) && valid(height);
    }

    private static boolean valid(int side) {
        return side > 0 || side == Integer.MIN_VALUE;
    }
}
