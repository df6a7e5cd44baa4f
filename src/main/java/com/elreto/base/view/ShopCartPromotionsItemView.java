/*
 * Shows one gift line under a promotion group, picking the gift product by index from the gift's
 * list. It displays a localized "Gift" label, the product name and an " xN" quantity. When
 * showGift and replaceable are both true, a right-side action appears. Tapping it posts a
 * GiftHolder event carrying the group index, the gift key and the gift. The context is cast to
 * Activity for that event.
 */
package com.elreto.base.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.event.GiftHolder;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

public class ShopCartPromotionsItemView extends FrameLayout {
    private TextView categoryView;
    private TextView titleView;
    private TextView quantityView;
    private View rightLayout;
    private TextView rightView;

    private ShopCartPromotions.Gift gift;
    private int groupPosition;
    private String giftKey;
    private ExchangeProductListBean giftProduct;

    private boolean showGift;
    private boolean replaceable;

    public ShopCartPromotionsItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * gift and gift.giftProductList must not be null, and position must be in range, or the get
     * throws. The values i and key are not used for display; they are only sent back in the event.
     */
    public ShopCartPromotionsItemView(@NonNull Context context, int i, String key, ShopCartPromotions.Gift gift, int position, boolean showGift, boolean replaceable) {
        this(context);
        this.gift = gift;
        this.giftKey = key;
        groupPosition = i;
        giftProduct = gift.giftProductList.get(position);
        this.showGift = showGift;
        this.replaceable = replaceable;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_cart_promotions_item, this);
        categoryView = view.findViewById(R.id.category_tv);
        titleView = view.findViewById(R.id.tv);
        quantityView = view.findViewById(R.id.quantity);
        rightLayout = view.findViewById(R.id.right_layout);
        rightView = view.findViewById(R.id.right_tv);

        if (giftProduct != null) {
            // This lookup uses the application instance rather than the view's context, and it
            // trims the result.
            categoryView.setText(LanguageDaoUtils.getStrByFlag(ABLEBaseApplication.instance, "Gift").trim());
            if (showGift) {
                categoryView.setVisibility(View.VISIBLE);
                if (replaceable) {
                    rightLayout.setVisibility(View.VISIBLE);
                    rightView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "ReplacementGift"));
                } else {
                    rightLayout.setVisibility(View.GONE);
                }

                // The listener is attached even when the action is not replaceable. In that case
                // the layout is GONE, so it cannot be tapped.
                rightLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new GiftHolder((Activity) getContext(), groupPosition, giftKey, gift));
                    }
                });
            } else {
                // INVISIBLE keeps the label's space in the row, unlike GONE, which removes the
                // right action entirely.
                categoryView.setVisibility(View.INVISIBLE);
                rightLayout.setVisibility(View.GONE);
            }
            titleView.setText(giftProduct.name);
            // A quantity of 2 displays as " x2", with a leading space.
            quantityView.setText(" x" + giftProduct.quantity);
        }
    }
}
