/*
 * Lets the user choose a self-pickup store and hands it back to the screen that opened this one.
 * onCreate binds the views, reads the previously chosen store Id from the intent, and requests the
 * first-level areas. The first area's stores are then loaded automatically. Picking another area
 * from a single-choice dialog reloads the store list for that area. The adapter reads the shared
 * ziQuDetailedBean field on every call. Tapping a row writes that store's fields into the result
 * intent and finishes.
 */
package com.ralnoto.ui.buy.ziqu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ABLENavigationActivity;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.base.view.radio.RadioButtonNormalStyleView;
import com.ralnoto.base.view.radio.RadioButtonSelectStyleView;
import com.ralnoto.ui.buy.R;
import com.ralnoto.ui.buy.bean.ZiQuAddressBean;
import com.ralnoto.ui.buy.bean.ZiQuDetailedAddressBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择自取门店地址。
 */
public abstract class ABLEZiQuAddressListActivity extends ABLENavigationActivity implements View.OnClickListener {

    private Toolbar myToolbar;


    /**
     * First-level areas from the latest response; reset to null before each parse, so it stays
     * null when parsing fails, and onClick checks it before opening the dialog.
     */
    private ZiQuAddressBean addBean;
    /**
     * Stores under the currently shown area; both the adapter and the row click index into its
     * data list by list position.
     */
    private ZiQuDetailedAddressBean ziQuDetailedBean;
    /**
     * Id of the store chosen earlier; onCreate overwrites the empty default with the intent extra,
     * which is null when the caller sent no Id, so then only rows whose Id is null would be
     * marked.
     */
    private String ziQuAdressId = "";
    private TextView firstAreaTv;
    private TextView secandAreaTv;
    private TextView thridAreaTv;
    private TextView fourthAreaTv;
    private ListView ziquAddressListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_qu_address_list);

        // Must run before setToobarAndTitle, because that call receives myToolbar, which is only
        // found here.
        initView();
        setToobarAndTitle(myToolbar, AppConstants.appStrMap.get("PickupAddress"));
        ziQuAdressId = getIntent().getStringExtra("Id");
        getZiQuData();
    }

    private void initView() {
        myToolbar = findViewById(R.id.my_toolbar);
        ziquAddressListview = findViewById(R.id.ziqu_address_listview);
        firstAreaTv = findViewById(R.id.first_area_tv);
        firstAreaTv.setOnClickListener(this);
        secandAreaTv = findViewById(R.id.secand_area_tv);
        secandAreaTv.setOnClickListener(this);
        thridAreaTv = findViewById(R.id.thrid_area_tv);
        thridAreaTv.setOnClickListener(this);
        fourthAreaTv = findViewById(R.id.fourth_area_tv);
        fourthAreaTv.setOnClickListener(this);
    }


    private void getZiQuData() {
        DiaLogUtils.showProgress(this, true);
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", ABLEStaticUtils.getMemberId(this));
        RequestDataTool.getInstance(this).requestDataUseGet("https://api.shop.example/store/api/checkout/GetSelfPickupFirstLevel", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                // Cleared first so a response that fails to parse does not leave the previous area
                // list in place.
                addBean = null;
                try {
                    addBean = gson.fromJson(response, ZiQuAddressBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the first entry's name is checked; when it passes, area 0 is shown and its
                // stores are requested, otherwise the screen stays empty with the progress dialog
                // already dismissed.
                if (addBean != null && addBean.data != null && addBean.data.size() > 0 && !TextUtils.isEmpty(addBean.data.get(0).areaName)) {
                    showDefaultDat(0);
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEZiQuAddressListActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    // 显示初始默认值地址三级地址
    private void showDefaultDat(int pos) {
        firstAreaTv.setText(addBean.data.get(pos).areaName);
        DiaLogUtils.showProgress(this, true);
        Map<String, String> map = new HashMap<>();
        map.put("SiteId", "45");
        map.put("key", "");
        map.put("langflag", ABLEStaticUtils.getLanguage(this));
        map.put("currencyflag", ABLEStaticUtils.getCurrency(this));
        map.put("memberId", ABLEStaticUtils.getMemberId(this));
        map.put("parentId", addBean.data.get(pos).areaId + "");
        map.put("deep", addBean.data.get(pos).deep + "");
        RequestDataTool.getInstance(this).requestDataUseGet("https://api.shop.example/store/api/checkout/GetSelfPickup", map, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                // Cleared before parsing for the same reason as addBean, so a bad response leads
                // to the hidden-list branch below.
                ziQuDetailedBean = null;
                try {
                    ziQuDetailedBean = gson.fromJson(response, ZiQuDetailedAddressBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is shown only when the first store has a non-empty Id; otherwise it is
                // hidden.
                if (ziQuDetailedBean != null && ziQuDetailedBean.data != null && ziQuDetailedBean.data.size() > 0 && !TextUtils.isEmpty(ziQuDetailedBean.data.get(0).Id)) {
                    ziquAddressListview.setVisibility(View.VISIBLE);
                    showDefaultListviewData();
                } else {
                    ziquAddressListview.setVisibility(View.GONE);
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEZiQuAddressListActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }


    // 默认显示自取地址列表
    private void showDefaultListviewData() {
        // A new adapter is set on each successful load, so the list redraws from the freshly
        // replaced ziQuDetailedBean.
        ZiQuListAdapter adapter = new ZiQuListAdapter();
        ziquAddressListview.setAdapter(adapter);
        ziquAddressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launching intent is reused as the result, so its incoming Id extra is
                // replaced by the tapped store's Id along with the other store fields.
                Intent intent = getIntent();
                intent.putExtra("Id", ziQuDetailedBean.data.get(position).Id);
                intent.putExtra("ShopName", ziQuDetailedBean.data.get(position).ShopName);
                intent.putExtra("Tel", ziQuDetailedBean.data.get(position).Tel);
                intent.putExtra("Description", ziQuDetailedBean.data.get(position).Description);
                intent.putExtra("BusinessHours", ziQuDetailedBean.data.get(position).BusinessHours);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.first_area_tv) {
            // Same guard as the initial load, so the dialog never opens before area data exists;
            // taps on the other three area labels are not handled here.
            if (addBean != null && addBean.data != null && addBean.data.size() > 0 && !TextUtils.isEmpty(addBean.data.get(0).areaName)) {
                showFristAddressDialog();
            }
        }
    }

    private void showFristAddressDialog() {
        // The preselected entry is found by matching the label text; if two areas share a name the
        // later index wins, since the loop keeps overwriting posSelect, and -1 leaves no item
        // checked.
        String tvStr = firstAreaTv.getText().toString();
        int posSelect = -1;
        String[] itemDialog = new String[addBean.data.size()];
        for (int i = 0; i < addBean.data.size(); i++) {
            itemDialog[i] = addBean.data.get(i).areaName;
            if (TextUtils.equals(tvStr, addBean.data.get(i).areaName)) {
                posSelect = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(itemDialog, posSelect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes itemDialog, which was filled in the same order as addBean.data, so
                // it maps straight to the area passed to showDefaultDat.
                showDefaultDat(which);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Holds no copy of the data; every call reads ziQuDetailedBean, so the count and rows always
     * reflect the latest parsed store list.
     */
    class ZiQuListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ziQuDetailedBean.data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A recycled row already carries its ViewHolder in the tag, so the view lookups run
            // only once per inflated row.
            if (convertView == null) {
                convertView = View.inflate(ABLEZiQuAddressListActivity.this, R.layout.item_activity_ziqu_addresslist_listview, null);
                vh = new ViewHolder();
                vh.tvName = convertView.findViewById(R.id.tv_name);
                vh.tvPhone = convertView.findViewById(R.id.tv_phone);
                vh.tvAddress = convertView.findViewById(R.id.tv_address);
                vh.tvTime = convertView.findViewById(R.id.tv_time);
                vh.radioSelect = convertView.findViewById(R.id.radio_select);
                vh.radioNormal = convertView.findViewById(R.id.radio_normal);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.tvName.setText(ziQuDetailedBean.data.get(position).ShopName);
            vh.tvPhone.setText(ziQuDetailedBean.data.get(position).Tel);
            vh.tvTime.setText(ziQuDetailedBean.data.get(position).BusinessHours);

            // Both radio views get their visibility on every bind, because a recycled row keeps
            // the state of whatever store it showed before.
            if (TextUtils.equals(ziQuAdressId, ziQuDetailedBean.data.get(position).Id)) {
                vh.radioSelect.setVisibility(View.VISIBLE);
                vh.radioNormal.setVisibility(View.GONE);
            } else {
                vh.radioSelect.setVisibility(View.GONE);
                vh.radioNormal.setVisibility(View.VISIBLE);
            }

            vh.tvAddress.setText(ziQuDetailedBean.data.get(position).Description);

            return convertView;
        }
    }

    /**
     * Static, so it holds no reference to the activity; one instance caches the child views of one
     * row layout.
     */
    static class ViewHolder {
        public TextView tvName;
        public TextView tvPhone;
        public TextView tvAddress;
        public TextView tvTime;
        public RadioButtonNormalStyleView radioNormal;
        public RadioButtonSelectStyleView radioSelect;
    }


}
