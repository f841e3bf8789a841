package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Simple item decorator that responsible for applying the "padding" around the received view holder
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /** Defines the margin width (to be applied top,bottom,right,left) */
    private int padding;

    /**
     * Creates the decoration
     *
     * @param context the context
     */
    public SpacingItemDecoration(Context context) {
        // spacing applied on every side of each item
        this.padding = DisplayUtils.dpToPx(context, 2.0F);
    }

    /**
     * Every side gets padding. Two neighbours therefore sit 2 x padding apart, which is 4 dp for 2
     * dp. The outer edges also get parent padding plus item padding.
     */
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Parent padding is set only once, detected through the left padding. With clipping off,
        // items scroll through the padded area.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }
        rect.top = padding;
        rect.bottom = padding;
        rect.left = padding;
        rect.right = padding;
    }
}
