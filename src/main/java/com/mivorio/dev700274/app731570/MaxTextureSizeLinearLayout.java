/*
 * Extends LinearLayout so that, on its first draw on a hardware-accelerated canvas, it copies the
 * canvas's maximum bitmap width and height into BitmapSampler's static fields. After that first
 * draw it turns drawing off again, and setWillNotDraw(false) in both constructors is what makes
 * onDraw run at all.
 */
package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated())
		{
			BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
			BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
		}

		setWillNotDraw(true);
	}
}
