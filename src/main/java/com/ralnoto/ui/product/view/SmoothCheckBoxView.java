/*
 * Inflates a grid item layout that holds one SmoothCheckBox and a title TextView, and exposes both
 * as public fields so callers can set the text and the checked state. Every constructor runs
 * initView, so both fields are filled as soon as construction returns.
 */
package com.ralnoto.ui.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.view.check.SmoothCheckBox;
import com.ralnoto.ui.product.R;

/**
 * contain One SmoothCheckBox 
 * 
 * SmoothCheckBox not clicked
 * who click this
 * 
 */
public class SmoothCheckBoxView extends RelativeLayout {

	public TextView titleTv;
	public SmoothCheckBox cb;
	
	public SmoothCheckBoxView(Context context) {
		super(context);
		initView();
	}
	
	public SmoothCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SmoothCheckBoxView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView(){
		View.inflate(getContext(), R.layout.search_item_gridview_sommoth_checkbox, this);
		cb = (SmoothCheckBox)findViewById(R.id.checkBox);
		// The box takes no clicks of its own, so toggling it is left to whoever handles clicks on
		// this view.
		cb.setClickable(false);
		
		titleTv = (TextView)findViewById(R.id.title_tv);
	}
}
