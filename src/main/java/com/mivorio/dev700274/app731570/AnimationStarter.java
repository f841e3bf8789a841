/*
 * Starts an animation on a view when run, typically after being posted. The view is held weakly so
 * a pending run doesn't keep it alive, and the start is skipped if the view was collected, the
 * animation is null or the view is GONE.
 */
package com.mivorio.dev700274.app731570;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
	private final WeakReference<View> viewRef;
	private final Animation animation;

	public AnimationStarter(View view, Animation animation) {
		viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}

	@Override
	public final void run() {
		View view = viewRef.get();
		Animation animation = this.animation;
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
