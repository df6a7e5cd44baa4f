/*
 * Fills in the cart's navigation hooks. Each override turns the data the base class hands it into
 * an Intent for the matching screen, and most add a right-to-left slide. The gift, exchange and
 * promotion screens receive THIS_FRAGMENT_CODE, while the product detail and order confirmation
 * screens do not.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.model.ShopCartSubmitRequestBean;
import com.elreto.base.model.SufficeToGiftModel;
import com.elreto.base.model.member.ConfirmOrderProductIdsModel;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.line.R;
import com.elreto.line.ui.member.shopcart.RedemptionActivity;
import com.elreto.line.ui.member.shopcart.RedemptionSufficeToExchangeActivity;
import com.elreto.line.ui.member.shopcart.SelectGiftsActivity;
import com.elreto.line.ui.member.shopcart.SelectSufficeToGiftsActivity;
import com.elreto.line.ui.product.ConfirmOrderActivity;
import com.elreto.line.ui.product.ProductDetailActivity;
import com.elreto.line.ui.product.promotions.ProductDetailSufficeActivity;
import com.elreto.ui.main.fragment.cart.ABLECartFragmentV3;

import java.util.ArrayList;

/**
 * Cart tab, also hosted by CartActivity. The gift and exchange pickers get this fragment's
 * createdThreadTime as THIS_FRAGMENT_CODE, so their answer comes back to this cart only.
 */
public class CartFragment extends ABLECartFragmentV3 {

    @Override
    protected void showSufficeToGift(int position, SufficeToGiftModel model) {
        Intent intent = new Intent(getActivity(), SelectSufficeToGiftsActivity.class);
        // The extra is named promotionId, but it carries the position passed in by the base class.
        intent.putExtra("promotionId", position);
        intent.putExtra("gifts", model);
        intent.putExtra("THIS_FRAGMENT_CODE", createdThreadTime);
        startActivity(intent);
    }

    @Override
    protected void showGiftDialog(int position, String giftRule, ShopCartPromotions.Gift gift) {
        Intent intent = new Intent(getActivity(), SelectGiftsActivity.class);
        intent.putExtra("promotionId", position);
        // giftRule travels under the key productId, so the receiving screen reads it by that name.
        intent.putExtra("productId", giftRule);
        intent.putExtra("gifts", gift);
        intent.putExtra("THIS_FRAGMENT_CODE", createdThreadTime);
        startActivity(intent);
    }

    /**
     * The promotion header: an exchange opens its picker (the cart-level one first, as the
     * header's title does), the other matched promotions their product page.
     */
    @Override
    protected void showPromotionItem(ShopCartPromotionsItem item) {
        Intent intent;
        // Branch order matters. An item with both givingType and exchangeProductList goes to the
        // exchange picker even if exchange is also set. With givingType and exchange set but
        // exchangeProductList null, the item goes to RedemptionActivity.
        if (item.givingType != null && item.exchangeProductList != null) {
            intent = new Intent(getActivity(), RedemptionSufficeToExchangeActivity.class);
        } else if (item.exchange != null) {
            intent = new Intent(getActivity(), RedemptionActivity.class);
        } else {
            // Only this branch adds the promotion's id, category, title and the isShopCart flag.
            // The two exchange screens get just the item and the fragment code.
            intent = new Intent(getActivity(), ProductDetailSufficeActivity.class);
            intent.putExtra("promotionId", item.promotionId);
            intent.putExtra("category", item.category);
            intent.putExtra("categoryStr", item.getCategoryStr());
            intent.putExtra("title", item.title);
            intent.putExtra("isShopCart", true);
        }
        // Every branch passes the whole item and the fragment code.
        intent.putExtra("ShopCartPromotionsItem", item);
        intent.putExtra("THIS_FRAGMENT_CODE", createdThreadTime);
        startActivity(intent);
        // The transition is set right after startActivity, which is when overridePendingTransition
        // takes effect.
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void openProductDetail(ProductDetailBody productDetailBody, String posChildProductId) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("ProductDetailBody", productDetailBody);
        // The child product id is added only when it is non-empty, so the detail screen finds the
        // extra absent otherwise.
        if (!TextUtils.isEmpty(posChildProductId)) {
            intent.putExtra("pitch_ChildProductId", posChildProductId);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }

    @Override
    protected void submitOrder(ArrayList<ConfirmOrderProductIdsModel> dataArray, ShopCartSubmitRequestBean bean) {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("posChildProducts", dataArray);
        intent.putExtra("ShopCartSubmitRequestBean", bean);
        // isbuynow is sent as the string "0", not as a number or boolean, so a reader must fetch
        // it as a String.
        intent.putExtra("isbuynow", "0");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_left);
    }
}
