/*
 * Bottom-anchored panel that slides in from below, and slides and fades out, while tracking its
 * own requested state. setPanelVisible rewrites the layout params and starts a single
 * AnimationSet. On an animated hide, it relies on hideListener to set GONE once the set finishes.
 * SavedState carries one int through a Parcel.
 */
package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * Animation length in milliseconds; 300 unless the duration attribute sets it.
     */
    private int duration = 300;
    /**
     * Last requested state, not the current visibility. It starts false even if the layout shows
     * the panel.
     */
    private boolean visible = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // The duration attribute overrides the 300 ms default. As the set shares its settings, the
        // same duration applies to the fade as well.
        duration = a.getInt(R.styleable.SlidingPanel_duration, duration);
        a.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    // hides the panel once the slide-out animation has finished
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public final void setPanelVisible(boolean isVisible, boolean animate) {
        // Repeat calls with the same state return at once, so a second hide cannot restart the
        // animation.
        if (isVisible != this.visible)  {
            Rect rect = new Rect();
            // Whether any part of the panel is on screen right now.
            boolean onScreen = getLocalVisibleRect(rect);
            Animation animation = null;
            AnimationSet set = new AnimationSet(true);
            this.visible = isVisible;
            if (this.visible) {
                // Replaces the layout params with RelativeLayout ones: full width, wrap height,
                // aligned to the parent's bottom.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below its resting place and moves up, for example
                    // from 200 px down to 0.
                    animation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else if (!animate || !onScreen)  {
                // A hide without animation, or while no part of the panel is on screen, goes
                // straight to GONE and starts no animation.
                setVisibility(View.GONE);
            } else {
                animation = new TranslateAnimation(0,0,0,getHeight());
                animation.setAnimationListener(hideListener);
                // Only the hide path adds the fade; showing uses the slide alone.
                set.addAnimation(fadeAnimation);
            }
            // animation stays null for a show with animate false, and this check covers that case.
            if (animate && animation != null) {
                set.addAnimation(animation);
                set.setDuration(duration);
                set.setInterpolator(new AccelerateInterpolator(1));
                startAnimation(set);
            }
        }
    }

    static class SavedState extends BaseSavedState {
        int value;

        /**
         * Reads the int after the superclass state, the same order that writeToParcel uses.
         */
        private SavedState(Parcel in) {
            super(in);
            this.value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.value);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
