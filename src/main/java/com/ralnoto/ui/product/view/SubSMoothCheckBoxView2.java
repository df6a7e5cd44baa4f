/*
 * Single-option row: one SmoothCheckBox with a title, toggled by tapping its surrounding
 * LinearLayout rather than the box itself. Each tap flips the box and then reports the new state
 * through the one-argument SSIVcheckedChanger callback, if a listener is set. setCheckedAll and
 * setNoCheckedAll change the box from code and never call that callback.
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

public class SubSMoothCheckBoxView2 extends RelativeLayout implements BaseSubSmoothCheckBoxView,View.OnClickListener{

	public TextView titleTv1;
	public SmoothCheckBox cb1;
	public LinearLayout checkBox1Layout;
	
	
	public SubSMoothCheckBoxView2(Context context) {
		super(context);
		initView();
	}
	
	public SubSMoothCheckBoxView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SubSMoothCheckBoxView2(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView(){
		View.inflate(getContext(), R.layout.search_view_sub_setting_item_view2, this);
		
		titleTv1 = (TextView)findViewById(R.id.title_tv1);
		cb1 = (SmoothCheckBox)findViewById(R.id.checkBox1);
		// Direct taps on the box are disabled, so the layout's click listener below is the toggle
		// path.
		cb1.setClickable(false);
		checkBox1Layout = (LinearLayout)findViewById(R.id.checkBox1Layout);
		checkBox1Layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The box is flipped before the listener runs, so the listener sees the value after the
		// tap: a tap on an unchecked box reports true.
		cb1.setChecked(!cb1.isChecked());

		if(SSIVlistener!=null){
			SSIVlistener.SSIVcheckedChanger(cb1.isChecked());
		}
	}
	
	
	@Override
	public void setCheckedAll(boolean b) {
		// b only picks setChecked or setCheckedNoListener; neither branch calls SSIVlistener.
		if(b){
			cb1.setChecked(true);
		}else{
			cb1.setCheckedNoListener(true);
		}
	}

	@Override
	public void setNoCheckedAll(boolean b) {
		if(b){
			cb1.setChecked(false);
		}else{
			cb1.setCheckedNoListener(false);
		}
	}
	
	private SSIVcheckedChangerListener SSIVlistener;
	public void setSSIVcheckedChangerListener(SSIVcheckedChangerListener SSIVlistener) {
		this.SSIVlistener = SSIVlistener;
	}
	
}
