// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (the library is not served here):
// a layout of two children whose front (last) child slides left to show the one under it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, this has no touch swiping, no drag-edge or mode attributes and no swipe
 * listeners: the front child moves only through open and close.
 */
public class SwipeRevealLayout extends ViewGroup {
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return opened;
    }

    /** Slides the front child left by the width of the child under it. */
    public void open(boolean animation) {
        opened = true;
        View under = getChildCount() > 1 ? getChildAt(0) : null;
        slideFront(under == null ? 0 : -under.getMeasuredWidth(), animation);
    }

    public void close(boolean animation) {
        opened = false;
        slideFront(0, animation);
    }

    private void slideFront(float x, boolean animation) {
        if (getChildCount() == 0) return;
        View front = getChildAt(getChildCount() - 1);
        if (animation) {
            front.animate().translationX(x).setDuration(200).start();
        } else {
            front.animate().cancel();
            front.setTranslationX(x);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Children that match the parent take its final size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT
                                ? getMeasuredWidth() : child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT
                                ? getMeasuredHeight() : child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    /** The child under the front one sits at the right edge; the front one covers the width. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i == getChildCount() - 1 ? 0 : width - child.getMeasuredWidth();
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
