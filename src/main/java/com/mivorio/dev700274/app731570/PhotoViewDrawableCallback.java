/*
 * Callback that shows a loaded drawable in a PhotoView only while the view is still reachable and
 * still tagged for this load, then clears the tag.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewDrawableCallback implements ImageLoader.LoadCallback {
    /**
     * Soft reference; once it has been cleared, onLoaded returns without touching anything.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewDrawableCallback(PhotoView photoView, String expectedTag)
    {
        this.viewRef = new SoftReference<>(photoView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmapDrawable) {
        PhotoView photoView = this.viewRef.get();
        if (photoView != null) {
            // Null or non-String tags are ignored. The comparison ignores case, so "IMG1" matches
            // "img1".
            Object tag = photoView.getTag();
            if (tag instanceof String) {
                // only apply the drawable if the view still waits for this image
                if (((String) tag).equalsIgnoreCase(this.expectedTag)) {
                    photoView.setImageDrawable(bitmapDrawable);
                    photoView.setTag(null);
                }
            }
        }
    }
}
