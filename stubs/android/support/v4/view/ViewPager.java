/* Stand-in for the support library's ViewPager, over the framework's ViewGroup: keeps the adapter's current page
   and its neighbours made, shows only the current page's view (each page fills the pager), and moves one page on
   a horizontal swipe. No scroll animation. */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewPager extends ViewGroup {
    /** Page-change listener. */
    public interface e {
        /** Scroll state changed (0 = idle). */
        void a(int state);

        /** Scrolled. */
        void a(int position, float offset);

        /** Page selected. */
        void b(int position);
    }

    private final Map<Integer, Object> pages = new HashMap<>();
    private FragmentStatePagerAdapter adapter;
    private e listener;
    private int current;
    private int pageMargin;
    private float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            this.adapter.destroyItem(this, page.getKey(), page.getValue());
        }
        pages.clear();
        this.adapter = adapter;
        populate();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once, whereas the library's ViewPager
     * animates the move when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null) {
            current = item;
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        populate();
        if (listener != null) {
            listener.a(item, 0f);
            listener.b(item);
            listener.a(0);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Only stored: pages here fill the pager with no gap, unlike the library's ViewPager, which
     * leaves this many pixels between pages.
     */
    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
    }

    public void setOnPageChangeListener(e listener) {
        this.listener = listener;
    }

    /** Destroys the pages outside current-1..current+1 and makes the missing ones inside it. */
    private void populate() {
        if (adapter == null) return;
        for (Iterator<Map.Entry<Integer, Object>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (Math.abs(page.getKey() - current) > 1) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
                it.remove();
            }
        }
        int last = Math.min(adapter.getCount() - 1, current + 1);
        for (int i = Math.max(0, current - 1); i <= last; i++) {
            if (!pages.containsKey(i)) pages.put(i, adapter.instantiateItem(this, i));
        }
        showCurrent();
    }

    private void showCurrent() {
        Object page = pages.get(current);
        View shown = page instanceof android.app.Fragment ? ((android.app.Fragment) page).getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        showCurrent(); // fragment views may have been added since the last page change
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 4f) {
            setCurrentItem(current + (ev.getX() < downX ? 1 : -1));
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true; // keep receiving the gesture when no page view takes it
    }
}
