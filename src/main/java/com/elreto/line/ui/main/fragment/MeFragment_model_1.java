/*
 * Opens the screen behind each entry of the one-list "me" tab. Each open method takes the entry's
 * title, forwards it under the title extra and starts the matching activity. The order list,
 * coupons, address, profile, membership card, news, login and settings launches also switch to the
 * slide-in transition. Two methods fill an empty title themselves by searching the me-module list
 * for their entry type, so a caller may pass null or an empty string and still get the configured
 * label.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.line.R;
import com.elreto.line.ui.member.address.AddressListActivity;
import com.elreto.line.ui.member.coupon.GetCouponCenterActivity;
import com.elreto.line.ui.member.coupon.MyCouponActivity;
import com.elreto.line.ui.member.information.MemberActivity;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.member.order.OrderListActivity;
import com.elreto.line.ui.membershipcard.MembershipCardActivity;
import com.elreto.line.ui.message.MessageActivity;
import com.elreto.line.ui.news.NewsActivity;
import com.elreto.line.ui.product.BrowsingHistoryActivity;
import com.elreto.line.ui.product.ShouCangProductListActicity;
import com.elreto.line.ui.receipt.ReceiptActivity;
import com.elreto.line.ui.setting.SettingActivity;
import com.elreto.line.ui.shop.ShopActivity;
import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.fragment.me.ABLEMeFragmentV4_model_1;

/**
 * The "me" tab in the one-list style; opens each entry as MeFragment_model_2 does.
 */
public class MeFragment_model_1 extends ABLEMeFragmentV4_model_1 {

    @Override
    protected void openOrderList(int orderState, String title) {
        // The module layout is fetched from MeFragmentModuleUtils on every call rather than kept
        // here, so each title lookup sees whatever that helper currently returns.
        MeModuleV5 meModule = MeFragmentModuleUtils.getMeModule(getContext());
        // Each null check guards one level of meModule.data.moduleList. If any level is missing,
        // or the caller already supplied a title, the loop is skipped and the title passes through
        // unchanged.
        if (TextUtils.isEmpty(title) && meModule != null && meModule.data != null && meModule.data.moduleList != null) {
            for (int i = 0; i < meModule.data.moduleList.size(); i++) {
                // The first entry whose typeEnum is OrderAll wins, and break stops the scan. For
                // example, with entries (MyProfile, "Profile") and (OrderAll, "All orders") and a
                // null title, the title becomes "All orders". If no entry matches, the title stays
                // null or empty.
                if (TextUtils.equals("OrderAll", meModule.data.moduleList.get(i).typeEnum)) {
                    title = meModule.data.moduleList.get(i).name;
                    break;
                }
            }
        }
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        // orderState is forwarded unchanged, so the OrderAll title is used whichever state the
        // list opens on.
        intent.putExtra("orderState", orderState);
        intent.putExtra("title", title);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openCoupons(String title) {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openBrowseHistory(String title) {
        // Browse history, receipts, store, collections and messages pass the title but keep the
        // default transition.
        Intent intent = new Intent(getActivity(), BrowsingHistoryActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void openWebPage(String title, String url) {
        Intent intent = new Intent(getContext(), LinkWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        startActivity(intent);
    }

    @Override
    protected void openReceipts(String title) {
        Intent intent = new Intent(getActivity(), ReceiptActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void openStore(String title) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void openShippingAddress(String title) {
        Intent intent = new Intent(getActivity(), AddressListActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openProfile(String title) {
        // This uses the same fallback as openOrderList, matching MyProfile instead. It reads the
        // inherited meModule field rather than calling getMeModule, so the lookup finds nothing
        // until that field has been set.
        if (TextUtils.isEmpty(title) && meModule != null && meModule.data != null && meModule.data.moduleList != null) {
            for (int i = 0; i < meModule.data.moduleList.size(); i++) {
                if (TextUtils.equals("MyProfile", meModule.data.moduleList.get(i).typeEnum)) {
                    title = meModule.data.moduleList.get(i).name;
                    break;
                }
            }
        }
        Intent intent = new Intent(getActivity(), MemberActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openMembershipCard(String title) {
        Intent intent = new Intent(getActivity(), MembershipCardActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openNews(String title) {
        // No title extra is added, so NewsActivity gets no label from this tab.
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openMyCollect(String title) {
        Intent intent = new Intent(getActivity(), ShouCangProductListActicity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void openCouponCenter(String title) {
        // Like openNews, the coupon center starts without the title and without a transition
        // override.
        Intent intent = new Intent(getActivity(), GetCouponCenterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void requireLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openSettings() {
        startActivity(new Intent(getContext(), SettingActivity.class));
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openMessages(String title) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
