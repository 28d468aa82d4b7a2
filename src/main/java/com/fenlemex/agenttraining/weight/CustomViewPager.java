/*
 * ViewPager whose finger paging can be switched off: with the flag false, both interception and
 * its own touch handling return false, leaving touches to child views, while setCurrentItem()
 * still changes pages.
 */
package com.fenlemex.agenttraining.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动翻页的ViewPager，禁止后只能用setCurrentItem翻页
 */
public class CustomViewPager extends ViewPager {

    private boolean isCanScroll = true;//是否可以滑动翻页

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isCanScroll false 禁止手指滑动翻页
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截时，触摸事件留给页面里的子控件
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits, so with scrolling off super.onTouchEvent never runs and no drag can
        // start.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
