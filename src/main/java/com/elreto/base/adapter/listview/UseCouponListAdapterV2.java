/*
 * Lists the coupons that can be applied when confirming an order, using CommonRecyclerAdapter for
 * holders and layouts. Each coupon's canUse value is its view type. 1 selects the usable layout
 * with a check mark and tap handling; any other value selects the greyed layout that shows a
 * reason. A tap on a usable coupon only posts an IntHolder with its position on the default
 * EventBus. The check mark shown comes from selectedPosition, which the owner changes through
 * setSelectedPosition. Amount, currency or percent sign, title, remark and a date range are bound
 * for every coupon.
 */
package com.elreto.base.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.event.IntHolder;
import com.elreto.base.model.member.ComfirmOrderBeanV2;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.check.SmoothCheckBox;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 确认订单时可选的优惠券列表
 */
public class UseCouponListAdapterV2 extends CommonRecyclerAdapter<ComfirmOrderBeanV2.ConfirmOrderCoupon> {

    /**
     * Index into mDatas of the checked coupon; any negative value, such as -1, means none is
     * checked.
     */
    private int selectedPosition;

    public UseCouponListAdapterV2(Context context, ArrayList<ComfirmOrderBeanV2.ConfirmOrderCoupon> decorations, int selectedPosition) {
        super(context, decorations);
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int itemViewType(int position) {
        // canUse is used unchanged as the view type, so setLayoutId and onBind see the same value.
        return mDatas.get(position).canUse;
    }

    @Override
    public int setLayoutId(int type) {
        // Only 1 gets the usable layout; every other value falls back to the unusable one.
        if (type == 1) {
            return R.layout.item_activity_coupon_use;
        } else {
            return R.layout.item_activity_coupon_no_use;
        }
    }

    @Override
    public void onBind(Holder holder, final int position, ComfirmOrderBeanV2.ConfirmOrderCoupon coupon) {
        TextView currencyTv = (TextView) holder.getView(R.id.currency_tv);
        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView conditionsTv = (TextView) holder.getView(R.id.conditions_0f_use_tv);
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        TextView timeTv = (TextView) holder.getView(R.id.time_tv);
        switch (holder.getItemViewType()) {
            case 1://可用
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) holder.getView(R.id.item_check);
                // The checkbox itself ignores taps, so only the card handles them.
                smoothCheckBox.setClickable(false);
                // Only the row whose position equals selectedPosition is checked; every other
                // usable row is unchecked explicitly because holders are recycled.
                if (selectedPosition > -1 && selectedPosition == position) {
                    smoothCheckBox.setCheckedNoListener(true);
                } else {
                    smoothCheckBox.setCheckedNoListener(false);
                }
                currencyTv.setTextColor(context.getResources().getColor(R.color.red_money));
                priceTv.setTextColor(context.getResources().getColor(R.color.red_money));
                titleTv.setTextColor(context.getResources().getColor(R.color.black));
                conditionsTv.setTextColor(context.getResources().getColor(R.color.gray_66));
                timeTv.setTextColor(context.getResources().getColor(R.color.gray));
                holder.getView(R.id.card_view_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is posted; the adapter does not
                        // change selectedPosition itself, so the check mark moves only after
                        // setSelectedPosition is called.
                        IntHolder intHolder = new IntHolder(position);
                        EventBus.getDefault().post(intHolder);
                    }
                });
                break;
            // Unusable coupons get grey text and show their message as the reason; canUse values
            // other than 1 and 0 match neither branch.
            case 0://不可用
                currencyTv.setTextColor(context.getResources().getColor(R.color.white_bb));
                priceTv.setTextColor(context.getResources().getColor(R.color.white_bb));
                titleTv.setTextColor(context.getResources().getColor(R.color.white_bb));
                conditionsTv.setTextColor(context.getResources().getColor(R.color.white_bb));
                timeTv.setTextColor(context.getResources().getColor(R.color.white_bb));
                holder.setText(R.id.whyNotAvailable, coupon.message);
                holder.setText(R.id.why_tv, LanguageDaoUtils.getStrByFlag(context, "NotAvailable"));
                break;
        }

        holder.setText(R.id.title_tv, coupon.title);
        holder.setText(R.id.conditions_0f_use_tv, coupon.remark);
        // A preferentialType of "Coupon" shows a currency symbol before the amount; any other type
        // is shown as a percentage, e.g. theMoney "15" becomes "OFF" and "15%".
        if (TextUtils.equals("Coupon", coupon.preferentialType)) {
            currencyTv.setText(new AppAreaUtils().getCurrencySymbol());
            priceTv.setText(coupon.theMoney);
        } else {
            currencyTv.setText("OFF");
            priceTv.setText(coupon.theMoney + "%");
        }
        // Keeps only the part before the first space and turns dashes into slashes, so a
        // "yyyy-MM-dd HH:mm:ss" value becomes "yyyy/MM/dd"; startDate and endDate must be
        // non-null.
        String startTime = coupon.startDate.split(" ")[0].replace("-", "/");
        String endTime = coupon.endDate.split(" ")[0].replace("-", "/");
        holder.setText(R.id.time_tv, startTime + " - " + endTime);
    }

    /**
     * Lets the owner read back the chosen index, which is negative when nothing is chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
