/*
 * Supplies the "me" tab's hooks for settings, login, email binding after a third-party sign-up,
 * messages, member details, addresses and orders, each a slide-in screen change. It also draws a
 * QR code bitmap on request.
 */
package com.ralnoto.line.ui.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ralnoto.line.R;
import com.ralnoto.line.ui.member.address.AddressListActivity;
import com.ralnoto.line.ui.member.information.MemberActivity;
import com.ralnoto.line.ui.member.login.LoginActivity;
import com.ralnoto.line.ui.member.login.RegisterThiredBindEmailActivity;
import com.ralnoto.line.ui.member.news.NewsCenterActivity;
import com.ralnoto.line.ui.member.order.OrderListActivity;
import com.ralnoto.line.ui.setting.SettingActivity;
import com.ralnoto.ui.main.fragment.me.ABLEMeFragment;
import com.uuzuche.lib_zxing.encoding.EncodingHandler;

public class MeFragment extends ABLEMeFragment {

    @Override
    protected void startToSetting() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToRegisterThiredBindEmail(String memberId) {
        Intent intent = new Intent(getActivity(), RegisterThiredBindEmailActivity.class);
        // The member id is passed as a string extra under "memberId".
        intent.putExtra("memberId",memberId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    /**
     * Opens the same message center HomeFragment opens, with the same slide animation.
     */
    @Override
    protected void startToNewsCenter() {
        Intent intent = new Intent(getActivity(), NewsCenterActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToMember() {
        Intent intent = new Intent(getActivity(), MemberActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToAddress() {
        Intent intent = new Intent(getActivity(), AddressListActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);

    }

    /**
     * orderState is passed through unchanged under "orderState"; no range is checked here.
     */
    @Override
    protected void startToOrder(int orderState) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("orderState",orderState);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    /**
     * w is handed straight to the encoder as the size; nothing here checks it.
     */
    @Override
    public Bitmap createQRCode(String content,int w){
        // Stays null if encoding throws, so callers must handle a null result.
        Bitmap bmp = null;
        try {
            bmp = EncodingHandler.createQRCodeWhite(content, w);
        } catch (Exception e) {
            // The error is only printed; the method then returns null instead of throwing.
            e.printStackTrace();
        }
        return bmp;
    }
}
