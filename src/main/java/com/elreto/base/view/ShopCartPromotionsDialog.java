/*
 * Dialog listing the promotions a cart item can switch to. The options list is filled once in the
 * constructor and shown through the inner adapter. A tap on another promotion posts a
 * CartItemPromotionEvent on the default EventBus carrying the activity, the item id, the chosen
 * promotion id and its category, and any tap closes the dialog. currentPromotionId decides both
 * which rows get the tick and whether a tap changes anything.
 */
package com.elreto.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.CartItemPromotionEvent;
import com.elreto.base.model.ShopCartPromotions;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.util.CommonUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品更换促销活动：列出当前活动和商品的其他活动，选中另一个活动后发出CartItemPromotionEvent
 */
public class ShopCartPromotionsDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Activity activity;
    private final CommonShopCartData.CartItem cartItem;
    /**
     * 当前活动在前，其后为其他活动
     */
    private final List<ShopCartPromotions.OtherPromotionsBean> options = new ArrayList<>();
    /**
     * Taken from promotions when the item has them, else from shopSales. So shopSales must be
     * non-null whenever promotions is null, and onItemClick reads its itemId in every case.
     */
    private final int currentPromotionId;

    public ShopCartPromotionsDialog(Activity activity, ViewGroup parentView, CommonShopCartData.CartItem cartItem) {
        super(activity);
        this.activity = activity;
        this.cartItem = cartItem;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        currentPromotionId = cartItem.promotions != null ? cartItem.promotions.promotionId : cartItem.shopSales.promotionId;
        // Without promotions the list stays empty and the dialog shows no rows.
        if (cartItem.promotions != null) {
            // OtherPromotionsBean is an inner class, so a throwaway ShopCartPromotions serves as
            // its outer instance. The active promotion is copied into one so it can sit in the
            // same list as the others.
            ShopCartPromotions.OtherPromotionsBean current = new ShopCartPromotions().new OtherPromotionsBean();
            current.promotionId = cartItem.promotions.promotionId;
            current.title = cartItem.promotions.title;
            current.category = cartItem.promotions.category;
            options.add(current);
            if (cartItem.promotions.product != null && cartItem.promotions.product.otherPromotions != null) {
                options.addAll(cartItem.promotions.product.otherPromotions);
            }
        }

        // Inflated against parentView without attaching, so its layout params resolve while
        // setContentView takes ownership of the view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_cart_promotions, parentView, false);
        ((TextView) contentView.findViewById(R.id.title)).setText(LanguageDaoUtils.getStrByFlag(activity, "Promotion"));
        contentView.findViewById(R.id.back).setOnClickListener(this);
        ListView listView = contentView.findViewById(R.id.lv);
        listView.setAdapter(new OptionsAdapter());
        listView.setOnItemClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes options directly, because the adapter shows the list in order.
        ShopCartPromotions.OtherPromotionsBean option = options.get(position);
        // Choosing the promotion the item already has changes nothing.
        if (option.promotionId != currentPromotionId) {
            CartItemPromotionEvent event = new CartItemPromotionEvent();
            event.activity = activity;
            event.itemId = cartItem.shopSales.itemId;
            event.promotionId = option.promotionId;
            event.category = option.category;
            EventBus.getDefault().post(event);
        }
        // Every tap closes the dialog, whether or not an event was sent.
        dismiss();
    }

    private class OptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; every view in the row is set below, so nothing
            // from its earlier position is left showing.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.item_promotions_for_popup_window, parent, false);
            ShopCartPromotions.OtherPromotionsBean option = options.get(position);
            ((TextView) view.findViewById(R.id.category_tv)).setText(
                    option.category == null ? "" : new CommonUtils().getCategoryStr(option.category));
            ((TextView) view.findViewById(R.id.tv)).setText(option.title);
            // Only the first row hides its divider. If otherPromotions also holds the current id,
            // both rows show the tick and tapping either sends nothing.
            view.findViewById(R.id.line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The tick marks the promotion the item has now.
            view.findViewById(R.id.right).setVisibility(option.promotionId == currentPromotionId ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
