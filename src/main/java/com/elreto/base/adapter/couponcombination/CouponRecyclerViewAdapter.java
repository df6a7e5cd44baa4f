/*
 * Shows the products of a coupon combination in a RecyclerView, with an extra row from the "_add"
 * layout between every two products. Even positions are product rows mapped to product position /
 * 2, and odd positions only inflate the in-between layout with nothing bound. Each product row
 * shows image, name, price and property text. It also shows a select-properties button that
 * appears only when the property text is non-empty. Clicks read the product index from the view
 * tag and report either a detail request or a property selection to the OnCouponItemClickListener.
 * setCouponBean swaps the data and redraws the whole list.
 */
package com.elreto.base.adapter.couponcombination;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.ProductCouponBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEViewTouchDelegateUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

public class CouponRecyclerViewAdapter extends RecyclerView.Adapter<CouponRecyclerViewAdapter.CouponViewHolder> {
    private Context context;
    /**
     * Read on every bind and every click, so replacing it through setCouponBean also changes what
     * later clicks resolve to.
     */
    private ProductCouponBean couponBean;
    /**
     * May be null; both click handlers check it before calling.
     */
    private OnCouponItemClickListener listener;

    public CouponRecyclerViewAdapter(Context context, ProductCouponBean couponBean, OnCouponItemClickListener listener) {
        this.context = context;
        this.couponBean = couponBean;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Each product takes one row and each gap between two products takes one more, so three
        // products give 3 * 2 - 1 = 5 rows: products at 0, 2 and 4, and in-between rows at 1 and
        // 3.
        return couponBean.data.pList.size() * 2 - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions are product rows (0x11) and odd positions are in-between rows (0x22); for
        // the non-negative positions RecyclerView passes, only remainders 0 and 1 occur.
        switch (position % 2) {
            case 0:
                return 0x11;
            case 1:
                return 0x22;
            default:
                return super.getItemViewType(position);
        }
    }

    public void setCouponBean(ProductCouponBean couponBean) {
        this.couponBean = couponBean;
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CouponViewHolder holder = null;
        View view = null;
        // The view type picks the layout and tells the holder which child views to look up; any
        // other type leaves holder null.
        switch (viewType) {
            case 0x11:
                view = View.inflate(context, R.layout.item_coupon_combination_recycler, null);
                holder = new CouponViewHolder(view, viewType);
                break;
            case 0x22:
                view = View.inflate(context, R.layout.item_coupon_combination_recycler_add, null);
                holder = new CouponViewHolder(view, viewType);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // In-between rows have no bound views, so only product rows are filled here.
        if (holder.getItemViewType() == 0x11) {
            // Maps a row back to its product, e.g. position 4 gives product 2; the index is stored
            // as a tag on both clickable views so the click handlers read the product the recycled
            // holder currently shows.
            final int page = position / 2;
            holder.productLayout.setTag(page);
            holder.selectPropertyButton.setTag(page);
            //商品图
            FingerthGlideUtils.loadC(context, couponBean.data.pList.get(page).ImgPath, holder.productPic);
            //产品名称
            holder.productName.setText(couponBean.data.pList.get(page).ProductName);
            //产品价格
            holder.productPrice.setText(couponBean.data.pList.get(page).PriceStr);
            //产品描述
            holder.productDesc.setText(couponBean.data.pList.get(page).propertyStr);
            //选择属性按钮
            holder.selectPropertyButton.setText(LanguageDaoUtils.getStrByFlag(context, "SelectProperties"));
            // The button color is a color string from AppInfoUtils.getBtnColor(), parsed on every
            // bind.
            holder.selectPropertyButton.setBackgroundColor(Color.parseColor(AppInfoUtils.getBtnColor()));
            //按钮显示逻辑,如果属性为空就不显示
            if (TextUtils.isEmpty(couponBean.data.pList.get(page).propertyStr)) {
                holder.selectPropertyButton.setVisibility(View.GONE);
                holder.selectPropertyButton.setClickable(false);
            } else {
                holder.selectPropertyButton.setVisibility(View.VISIBLE);
                // Grows the button's touch area by 10dp on every side, converted to pixels for
                // this context, so the small button is easier to hit.
                ABLEViewTouchDelegateUtils.expandViewTouchDelegate(holder.selectPropertyButton, ABLEStaticUtils.dp2px(context, 10), ABLEStaticUtils.dp2px(context, 10), ABLEStaticUtils.dp2px(context, 10), ABLEStaticUtils.dp2px(context, 10));
                holder.selectPropertyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The tag, not the position captured at bind time, gives the product
                            // index, so the handler stays correct after the holder is rebound to
                            // another product.
                            int position = (int) view.getTag();
                            // Passes the product index together with its EshopProductId and
                            // POSChildProductId.
                            listener.onSelectProperty(position, couponBean.data.pList.get(position).EshopProductId, couponBean.data.pList.get(position).POSChildProductId);
                        }
                    }
                });
            }
            //产品布局点击
            holder.productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = (int) view.getTag();
                        // A tap anywhere on the product layout reports only the EshopProductId of
                        // the tagged product.
                        listener.toProductDetail(couponBean.data.pList.get(position).EshopProductId);
                    }
                }
            });
        }
    }

    /**
     * Child views are looked up once per created view; for type 0x22 every field stays null, which
     * is why onBindViewHolder touches them only for 0x11.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout productLayout;
        private ImageView productPic;
        private TextView productName;
        private TextView productPrice;
        private TextView productDesc;
        private Button selectPropertyButton;

        public CouponViewHolder(View itemView, int itemType) {
            super(itemView);
            switch (itemType) {
                case 0x11:
                    productLayout = itemView.findViewById(R.id.coupon_product_layout);
                    productPic = itemView.findViewById(R.id.coupon_product_pic);
                    productName = itemView.findViewById(R.id.coupon_product_name);
                    productPrice = itemView.findViewById(R.id.coupon_product_pri);
                    productDesc = itemView.findViewById(R.id.coupon_product_des);
                    selectPropertyButton = itemView.findViewById(R.id.coupon_product_select_proprety);
                    break;
                case 0x22:
                    break;
                default:
                    break;
            }
        }
    }
}
