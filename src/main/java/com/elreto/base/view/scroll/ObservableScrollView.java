/*
 * Extends ScrollView so that one registered listener hears every vertical scroll change:
 * onScrollChanged first lets ScrollView do its own handling, then forwards the new and the
 * previous scrollY.
 */
package com.elreto.base.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @类名：ObservableScrollView.java
 * 可监听滑动事件的 ScrollView 
 */
public class ObservableScrollView extends ScrollView {
	public interface OnScrollChangedListener {
		/** 滑动的监听 */
		void onScroll(int scrollY, int oldScrollY);
	}

	private OnScrollChangedListener listener;

	@Override
	protected void onScrollChanged(int x, int scrollY, int oldX, int oldY) {
		super.onScrollChanged(x, scrollY, oldX, oldY);
		// No listener is required; with none set, scroll changes are not reported, and setting a
		// new one replaces the old one.
		if (listener!=null)
			listener.onScroll(scrollY, oldY);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

}
