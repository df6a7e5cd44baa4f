/*
 * Shows one gift line of a "suffice to gift" promotion, picked by child index from the model's
 * gift list. It displays a localized "Gift" label, the name and an " xN" quantity. When showGift
 * is true and the giving type is optional, a replacement action appears. Tapping it posts a
 * SufficeToGiftHolder event with the group position and the whole model. The context must be an
 * Activity, because it is cast when posting.
 */
package com.elreto.base.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.SufficeToGiftHolder;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.model.SufficeToGiftModel;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

public class ShopCartPromotionsSufficeToGiftItemView extends FrameLayout {
    private TextView categoryView;
    private TextView titleView;
    private TextView quantityView;
    private View rightLayout;
    private TextView rightView;

    private SufficeToGiftModel model;
    private int position;
    private ExchangeProductListBean giftProduct;

    private boolean showGift;
    private boolean replaceable;

    public ShopCartPromotionsSufficeToGiftItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * model, its giftProductList and its givingType must not be null, and childPosition must be in
     * range. replaceable is true only for the lower-cased value "optional", so "Optional" gives
     * true and "fixed" gives false.
     */
    public ShopCartPromotionsSufficeToGiftItemView(@NonNull Context context, int groupPosition, SufficeToGiftModel model, int childPosition, boolean showGift) {
        this(context);
        this.model = model;
        position = groupPosition;
        giftProduct = model.giftProductList.get(childPosition);
        this.showGift = showGift;
        replaceable = TextUtils.equals("optional", model.givingType.toLowerCase());
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_cart_promotions_suffice_to_gift_item, this);
        categoryView = view.findViewById(R.id.category_tv);
        titleView = view.findViewById(R.id.tv);
        quantityView = view.findViewById(R.id.quantity);
        rightLayout = view.findViewById(R.id.right_layout);
        rightView = view.findViewById(R.id.right_tv);

        if (giftProduct != null) {
            categoryView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Gift"));
            if (showGift) {
                categoryView.setVisibility(View.VISIBLE);

                if (replaceable) {
                    rightLayout.setVisibility(View.VISIBLE);
                    rightView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "ReplacementGift"));
                } else {
                    rightLayout.setVisibility(View.GONE);
                }

                // The listener is set even when the action is GONE. The event carries the group
                // position and the whole model, not the child index.
                rightLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SufficeToGiftHolder((Activity) getContext(), position, model));
                    }
                });
            } else {
                // The label turns INVISIBLE, keeping its space, while the action is removed with
                // GONE.
                categoryView.setVisibility(View.INVISIBLE);
                rightLayout.setVisibility(View.GONE);
            }
            titleView.setText(giftProduct.name);
            // A quantity of 3 displays as " x3".
            quantityView.setText(" x" + giftProduct.quantity);
        }
    }
}
