/*
 * Extends ViewPager so that swiping between pages works only after setScroll(true); swipe paging
 * is off by default.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的viewpager
 */
public class SlideViewPager extends ViewPager {

	private boolean isCanScroll = false;

	public SlideViewPager(Context context) {
		super(context);
	}

	public SlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置其是否能滑动换页
	 * @param isCanScroll false 不能换页， true 可以滑动换页
	 */
	public void setScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While scrolling is off, both handlers return false without reaching ViewPager, so no
		// swipe can change the page.
		return isCanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onTouchEvent(ev);
	}

}
