/*
 * Binds each coupon item to a list row. The coupon image loads with a small thumbnail first, then
 * the row shows the discount or currency amount, the name, the usage rules and the claimed
 * percentage. From showStatus it picks the action button's background, label and cost text.
 * Tapping the label forwards the item to the listener given at construction, except for statuses 0
 * and 5, which clear the click handler. All localized labels come from LanguageDaoUtils by flag
 * key.
 */
package com.elreto.ui.main.fragment.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.member.GetCouponBean;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;
import com.fingerth.commonadapter.baseadapter.ViewHolder;

import java.util.List;

public class CouponCenterAdapter extends CommonAdapter<GetCouponBean.ItemsBean> {

    /**
     * May be null; the click handler checks before calling it.
     */
    private OnCouponClickListener clickListener;

    public CouponCenterAdapter(Context context, @NonNull List<GetCouponBean.ItemsBean> lists, OnCouponClickListener clickListener) {
        super(context, lists, R.layout.item_get_coupon_center_lv);

        this.clickListener = clickListener;
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void convert(ViewHolder holder, int itemPosition, GetCouponBean.ItemsBean item) {
        ImageView image = holder.getView(R.id.image);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        TextView currencyTv = holder.getView(R.id.currency_tv);
        TextView priceTv = holder.getView(R.id.price_tv);
        TextView titleTv = holder.getView(R.id.title_tv);
        TextView grabbedTv = holder.getView(R.id.grabbed_tv);
        TextView theMoneyTv = holder.getView(R.id.the_money_tv);
        ViewGroup useLayout = holder.getView(R.id.use_layout);
        TextView nowUsePos = holder.getView(R.id.now_use_pos);
        TextView exchangeTv = holder.getView(R.id.exchange_tv);

        // The main request asks for the "_400x400.ashx" size of the item's image and fits it
        // centered in the ImageView.
        RequestBuilder<Drawable> mainRequestBuilder = Glide
                .with(context)
                .load(item.image + "_400x400.ashx");
        // The gray background is shown if the 400x400 image fails to load.
        mainRequestBuilder.apply(RequestOptions.errorOf(R.drawable.gray_bg).fitCenter());
        // A separate "_40x40.ashx" request serves as a thumbnail, shown until the larger image
        // arrives.
        mainRequestBuilder.thumbnail(
                Glide
                        .with(context)
                        .load(item.image + "_40x40.ashx")
        );
        mainRequestBuilder.into(image);
        // Computed once and reused for the price strings of statuses 3 and 4.
        String symbol = new AppAreaUtils().getCurrencySymbol();
        currencyTv.setText(symbol);
        // A preferentialType containing "Discount" shows a percentage: preferential "20" gives
        // "off" and "20%". Any other type shows the currency symbol and the raw value, "20". Both
        // branches overwrite the text set just above.
        if(item.preferentialType.contains("Discount")){
            currencyTv.setText("off");
            priceTv.setText(item.preferential + "%");
        }else {
            currencyTv.setText(symbol);
            priceTv.setText(item.preferential);
        }

        holder.setText(R.id.title_tv, item.name);
        titleTv.setTextColor(Color.BLACK);

        theMoneyTv.setText(item.usageRules);
        theMoneyTv.setTextColor(Color.RED);

        // With percentage 35 the label reads the localized "Alreadyfinished" text plus " 35%", and
        // the progress bar gets the same value 35.
        holder.setText(R.id.grabbed_tv, LanguageDaoUtils.getStrByFlag(context,"Alreadyfinished") + " " + String.valueOf(item.percentage) + "%");
        progressBar.setProgress(item.percentage);

        // Each status branch sets the button background, the label and the cost text. A showStatus
        // outside 0–5 leaves these three views as they were before this call.
        if(item.showStatus == 0){
            //即将开始
            useLayout.setBackgroundResource(R.drawable.coupon_red_bg);
            nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
            nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"Abouttostart"));
            // Only the redeem, buy and use statuses show a cost, so the other statuses blank it.
            exchangeTv.setText("");
        } else if(item.showStatus == 1){
            //立即领取活动
            useLayout.setBackgroundResource(R.drawable.coupon_orange_bg);
            nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
            nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"Getitnow"));
            exchangeTv.setText("");
        }else if(item.showStatus == 2){
            //立即兑换
            useLayout.setBackgroundResource(R.drawable.coupon_orange_bg);
            nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
            nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"Redeemnow"));
            // Integral 500 shows "500" followed by the localized "Integral" label.
            exchangeTv.setText(String.valueOf(item.integral) +LanguageDaoUtils.getStrByFlag(context,"Integral"));
        } else if(item.showStatus == 3){
            //立即购买
            useLayout.setBackgroundResource(R.drawable.coupon_orange_bg);
            nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
            // A positive price shows the symbol and the price, and adds "+points" only when
            // integral is non-zero. Price 10 with integral 200 gives symbol, the price text,
            // "+200" and the Integral label.
            if(item.price > 0){
                if(item.integral == 0){
                    exchangeTv.setText(symbol +String.valueOf(item.price));
                }else {
                    exchangeTv.setText(symbol + String.valueOf(item.price) + "+" + item.integral + LanguageDaoUtils.getStrByFlag(context,"Integral"));
                }
                nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"BuyNow"));
            }else {
                // With no price the label switches to "Redeemnow", and the cost is the points
                // alone, or empty when integral is 0.
                if(item.integral != 0){
                    exchangeTv.setText(item.integral + LanguageDaoUtils.getStrByFlag(context,"Integral"));
                }else {
                    exchangeTv.setText("");
                }
                nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"Redeemnow"));
            }

        } else if(item.showStatus == 4){
            //去使用
            useLayout.setBackgroundResource(R.drawable.coupon_green_bg);
            nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
            nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"Touse"));
            // Same cost formatting as status 3, but the label stays "Touse" whatever the price.
            if(item.price > 0){
                if(item.integral == 0){
                    exchangeTv.setText(symbol + String.valueOf(item.price));
                }else {
                    exchangeTv.setText(symbol + String.valueOf(item.price) + "+" + item.integral + LanguageDaoUtils.getStrByFlag(context,"Integral"));
                }
            }else {
                if(item.integral != 0){
                    exchangeTv.setText(item.integral + LanguageDaoUtils.getStrByFlag(context,"Integral"));
                }else {
                    exchangeTv.setText("");
                }
            }
        } else if(item.showStatus == 5){
            //已结束
            useLayout.setBackgroundResource(R.drawable.coupon_gray_bg);
            nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
            nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context,"Finished"));
            exchangeTv.setText("");
        }

        // The handler is set to null explicitly so that statuses 0 and 5 get no click, even if the
        // row view carried a listener from an earlier binding.
        if(item.showStatus == 0 || item.showStatus == 5){
            nowUsePos.setOnClickListener(null);
        }else {
            nowUsePos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item bound in this call is captured, so the callback receives this row's
                    // coupon.
                    if(clickListener != null) clickListener.onCouponClick(item);
                }
            });
        }

    }

    /**
     * Implemented by the screen hosting the list to act on a tapped coupon.
     */
    public interface OnCouponClickListener{
        void onCouponClick(GetCouponBean.ItemsBean item);
    }
}
