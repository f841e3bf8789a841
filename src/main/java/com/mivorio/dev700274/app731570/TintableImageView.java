/*
 * Tint state lives in tintList and tintMode. The constructors fix the mode, loadAttributes reads
 * the list from XML and applies it once, and drawableStateChanged reapplies it for state-dependent
 * lists.
 */
package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tints its drawable with a color list from its tint attribute, using SRC_IN. It
 * re-tints when the drawable state changes.
 */
public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before loadAttributes because applyTint builds its filter from tintMode, which would
        // otherwise still be null.
        this.tintMode = PorterDuff.Mode.SRC_IN;

        this.loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tintMode = PorterDuff.Mode.SRC_IN;

        this.loadAttributes(context, attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // With a null context nothing is read and tintList stays null, so no tint is applied.
        if (context != null) {
            try {
                TintTypedArray ta = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);

                int resourceId;
                // A tint given as a resource id is resolved through the support helper. Otherwise
                // the attribute is read directly as a color list.
                if ((resourceId = ta.getResourceId(R.styleable.TintableImageView_tint, 0)) != 0) {
                    this.tintList = android.support.v7.c.a.b.a(context, resourceId);
                } else {
                    this.tintList = ta.getColorStateList(R.styleable.TintableImageView_tint);
                }
                ta.recycle();

                this.applyTint();

            } catch (Resources.NotFoundException ex) {
                // do nothing
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // tintList is null until loadAttributes sets it, and a stateless list keeps one color, so
        // both cases skip re-tinting.
        if (this.tintList != null && this.tintList.isStateful()) {
            this.applyTint();
        }
    }

    private void applyTint() {
        if (this.tintList != null) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(
                    this.tintList.getColorForState(this.getDrawableState(), 0),
                    this.tintMode);
            this.setColorFilter(filter);
        }
    }
}
