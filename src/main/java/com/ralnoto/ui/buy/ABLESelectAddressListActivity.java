/*
 * Screen that fetches the member's shipping addresses from the server, lists them, and reports the
 * tapped address through EventBus before closing. onCreate wires up the views, reads the member id
 * and the preselected addressId, and then requests the list. Gson parses the response into alb,
 * which both the adapter and the click handler read by position. A ShippingAddressRefreshEvent
 * triggers a fresh request, and the add button hands control to the subclass through
 * toAddressManage.
 */
package com.ralnoto.ui.buy;

import static com.ralnoto.property.DNSutils.URL;
import static com.ralnoto.property.DNSutils.webSiteid;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.eventbus.ShippingAddressRefreshEvent;
import com.ralnoto.base.eventbus.ShippintAddressSelectEvent;
import com.ralnoto.base.model.member.AddressListBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.CartUtil;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.view.radio.RadioButtonNormalStyleView;
import com.ralnoto.base.view.radio.RadioButtonSelectStyleView;
import com.ralnoto.property.LOGutils;
import com.google.gson.Gson;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply toAddressManage. The instance is registered with EventBus from onCreate until
 * onDestroy.
 */
public abstract class ABLESelectAddressListActivity extends ABLENavigationActivity implements View.OnClickListener{
	Toolbar myToolbar;
	ListView listView;
	Button selectAddressListBtnAdd;

	/**
	 * Member id read from CartUtil in onCreate and sent as memberId in the list request.
	 */
	private String mId;
	/**
	 * The last parsed response, replaced on every fetch. selectAddress indexes into its data list,
	 * so it must match the list the adapter shows.
	 */
	private AddressListBean alb;

	/**
	 * Id of the address to mark as selected. It is never null after onCreate, because a missing or
	 * empty extra becomes an empty string.
	 */
	private String addressId;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ABLEManageApplication.getInstance().addActivity(this);
		setContentView(R.layout.able_activity_select_address_list);

		initViews();
		// initViews must run first because the button is looked up there.
		selectAddressListBtnAdd.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
		setLang();
		mId=CartUtil.getmId(ABLESelectAddressListActivity.this);
		addressId = getIntent().getStringExtra("addressId");

		// After this step the adapter's isEmpty check is the only place that decides whether
		// selection marks are drawn.
		if(TextUtils.isEmpty(addressId)){
			addressId ="";
		}

		setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("SelectShippingAddress"));
		getAddressList();
		// Paired with the unregister call in onDestroy, so events stop reaching this screen once
		// it is destroyed.
		EventBus.getDefault().register(this);
	}

	/**
	 * Must run before any view is used. The activity itself handles clicks on the add button.
	 */
	private void initViews() {
		myToolbar=(Toolbar) findViewById(R.id.my_toolbar);
		listView=(ListView) findViewById(R.id.select_address_listview);
		selectAddressListBtnAdd = (Button) findViewById(R.id.select_address_list_btn_add);
		selectAddressListBtnAdd.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		// Only the add button is registered with this listener.
		if (v.getId() == R.id.select_address_list_btn_add) {
			toAddressManage();
		}
	}


	public abstract void toAddressManage();

	private void getAddressList(){
		// The progress dialog is dismissed in both the success and the failure callback.
		DiaLogUtils.showProgress(ABLESelectAddressListActivity.this, true);
		// The key parameter is always sent empty. Example tail:
		// siteId=45&key=&langflag=...&memberId=..., appended to the API base address.
		String url_GetList=URL+"address/GetList?"+"siteId="+webSiteid+"&key="+""+"&langflag="+ABLEStaticUtils.getLanguage(this)+"&memberId="+mId;
		RequestDataTool.getInstance(this).requestDataUseGet(url_GetList, new RequestDataTool.SuccessfulRequestData() {

			@Override
			public void xxJson(String t) {
				DiaLogUtils.dismissProgress();
				Gson gson=new Gson();
				alb = gson.fromJson(t,AddressListBean.class);
				// On an empty or missing list nothing is shown, and any previous adapter is
				// cleared.
				if(alb!=null&&alb.data!=null&&alb.data.size()>0){
					showAdressListData();
				}else{
					listView.setAdapter(null);
				}
			}

		}, new RequestDataTool.FailRequestData() {

			@Override
			public void failUrl(String url) {
				DiaLogUtils.dismissProgress();
				ABLEToastUtils.showToast(ABLESelectAddressListActivity.this, AppConstants.appStrMap.get("NetworkError"));
			}
		});
	}



	/**
	 * A new adapter is built over alb on each successful fetch, so a refresh rebuilds the whole
	 * list.
	 */
	private void showAdressListData(){
		MyListAdapter adater=new MyListAdapter(ABLESelectAddressListActivity.this, alb);
		listView.setAdapter(adater);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position comes from the same alb.data list that the adapter indexes.
				selectAddress(position);
			}
		});
	}

	class MyListAdapter extends BaseAdapter{
		private Context context;
		private AddressListBean bean;

		public MyListAdapter(Context context,AddressListBean bean){
			this.context=context;
			this.bean=bean;
		}

		@Override
		public int getCount() {
			// bean.data is non-empty here, because the adapter is only created after the size
			// check.
			return bean.data.size();
		}

		@Override
		public Object getItem(int position) {
			return bean.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, because rows carry no stable ids.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
			// there is no view to reuse.
			if(convertView==null){
				convertView=View.inflate(context, R.layout.item_shopingaddresslist_listview,null);
				vh=new ViewHolder(convertView);
				convertView.setTag(vh);
			}else{
				vh=(ViewHolder) convertView.getTag();
			}
			vh.tvName.setText(bean.data.get(position).ReceiverName);
			vh.tvPhone.setText(bean.data.get(position).ReceiverPhone);

			// When IsDefault is 1, the address is prefixed with a red bracketed label built as
			// HTML, for example "[label]" followed by the address text.
			if(bean.data.get(position).IsDefault==1){
				String moren = "<FONT COLOR='#FF0000'>["+AppConstants.appStrMap.get("default")+"]</FONT>";

				vh.tvAddress.setText(Html.fromHtml(moren+bean.data.get(position).getAdressString()));
			}else{
				vh.tvAddress.setText(bean.data.get(position).getAdressString());
			}
			// Each branch sets both radio views, so a recycled row never keeps the previous row's
			// mark. With an empty addressId, both views stay as the layout inflated them.
			if(!TextUtils.isEmpty(addressId)){
				if(TextUtils.equals(addressId,bean.data.get(position).AddressId)){
					vh. radioSelect.setVisibility(View.VISIBLE);
					vh. radioNormal.setVisibility(View.INVISIBLE);
				}else {
					vh. radioSelect.setVisibility(View.INVISIBLE);
					vh. radioNormal.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}

	}

	/**
	 * Caches a row's views so they are looked up once per inflated row.
	 */
	static class ViewHolder {
		TextView tvName;
		TextView tvPhone;
		TextView tvAddress;

		/** 默认选中样式 */
		RadioButtonSelectStyleView radioSelect;
		RadioButtonNormalStyleView radioNormal;

		ViewHolder(View view) {
			tvName = ((TextView) view.findViewById(R.id.tv_name));
			tvPhone = ((TextView) view.findViewById(R.id.tv_phone));
			tvAddress = ((TextView) view.findViewById(R.id.tv_address));
			radioSelect = ((RadioButtonSelectStyleView) view.findViewById(R.id.radio_select));
			radioNormal = ((RadioButtonNormalStyleView) view.findViewById(R.id.radio_normal));
		}
	}


	/**
	 * Any refresh event fetches the list again with the same member id and the same preselected
	 * addressId.
	 */
	@Subscribe
	public void onEvent(ShippingAddressRefreshEvent event){
		getAddressList();
	}

	private void selectAddress(int position){
		// Posts the chosen address object, then closes the screen. overridePendingTransition is
		// called after finish so the custom animation applies to this exit.
		EventBus.getDefault().post(new ShippintAddressSelectEvent(alb.data.get(position)));
		finish();
		overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
	}


	private void setLang(){
		selectAddressListBtnAdd.setText(AppConstants.appStrMap.get("NewShippingAddress"));

	}

}
