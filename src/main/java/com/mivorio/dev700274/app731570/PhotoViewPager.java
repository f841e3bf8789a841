package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager. activeView is the view in use on the current page; it is cleared when the
 * page changes.
 */
public class PhotoViewPager extends ViewPager {
    View activeView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
