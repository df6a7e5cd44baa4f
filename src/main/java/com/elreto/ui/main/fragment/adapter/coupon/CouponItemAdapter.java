/*
 * Renders one coupon per row, styled by the page's coupon type. Type 0 rows are live coupons whose
 * color and actions depend on isAvailable and hasPos; other types are greyed out and labeled used
 * or expired. Every row also shows an image, a title, a validity range, a value line formatted
 * differently for "Coupon" and other item types, and an instructions link. Taps go to a
 * CouponActionListener. Giving a coupon away posts its gift URL to get a short link, then opens
 * the system share chooser with it.
 */
package com.elreto.ui.main.fragment.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.model.member.CouponV5Bean.CouponItems;
import com.elreto.base.model.member.DonationCouponBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.SysShareUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.ui.main.fragment.R;
import com.fingerth.commonadapter.listadapter.CommonListAdapter;
import com.fingerth.commonadapter.listadapter.ListHolder;

import java.util.List;
import java.util.Map;

public class CouponItemAdapter extends CommonListAdapter<CouponItems> {

    /**
     * Coupon type of the page this adapter serves: 0, 1 and 2 get the live, used and expired
     * styling.
     */
    private int pageType;
    private CouponActionListener actionListener;

    public CouponItemAdapter(Context context, @NonNull List<CouponItems> data, int pageType,
                             CouponActionListener actionListener) {
        super(context, data, R.layout.item_frag_coupon_lv_v3);
        this.pageType = pageType;
        this.actionListener = actionListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ListHolder holder, int position, final CouponItems data) {

        ImageView image = (ImageView) holder.getView(R.id.image);
        ImageView qrIv = (ImageView) holder.getView(R.id.qr_iv);
        TextView currencyTv = (TextView) holder.getView(R.id.currency_tv);
        TextView tvDecrease = (TextView) holder.getView(R.id.tv_decrease);
        TextView tvD = (TextView) holder.getView(R.id.tv_decrease_add);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);
        TextView useDescTv = (TextView) holder.getView(R.id.use_desc_tv);
        TextView tvDonation = (TextView) holder.getView(R.id.tv_donation);
        TextView theMoneyTv = (TextView) holder.getView(R.id.the_money_tv);
        ViewGroup useLayout = (ViewGroup) holder.getView(R.id.use_layout);
        TextView nowUsePos = (TextView) holder.getView(R.id.now_use_pos);

        String imgUrl = data.imageurl;
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imgUrl + "_400x400.ashx");
        // The gray background stands in if the image fails to load.
        requestBuilder.apply(RequestOptions.errorOf(R.drawable.gray_bg).fitCenter());
        requestBuilder.thumbnail(Glide.with(context).load(imgUrl + "_40x40.ashx"));
        requestBuilder.into(image);

        if (pageType == 0) {

            // The donation button appears only when the coupon has a gift URL. Both branches set
            // visibility and listener because list rows are reused.
            if (!TextUtils.isEmpty(data.giftGiveUrl)) {
                tvDonation.setVisibility(View.VISIBLE);
                tvDonation.setText(LanguageDaoUtils.getStrByFlag(context, "Giveaway"));
                tvDonation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareCoupon(context, data.title, data.giftGiveUrl);
                    }
                });
            }else {
                tvDonation.setVisibility(View.GONE);
                tvDonation.setOnClickListener(null);
            }

            // With isAvailable 1, use actions are wired only when hasPos is 1, and both the label
            // and the QR icon call onUseCoupon for this item. Otherwise the label shows the
            // app-only text and both views lose their listeners.
            if (data.isAvailable == 1) {// 可使用 橙色
                useLayout.setBackgroundResource(R.drawable.coupon_bg_orange);
                nowUsePos.setTextColor(context.getResources().getColor(R.color.orange));
                if (data.hasPos == 1) {// 有pos码
                    qrIv.setVisibility(View.VISIBLE);
                    nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context, "use"));
                    qrIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) actionListener.onUseCoupon(data);
                        }
                    });
                    nowUsePos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) actionListener.onUseCoupon(data);
                        }
                    });
                }else {// 不可到店使用
                    nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context, "LimitedAppUse"));
                    qrIv.setOnClickListener(null);
                    qrIv.setVisibility(View.GONE);
                    nowUsePos.setOnClickListener(null);
                }
            }else {// 不可使用  红色

                // A type 0 coupon that is not available shows the use text in the theme color,
                // with no click handlers.
                useLayout.setBackgroundResource(R.drawable.coupon_bg_red);
                nowUsePos.setTextColor(context.getResources().getColor(R.color.able_theme_color));
                nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context, "use"));
                qrIv.setOnClickListener(null);
                nowUsePos.setOnClickListener(null);
            }

            titleTv.setTextColor(0xff000000);
            timeTv.setTextColor(0xff888888);
            theMoneyTv.setBackgroundColor(context.getResources().getColor(R.color.red_money_11));
            theMoneyTv.setTextColor(context.getResources().getColor(R.color.red_money));
        }else {// 不可使用  灰色

            // Used and expired pages share this gray styling. The status text is set only for
            // types 1 and 2, and the donation button is hidden.
            useLayout.setBackgroundResource(R.drawable.coupon_bg_gray);
            titleTv.setTextColor(0xff888888);
            timeTv.setTextColor(0xff888888);
            theMoneyTv.setBackgroundColor(context.getResources().getColor(R.color.white_bb));
            theMoneyTv.setTextColor(0xffffffff);
            if (pageType == 1) {// 已使用
                nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context, "Used"));
            }else if (pageType == 2) {// 已过期
                nowUsePos.setText(LanguageDaoUtils.getStrByFlag(context, "Expired"));
            }

            qrIv.setOnClickListener(null);
            nowUsePos.setOnClickListener(null);

            tvDonation.setVisibility(View.GONE);
            tvDonation.setOnClickListener(null);
        }

        holder.setText(R.id.use_desc_tv, LanguageDaoUtils.getStrByFlag(context, "InstructionsForUse"));
        holder.setText(R.id.title_tv, data.title);

        // The instructions link reports onCouponAction, passing the page type as the action value.
        useDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) actionListener.onCouponAction(data, pageType);
            }
        });

        AppAreaUtils areaUtils = new AppAreaUtils();
        // Only items of type "Coupon" show a currency and a value. Any other type shows "off" with
        // the value as a percentage, so an offerValue of 15 reads "15%".
        boolean isCoupon = TextUtils.equals("Coupon", data.type);
        if (isCoupon) {
            String Less = LanguageDaoUtils.getStrByFlag(context, "Lesss");
            // In English the whole localized string goes into one view. Otherwise its last
            // character is split into the second view, so a three-character string "abc" shows
            // "ab" followed by "c".
            if (areaUtils.getLanguage(context).contentEquals("en")) {
                tvDecrease.setText(Less);
                tvD.setVisibility(View.GONE);
            }else {
                tvD.setVisibility(View.VISIBLE);
                String contentText = Less.substring(Less.length() - 1);
                String decreaseText = Less.substring(0, Less.length() - 1);
                tvDecrease.setText(decreaseText);
                tvD.setText(contentText);
            }
            currencyTv.setText(data.currency);
            priceTv.setText(data.offerValue);
        }else {// offer
            currencyTv.setText("off");
            priceTv.setText(data.offerValue + "%");
        }
        theMoneyTv.setText(data.conditionsOfUse);

        // Only the part before the first space is kept, and dashes become slashes, so "yyyy-MM-dd
        // HH:mm" becomes "yyyy/MM/dd". Both dates must be non-null for this to work.
        String beginTime = data.startDate.split(" ")[0].replace("-", "/");
        String endTime = data.endDate.split(" ")[0].replace("-", "/");

        holder.setText(R.id.time_tv, beginTime + " - " + endTime);
    }

    /**
     * Posts the gift URL with the common versioned parameters to get a short URL. On success it
     * shares "【title】  shortUrl" as text through a chooser titled with the localized prompt.
     */
    public static void shareCoupon(final Context context, final String title, String url) {

        Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        params.put("url", url);
        RequestManager.getInstance(context).post("https://api.retail.example/retail/api/Preferential/GetShortUrl", params,
                new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String json) {
                        // A response that fails to parse leaves bean null and shares nothing. An
                        // empty short URL also shares nothing, and neither case shows a message.
                        DonationCouponBean bean = null;
                        try {
                            bean = new GsonUtils().getGson().fromJson(json, DonationCouponBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(bean != null){
                            String url = bean.getData().getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                SysShareUtils.shareText(context, "【" + title + "】  " + url,
                                        LanguageDaoUtils.getStrByFlag(context, "pleaseChoose"));
                            }
                        }
                    }
                },
                new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String e) {
                        // Only this failure callback shows the network-error toast; the parse
                        // problems handled above stay silent.
                        ABLEToastUtils.showToast(context, LanguageDaoUtils.getStrByFlag(context, "NetworkError"));
                    }
                });
    }

    /**
     * Callbacks for row taps. onUseCoupon comes from the use label or QR icon of an available
     * coupon with a POS code; onCouponAction comes from the instructions link, with the page type.
     */
    public interface CouponActionListener {
        void onUseCoupon(CouponItems data);
        void onCouponAction(CouponItems data, int action);
    }
}
