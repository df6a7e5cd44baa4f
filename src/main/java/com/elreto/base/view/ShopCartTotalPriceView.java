/*
 * Shows a cart footer with a total row and an optional offer row. initView hides the total title
 * and the offer row until a setTotalPrice overload is called. The String overload hides the title
 * when the price is empty. The Spanned overload always shows the title and also centers both rows
 * vertically. refreshLabels reloads the localized titles and can be called again after inflation.
 */
package com.elreto.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class ShopCartTotalPriceView extends FrameLayout {
    private LinearLayout totalLayout;
    private TextView totalTitleView;
    private TextView totalView;
    private LinearLayout offerLayout;
    private TextView offerTitleView;
    private TextView offerView;

    /**
     * All three constructors call initView, so the view is fully built whether it comes from code
     * or from XML.
     */
    public ShopCartTotalPriceView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShopCartTotalPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopCartTotalPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_cart_total_price, this);
        totalTitleView = view.findViewById(R.id.total_price_title);
        totalView = view.findViewById(R.id.total_price);
        totalLayout = view.findViewById(R.id.total_layout);
        offerLayout = view.findViewById(R.id.offer_layout);
        offerTitleView = view.findViewById(R.id.offer_title);
        offerView = view.findViewById(R.id.offer);

        totalTitleView.setVisibility(View.GONE);
        offerLayout.setVisibility(View.GONE);

        refreshLabels();
    }

    public void refreshLabels() {
        // A colon and a space are appended to each label, so a label "Total" becomes "Total: ".
        totalTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "total") + ": ");
        offerTitleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "Offer") + ": ");
    }

    public void setTotalPrice(String price, String offer) {
        // A null or empty price makes the title INVISIBLE, which keeps its width, and clears the
        // value. An empty offer instead removes the whole offer row with GONE.
        if (TextUtils.isEmpty(price)) {
            totalTitleView.setVisibility(View.INVISIBLE);
            totalView.setText("");
        } else {
            totalTitleView.setVisibility(View.VISIBLE);
            totalView.setText(price);
        }

        if (TextUtils.isEmpty(offer)) {
            offerLayout.setVisibility(View.GONE);
        } else {
            offerLayout.setVisibility(View.VISIBLE);
            offerView.setText(offer);
        }
    }

    /**
     * The gravity set here persists, so later calls to the String overload keep the centered rows.
     * This overload shows the title even for an empty span.
     */
    public void setTotalPrice(Spanned price, String offer) {
        totalLayout.setGravity(Gravity.CENTER_VERTICAL);
        offerLayout.setGravity(Gravity.CENTER_VERTICAL);

        totalTitleView.setVisibility(View.VISIBLE);
        totalView.setText(price);

        if (TextUtils.isEmpty(offer)) {
            offerLayout.setVisibility(View.GONE);
        } else {
            offerLayout.setVisibility(View.VISIBLE);
            offerView.setText(offer);
        }
    }
}
