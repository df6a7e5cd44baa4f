/*
 * Supplies the home tab's hooks for opening product detail, a web link, the message center, search
 * and the scanner. The log hook is overridden with an empty body, so calling it here has no
 * effect.
 */
package com.ralnoto.line.ui.main.fragment;

import android.content.Intent;

import com.ralnoto.base.ui.ABLELinkWebActivity;
import com.ralnoto.line.ui.member.news.NewsCenterActivity;
import com.ralnoto.line.ui.product.ProductDetailActivity;
import com.ralnoto.line.ui.product.SearchActivity;
import com.ralnoto.line.ui.zxing.CaptureActivity;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.home.ABLEHomeFragment;

public class HomeFragment extends ABLEHomeFragment {

    @Override
    protected void startToProductDetail(String productId) {
        // Same "ProductId" key CartFragment uses for the detail screen.
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("ProductId",productId);
        getActivity().startActivity(intent);
        // R here is the library's resource class, not the app's; the calls below name
        // com.ralnoto.line.R in full.
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToLinkWeb(String link) {
        // Opens a shared library web screen with the address in the "link" extra.
        Intent intent = new Intent(getContext(), ABLELinkWebActivity.class);
        intent.putExtra("link",link);
        getActivity().startActivity(intent);
        // This also resolves to the library's R, like the call above.
        getActivity().overridePendingTransition(R.anim.right_to_left,R.anim.left_to_left);
    }

    @Override
    protected void startToNewsCenter() {
        // Unlike the calls above, this and the methods below name the app's R in full.
        Intent intent = new Intent(getActivity(), NewsCenterActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(com.ralnoto.line.R.anim.right_to_left,com.ralnoto.line.R.anim.left_to_left);
    }

    @Override
    public void startToLog() {
    }

    @Override
    protected void startToSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(com.ralnoto.line.R.anim.right_to_left,com.ralnoto.line.R.anim.left_to_left);
    }

    @Override
    public void toCapture() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivity(intent);
        // The scanner opens with fades, as the coupon QR screen does.
        getActivity().overridePendingTransition(com.ralnoto.line.R.anim.fade_in,com.ralnoto.line.R.anim.fade_out);
    }
}
