/*
 * Tints drawables set on the inherited field h with the current ColorMatrix, applied as a
 * ColorMatrixColorFilter. The two-argument a(Object, c) forwards each result to showAnimation.
 * showAnimation may wrap near-square images, then tints the drawable, records it in shownDrawable
 * and starts it. a() and b() later start and stop that same drawable.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AnimatedColorTarget extends com.bumptech.glide.f.b.c {
	private com.bumptech.glide.load.resource.a.b shownDrawable;
	/**
	 * Never changed here, so every shown drawable gets a(-1).
	 */
	private int loopCount = -1;
	private ColorMatrix colorMatrix;

	public AnimatedColorTarget(ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	private void applyDrawable(com.bumptech.glide.load.resource.a.b drawable) {
		this.h.setImageDrawable(drawable);
	}

	@Override
	public final void a() {
		if (shownDrawable != null) {
			shownDrawable.start();
		}
	}

	public final void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
		// Re-tints only when a drawable is already shown; otherwise the new matrix is just kept
		// for the next showAnimation or placeholder.
		if (shownDrawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			shownDrawable.mutate();
			shownDrawable.setColorFilter(colorFilter);
			shownDrawable.a(loopCount);
			applyDrawable(shownDrawable);
		}
	}

	@Override
	public void a(Drawable drawable) {
		super.a(drawable);
	}

	public void showAnimation(com.bumptech.glide.load.resource.a.b drawable,
			com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> animation) {
		com.bumptech.glide.load.resource.a.b toShow = drawable;
		if (!drawable.a()) {
			// A zero view height makes these ratios Infinity or NaN, so both tests fail and
			// nothing is wrapped. A 100x98 view gives 1.02, within 0.05, so a square image gets
			// wrapped.
			float viewRatio = (float) h.getWidth() / h.getHeight();
			float imageRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
			if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(imageRatio - 1.0f) <= 0.05f) {
				toShow = new com.bumptech.glide.f.b.h(drawable, h.getWidth());
			}
		}

		if (toShow != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			// mutate() keeps the filter from reaching other drawables that share this one's state.
			toShow.mutate();
			toShow.setColorFilter(colorFilter);
		}

		super.a(toShow, animation);
		// Stored after super.a so that a(), b() and setColorMatrix act on the drawable actually
		// set, which is the wrapper if one was made.
		this.shownDrawable = toShow;
		toShow.a(loopCount);
		toShow.start();
	}

	@Override
	public void a(Exception exception, Drawable errorDrawable) {
		super.a(exception, errorDrawable);
	}

	@Override
	protected final void a(Object drawable) {
		applyDrawable((com.bumptech.glide.load.resource.a.b) drawable);
	}

	@Override
	public void a(Object object, com.bumptech.glide.f.a.c glideAnimation) {
		showAnimation((com.bumptech.glide.load.resource.a.b) object, glideAnimation);
	}

	@Override
	public final void b() {
		if (shownDrawable != null) {
			shownDrawable.stop();
		}
	}

	@Override
	public final void b(Drawable drawable) {
		super.b(drawable);
	}

	@Override
	public final void c(Drawable placeholder) {
		if (colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			placeholder.mutate();
			placeholder.setColorFilter(colorFilter);
		}
		this.h.setImageDrawable(placeholder);
	}
}
