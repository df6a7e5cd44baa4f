/*
 * Computes fixed-size layout params for images in a two-column grid. getItemWidth splits the
 * screen width stored in ABLEStaticUtils.sysWidth into two columns with 10dp gaps. The two params
 * builders pick a height ratio from LOGutils.getGridViewImageStype() and wrap width and height in
 * LinearLayout or RelativeLayout params.
 */
package com.ralnoto.base.util.params;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.property.LOGutils;

public class ParamsUtils {

    //获取gridview item 中使用LinearLayout 管理的需要显示的图片 的 LayoutParams 参数
    public static LinearLayout.LayoutParams getGridViewItemLinearLayoutLayoutParams(Context context) {
        double hight;
        int width = getItemWidth(context);
        int imageStyle = LOGutils.getGridViewImageStype();
        // Style code 257 gives height = 1.44 × width; 256 and any other code give a square.
        switch (imageStyle) {
            case 256:
                hight = width * 1;
                break;
            case 257:
                hight = width * 1.44;
                break;
            default:
                hight = width * 1;
                break;
        }
        // The cast truncates the height: a width of 495 with ratio 1.44 gives 712.8, which becomes
        // 712.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) hight);
        return params;
    }

    //获取gridview item 中使用RelativeLayout 管理的需要显示的图片 的 LayoutParams 参数
    public static RelativeLayout.LayoutParams getGridViewItemRelativeLayoutLayoutParams(Context context) {
        double hight;
        int width = getItemWidth(context);
        int imageStyle = LOGutils.getGridViewImageStype();
        // Same ratio rule as the LinearLayout variant; the two switches must be kept identical or
        // the two layout kinds will size images differently.
        switch (imageStyle) {
            case 256:
                hight = width * 1;
                break;
            case 257:
                hight = width * 1.44;
                break;
            default:
                hight = width * 1;
                break;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) hight);
        return params;
    }

    //获取 GridView item 宽度（每行两列）
    public static int getItemWidth(Context context) {
        int horizentalNum = 2;
        int horizentalSpace = ABLEStaticUtils.dp2px(context, 10);
        // Three gaps are subtracted: left edge, between columns, and right edge. With sysWidth
        // 1080 and 10dp = 30px, the result is (1080 − 90) / 2 = 495, with integer division
        // dropping any odd pixel.
        return (ABLEStaticUtils.sysWidth - horizentalSpace * (horizentalNum + 1)) / horizentalNum;
    }
}
