/*
 * Load callback that puts a loaded drawable into an ImageView, but only while the view is still
 * reachable and its tag still names this load.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements ImageLoader.LoadCallback {
    /**
     * Soft reference, so the view can be reclaimed under memory pressure, and onLoaded then drops
     * the drawable.
     */
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public ImageViewDrawableCallback(ImageView imageView, String expectedTag)
    {
        this.viewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmapDrawable) {
        ImageView imageView = this.viewRef.get();
        if (imageView != null) {
            // A null or non-String tag makes the callback do nothing. The match ignores case, so a
            // tag of "Photo.JPG" accepts an expected "photo.jpg".
            Object tag = imageView.getTag();
            if (tag instanceof String) {
                // only apply the drawable if the view still waits for this image
                if (((String) tag).equalsIgnoreCase(this.expectedTag)) {
                    imageView.setImageDrawable(bitmapDrawable);
                    // Clearing the tag makes a later callback with the same expected tag skip this
                    // view.
                    imageView.setTag(null);
                }
            }
        }
    }
}
