/*
 * Pages product items two to a page in a PagerAdapter, with a "see more" card added after the last
 * item when hasMore is set. getCount turns the item count into pages. instantiateItem inflates one
 * two-card layout per page and fills each card from mDatas at index page*2 or page*2+1. onClick
 * reads that index back from the card's tag. Tapping a product first caches its shown image under
 * its eshopProductId through ImageCacheUtils, then hands the id to the
 * SubLayoutViewOnClickListener; tapping the see-more card calls onMoreClick instead.
 */
package com.elreto.ui.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.product.ProductListData;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;
import com.elreto.base.util.params.ParamsUtils_C2;
import com.elreto.ui.product.R;
import com.elreto.ui.product.view.interfac.SubLayoutViewOnClickListener;

import java.util.List;

public class ProductHorizontalSmallAdapter extends PagerAdapter implements View.OnClickListener {

    public Context context;
    /**
     * Held by reference, not copied; the cards' tags store indices into this list.
     */
    private List<ProductListData> mDatas;//数据源
    /**
     * When set, the slot right after the last item becomes the see-more card and the last
     * product's image is tinted gray.
     */
    private boolean hasMore;
    /**
     * May be null, in which case onClick ignores every tap.
     */
    private SubLayoutViewOnClickListener listener;

    public ProductHorizontalSmallAdapter(Context context, List<ProductListData> mDatas, boolean hasMore, SubLayoutViewOnClickListener listener) {
        this.context = context;
        this.mDatas = mDatas;
        this.hasMore = hasMore;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The "see more" card takes one extra slot when hasMore is set.
        int size = mDatas.size() + (hasMore ? 1 : 0);
        // Rounds up to whole pages of two: 5 slots give (5-1)/2+1 = 3 pages, 4 give 2, and no
        // slots give 0.
        return size > 0 ? (size - 1) / 2 + 1 : 0;

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return arg0 == arg1;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page n shows items 2n and 2n+1, so page 1 shows items 2 and 3.
        int basePosition = position * 2;
        // inflate the item layout and cast it to get our pieces
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_product_list_small, null);
        final CardView cardViewLayout1 = (CardView) itemView.findViewById(R.id.card_view_layout1);
        RelativeLayout imageLayout1 = (RelativeLayout) itemView.findViewById(R.id.image_layout1);
        final ImageView itemImage1 = (ImageView) itemView.findViewById(R.id.item_image1);
        TextView itemName1 = (TextView) itemView.findViewById(R.id.item_name1);
        TextView itemOldPrice1 = (TextView) itemView.findViewById(R.id.item_old_price1);
        TextView itemPrice1 = (TextView) itemView.findViewById(R.id.item_price1);

        final CardView cardViewLayout2 = (CardView) itemView.findViewById(R.id.card_view_layout2);
        RelativeLayout imageLayout2 = (RelativeLayout) itemView.findViewById(R.id.image_layout2);
        final ImageView itemImage2 = (ImageView) itemView.findViewById(R.id.item_image2);
        TextView itemName2 = (TextView) itemView.findViewById(R.id.item_name2);
        TextView itemOldPrice2 = (TextView) itemView.findViewById(R.id.item_old_price2);
        TextView itemPrice2 = (TextView) itemView.findViewById(R.id.item_price2);

        // Both image areas get their layout params from ParamsUtils_C2, so the two cards line up.
        imageLayout1.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));
        imageLayout2.setLayoutParams(ParamsUtils_C2.getGridViewItemLinearLayoutLayoutParams(context));

        // The tag carries the data index to onClick; an index equal to mDatas.size() marks the
        // see-more slot.
        cardViewLayout1.setTag(basePosition);
        cardViewLayout2.setTag(basePosition + 1);
        cardViewLayout1.setOnClickListener(this);
        cardViewLayout2.setOnClickListener(this);


        // Fills card 1 when item 2n exists; with 5 items, page 2 (base 4) is filled.
        if (mDatas.size() > basePosition) {
            // Glide shows the 40x40 variant as a thumbnail until the 400x400 one arrives; both
            // come from the same imgPath with a size suffix.
            RequestBuilder handle = Glide.with(context).load(mDatas.get(basePosition).imgPath + "_400x400.ashx");
            handle.thumbnail(Glide.with(context).load(mDatas.get(basePosition).imgPath + "_40x40.ashx"));
            handle.into(itemImage1);
            itemName1.setText(mDatas.get(basePosition).productName);
            itemPrice1.setTextColor(context.getResources().getColor(R.color.gray_33));
            itemPrice1.setText(mDatas.get(basePosition).showPrice);
            // The struck-through old price shows only when grayPrice is non-empty and differs from
            // showPrice; INVISIBLE rather than GONE keeps its space in the card.
            if (!TextUtils.isEmpty(mDatas.get(basePosition).grayPrice) && !TextUtils.equals(mDatas.get(basePosition).grayPrice, mDatas.get(basePosition).showPrice)) {
                itemOldPrice1.setVisibility(View.VISIBLE);
                itemOldPrice1.setText(mDatas.get(basePosition).grayPrice);
                itemOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemOldPrice1.setVisibility(View.INVISIBLE);
            }

            // Tints the last product gray when a see-more card follows it; with 3 items and
            // hasMore, page 1 tints item 2 and puts the see-more card in slot 2.
            if (hasMore && mDatas.size() == basePosition + 1) {
                itemImage1.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }

        } else {
            // Reached only when hasMore is set and the list has an even number of items, since a
            // page always has its first slot filled otherwise.
            if (hasMore) {
                // The card's product content is cleared so the see-more view takes its place.
                cardViewLayout1.removeAllViews();
                cardViewLayout1.addView(getMoreItems());
            }
        }
        if (mDatas.size() > basePosition + 1) {
            RequestBuilder handle2 = Glide.with(context).load(mDatas.get(basePosition + 1).imgPath + "_400x400.ashx");
            handle2.thumbnail(Glide.with(context).load(mDatas.get(basePosition + 1).imgPath + "_40x40.ashx"));
            handle2.into(itemImage2);
            itemName2.setText(mDatas.get(basePosition + 1).productName);
            itemPrice2.setTextColor(context.getResources().getColor(R.color.gray_33));
            itemPrice2.setText(mDatas.get(basePosition + 1).showPrice);
            if (!TextUtils.isEmpty(mDatas.get(basePosition + 1).grayPrice) && !TextUtils.equals(mDatas.get(basePosition + 1).grayPrice, mDatas.get(basePosition + 1).showPrice)) {
                itemOldPrice2.setVisibility(View.VISIBLE);
                itemOldPrice2.setText(mDatas.get(basePosition + 1).grayPrice);
                itemOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                itemOldPrice2.setVisibility(View.INVISIBLE);
            }
            // Same tint rule for slot 2: with 4 items and hasMore, page 1 tints item 3 and page 2
            // holds only the see-more card.
            if (hasMore && mDatas.size() == basePosition + 2) {
                itemImage2.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }

        } else {
            // With no item for slot 2, its contents are cleared; it becomes the see-more card when
            // slot 1 held the last item, and otherwise stays an empty transparent card.
            cardViewLayout2.removeAllViews();
            if (mDatas.size() == basePosition + 1 && hasMore){
                cardViewLayout2.addView(getMoreItems());

            }else {
                cardViewLayout2.setBackgroundColor(Color.TRANSPARENT);
            }

        }
        // add the view to the ViewPager
        container.addView(itemView);
        return itemView;
    }

    /**
     * 点击查看更多
     */
    private View getMoreItems() {
        // Inflated anew on each call, since a view can have only one parent.
        View viewMoreLogin = View.inflate(context, R.layout.view_more_items, null);
        TextView textLogin = (TextView) viewMoreLogin.findViewById(R.id.more_item_tv);
        textLogin.setText(LanguageDaoUtils.getStrByFlag(context,"seeMore"));
        return viewMoreLogin;
    }

    /**
     * 横向可下滑动条目监听
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.card_view_layout1) {
            // The tag set in instantiateItem is the data index.
            int position = (Integer) v.getTag();
            if (mDatas.size() > position) {
                // Products with an empty id or the id "0" do nothing when tapped.
                if (TextUtils.isEmpty(mDatas.get(position).eshopProductId)
                        || TextUtils.equals("0", mDatas.get(position).eshopProductId)) {
                    return;
                }
                // Caches the displayed image under the product id before reporting the tap.
                ImageCacheUtils.setBitmapToLocal(context, (ImageView) v.findViewById(R.id.item_image1), mDatas.get(position).eshopProductId);
                listener.onItemClick(mDatas.get(position).eshopProductId);
            } else {
                // In slot 1, an index past the data can only be the see-more card.
                listener.onMoreClick();
            }

        } else if (v.getId() == R.id.card_view_layout2) {
            int position = (Integer) v.getTag();
            if (mDatas.size() > position) {
                if (TextUtils.isEmpty(mDatas.get(position).eshopProductId)
                        || TextUtils.equals("0", mDatas.get(position).eshopProductId)) {
                    return;
                }
                ImageCacheUtils.setBitmapToLocal(context, (ImageView) v.findViewById(R.id.item_image2), mDatas.get(position).eshopProductId);
                listener.onItemClick(mDatas.get(position).eshopProductId);
            } else if (mDatas.size() == position) {
                listener.onMoreClick();
            }
        }
    }
}
