/*
 * Builds a home-page block for one recommendation group: a header in the theme color with a text
 * or icon, above a grid of products showing price, struck-through old price and a discount badge.
 * Each constructor ends in the three-argument one, which inflates the layout, wires the grid's
 * click listener and paints the header. Callers fill it with setTitle and setGvData. A grid tap
 * reads the child at that position from the stored bean and passes its EshopProductId to the
 * listener given to setABLEHomeCotegoryViewItemOnClickListener.
 */
package com.ralnoto.ui.main.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.util.params.ParamsUtils;
import com.ralnoto.base.view.roundedimageview.RoundedImageView;
import com.ralnoto.base.view.scroll.ScrollGridView;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.bean.RecommandListBean;
import com.bumptech.glide.Glide;

public class HomeCotegoryView extends LinearLayout {
    private static final String TAG = "ABLEHomeCotegoryView";
    private TextView tvItem;
    private ScrollGridView gvItem;
    private RecommandListBean.RecommandListData bean;
    private Context context;
    ABLEHomeCotegoryViewItemOnClickListener aBLEHomeCotegoryViewItemOnClickListener;
    private ImageView ivIcon;
    private TextView tvIcon;


    public HomeCotegoryView(Context context) {
        this(context, null);
        this.context = context;
    }

    public HomeCotegoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Every constructor ends here, and context is stored before inteView because inteView uses it
     * to inflate the layout and load assets.
     */
    public HomeCotegoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inteView();
    }

    private void inteView() {
        // Passing this as the root attaches the layout as children of this view and returns this
        // view, so the lookups below search the inflated content.
        View v = View.inflate(context, R.layout.customview_home_category_item, this);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.linear_layout);
        ivIcon = (ImageView) v.findViewById(R.id.name_icon);
        tvIcon = (TextView) v.findViewById(R.id.tv_icon);
        tvItem = (TextView) v.findViewById(R.id.name_item);
        gvItem = (ScrollGridView) v.findViewById(R.id.gv_item);
        gvItem.setOnItemClickListener(new MyGvItemclickListener());

        // 设置组件的背景色为主题色
        linearLayout.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setTitle(String title) {
        tvItem.setText(title);
    }

    /**
     * 设置grideview的数据
     *
     * @param bean
     */
    public void setGvData(RecommandListBean.RecommandListData bean) {
        // The bean is kept for the click listener, which reads bean.Childs by grid position. When
        // Childs is null or empty no adapter is set, and any earlier adapter is cleared.
        this.bean = bean;
        gvItem.setAdapter(null);

        // The header icon is updated only when Childs is non-null, and the grid gets an adapter
        // only when Childs also has entries.
        if (bean.Childs != null ) {
            String url = bean.IconPath;
            if (!TextUtils.isEmpty(url)) {
                // Same icon rule as the category list: a non-http value is a glyph code, drawn in
                // white here to stand out on the theme-colored header, and a value starting with
                // "f" selects the first font asset.
                if (!url.startsWith("http")) { //字体图标
                    ivIcon.setVisibility(View.GONE);
                    tvIcon.setVisibility(View.VISIBLE);
                    Typeface face;
                    if (url.startsWith("f")) {
                        face = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                    } else {
                        face = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                    }
                    tvIcon.setTypeface(face);
                    tvIcon.setTextColor(Color.WHITE);   //设置字体图标颜色
                    tvIcon.setTextSize(20);
                    tvIcon.setText(Html.fromHtml("&#x" + url + ";"));
                } else { //网络图片
                    tvIcon.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(url + "_110x110.ashx").thumbnail(0.1f)
                            .into(ivIcon);
                }
            }

            if (bean.Childs.size() > 0) {
                MyGvAdapter adapter = new MyGvAdapter(bean, context);
                gvItem.setAdapter(adapter);
            }
        }
    }

    public void setABLEHomeCotegoryViewItemOnClickListener(ABLEHomeCotegoryViewItemOnClickListener aBLEHomeCotegoryViewItemOnClickListener) {
        this.aBLEHomeCotegoryViewItemOnClickListener = aBLEHomeCotegoryViewItemOnClickListener;
    }

    /**
     * The grid position indexes bean.Childs directly, the same list the adapter shows. The outer
     * listener is optional; without it a tap is only logged.
     */
    class MyGvItemclickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String productId = bean.Childs.get(position).EshopProductId;
            ABLELogUtils.i(TAG, "==点击classID为==" + productId);
            //接口回调
            if (aBLEHomeCotegoryViewItemOnClickListener != null) {
                aBLEHomeCotegoryViewItemOnClickListener.onItemClick(productId);
            }

        }
    }

    /**
     * gv适配器
     */
    class MyGvAdapter extends BaseAdapter {

        private RecommandListBean.RecommandListData bean;
        private Context context;

        public MyGvAdapter(RecommandListBean.RecommandListData bean, Context context) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public int getCount() {
            return bean.Childs.size();
        }

        @Override
        public RecommandListBean.RecommandListDataChilds getItem(int position) {
            return bean.Childs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A row is inflated and its holder stored as the tag only when convertView is null;
            // otherwise the stored holder is reused, so every field below is rebound on each call.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_product_gv, null);
                vh = new ViewHolder();
                vh.image_layout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
                vh.itemZhoukou = (TextView) convertView.findViewById(R.id.item_zhekou);
                vh.itemIcon = (RoundedImageView) convertView.findViewById(R.id.item_image);
                vh.itemName = (TextView) convertView.findViewById(R.id.item_name);
                vh.itemPrice = (TextView) convertView.findViewById(R.id.item_price);
                vh.itemOldPrice = (TextView) convertView.findViewById(R.id.item_old_price);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            //设置条目图片的布局参数
            vh.image_layout.setLayoutParams(ParamsUtils.getGridViewItemLinearLayoutLayoutParams(context));
            // 设置背景为透明
            vh.image_layout.setBackgroundColor(Color.TRANSPARENT);
            vh.itemIcon.setLayoutParams(ParamsUtils.getGridViewItemRelativeLayoutLayoutParams(context));
            vh.itemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP); //填充方式
            vh.itemIcon.setCornerRadius(10, 10, 0, 0);
            vh.itemIcon.setBorderWidth(0);
            vh.itemIcon.setBorderColor(Color.DKGRAY);
            vh.itemIcon.mutateBackground(true);
            vh.itemIcon.setOval(false);
            vh.itemIcon.setTileModeX(Shader.TileMode.CLAMP);
            vh.itemIcon.setTileModeY(Shader.TileMode.CLAMP);

            String title = getItem(position).ProductName;
            String imageUrl = getItem(position).ImgPath;
            String price = getItem(position).SalesPrice; //特价，程序判断

            String priceOld = getItem(position).Price; //价格
            vh.itemName.setText(title);

            // These defaults decide the fallback. If SalesPrice cannot be parsed, both stay at 0
            // and 1: the plain price is shown and the badge works out to 100, which hides it.
            double priceDouble = 0;
            double priceOldDouble = 1;
            try {
                priceDouble = Double.parseDouble(price); //特价，程序判断
                priceOldDouble = Double.parseDouble(priceOld); //折扣计算
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A sale is shown only when SalesPrice is non-empty, positive and different from
            // Price. Then SalesPriceStr becomes the main price and PriceStr is shown struck
            // through; otherwise the old price is made INVISIBLE so the row keeps its height.
            if (TextUtils.isEmpty(price) || priceDouble <= 0 || priceDouble == priceOldDouble) {
                vh.itemOldPrice.setVisibility(View.INVISIBLE);
                vh.itemPrice.setText(getItem(position).PriceStr);//正常价格
            } else {
                vh.itemOldPrice.setVisibility(View.VISIBLE);
                vh.itemPrice.setText(getItem(position).SalesPriceStr);//特价，文字显示
                vh.itemOldPrice.setText(getItem(position).PriceStr);
                vh.itemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Percentage off, truncated toward zero: SalesPrice 80 and Price 100 give 100 - 0.8 *
            // 100 = 20, shown as "20%\nOFF", and 75.5 of 100 gives 24.5, shown as 24.
            int zhekou = (int) (100 - priceDouble / priceOldDouble * 100);
            vh.itemZhoukou.setText(zhekou + "%\nOFF");
            // Inserting "aa" after the "#" turns a #RRGGBB theme color into #AARRGGBB with alpha
            // 0xaa, so the badge is a semi-transparent version of the theme color.
            vh.itemZhoukou.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor().replace("#", "#aa"))); //透明度+主题色
            // The badge shows only for 1 to 99 percent. Equal prices give 0 and a zero or unparsed
            // sale price gives 100, so both are hidden.
            if (zhekou > 0 && zhekou < 100) {
                vh.itemZhoukou.setVisibility(View.VISIBLE);
            } else {
                vh.itemZhoukou.setVisibility(View.GONE);
            }

            // Requests the image with a fixed size suffix, falls back to the gray_bg drawable on
            // error and uses the enclosing view's context.
            Glide.with(getContext()).load(imageUrl + "_400x400.ashx").error(R.drawable.gray_bg)
                    .centerCrop().into(vh.itemIcon);

            return convertView;
        }

        class ViewHolder {

            RelativeLayout image_layout;
            TextView itemZhoukou;
            RoundedImageView itemIcon;
            TextView itemName;
            TextView itemPrice;
            TextView itemOldPrice;


        }
    }

    /**
     * 产品item点击接口
     */
    public interface ABLEHomeCotegoryViewItemOnClickListener {
        /**
         * 产品点击了
         *
         * @param productId
         */
        void onItemClick(String productId);
    }
}
