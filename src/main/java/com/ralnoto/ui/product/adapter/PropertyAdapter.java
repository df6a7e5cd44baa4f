/*
 * Binds the child options of one product property to list rows, picking one of three row layouts
 * from the property's ShowType: text chips, colour swatches or image thumbnails. Callers pass the
 * currently selected children through setSelectP and, optionally, the ids still allowed through
 * setCanSelectId or the two-argument setSelectP. Every getView call re-reads both, so new values
 * take effect on the next redraw. Each row is drawn as selected (theme colour and marker),
 * selectable, or unavailable, and that choice is also stored as a Boolean tag on the row's
 * view_group view.
 */
package com.ralnoto.ui.product.adapter;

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

import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.product.R;
import com.ralnoto.ui.product.bean.PropertyBean;
import com.bumptech.glide.Glide;
import com.custom.vg.list.CustomAdapter;

import java.util.List;

/**
 * All rows share the single PropertyData passed in, so one adapter instance always uses one row
 * layout for every position.
 */
public class PropertyAdapter extends CustomAdapter {


    /**
     * Source of the rows: getCount uses Childs.size() and getView switches on ShowType, so both it
     * and its Childs list must be non-null.
     */
    private PropertyBean.PropertyData property;
    private Context con;
    private LayoutInflater inflater;
    /**
     * Icon font loaded once in the constructor and applied to the marker text views of selected
     * colour and image rows.
     */
    private final Typeface face;
    /**
     * Currently selected children; the array may be null or hold null slots, and the lookup loops
     * skip both. A row counts as selected when its child matches any non-null entry.
     */
    private PropertyBean.ChildsData[] selectPropertyArr;
    /**
     * Ids of children still allowed; null means no restriction, while an empty list marks every
     * unselected child as unavailable.
     */
    private List<String> listId;


    /**
     * Typeface.createFromAsset runs here, so fonts/iconfont.ttf must exist in assets or
     * construction throws.
     */
    public PropertyAdapter(Context context, PropertyBean.PropertyData property) {
        con = context;
        this.property = property;
        inflater = LayoutInflater.from(con);
        face = Typeface.createFromAsset(con.getAssets(), "fonts/iconfont.ttf");
    }

    /**
     * Replaces only the selection; listId keeps whatever value it had before.
     */
    public void setSelectP(PropertyBean.ChildsData[] sProperty) {
        selectPropertyArr = sProperty;
    }

    public void setCanSelectId(List<String> listId) {
        this.listId = listId;
    }

    /**
     * Replaces selection and allowed list in one call; a null listId is stored as null, which
     * lifts the restriction for the next bind.
     */
    public void setSelectP(PropertyBean.ChildsData[] sProperty, List<String> listId) {
        selectPropertyArr = sProperty;
        if (listId != null) {
            this.listId = listId;
        } else {
            this.listId = null;
        }
    }

    @Override
    public int getCount() {
        return property.Childs.size();
    }

    /**
     * Returns the boxed position rather than the child object, so callers needing the child must
     * index property.Childs themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView is reused only through the holder in its tag, and the cast assumes it
     * came from the same ShowType branch, which holds because every row of this adapter shares one
     * ShowType. A ShowType other than "0", "1" or "2" matches no case and returns convertView as
     * given.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (property.ShowType) {
            case "0":
                ViewHolder0 vh0;
                if (convertView == null) {
                    vh0 = new ViewHolder0();
                    // The holder caches the child views so findViewById runs only when a new row
                    // is inflated, not on every rebind.
                    convertView = inflater.inflate(R.layout.item_product_attributes_tv_style, null);
                    vh0.tvAtt = (TextView) convertView.findViewById(R.id.tv_att);
                    vh0.viewGroup = convertView.findViewById(R.id.view_group);
                    convertView.setTag(vh0);
                } else {
                    vh0 = (ViewHolder0) convertView.getTag();
                }
                SelectPropertiesText(vh0, position);
                break;
            case "1":
                ViewHolder1 vh1;
                if (convertView == null) {
                    vh1 = new ViewHolder1();
                    convertView = inflater.inflate(R.layout.item_product_attributes_color_style, null);
                    vh1.tvColor = (TextView) convertView.findViewById(R.id.tv_color);
                    vh1.tvColorTop = (TextView) convertView.findViewById(R.id.tv_color_top);
                    vh1.three = (ImageView) convertView.findViewById(R.id.three);
                    vh1.viewGroup = convertView.findViewById(R.id.view_group);
                    convertView.setTag(vh1);
                } else {
                    vh1 = (ViewHolder1) convertView.getTag();
                }
                SelectPropertiesColor(vh1, position);
                break;
            case "2":
                ViewHolder2 vh2;
                if (convertView == null) {
                    vh2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.item_product_attributes_icon_style, null);
                    vh2.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    vh2.ivIconTop = (TextView) convertView.findViewById(R.id.iv_icon_top);
                    vh2.three = (ImageView) convertView.findViewById(R.id.three);
                    vh2.viewGroup = convertView.findViewById(R.id.view_group);
                    convertView.setTag(vh2);
                } else {
                    vh2 = (ViewHolder2) convertView.getTag();
                }
                SelectPropertiesImage(vh2, position);
                break;
        }
        return convertView;
    }

    /**
     * Decides the state of an image row, then starts the thumbnail load in every case. Selection
     * wins over the allowed list: a selected child gets the marker even if its id is absent from
     * listId.
     */
    private void SelectPropertiesImage(ViewHolder2 vh2, int position) {
        // inP ends as the index of the first non-null selectPropertyArr entry whose Id passes the
        // == test against this child's Id, or stays -1 when none does or the array is null.
        int inP = -1;
        if (selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null)
                    if (property.Childs.get(position).Id == selectPropertyArr[i].Id) {
                        inP = i;
                        break;
                    }
            }
        }
        if (inP >= 0) {
            vh2.ivIconTop.setTypeface(face);
            // Draws a marker glyph from the icon font in the theme colour; the three image is
            // shown only in this selected state.
            vh2.ivIconTop.setText(Html.fromHtml("&#xe61a;"));
            vh2.ivIconTop.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
            vh2.three.setVisibility(View.VISIBLE);
            vh2.viewGroup.setTag(true);
        } else {
            // Marker and three are cleared first because a recycled row may still show them from a
            // child that was selected earlier.
            vh2.three.setVisibility(View.GONE);
            vh2.ivIconTop.setText("");
            if (listId != null) {
                // Once a match sets the flag, the || keeps it true for later entries, so the loop
                // ends true exactly when the child's Id equals some listId entry (TextUtils.equals
                // also treats two nulls as equal). Example: Id "12" against ["7","12","30"] goes
                // false, true, true; an empty list leaves it false.
                boolean isCanSelectIcon = false;
                for (int i = 0; i < listId.size(); i++) {
                    if (isCanSelectIcon || TextUtils.equals(property.Childs.get(position).Id, listId.get(i))) {
                        isCanSelectIcon = true;
                    } else {
                        isCanSelectIcon = false;
                    }

                }

                if (!isCanSelectIcon) {
                    // Unavailable: a grey overlay covers the icon and the false tag marks the row
                    // as not choosable.
                    vh2.ivIconTop.setBackgroundResource(R.color.gray_6c_66);
                    vh2.viewGroup.setTag(false);
                } else {
                    vh2.ivIconTop.setBackgroundResource(R.color.transparent);
                    vh2.viewGroup.setTag(true);
                }
            } else {
                vh2.ivIconTop.setBackgroundResource(R.color.transparent);
                vh2.viewGroup.setTag(true);
            }
        }
        // The URL is the child's Image with "_110x110.ashx" appended; gray_bg shows until loading
        // ends, a request at 10% size may appear first, and the final image cross-fades in.
        Glide.with(con).load(property.Childs.get(position).Image + "_110x110.ashx").fitCenter().placeholder(R.drawable.gray_bg)
                .thumbnail(0.1f).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(vh2.ivIcon);
    }

    /**
     * Same three-state logic as the image rows, with a solid colour swatch in place of a picture.
     */
    private void SelectPropertiesColor(ViewHolder1 vh1, int position) {
        int inP = -1;
        if (selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null) {
                    if (property.Childs.get(position).Id == selectPropertyArr[i].Id) {
                        inP = i;
                        break;
                    }
                }
            }
        }

        if (inP >= 0) {
            vh1.tvColorTop.setTypeface(face);
            vh1.tvColorTop.setText(Html.fromHtml("&#xe61b;"));
            vh1.tvColorTop.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
            vh1.viewGroup.setTag(true);
            vh1.three.setVisibility(View.VISIBLE);
        } else {
            vh1.three.setVisibility(View.GONE);
            vh1.tvColorTop.setText("");
            if (listId != null) {
                boolean isCanSelectIcon = false;
                for (int i = 0; i < listId.size(); i++) {
                    if (isCanSelectIcon || TextUtils.equals(property.Childs.get(position).Id, listId.get(i))) {
                        isCanSelectIcon = true;
                    } else {
                        isCanSelectIcon = false;
                    }
                }

                if (!isCanSelectIcon) {
                    vh1.tvColorTop.setBackgroundResource(R.color.gray_6c_66);
                    vh1.viewGroup.setTag(false);
                } else {
                    vh1.tvColorTop.setBackgroundResource(R.color.transparent);
                    vh1.viewGroup.setTag(true);
                }
            } else {
                vh1.tvColorTop.setBackgroundResource(R.color.transparent);
                vh1.viewGroup.setTag(true);
            }
        }
        // For colour rows Image holds the swatch colour string; Color.parseColor throws
        // IllegalArgumentException when it is not in a form such as "#RRGGBB".
        vh1.tvColor.setBackgroundColor(Color.parseColor(property.Childs.get(position).Image));

    }

    /**
     * Text rows show state through the chip's background and text colour rather than a marker; a
     * selected chip is filled with the theme colour and given white text.
     */
    private void SelectPropertiesText(ViewHolder0 vh0, int position) {
        int inP = -1;
        if (selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null) {
                    if (property.Childs.get(position).Id == selectPropertyArr[i].Id) {
                        inP = i;
                        break;
                    }
                }
            }
        }

        if (inP >= 0) {
            vh0.tvAtt.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
            vh0.tvAtt.setTextColor(con.getResources().getColor(R.color.white));
            vh0.viewGroup.setTag(true);
        } else {
            if (listId != null) {
                boolean isCanSelectIcon = false;
                for (int i = 0; i < listId.size(); i++) {
                    if (isCanSelectIcon || TextUtils.equals(property.Childs.get(position).Id, listId.get(i))) {
                        isCanSelectIcon = true;
                    } else {
                        isCanSelectIcon = false;
                    }
                }

                if (!isCanSelectIcon) {
                    vh0.tvAtt.setBackgroundResource(R.drawable.drawable_edit_round_noone);
                    vh0.viewGroup.setTag(false);
                } else {
                    vh0.viewGroup.setTag(true);
                    vh0.tvAtt.setBackgroundResource(R.drawable.drawable_edit_round_noselect_color);
                    vh0.tvAtt.setTextColor(con.getResources().getColor(R.color.gray_24));
                }
            } else {
                vh0.viewGroup.setTag(true);
                vh0.tvAtt.setBackgroundResource(R.drawable.drawable_edit_round_noselect_color);
                vh0.tvAtt.setTextColor(con.getResources().getColor(R.color.gray_24));
            }
        }
        // The label is the child's Value, set on every bind whatever the state.
        vh0.tvAtt.setText(property.Childs.get(position).Value);
    }

    /**
     * Holders live in each row's tag; the field sets differ by layout, so each ShowType has its
     * own holder class.
     */
    public class ViewHolder0 {
        private TextView tvAtt;
        private View viewGroup;
    }

    public class ViewHolder1 {
        private TextView tvColor;
        private TextView tvColorTop;
        private ImageView three;
        private View viewGroup;
    }

    public class ViewHolder2 {
        private ImageView ivIcon;
        private TextView ivIconTop;
        private ImageView three;
        private View viewGroup;
    }

}
