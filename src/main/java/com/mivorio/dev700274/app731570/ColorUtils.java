/*
 * Holds fixed view-state arrays and stateless colour math: a CIEDE2000 difference between two Lab
 * triples, HSV darkening, and a weighted-brightness darkness test.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.Color;

public final class ColorUtils {
	/**
	 * A negated attribute matches when that state is absent, so this set matches disabled views.
	 */
	static final int[] stateDisabled = {
		-android.R.attr.state_enabled
	};
	static final int[] stateFocused = {
		android.R.attr.state_focused
	};
	static final int[] stateActivated = {
		android.R.attr.state_activated
	};
	static final int[] statePressed = {
		android.R.attr.state_pressed
	};
	static final int[] stateChecked = {
		android.R.attr.state_checked
	};
	static final int[] stateSelected = {
		android.R.attr.state_selected
	};
	static final int[] stateNotPressedNotFocused = {
		-android.R.attr.state_pressed, -android.R.attr.state_focused
	};
	/**
	 * An empty set matches any state, so it serves as the fallback.
	 */
	static final int[] stateEmpty = {};

	static final int[] statePressedEnabled = {
		android.R.attr.state_pressed, android.R.attr.state_enabled
	};
	static final int[] stateFocusedEnabled = {
		android.R.attr.state_focused, android.R.attr.state_enabled
	};
	static final int[] stateCheckedEnabled = {
		android.R.attr.state_checked, android.R.attr.state_enabled
	};
	static final int[] stateSelectedEnabled = {
		android.R.attr.state_selected, android.R.attr.state_enabled
	};

	/**
	 * lab1 and lab2 are read as L, a, b at indexes 0 to 2. The weighting factors are all 1, seen
	 * as the *1 terms in the result.
	 */
	public static double ciede2000(double[] lab1, double[] lab2) {
		double l1 = lab1[0];
		double a1 = lab1[1];
		double b1 = lab1[2];
		double l2 = lab2[0];
		double a2 = lab2[1];
		double b2 = lab2[2];

		// get L-mean and mean chroma of the input colors
		double l_mean = (l1 + l2) / 2;
		double c_ab_mean = (Math.sqrt(a1 * a1 + b1 * b1) + Math.sqrt(a2 * a2 + b2 * b2)) / 2;
		// get a_y
		double a1_y = a1 * (1 + (0.5 * (1 - Math.sqrt((Math.pow(c_ab_mean, 7)) / (Math.pow(c_ab_mean, 7) + Math.pow(25, 7))))));
		double a2_y = a2 * (1 + (0.5 * (1 - Math.sqrt((Math.pow(c_ab_mean, 7)) / (Math.pow(c_ab_mean, 7) + Math.pow(25, 7))))));

		// get C
		double c1 = Math.sqrt(Math.pow(a1_y, 2) + Math.pow(b1, 2));
		double c2 = Math.sqrt(Math.pow(a2_y, 2) + Math.pow(b2, 2));
		// get C-mean
		double c_mean = (c1 + c2) / 2;
		// get h1 & h2
		double h1, h2;
		// atan2 returns values from -π to π, so negative hues are shifted into the range 0 to 2π.
		if (Math.atan2(b1, a1_y) < 0) {
			h1 = Math.atan2(b1, a1_y) + 2 * Math.PI;
		} else {
			h1 = Math.atan2(b1, a1_y);
		}

		if (Math.atan2(b2, a2_y) < 0) {
			h2 = Math.atan2(b2, a2_y) + 2 * Math.PI;
		} else {
			h2 = Math.atan2(b2, a2_y);
		}
		// get H-mean
		double h_mean;
		// Hues on either side of zero wrap around: h1=0.1 and h2=6.0 differ by 5.9, which is more
		// than π, giving (0.1+6.0+2π)/2 ≈ 6.19.
		if (Math.abs(h1 - h2) > Math.PI) {
			h_mean = (h1 + h2 + 2 * Math.PI) / 2;

		} else {
			h_mean = (h1 + h2) / 2;
		}
		// get T
		double t = 1 - 0.17 * Math.cos(h_mean - (Math.PI / 6))
			+ 0.24 * Math.cos(2 * h_mean)
			+ 0.32 * Math.cos(3 * h_mean + Math.PI / 30)
			- 0.2 * Math.cos(4 * h_mean - 63 * (Math.PI / 180));
		// get d_h
		double d_h;
		// Takes the shorter signed way around the circle: for h1=0.1 and h2=6.0 it gives
		// 6.0-0.1-2π ≈ -0.38 rather than 5.9.
		if (Math.abs(h1 - h2) <= Math.PI) {
			d_h = h2 - h1;
		} else {
			if (h2 <= h1) {
				d_h = h2 - h1 + 2 * Math.PI;
			} else {
				d_h = h2 - h1 - 2 * Math.PI;
			}
		}
		// get d_l d_c d_H
		double d_l = l2 - l1;
		double d_c = c2 - c1;
		double d_h_mark = 2 * Math.sqrt(c1 * c2) * Math.sin(d_h / 2);
		// get S_l S_c S_h
		double s_l = 1 + (0.015 * Math.pow(l_mean - 50, 2)) / Math.sqrt(20 + Math.pow(l_mean - 50, 2));
		double s_c = 1 + 0.045 * c_mean;
		double s_h = 1 + 0.015 * c_mean * t;
		// get R_t
		double r_t =
			-2 * Math.sqrt(Math.pow(c_mean, 7) / (Math.pow(c_mean, 7) + Math.pow(25, 7)))
				* Math.sin(Math.PI / 3 * Math.exp(-Math.pow(((180 / Math.PI * h_mean - 275) / 25), 2)));


		return Math.sqrt(Math.pow(d_l / (s_l * 1), 2) + Math.pow(d_c / (s_c * 1), 2) + Math.pow(d_h_mark / (s_h * 1), 2) + r_t * (d_c / (s_c * 1)) * (d_h_mark / (s_h * 1)));
	}

	public static int darken(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Only value is scaled, so hue and saturation stay the same; a value of 1.0 becomes 0.8.
		hsv[2] *= 0.8f;
		return Color.HSVToColor(hsv);
	}

	public static boolean isDarkColor(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);

		// White gives about 65025 and pure green about 44932, both at least 16900, so neither is
		// dark. Pure blue gives about 4422, so it counts as dark.
		double brightnessSquared = green * green * 0.691 + red * red * 0.241 + blue * blue * 0.068;
		return (int) brightnessSquared < 130 * 130;
	}

}
