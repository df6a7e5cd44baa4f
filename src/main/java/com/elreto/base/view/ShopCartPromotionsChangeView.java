/*
 * Shows a promotion header row with a category label, a title, a right-side icon, and a localized
 * "modify" text, bound once from the item given to the constructor.
 */
package com.elreto.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class ShopCartPromotionsChangeView extends FrameLayout {
    private TextView categoryView;
    private TextView titleView;
    private TextView rightView;
    private ImageView rightIcon;

    public ShopCartPromotionsItem promotionsItem;

    /**
     * This constructor inflates nothing. Only the two-argument constructor calls initView, so a
     * view built with this one alone stays empty.
     */
    public ShopCartPromotionsChangeView(@NonNull Context context) {
        super(context);
    }

    public ShopCartPromotionsChangeView(@NonNull Context context, ShopCartPromotionsItem promotionsItem) {
        this(context);
        this.promotionsItem = promotionsItem;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_cart_promotions_change, this);
        categoryView = view.findViewById(R.id.category_tv);
        titleView = view.findViewById(R.id.tv);
        rightView = view.findViewById(R.id.right_tv);
        rightIcon = view.findViewById(R.id.right);
        // With a null item, the category, title and icon keep their layout defaults. The "modify"
        // label below is still set.
        if (promotionsItem != null) {
            categoryView.setText(promotionsItem.getCategoryStr());
            rightIcon.setVisibility(View.VISIBLE);
            titleView.setText(promotionsItem.title);
        }

        rightView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "modify"));
    }
}
