/*
 * Two-option row of titled SmoothCheckBoxes, each toggled by tapping its own LinearLayout wrapper.
 * onClick tells the wrappers apart by view id, flips the matching box and then passes both current
 * states to the optional listener. The set-all methods change both boxes together and never call
 * that listener. It inflates the same layout resource as SubSettingItemView but casts its boxes to
 * SmoothCheckBox.
 */
package com.ralnoto.ui.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.view.check.SmoothCheckBox;
import com.ralnoto.ui.product.R;

public class SubSmoothCheckBoxView extends RelativeLayout implements BaseSubSmoothCheckBoxView,View.OnClickListener{

	public TextView titleTv1;
	public TextView titleTv2;
	public SmoothCheckBox cb1;
	public SmoothCheckBox cb2;
	public LinearLayout checkBox1Layout;
	public LinearLayout checkBox2Layout;
	
	
	public SubSmoothCheckBoxView(Context context) {
		super(context);
		initView();
	}
	
	public SubSmoothCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SubSmoothCheckBoxView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView(){
		View.inflate(getContext(), R.layout.search_view_sub_setting_item_view, this);
		
		titleTv1 = (TextView)findViewById(R.id.title_tv1);
		titleTv2 = (TextView)findViewById(R.id.title_tv2);
		
		cb1 = (SmoothCheckBox)findViewById(R.id.checkBox1);
		cb2 = (SmoothCheckBox)findViewById(R.id.checkBox2);
		// The boxes ignore direct taps, so the wrapper layouts are the only click targets wired
		// here.
		cb1.setClickable(false);
		cb2.setClickable(false);
		
		checkBox1Layout = (LinearLayout)findViewById(R.id.checkBox1Layout);
		checkBox2Layout = (LinearLayout)findViewById(R.id.checkBox2Layout);
		
		checkBox1Layout.setOnClickListener(this);
		checkBox2Layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Example: with cb1 off and cb2 on, a tap on checkBox1Layout reports (true, true). An id
		// that matches neither wrapper flips nothing but still reports.
		if (id == R.id.checkBox1Layout) {
			cb1.setChecked(!cb1.isChecked());
		} else if (id == R.id.checkBox2Layout) {
			cb2.setChecked(!cb2.isChecked());
		}
		if(SSIVlistener!=null){
			SSIVlistener.SSIVcheckedChanger(cb1.isChecked(), cb2.isChecked());
		}
	}
	
	
	
	@Override
	public void setCheckedAll(boolean b) {
		// b picks setChecked or setCheckedNoListener for both boxes; neither branch calls
		// SSIVlistener.
		if(b){
			cb1.setChecked(true);
			cb2.setChecked(true);
		}else{
			cb1.setCheckedNoListener(true);
			cb2.setCheckedNoListener(true);
		}
	}

	@Override
	public void setNoCheckedAll(boolean b) {
		if(b){
			cb1.setChecked(false);
			cb2.setChecked(false);
		}else{
			cb1.setCheckedNoListener(false);
			cb2.setCheckedNoListener(false);
		}
	}
	
	private SSIVcheckedChangerListener SSIVlistener;
	public void setSSIVcheckedChangerListener(SSIVcheckedChangerListener SSIVlistener) {
		this.SSIVlistener = SSIVlistener;
	}
	
}
