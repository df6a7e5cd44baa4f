/*
 * Lists shops for store pickup of the "posChildProduct" product at the "addressId" address, both
 * read from the intent and passed to the presenter. Results fill a CommonAdapter whose rows mark
 * the shop whose id matches the "id" extra. Tapping a row posts that shop as a ShopHolder on the
 * default EventBus and closes the screen. A failed load leaves the screen unchanged.
 */
package com.elreto.ui.buy.shoppickup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.event.ShopHolder;
import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.buy.R;
import com.elreto.ui.buy.b.a.c.PickupShopPresenter;
import com.elreto.ui.buy.b.a.c.PickupShopCallback;
import com.fingerth.commonadapter.adapter.CommonAdapter;
import com.fingerth.commonadapter.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店自提列表页
 */
public abstract class ABLEPickUpShopListActivity extends ABLENavigationActivity implements PickupShopCallback, AdapterView.OnItemClickListener {


    private PickupShopPresenter presenter;
    private ListView shopListView;
    /**
     * Last successful result; row taps index its data.list by position.
     */
    private ShopPickupBean shopPickupBean;
    private CommonAdapter<ShopPickupBean.ShopBean> shopAdapter;
    /**
     * Replaced in onCreate by the "id" extra, which is null when the caller sends none; then no
     * row is marked, because each id string compared is non-null.
     */
    private String selectedId = "";

    private void initView() {
        shopListView = (ListView) findViewById(R.id.shop_list_view);
        TitlebarFrameLayout titlebarFrameLayout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "ShopPickUP"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_shop_list);
        presenter = new PickupShopPresenter(this);
        initView();

        // Read before the load request, so the selection is already known when the rows are first
        // bound.
        selectedId = getIntent().getStringExtra("id");
        presenter.loadPickupShops(this, getIntent().getStringExtra("posChildProduct"), getIntent().getStringExtra("addressId"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Posts only when the position lies inside the current list, but the screen closes in
        // either case.
        if (shopPickupBean.data.list.size() > position)
            EventBus.getDefault().post(new ShopHolder(shopPickupBean.data.list.get(position)));
        finish();
    }

    @Override
    public void onPickupShopsLoaded(boolean isSuccess, ShopPickupBean shopPickupBean) {
        if (isSuccess) {
            this.shopPickupBean = shopPickupBean;
            // The adapter and click listener are set up once, on the first success; later results
            // only swap the list through setRefresh.
            if (shopAdapter == null) {
                shopAdapter = new CommonAdapter<ShopPickupBean.ShopBean>(this, shopPickupBean.data.list, R.layout.item_activity_pick_up_shop_listview) {
                    @Override
                    public void convert(ViewHolder viewHolder, int position, ShopPickupBean.ShopBean item) {
                        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
                        TextView tvPhone = (TextView) viewHolder.getView(R.id.tv_phone);
                        TextView tvAddress = (TextView) viewHolder.getView(R.id.tv_address);
                        TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
                        tvName.setText(item.warehouseName);
                        tvPhone.setText(item.mobile);
                        tvTime.setText(item.businessHours);

                        // Compares the numeric id as text; for example, an id of 12 becomes "12"
                        // and is marked only when the extra is exactly "12".
                        if (TextUtils.equals(selectedId, item.id + "")) {
                            viewHolder.getView(R.id.radio_select).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.radio_normal).setVisibility(View.GONE);
                        } else {
                            viewHolder.getView(R.id.radio_select).setVisibility(View.GONE);
                            viewHolder.getView(R.id.radio_normal).setVisibility(View.VISIBLE);
                        }

                        tvAddress.setText(item.warehouseAddress);
                    }
                };
                shopListView.setAdapter(shopAdapter);
                shopListView.setOnItemClickListener(this);
            } else {
                shopAdapter.setRefresh(shopPickupBean.data.list);
            }
        }

    }

    /**
     * Left empty, so a failed load shows nothing new and keeps any earlier list.
     */
    @Override
    public void onPickupShopsFailed() {

    }


}
