/*
 * Gates ViewPager's touch handling behind one flag that callers flip through disableScroll.
 */
package com.zalsaren.sara_android.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swipe gestures can be switched off, so only code (or tabs) change the page.
 */
class UnscrollableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scrollDisabled = false

    fun disableScroll(disable: Boolean) {
        scrollDisabled = disable
    }

    /**
     * When scrolling is disabled, the && stops before super, so the pager never intercepts a drag
     * and its child views still receive the touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        !scrollDisabled && super.onInterceptTouchEvent(event)

    /**
     * While disabled, the pager also consumes none of the touches that reach it directly.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        !scrollDisabled && super.onTouchEvent(event)
}
