/*
 * Row of two standard CheckBoxes that forwards every check change to an optional
 * SSIVcheckedChangerListener as the pair of current states. initView registers this view as the
 * change listener on both boxes. User taps and the setCheckedAll and setNoCheckedAll helpers all
 * pass through onCheckedChanged.
 */
package com.ralnoto.ui.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.ralnoto.ui.product.R;

public class SubSettingItemView extends RelativeLayout implements BaseSubSettingItemView,CompoundButton.OnCheckedChangeListener{
	
	public CheckBox cb1;
	public CheckBox cb2;
	
	public SubSettingItemView(Context context) {
		super(context);
		initView();
	}
	
	public SubSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SubSettingItemView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView(){
		View.inflate(getContext(), R.layout.search_view_sub_setting_item_view, this);
		cb1 = (CheckBox)findViewById(R.id.checkBox1);
		cb1.setOnCheckedChangeListener(this);
		
		cb2 = (CheckBox)findViewById(R.id.checkBox2);
		cb2.setOnCheckedChangeListener(this);
	}
	
	
	/** 二个是否都选择 */
	@Override
	public boolean IsCheckAll(){
		return cb1.isChecked() && cb2.isChecked();
	}
	
	/** 是否至少有一个选择 */
	@Override
	public boolean IsNoCheckAll(){
		// Returns true when either box is checked and false only when both are unchecked.
		return cb1.isChecked() || cb2.isChecked();
	}
	
	/** 设置二个都选择*/
	@Override
	public void setCheckedAll(){
		// Each setChecked call that changes a box fires onCheckedChanged. Starting from both
		// unchecked, the listener gets (true, false) and then (true, true). A box that is already
		// checked fires nothing.
		cb1.setChecked(true);
		cb2.setChecked(true);
	}
	
	/** 设置二个都未选择*/
	@Override
	public void setNoCheckedAll(){
		cb1.setChecked(false);
		cb2.setChecked(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both boxes' states are sent, not just buttonView's, so the caller does not have to track
		// which box changed.
		if(SSIVlistener!=null){
			SSIVlistener.SSIVcheckedChanger(cb1.isChecked(), cb2.isChecked());
		}
	}
	
	private SSIVcheckedChangerListener SSIVlistener;
	public void setSSIVcheckedChangerListener(SSIVcheckedChangerListener SSIVlistener) {
		this.SSIVlistener = SSIVlistener;
	}
}
