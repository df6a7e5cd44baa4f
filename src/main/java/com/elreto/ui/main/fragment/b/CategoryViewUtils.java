/*
 * Stores the category screen's data and builds its grid cells. saveCategoryCache and
 * loadCategoryCache share one SharedPreferences file and key: one writes a JSON string, the other
 * parses it back into a LoveClassBean with Gson. createCategoryItemView turns one ClassData into a
 * vertical LinearLayout with an icon slot above a one-line name. The icon is a font glyph, a
 * Glide-loaded image or an empty spacer, chosen by the form of iconPath.
 */
package com.elreto.ui.main.fragment.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.FingerthGlideUtils;
import com.elreto.base.util.gson.GsonUtils;

public class CategoryViewUtils {

    /**
     * 保存缓存
     */
    public static void saveCategoryCache(Context context, String allDataCache) {
        // The file name and key must match those read in loadCategoryCache, or saved data is never
        // found.
        context.getSharedPreferences("able_all_category_fragment_cache", Context.MODE_PRIVATE)
                .edit()
                .putString("all_data_cache", allDataCache)
                .apply();
    }

    /**
     * 读取缓存
     */
    public static LoveClassBean loadCategoryCache(Context context) {
        String allDataCache = context.getSharedPreferences("able_all_category_fragment_cache", Context.MODE_PRIVATE)
                .getString("all_data_cache", "");
        LoveClassBean loveClassBean = null;
        // A parse exception is printed and swallowed, which leaves loveClassBean null.
        try {
            loveClassBean = new GsonUtils().getGson().fromJson(allDataCache, LoveClassBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a bean with a non-empty data.list counts as a usable cache. A null result, a failed
        // parse or an empty list all return a new LoveClassBean, so callers never get null.
        if (loveClassBean != null && loveClassBean.data != null && loveClassBean.data.list != null && loveClassBean.data.list.size() > 0) {
            return loveClassBean;
        }

        return new LoveClassBean();
    }

    /**
     * 创建item view
     */
    public static LinearLayout createCategoryItemView(Context context, LoveClassBean.ClassData classData) {
        LinearLayout itemLinear = new LinearLayout(context);
        itemLinear.setOrientation(LinearLayout.VERTICAL);

        // The icon slot is 35dp wide and 30dp high. All three icon variants reuse these params, so
        // names line up across cells.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ABLEStaticUtils.dp2px(context, 35), ABLEStaticUtils.dp2px(context, 30));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;

        if (!TextUtils.isEmpty(classData.iconPath)) {
            // A non-http iconPath is a glyph code for an icon font, and an http one is an image
            // URL.
            if (!classData.iconPath.startsWith("http")) {
                TextView iconTv = new TextView(context);
                iconTv.setPadding(ABLEStaticUtils.dp2px(context, 5), ABLEStaticUtils.dp2px(context, 5), ABLEStaticUtils.dp2px(context, 5), ABLEStaticUtils.dp2px(context, 5));
                iconTv.setGravity(Gravity.CENTER);
                iconTv.setLayoutParams(iconParams);

                Typeface typeface;
                // Codes starting with f use the Font Awesome asset; any other code uses the
                // Glyphicons asset.
                if (classData.iconPath.startsWith("f")) {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                }
                iconTv.setTypeface(typeface);
                iconTv.setTextColor(Color.BLACK);
                iconTv.setTextSize(ABLEStaticUtils.sp2px(context, 7));
                // iconPath becomes a hex HTML entity. For example, "f015" becomes "&#xf015;",
                // which Html.fromHtml turns into the single character U+F015, drawn with the
                // typeface set above.
                iconTv.setText(Html.fromHtml("&#x" + classData.iconPath + ";"));
                //往itemLinear里面添加控件
                itemLinear.addView(iconTv);
            } else {
                ImageView iconIv = new ImageView(context);
                iconIv.setPadding(ABLEStaticUtils.dp2px(context, 5), ABLEStaticUtils.dp2px(context, 5), ABLEStaticUtils.dp2px(context, 5), ABLEStaticUtils.dp2px(context, 5));
                iconIv.setLayoutParams(iconParams);
                iconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Size suffixes are appended to iconPath, so it must be the base image URL. The
                // 110x110 variant is the main image.
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(classData.iconPath + "_110x110.ashx");
                thumbnailRequest.apply(FingerthGlideUtils.getDefaultOptions().fitCenter());

                // The 40x40 variant is requested as a thumbnail and shown while the larger image
                // loads.
                thumbnailRequest.thumbnail(Glide.with(context).load(classData.iconPath + "_40x40.ashx"));
                thumbnailRequest.into(iconIv);

                //往itemLinear里面添加控件
                itemLinear.addView(iconIv);
            }
        } else {
            // With no icon, an empty View of the icon size keeps the name at the same height as in
            // other cells.
            View iconView = new View(context);
            iconView.setLayoutParams(iconParams);
            //往itemLinear里面添加控件
            itemLinear.addView(iconView);
        }

        // The name spans the cell at a fixed 20dp height and is forced to a single line, so long
        // names are cut off instead of wrapping.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(context, 20));
        TextView nameTv = new TextView(context);
        nameTv.setLayoutParams(nameParams);
        nameTv.setTextColor(Color.BLACK);
        nameTv.setGravity(Gravity.CENTER);
        nameTv.setSingleLine();
        nameTv.setTextSize(ABLEStaticUtils.sp2px(context, 4.5f));
        nameTv.setText(classData.name);

        //往itemLinear里面添加控件
        itemLinear.addView(nameTv);

        return itemLinear;
    }
}
