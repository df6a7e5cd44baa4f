/*
 * Shows the shipping addresses in a pull-to-refresh list and routes add, edit, delete and
 * set-default actions through an AddressPresenter, leaving subclasses to open the editor itself.
 * On create the refresh layout starts refreshing, which asks the presenter to load. The presenter
 * answers through showAddressList or onLoadFailed, and hideLoading stops the refresh indicator. A
 * successful save and any AddressUpdateEvent on the default EventBus both trigger a fresh load.
 * The last list received is kept so adapter row positions can be mapped back to address entries.
 */
package com.elreto.ui.member.address;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.adapter.listview.AddressListAdapter;
import com.elreto.base.event.AddressUpdateEvent;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.address2.AddressPresenter;
import com.elreto.ui.member.address2.AddressPresenterImpl;
import com.elreto.ui.member.address2.AddressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEAddressListActivity extends ABLENavigationActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AddressView ,AddressListAdapter.OnAddressActionListener{

    private AddressPresenter presenter;

    BGARefreshLayout refreshLayout;
    ListView listView;
    Button addButton;
    private AddressListAdapter adapter;
    /**
     * Holds the last list from the presenter, kept even when empty; every position-based action
     * reads its entries.
     */
    private AddressListBean addressList;
    private View emptyLayout;

    private ImageView emptyImage;

    private TextView emptyText;


    private void initBGARefreshLayout(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, false);
        viewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        viewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        viewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        refreshLayout.setRefreshViewHolder(viewHolder);
        // Starting the refresh here calls onBGARefreshLayoutBeginRefreshing through the delegate
        // set above, which performs the first load; without that delegate the call would not reach
        // the presenter.
        refreshLayout.beginRefreshing();
    }

    private void initViews() {
        refreshLayout = this.findViewById(R.id.bga);
        listView = this.findViewById(R.id.address_listview);
        addButton = this.findViewById(R.id.address_list_btn_add);
        addButton.setOnClickListener(this);
        emptyLayout = this.findViewById(R.id.empty_page_layout);
        emptyImage = this.findViewById(R.id.empty_page);
        emptyText = this.findViewById(R.id.empty_tv);
        // Color.parseColor throws IllegalArgumentException if the configured button color is not a
        // valid color string.
        addButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        addButton.setTextColor(AppInfoUtils.getButtonTextColor());
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), getIntent().getStringExtra("title"));

        setLang();
        initBGARefreshLayout(refreshLayout);
    }

    private void setLang() {
        addButton.setText(LanguageDaoUtils.getStrByFlag(this, "NewShippingAddress"));
        // The empty-page message is two translated strings joined with no separator between them.
        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "ShippingAddress"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.able_activity_address_list);
        // The presenter must exist before initViews, because initViews starts a refresh that at
        // once calls presenter.loadAddressList.
        presenter = new AddressPresenterImpl(this);
        initViews();
        // Registered here and unregistered in onDestroy, so update events reach the screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressUpdateEvent finisher) {
        presenter.loadAddressList(this);
    }

    @Override
    public void showAddressList(AddressListBean data) {
        this.addressList = data;
        // The list counts as non-empty only when its first entry exists and has a non-empty
        // AddressId; otherwise the empty page is made visible. The adapter is built on the first
        // non-empty result and afterwards only handed the new data.
        if (data != null && data.data != null && data.data.size() > 0 && data.data.get(0) !=null &&!TextUtils.isEmpty(data.data.get(0).AddressId)) {
            emptyLayout.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new AddressListAdapter(this, data, this);
                listView.setAdapter(adapter);
            } else {
                adapter.setAddressBean(data);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.empty_page_address);
        }
    }

    @Override
    public void onDeleteAddress(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.alert_light_frame);
        builder.setMessage(LanguageDaoUtils.getStrByFlag(this, "IsDelete"));
        builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(this, "confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The size check is repeated at confirm time because a reload may have replaced
                // the list while the dialog was open.
                if (addressList != null && addressList.data != null && addressList.data.size() > position) {
                    presenter.deleteAddress(ABLEAddressListActivity.this, addressList.data.get(position).AddressId);
                }
            }
        });
        builder.setNegativeButton(LanguageDaoUtils.getStrByFlag(this, "cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        builder.create().show();
    }

    @Override
    public void onEditAddress(int position) {
        if (addressList != null && addressList.data != null && addressList.data.size() > position) {
            openAddressEditor(1, addressList.data.get(position));
        }
    }

    /**
     * Implemented by subclasses to open the address editor: type 0 with null data for a new
     * address, type 1 with the entry to edit.
     */
    public abstract void openAddressEditor(int type, AddressListBean.AddressListData data);

    @Override
    public void onSaveSuccess() {
        // Any successful save, including setting a default address, reloads the whole list rather
        // than patching the adapter.
        presenter.loadAddressList(this);
    }

    @Override
    public void onSetDefaultAddress(int position) {
        if (addressList != null && addressList.data != null && addressList.data.size() > position) {
            // Uses the same bound check as edit and delete, so an out-of-range position does
            // nothing.
            presenter.saveAddress(this, addressList.data.get(position));
        }
    }

    @Override
    public void hideLoading() {
        // Any exception from endRefreshing is printed and dropped instead of reaching the
        // presenter's callback.
        try {
            refreshLayout.endRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_list_btn_add) {
            openAddressEditor(0, null);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to enter a load-more state; the list is only ever
        // loaded whole by pull-down refresh.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadAddressList(this);
    }

    @Override
    public void onLoadFailed() {
        // A failed load shows the empty page but keeps addressList and the adapter from the last
        // successful load.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.empty_page_address);
    }
}
