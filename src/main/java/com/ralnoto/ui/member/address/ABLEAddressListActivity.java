/*
 * Shows the signed-in member's shipping addresses in a pull-to-refresh list, lets the user delete
 * one with a long press, and leaves opening the add or edit screen to a subclass through
 * toAddressManage. onCreate binds the views, reads the member id and starts the refresh layout,
 * and that refresh fires the first load. getAddressList fetches and parses into alb, then either
 * hides the list or passes alb to the adapter. The adapter, the click handlers and deleteAddress
 * all index the same alb.data by list position. A successful delete, or a posted
 * ShippingAddressRefreshEvent, runs getAddressList again.
 */
package com.ralnoto.ui.member.address;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.eventbus.ShippingAddressRefreshEvent;
import com.ralnoto.base.model.member.AddressListBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.member.R;
import com.google.gson.Gson;
import com.rey.material.widget.Button;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Abstract: a concrete subclass supplies toAddressManage, which is the only way this screen
 * reaches the add and edit screens.
 */
public abstract class ABLEAddressListActivity extends ABLENavigationActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
	Button addressListBtnAdd;
	BGARefreshLayout bga;
	Toolbar myToolbar;
	ListView addressListview;
	/**
	 * Each pull-down refresh resets these to 1 and 10, and each load-more adds one to pageIndex.
	 */
	private int pageIndex;
	private int pageSize;
	/**
	 * Last parsed list response. It is set to null before each parse, and click, long-click and
	 * delete read it when they run, so they always use the newest result.
	 */
	private AddressListBean alb;
	/**
	 * Created on the first non-empty result and reused after that, so later loads only swap its
	 * bean.
	 */
	private MyListAdapter adater;
	/**
	 * Sent with every request. It is an empty string when no member id was saved under that
	 * preference key.
	 */
	private String mId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ABLEManageApplication.getInstance().addActivity(this);
		setContentView(R.layout.able_activity_address_list);
		// Must run before the theming and setLang calls below, because both use addressListBtnAdd,
		// which is only assigned here.
		initViews();
		//初始化构建UI界面
		addressListBtnAdd.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
		setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("ShippingAddress"));
		setLang();
		mId = getSharedPreferences("save_login_member_msg_sharedpreferences",MODE_PRIVATE).getString("save_login_member_id","");
		// The refresh layout is told to begin refreshing here, which calls
		// onBGARefreshLayoutBeginRefreshing; that is how the first list load happens.
		initBGARefreshLayout(bga);
		// Paired with unregister in onDestroy, so events stop reaching this activity once it is
		// destroyed.
		EventBus.getDefault().register(this);
	}

	//初始化界面
	private void initViews(){
		myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
		bga = (BGARefreshLayout) findViewById(R.id.bga);
		addressListview = (ListView) findViewById(R.id.address_listview);
		addressListBtnAdd = (Button) findViewById(R.id.address_list_btn_add);
		addressListBtnAdd.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View view) {
		// Only the add button uses this listener. Mode 0 with a null bean asks the subclass for a
		// new address, while item clicks pass 1 with the tapped entry.
		if(view.getId() == R.id.address_list_btn_add){
			toAddressManage(0, null);
		}
	}

	private void initBGARefreshLayout(BGARefreshLayout mLayout) {
		mLayout.setDelegate(this);
		BGANormalRefreshViewHolder refreshViewHolder2 = new BGANormalRefreshViewHolder(this, true);
		refreshViewHolder2.setPullDownRefreshText(AppConstants.appStrMap.get("PullDownToRefresh"));
		refreshViewHolder2.setReleaseRefreshText(AppConstants.appStrMap.get("RefreshRelease"));
		refreshViewHolder2.setRefreshingText(AppConstants.appStrMap.get("Refreshing"));
		mLayout.setRefreshViewHolder(refreshViewHolder2);
		// beginRefreshing calls this class's delegate method, so setDelegate has to be called
		// before it.
		mLayout.beginRefreshing();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		pageIndex = 1;
		pageSize = 10;
		getAddressList();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Load-more makes no request. It only advances the page counter and ends the loading state
		// at once, and any exception from endLoadingMore is caught and printed.
		pageIndex++;
		pageSize = 10;
		try{
			bga.endLoadingMore();
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}

	private void getAddressList(){
		// The query carries the current language flag and the member id; the key parameter is sent
		// empty.
		String url_GetList = "https://api.shopapi.example/shopapi/api/address/GetList?siteId=45&key=&langflag="+ ABLEStaticUtils.getLanguage(this)
				+"&memberId="+mId;
		RequestDataTool.getInstance(this).requestDataUseGet(url_GetList, new RequestDataTool.SuccessfulRequestData() {
			@Override
			public void xxJson(String response) {
				// The refresh indicator is stopped before parsing, so it stops even when the
				// response cannot be parsed.
				bga.endRefreshing();
				Gson gson = new Gson();
				// Clearing alb first means a parse failure shows an empty screen instead of the
				// previous list: malformed JSON leaves alb null, and the check below hides the
				// list.
				alb = null;
				try{
					alb = gson.fromJson(response, AddressListBean.class);
				}catch(Exception e){
					e.printStackTrace();
				}
				// A null bean, a missing data list and an empty list all hide the ListView. The
				// adapter keeps its old bean, but nothing of it is shown.
				if(alb==null||alb.data==null||alb.data.size()<=0){
					addressListview.setVisibility(View.GONE);
				}else{
					addressListview.setVisibility(View.VISIBLE);
					showAdressListData();
				}
			}
		}, new RequestDataTool.FailRequestData() {
			@Override
			public void failUrl(String url) {
				bga.endRefreshing();
				ABLEToastUtils.showToast(ABLEAddressListActivity.this,AppConstants.appStrMap.get("NetworkError"));
			}
		});
	}

	private void showAdressListData() {
		if (adater == null) {
			adater = new MyListAdapter(this, alb);
			addressListview.setAdapter(adater);
		} else {
			adater.setBean(alb);
			adater.notifyDataSetChanged();
		}

		// The listeners are set again on every load. They look up alb.data at click time, so
		// positions line up with the rows the adapter drew from the same bean.
		addressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
				toAddressManage(1, alb.data.get(position));
			}
		});
		addressListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ABLEAddressListActivity.this);
				builder.setIcon(android.R.drawable.alert_light_frame);
				builder.setMessage(AppConstants.appStrMap.get("IsDelete"));
				builder.setPositiveButton(AppConstants.appStrMap.get("confirm"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteAddress(position);
					}
				});
				builder.setNegativeButton(AppConstants.appStrMap.get("cancel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog aler = builder.create();
				aler.show();

				return true;
			}
		});

	}
	//删除收货地址
	private void deleteAddress(final int which){
		// The progress dialog is dismissed in both the success and the failure callback.
		DiaLogUtils.showProgress(this, true);
		Map<String, String> map = new HashMap<String,String>();
		map.put("siteId", "45");
		map.put("key", "");
		map.put("langflag", ABLEStaticUtils.getLanguage(this));
		map.put("memberId", mId);
		// Deletes only the entry at the chosen position, sending its AddressId as addressIds.
		map.put("addressIds", alb.data.get(which).AddressId);
		RequestDataTool.getInstance(this).requestDataUsePOST("https://api.shopapi.example/shopapi/api/address/DeleteList", map, new RequestDataTool.SuccessfulRequestData() {
			@Override
			public void xxJson(String response) {
				DiaLogUtils.dismissProgress();
				try{
					JSONObject jsonObject = new JSONObject(response);
					String msg = jsonObject.optString("msg");
					int status = jsonObject.optInt("status");
					// Status 100 counts as success and reloads the list. Any other status shows
					// the server's msg, and a JSON parse error is only printed.
					if(status==100){
						getAddressList();
						return;
					}
					DiaLogUtils.showInfo(ABLEAddressListActivity.this, msg);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}, new RequestDataTool.FailRequestData() {
			@Override
			public void failUrl(String url) {
				DiaLogUtils.dismissProgress();
				ABLEToastUtils.showToast(ABLEAddressListActivity.this, AppConstants.appStrMap.get("NetworkError"));
			}
		});

	}


	@Subscribe
	public void onEvent(ShippingAddressRefreshEvent sare){
		getAddressList();
	}


	/**
	 * which is 0 with a null bean for a new address, and 1 with the tapped entry for editing an
	 * existing one.
	 */
	public abstract void toAddressManage(int which, AddressListBean.AddressListData bean);

	//ListView的适配器
	class MyListAdapter extends BaseAdapter {
		private Context context;
		private AddressListBean bean;

		public MyListAdapter(Context context, AddressListBean bean) {
			this.context = context;
			this.bean = bean;
		}

		/**
		 * Swaps the data only; the caller has to call notifyDataSetChanged afterwards, as
		 * showAdressListData does.
		 */
		public void setBean(AddressListBean bean) {
			this.bean = bean;
		}

		@Override
		public int getCount() {
			return bean.data.size();
		}

		@Override
		public Object getItem(int position) {
			return bean.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// Rows are recycled: a new row is inflated and tagged with its ViewHolder only when
			// there is no convertView.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_addresslist_listview, null);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			vh.tvName.setText(bean.data.get(position).ReceiverName);
			vh.tvPhone.setText(bean.data.get(position).ReceiverPhone);
			// When IsDefault is 1, a red "[default]" label in HTML is added to the front, and the
			// whole text, address included, goes through Html.fromHtml. Any other value shows the
			// plain address string.
			if(bean.data.get(position).IsDefault==1){
				String moren = "<FONT COLOR='#FF0000'>["+AppConstants.appStrMap.get("default")+"]</FONT>";
				vh.tvAddress.setText(Html.fromHtml(moren+bean.data.get(position).getAdressString()));
			}else{
				vh.tvAddress.setText(bean.data.get(position).getAdressString());
			}
			return convertView;
		}
	}

	/**
	 * Static, so holders keep no reference to the activity; each one caches a row's three text
	 * views.
	 */
	static   class ViewHolder {
		TextView tvName;
		TextView tvPhone;
		TextView tvAddress;
		ViewHolder(View view) {
			tvName = (TextView) view.findViewById(R.id.tv_name);
			tvPhone = (TextView) view.findViewById(R.id.tv_phone);
			tvAddress = (TextView) view.findViewById(R.id.tv_address);
		}

	}

	private void setLang() {
		addressListBtnAdd.setText(AppConstants.appStrMap.get("NewShippingAddress"));
	}


	private long lastClickTime;
	private long spaceTime;
}
