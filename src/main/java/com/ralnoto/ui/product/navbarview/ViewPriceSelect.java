/*
 * Builds a price-filter popup in code. It has a two-column grid of preset price ranges, a pair of
 * numeric min/max fields, and cancel and confirm buttons. The grid and its adapter read and write
 * the isChecked flags of the static list ABLESearchActivity.scBean.data.priceRanges, so that list
 * must be populated before the grid lays out. Tapping a grid cell keeps at most one range checked
 * and clears the custom fields, while typing a first character into the min field unchecks every
 * range. Confirm reports either a null price or an "M<min>L<max>" string through the
 * NavBarPopupSelectListener. Cancel first clears any checked range and reports code 0 only when
 * nothing is checked.
 */
package com.ralnoto.ui.product.navbarview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.product.R;
import com.ralnoto.ui.product.navbarview.impl.INavBarPopupView;
import com.ralnoto.ui.product.navbarview.impl.NavBarPopupSelectListener;
import com.ralnoto.ui.product.search.ABLESearchActivity;
import com.ralnoto.ui.product.view.SmoothCheckBoxView;

public class ViewPriceSelect extends LinearLayout implements INavBarPopupView
{
	/***********************控件*******************************/
	private GridView gridView;
	/**
	 * The min and max fields are capped at nine characters, so a digit-only entry is at most
	 * 999,999,999, which stays below Integer.MAX_VALUE (2,147,483,647) when parsed on confirm.
	 */
	private EditText etMin;
	private EditText etMax;
	private LinearLayout linearLayoutBottom;
	
	/*********************变量--私有************************************/
	private NavBarPopupSelectListener navBarPopupSelectListener;
	//navBarPopupView的高度
	private int navBarPopupViewHeight=210;
	/**
	 * Kept as a field so every listener can call notifyDataSetChanged after changing the shared
	 * isChecked flags, because getView reads those flags on each redraw.
	 */
	private FoodGridViewAdapter foodAdapter;
	/**
	 * Used by the grid click handler to dismiss the keyboard opened by either price field.
	 */
	private InputMethodManager imm;
	
	//	/***********************系统调用方法*******************************/
		public ViewPriceSelect(Context context)
		{
			super(context);
			// Both constructors build every child view in init, so no layout resource is inflated.
			init();
		}
		//初始化 
		public ViewPriceSelect(Context context, AttributeSet attrs)  
		{
			super(context, attrs);
			
			init();
		}
	//	/***********************init******************************** */	
		private void init()
		{
			setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams params;
			//父布局
			params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			// Zero height with weight 1 lets the grid take whatever vertical space is left after
			// the price row and the button row are measured.
			params.weight = 1;
			gridView = new GridView(getContext());
			gridView.setLayoutParams(params);
			gridView.setNumColumns(2);
			gridView.setCacheColorHint(0);
			gridView.setBackgroundColor(Color.WHITE);
			addView(gridView);
			
			
			//Price范围
			params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
			LinearLayout linearLayoutPrice = new LinearLayout(getContext());
			linearLayoutPrice.setOrientation(LinearLayout.HORIZONTAL);
			linearLayoutPrice.setLayoutParams(params);
			
			//最小、最大
			LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ABLEStaticUtils.dp2px(getContext(), 90), LinearLayout.LayoutParams.WRAP_CONTENT);
			p2.setMargins(ABLEStaticUtils.dp2px(getContext(), 30), ABLEStaticUtils.dp2px(getContext(), 3),ABLEStaticUtils.dp2px(getContext(), 5), ABLEStaticUtils.dp2px(getContext(), 3));
			// Both fields ask for 90dp but carry weight 1, so leftover row width is split evenly
			// between them. The outer margins of 30dp and the 5dp margins toward the divider keep
			// the pair centred.
			p2.weight = 1;
			
			etMin = new EditText(getContext());
			etMin.setTextSize(15);
			etMin.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
			etMin.setGravity(Gravity.CENTER);
			etMin.setPadding(20, 20, 20, 20);
			etMin.setInputType(InputType.TYPE_CLASS_NUMBER);  
			etMin.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
			etMin.setLayoutParams(p2);
			etMin.setBackground(getResources().getDrawable(R.drawable.drawable_edit_round_gray));
			
			// A 20dp by 1dp gray bar, centred vertically, drawn as a dash between the min and max
			// fields.
			params=new LinearLayout.LayoutParams(ABLEStaticUtils.dp2px(getContext(), 20), ABLEStaticUtils.dp2px(getContext(), 1));
			params.gravity=Gravity.CENTER_VERTICAL;;
			View line=new View(getContext());
			line .setLayoutParams(params);
			line.setBackgroundColor(Color.GRAY);
			
			LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(ABLEStaticUtils.dp2px(getContext(), 90), LinearLayout.LayoutParams.WRAP_CONTENT);
			p3.setMargins(ABLEStaticUtils.dp2px(getContext(), 5), ABLEStaticUtils.dp2px(getContext(), 3),ABLEStaticUtils.dp2px(getContext(), 30), ABLEStaticUtils.dp2px(getContext(), 3));
			p3.weight = 1;
			
			etMax = new EditText(getContext());
			etMax.setTextSize(15);
			etMax.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
			etMax.setGravity(Gravity.CENTER);
			etMax.setPadding(20, 20, 20, 20);
			etMax.setInputType(InputType.TYPE_CLASS_NUMBER);  
			etMax.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
			etMax.setLayoutParams(p3);
			etMax.setBackground(getResources().getDrawable(R.drawable.drawable_edit_round_gray));
			
			linearLayoutPrice.addView(etMin);
			linearLayoutPrice.addView(line);
			linearLayoutPrice.addView(etMax);
			linearLayoutPrice.setBackgroundColor(Color.WHITE);
			addView(linearLayoutPrice);
			
			//底部按钮
			params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
			linearLayoutBottom = new LinearLayout(getContext());
			linearLayoutBottom.setOrientation(LinearLayout.HORIZONTAL);
			
			// Both buttons share these params, so their zero width and equal weight give each one
			// half of the row.
			LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			params2.weight = 1;
			Button bt1 = new Button(getContext());
			bt1.setLayoutParams(params2);
			bt1.setBackgroundColor(Color.rgb(255, 255, 255));
			bt1.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
			bt1.setText(AppConstants.appStrMap.get("cancel"));
			
			Button bt2 = new Button(getContext());
			bt2.setLayoutParams(params2);
			bt2.setBackgroundColor(Color.rgb(255, 255, 255));
			bt2.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
			bt2.setText(AppConstants.appStrMap.get("confirm"));
			
			
			linearLayoutBottom.addView(bt1);
			linearLayoutBottom.addView(bt2);
			linearLayoutBottom.setLayoutParams(params);	
			linearLayoutBottom.setBackgroundColor(Color.WHITE);
			
			
			
			addView(linearLayoutBottom);

			//适配器
			foodAdapter = new FoodGridViewAdapter(getContext());
			gridView.setAdapter(foodAdapter);
			
			//输入法
			imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Both fields sit in the same window, so etMin's window token is enough to
					// hide the keyboard whichever field had focus.
					imm.hideSoftInputFromWindow(etMin.getWindowToken(), 0);
					// The cast holds because the adapter's getView returns a SmoothCheckBoxView
					// for every cell.
					SmoothCheckBoxView siv = (SmoothCheckBoxView) view;
					siv.cb.setChecked(!siv.cb.isChecked());
					// Every flag is cleared and then only the tapped position gets the new state,
					// so at most one range is checked. Tapping an already checked range leaves
					// none checked.
					for (int i = 0; i < ABLESearchActivity.scBean.data.priceRanges.size(); i++)
					{
						ABLESearchActivity.scBean.data.priceRanges.get(i).isChecked=false;
					}
					ABLESearchActivity.scBean.data.priceRanges.get(position).isChecked=siv.cb.isChecked();
					
					//清空自定义
					if (siv.cb.isChecked())
					{
						etMin.setText("");
						etMax.setText("");
					
						
					}					
					foodAdapter.notifyDataSetChanged();
					
				}	
			});
			//最小自定义价格范围文字监听
			etMin.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after)
				{
					ABLELogUtils.i("111111111111111beforeTextChanged", s.toString()+"::start="+start+"：："+"count"+count+"::after"+after);

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					ABLELogUtils.i("2222222222222onTextChanged", s.toString()+"::start="+start+"::before"+before+"：："+"count"+count);
					
				}

				@Override
				public void afterTextChanged(Editable s) {
					ABLELogUtils.i("33333333333333afterTextChanged", s.toString());
					// Fires only when the field holds exactly one character. Typing "5" clears all
					// ranges, typing "50" after it does not, and deleting "50" back to "5" clears
					// them again. The max field has no such watcher.
					if (s.length()==1)
					{
						for (int i = 0; i < ABLESearchActivity.scBean.data.priceRanges.size(); i++)
						{
							ABLESearchActivity.scBean.data.priceRanges.get(i).isChecked=false;
						}					
						foodAdapter.notifyDataSetChanged();
						
					}
				}
			});
			
			
			
			
			
			//【取消】按钮
			bt1.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View v)
				{
					// Because of "b||", b stays true once any checked range is seen. For flags
					// [false, true, false] the loop ends with b true, so the loop works as an "any
					// checked" test.
					boolean b=false;
					//判断价格范围里面有无已选项
					for (int i = 0; i < ABLESearchActivity.scBean.data.priceRanges.size(); i++)
					{
						if (b||ABLESearchActivity.scBean.data.priceRanges.get(i).isChecked)
						{
							b=true;
						}else {
							b=false;
						}

					}					
					//有选项
					if (b) 
					{
						//全部设置为false
						for (int i = 0; i < ABLESearchActivity.scBean.data.priceRanges.size(); i++)
						{
							ABLESearchActivity.scBean.data.priceRanges.get(i).isChecked=false;
						}	
						// A first cancel press only unchecks ranges and keeps the popup open for
						// the listener. The next press, with nothing checked, reaches the else
						// branch.
						foodAdapter.notifyDataSetChanged();
					}else {
						if (navBarPopupSelectListener!=null) {
							// Code 0 with a null value tells the listener the popup was cancelled
							// with no range selected.
							navBarPopupSelectListener.onSelect(ViewPriceSelect.this, 0, null);
						}
						
					}
					
					
				}
			});
			
			//【确定】按钮
			bt2.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View v)
				{
					// Without a listener, confirm does nothing at all, and no input check or toast
					// runs.
					if (navBarPopupSelectListener!=null) 
					{
						
						
						if(TextUtils.isEmpty(etMin.getText().toString())&&TextUtils.isEmpty(etMax.getText().toString())){
							// With both fields empty, code 1 is sent with a null price, and any
							// preset range chosen in the grid stays flagged in the shared list.
							navBarPopupSelectListener.onSelect(ViewPriceSelect.this, 1, null);
							
						}else if (TextUtils.isEmpty(etMin.getText().toString())) {
							// The cast requires the view to have been created with an Activity
							// context, and it throws otherwise.
							ABLEToastUtils.showToast((Activity) ViewPriceSelect.this.getContext(), "請正確輸入");
							
						}else if (TextUtils.isEmpty(etMax.getText().toString())) {
							ABLEToastUtils.showToast((Activity) ViewPriceSelect.this.getContext(), "請正確輸入");
							
						}else{			
							// Both fields are non-empty here, and the nine-character cap keeps
							// these parses within int range.
							int min = Integer.parseInt(etMin.getText().toString());
							int max = Integer.parseInt(etMax.getText().toString());
							// Equal bounds are accepted: min 100 and max 100 give "M100L100". Min
							// 500 with max 100 shows the toast and clears only the max field,
							// keeping min for the next attempt.
							if (max>=min)
							{
								String price="M"+min+"L"+max;
								ABLELogUtils.i("價格", ""+price);
								navBarPopupSelectListener.onSelect(ViewPriceSelect.this, 1, price);
								
							}else {
								ABLEToastUtils.showToast((Activity) ViewPriceSelect.this.getContext(), "請正確輸入");
								etMax.setText("");
							}
			
						}
					
					}
					
				}
			});
		}
	/***********************自定义接口与set方法********************************/
		@Override
		public void setOnNavBarPopupSelectListener(NavBarPopupSelectListener navBarPopupSelectListener)
		{
			this.navBarPopupSelectListener=navBarPopupSelectListener;
		}

		@Override
		public void setNavBarPopupViewHeight(int dp)
		{
			// The value is only stored and handed back by the getter. It defaults to 210 and
			// nothing here converts it to pixels.
			this.navBarPopupViewHeight=dp;	
		}

		@Override
		public int getNavBarPopupViewHeight()
		{
			return this.navBarPopupViewHeight;
		}
	
		/*************************自定义类****************************/
		class FoodGridViewAdapter extends BaseAdapter {
			private Context context;

			/**
			 * The stored context is used to create each cell view.
			 */
			public FoodGridViewAdapter(Context context) {
				this.context = context;
			}

			@Override
			public int getCount() {
				return ABLESearchActivity.scBean.data.priceRanges.size();
			}

			@Override
			public Object getItem(int position) {
				return ABLESearchActivity.scBean.data.priceRanges.get(position);
			}

			@Override
			public long getItemId(int position) {
				// The row position doubles as the id, matching the index the click handler uses
				// into priceRanges.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh view is built on every call, so a cell's checked state comes only from
				// the list flag and never from a reused view.
				SmoothCheckBoxView v = new SmoothCheckBoxView(context);
				v.titleTv.setText(ABLESearchActivity.scBean.data.priceRanges.get(position).getPriceString());
				if (ABLESearchActivity.scBean.data.priceRanges.get(position).isChecked) {
					// Only flagged ranges are set to checked here, and the tick is applied without
					// firing the checkbox's own listener.
					v.cb.setCheckedNoListener(true);
				}
				return v;
			}
		}
}
