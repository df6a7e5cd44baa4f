/*
 * Renders the values (Childs) of one product property as cells, picking one of three layouts by
 * ShowType: "0" text chips, "1" color swatches, "2" image icons. Callers feed selection state
 * through setSelectedChilds or setSelection. Each bind method marks a cell as selected when its Id
 * matches an entry of selectChilds. Otherwise it greys the cell out when selectChildsIds is
 * non-null and lacks the cell's Id. The outcome is stored as a Boolean tag on groupView, true
 * meaning clickable, for code outside the adapter to read. Neither setter triggers a redraw in
 * this class.
 */
package com.elreto.base.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.custom.vg.list.CustomAdapter;
import com.elreto.base.R;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;

import java.util.List;

public class PropertyAttributeAdapter extends CustomAdapter {

    private Context context;
    private PropertyBean.PropertyData be;
    /**
     * Loaded once per adapter from assets; it draws the check glyph on selected color and icon
     * cells.
     */
    private final Typeface iconfont;
    private LayoutInflater inflater;
    //选中的参数
    private PropertyBean.ChildsData[] selectChilds;
    /**
     * Ids of cells that stay enabled when not selected; null enables every cell, while an empty
     * list disables every unselected cell, because the matching loop then finds nothing.
     */
    private List<String> selectChildsIds;

    public PropertyAttributeAdapter(Context context, PropertyBean.PropertyData be) {

        this.context = context;
        this.be = be;
        inflater = LayoutInflater.from(context);
        iconfont = Typeface.createFromAsset(this.context.getAssets(), "fonts/iconfont.ttf");

    }

    /**
     * 只反显选中状态
     *
     * @param selectChilds 选中的参数
     */
    public void setSelectedChilds(PropertyBean.ChildsData[] selectChilds) {
        // Replaces only the selected set; selectChildsIds keeps whatever it held before.
        this.selectChilds = selectChilds;
    }

    /**
     * 设置可以选的选项 和 反显
     *
     * @param selectChilds 选中的参数
     * @param selectChildsIds 可以选的分类
     */
    public void setSelection(PropertyBean.ChildsData[] selectChilds, List<String> selectChildsIds) {
        this.selectChilds = selectChilds;
        // Both branches end up storing the argument as is, so passing null clears the enabled-id
        // filter.
        if (selectChildsIds != null) {
            this.selectChildsIds = selectChildsIds;
        } else {
            this.selectChildsIds = null;
        }
    }

    @Override
    public int getCount() {
        // be and be.Childs are not checked for null here.
        return be.Childs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ShowType is compared as a string, and any other value returns convertView untouched.
        // Casting a recycled view's tag to the current holder type works because be, and so
        // ShowType, is assigned only in the constructor.
        switch (be.ShowType) {
            case "0":
                TextAttrViewHolder viewHolder1;
                if (convertView == null) {
                    viewHolder1 = new TextAttrViewHolder();
                    convertView = inflater.inflate(R.layout.item_product_attributes_tv_style, null);
                    viewHolder1.valueText = convertView.findViewById(R.id.tv_att);
                    viewHolder1.groupView = convertView.findViewById(R.id.view_group);
                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (TextAttrViewHolder) convertView.getTag();
                }
                bindTextAttr(viewHolder1, position);
                break;
            //设置颜色样式
            case "1":
                ColorAttrViewHolder viewHolder2;
                if (convertView == null) {
                    viewHolder2 = new ColorAttrViewHolder();
                    convertView = inflater.inflate(R.layout.item_product_attributes_color_style, null);
                    viewHolder2.colorView = convertView.findViewById(R.id.tv_color);
                    viewHolder2.colorTopText = convertView.findViewById(R.id.tv_color_top);
                    viewHolder2.checkIcon = convertView.findViewById(R.id.three);
                    viewHolder2.groupView = convertView.findViewById(R.id.view_group);
                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ColorAttrViewHolder) convertView.getTag();
                }
                bindColorAttr(viewHolder2, position);
                break;
            //设置图标样式
            case "2":
                IconAttrViewHolder viewHolder3;
                if (convertView == null) {
                    viewHolder3 = new IconAttrViewHolder();
                    convertView = inflater.inflate(R.layout.item_product_attributes_icon_style, null);
                    viewHolder3.iconView = convertView.findViewById(R.id.iv_icon);
                    viewHolder3.iconTopText = convertView.findViewById(R.id.iv_icon_top);
                    viewHolder3.checkIcon = convertView.findViewById(R.id.three);
                    viewHolder3.groupView = convertView.findViewById(R.id.view_group);
                    convertView.setTag(viewHolder3);
                } else {
                    viewHolder3 = (IconAttrViewHolder) convertView.getTag();
                }
                bindIconAttr(viewHolder3, position);

                break;
        }
        return convertView;
    }

    private void bindIconAttr(IconAttrViewHolder viewHolder, int position) {

        // -1 means not selected; the loop keeps the first matching slot.
        int index = -1;

        //1、显示选中的属性
        if (selectChilds != null) {
            // Null slots in selectChilds are skipped, so the array may contain gaps.
            for (int i = 0; i < selectChilds.length; i++) {
                // Ids are compared by value with TextUtils.equals, as in the clickable check
                // below.
                if (selectChilds[i] != null && TextUtils.equals(be.Childs.get(position).Id, selectChilds[i].Id)) {
                    index = i;
                    break;
                }
            }
        }
        // A selected cell gets the icon-font check glyph tinted with the app's button color and a
        // visible check icon, and is always clickable.
        if (index >= 0) {
            viewHolder.iconTopText.setTypeface(iconfont);
            viewHolder.iconTopText.setText(Html.fromHtml("&#xe61a;"));
            viewHolder.iconTopText.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.groupView.setTag(true);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            //2、如果有可选的选项，那么就显示可以选的选项
            if (selectChildsIds != null) {
                // Once a match sets isCanClick, it stays true for the rest of the loop. Example:
                // Id "12" against ["5", "12", "7"] turns true at i = 1 and remains true.
                boolean isCanClick = false;
                for (int i = 0; i < selectChildsIds.size(); i++) {
                    //反向匹配：只要有一个符合的子类，那么就可以点击
                    if (isCanClick || TextUtils.equals(be.Childs.get(position).Id, selectChildsIds.get(i))) {
                        isCanClick = true;
                    }
                }
                // A disabled cell gets a gray overlay on the top text and a false tag.
                if (!isCanClick) {
                    viewHolder.iconTopText.setBackgroundResource(R.color.gray_6c_66);
                    viewHolder.groupView.setTag(false);
                } else {
                    viewHolder.iconTopText.setBackgroundResource(R.color.transparent);
                    viewHolder.groupView.setTag(true);
                }
            } else {
                viewHolder.iconTopText.setBackgroundResource(R.color.transparent);
                viewHolder.groupView.setTag(true);
            }
        }


        // Uses gray_bg if the image fails to load.
        RequestOptions options = RequestOptions
                .errorOf(R.drawable.gray_bg).centerCrop();
        //创建RequestBuilder
        RequestBuilder drawableRequestBuilder = Glide.with(context)
                .load(be.Childs.get(position).Image + "_110x110.ashx");
        //设置选项和缩略图
        drawableRequestBuilder.apply(options);
        // URLs are built by appending a size suffix to Image: "img" loads "img_110x110.ashx" as
        // the main image, with "img_40x40.ashx" as a thumbnail shown until the main image arrives.
        drawableRequestBuilder.thumbnail(Glide.with(context).load(be.Childs.get(position).Image + "_40x40.ashx"));

        //最后设置给ImageView
        drawableRequestBuilder.into(viewHolder.iconView);
    }

    /**
     * Applies the same selection and enabled-id rules as bindIconAttr, but tints a swatch instead
     * of loading an image.
     */
    private void bindColorAttr(ColorAttrViewHolder viewHolder, int position) {
        int index = -1;

        //1、显示选中的属性
        if (selectChilds != null) {
            for (int i = 0; i < selectChilds.length; i++) {
                if (selectChilds[i] != null && TextUtils.equals(be.Childs.get(position).Id, selectChilds[i].Id)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            viewHolder.colorTopText.setTypeface(iconfont);
            viewHolder.colorTopText.setText(Html.fromHtml("&#xe61b;"));
            viewHolder.colorTopText.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
            viewHolder.groupView.setTag(true);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            //2、如果有可选的选项，那么就显示可以选的选项
            if (selectChildsIds != null) {
                boolean isCanClick = false;
                for (int i = 0; i < selectChildsIds.size(); i++) {
                    //反向匹配：只要有一个符合的子类，那么就可以点击
                    if (isCanClick || TextUtils.equals(be.Childs.get(position).Id, selectChildsIds.get(i))) {
                        isCanClick = true;
                    }
                }
                if (!isCanClick) {
                    viewHolder.colorTopText.setBackgroundResource(R.color.gray_6c_66);
                    viewHolder.groupView.setTag(false);
                } else {
                    viewHolder.colorTopText.setBackgroundResource(R.color.transparent);
                    viewHolder.groupView.setTag(true);
                }
            } else {
                viewHolder.colorTopText.setBackgroundResource(R.color.transparent);
                viewHolder.groupView.setTag(true);
            }
        }


        // Here Image holds a color string such as "#FF0000"; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        viewHolder.colorView.setBackgroundColor(Color.parseColor(be.Childs.get(position).Image));
    }


    /**
     * Text chips use background drawables instead of an overlay and show no check glyph; the
     * selected background comes from BgUtils.
     */
    private void bindTextAttr(TextAttrViewHolder viewHolder, int position) {

        int index = -1;

        //1、显示选中的属性
        if (selectChilds != null) {
            //check下当前id在不在已选的属性中
            for (int i = 0; i < selectChilds.length; i++) {
                if (selectChilds[i] != null && TextUtils.equals(be.Childs.get(position).Id, selectChilds[i].Id)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            viewHolder.valueText.setBackground(BgUtils.getSelectBg(context));
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, for contrast on the selected
            // background.
            viewHolder.valueText.setTextColor(-1);
            viewHolder.groupView.setTag(true);
        } else {
            //2、如果有可选的选项，那么就显示可以选的选项
            if (selectChildsIds != null) {
                boolean isCanClick = false;
                for (int i = 0; i < selectChildsIds.size(); i++) {
                    //反向匹配：只要有一个符合的子类，那么就可以点击
                    if (isCanClick || TextUtils.equals(be.Childs.get(position).Id, selectChildsIds.get(i))) {
                        isCanClick = true;
                    }
                }
                // A disabled chip changes only its background; the text color is not set in this
                // branch.
                if (!isCanClick) {
                    viewHolder.valueText.setBackgroundResource(R.drawable.drawable_edit_round_noone);
                    viewHolder.groupView.setTag(false);
                } else {
                    viewHolder.groupView.setTag(true);

                    viewHolder.valueText.setBackgroundResource(R.drawable.drawable_edit_round_noselect_color);
                    viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.gray_24));
                }
            } else {
                viewHolder.groupView.setTag(true);

                viewHolder.valueText.setBackgroundResource(R.drawable.drawable_edit_round_noselect_color);
                viewHolder.valueText.setTextColor(context.getResources().getColor(R.color.gray_24));
            }
        }

        viewHolder.valueText.setText(be.Childs.get(position).Value);
    }

    /**
     * Plain holders filled in getView and kept in the row tag; groupView carries the clickable
     * flag set by the bind methods.
     */
    public class TextAttrViewHolder {
        private TextView valueText;
        private View groupView;
    }

    public class ColorAttrViewHolder {
        private TextView colorView;
        private TextView colorTopText;
        private ImageView checkIcon;
        private View groupView;
    }

    public class IconAttrViewHolder {
        private ImageView iconView;
        private TextView iconTopText;
        private ImageView checkIcon;
        private View groupView;
    }
}
