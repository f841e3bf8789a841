/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view only
 * weakly, and if the view has been collected, the end callback does nothing.
 */
package com.mivorio.dev700274.app731570;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    /**
     * Always View.GONE, set in the constructor.
     */
    final int hiddenVisibility;

    public ViewHideListener(View view) {
        this.viewRef = new WeakReference<>(view);
        this.hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View localView = this.viewRef.get();
        if (localView != null) {
            localView.setVisibility(this.hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
