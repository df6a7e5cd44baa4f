/*
 * Shows the user's saved shipping addresses and reports the chosen one to other screens by posting
 * AddressHolder events on the default EventBus. onCreate reads the "addressId" extra, with an
 * empty string when it is absent, and asks the presenter for the list. It also registers for
 * AddressChangeEvent, so any change reloads the list. Each successful result reports the matching
 * address, or else the first default, or else the first entry; a failed result posts a holder with
 * a null address. Tapping an entry posts it and closes the screen, while add and edit go to the
 * subclass through handleAddressAction.
 */
package com.elreto.ui.buy.delivery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.adapter.listview.AddressListAdapter2;
import com.elreto.base.event.AddressChangeEvent;
import com.elreto.base.event.AddressHolder;
import com.elreto.base.model.member.AddressListBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.buy.R;
import com.elreto.ui.buy.b.a.b.AddressListPresenter;
import com.elreto.ui.buy.b.a.b.AddressListCallback;
import com.elreto.ui.buy.b.a.b.AddressListTrigger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地址列表页
 */
public abstract class ABLESelectAddressListActivity extends ABLENavigationActivity implements View.OnClickListener, AddressListCallback, AddressListAdapter2.AddressClickListener {

    private AddressListTrigger presenter;
    private ListView addressListView;
    /**
     * Id of the address to report and highlight; after a result it holds the id of the entry that
     * was actually posted.
     */
    private String addressId;
    private Button addButton;
    /**
     * Latest result; tap handlers index its data list by the row position the adapter reports.
     */
    private AddressListBean addressListBean;
    private TextView emptyText;
    private View emptyLayout;

    private void initViews() {
        addressListView = (ListView) findViewById(R.id.select_address_listview);
        emptyLayout = findViewById(R.id.empty_page_layout);
        ImageView emptyPage = (ImageView) findViewById(R.id.empty_page);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        addButton = (Button) findViewById(R.id.select_address_list_btn_add);
        addButton.setOnClickListener(this);

        TitlebarFrameLayout titlebarFrameLayout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setNavigationBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "SelectShippingAddress"));
        addButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        addButton.setTextColor(AppInfoUtils.getButtonTextColor());
        setIcon();
        setLang();
    }

    private void setIcon() {
    }

    private void setLang() {
        addButton.setText(LanguageDaoUtils.getStrByFlag(this, "NewShippingAddress"));
        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "ShippingAddress"));
    }

    @Override
    public void onAddressClick(int position) {
        // Posts the tapped address, then closes with a left-to-right transition.
        EventBus.getDefault().post(new AddressHolder(addressListBean.data.get(position)));
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_right);
    }

    @Override
    public void onEditClick(int position) {
        // Action type 1 carries the tapped address to edit; the add button uses type 0 with no
        // address.
        handleAddressAction(1, addressListBean.data.get(position));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_address_list_btn_add) {
            handleAddressAction(0, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_select_address_list);
        presenter = new AddressListPresenter(this);

        initViews();

        addressId = getIntent().getStringExtra("addressId");
        // Normalises a missing extra to "", so the lookup below compares against an empty id
        // rather than null.
        if (TextUtils.isEmpty(addressId)) addressId = "";
        presenter.triggerAddressList(this);
        // Subscribes to address change events; onDestroy unregisters, and the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AddressChangeEvent event) {
        // Any address change re-requests the whole list, which re-runs the selection logic in
        // onAddressListResult.
        presenter.triggerAddressList(this);
    }

    @Override
    public void onAddressListResult(boolean isSuccess, AddressListBean addressListBean) {
        if (isSuccess) {
            emptyLayout.setVisibility(View.GONE);
            this.addressListBean = addressListBean;
            boolean otherAddress = true;
            int position = 0;
            // Looks for the entry whose AddressId equals the requested id and remembers its index.
            for (int i = 0; i < this.addressListBean.data.size(); i++) {
                if (TextUtils.equals(addressId, this.addressListBean.data.get(i).AddressId)) {
                    otherAddress = false;
                    position = i;
                    break;
                }
            }
            // No entry matched, so a replacement address has to be chosen.
            if (otherAddress) {//其它地址
                if (addressListBean.data != null && addressListBean.data.size() > 0) {//有列表
                    boolean have = false;
                    int Default = 0;
                    // Stops at the first entry with IsDefault == 1; if none has it, Default stays
                    // 0. For example, flags 0,1,1 give Default = 1, and flags 0,0 give Default =
                    // 0.
                    for (int i = 0; i < addressListBean.data.size(); i++) {
                        if (!have) {
                            if (addressListBean.data.get(i).IsDefault != 1) {
                                have = false;
                            } else {
                                have = true;
                            }
                        } else {
                            have = true;
                        }
                        if (addressListBean.data.get(i).IsDefault == 1) {
                            Default = i;
                            break;
                        }
                    }
                    // Adopts the chosen entry's id, so the adapter built below highlights the same
                    // address that is posted here.
                    addressId = addressListBean.data.get(Default).AddressId;
                    EventBus.getDefault().post(new AddressHolder(addressListBean.data.get(Default)));
                }
            } else {
                EventBus.getDefault().post(new AddressHolder(addressListBean.data.get(position)));
            }
            // The adapter is rebuilt on every result, with the possibly updated addressId as the
            // selected entry.
            AddressListAdapter2 addressListAdapter = new AddressListAdapter2(this, addressListBean, addressId, this);
            addressListView.setAdapter(addressListAdapter);
        } else {
            // Failure shows the empty page and clears the stored list, so the tap handlers have no
            // data to index.
            emptyLayout.setVisibility(View.VISIBLE);
            this.addressListBean = null;
            AddressListAdapter2 addressListAdapter = new AddressListAdapter2(this, addressListBean, addressId, this);
            addressListView.setAdapter(addressListAdapter);
            // Tells subscribers that there is no address to use.
            EventBus.getDefault().post(new AddressHolder(null));
        }
    }

    /**
     * Subclasses open the add or edit flow; actionType 0 means add with a null address, and 1
     * means edit the given one.
     */
    public abstract void handleAddressAction(int actionType, AddressListBean.AddressListData address);
}
