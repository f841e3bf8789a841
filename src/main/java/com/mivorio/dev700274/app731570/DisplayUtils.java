package com.mivorio.dev700274.app731570;

import android.content.Context;

final class DisplayUtils {
    /** Converts dp to whole pixels by the display's density. */
    static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
