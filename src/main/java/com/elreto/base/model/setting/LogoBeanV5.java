/*
 * Response shape for the app's branding and menu setup: app name, images, theme colours, int
 * feature switches, ad images and menu modules. Its toString methods give a short summary for
 * logging.
 */
package com.elreto.base.model.setting;

import java.util.ArrayList;
import java.util.Arrays;

public class LogoBeanV5 {
    public String code;
    public String message;
    public String reason;
    public LogoData data;

    @Override
    public String toString() {
        // Calls data.toString() directly, so data must be set before this method is used.
        return "LogoBeanV5{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", reason='" + reason + '\'' +
                ", data=" + data.toString() +
                '}';
    }

    public class LogoData {
        public String commUserId, appName, launcherImage, meBgResource, themeResource, theme, colorPrimary, colorPrimaryDark, btnColorPrimary, btnColorAccent;
        public ArrayList<AdImage> adImageList;
        /**
         * Feature switches and counts held as ints rather than booleans.
         */
        public int showQuantity, showIntegral, enableThreeAddress, canbuyzero, adTime;
        public ArrayList<MenuModule> modules;
        public int decimalLength;
        public String bottomStyle;
        public String bottomBgResource;

        @Override
        public String toString() {
            // Prints only five fields, shown under the labels startPicture for launcherImage and
            // menus for modules. It calls modules.toArray(), so modules must be non-null.
            return "LogoData{" +
                    "appName='" + appName + '\'' +
                    ", startPicture='" + launcherImage + '\'' +
                    ", colorPrimary='" + colorPrimary + '\'' +
                    ", showQuantity=" + showQuantity +
                    ", menus=" + Arrays.toString(modules.toArray()) +
                    '}';
        }
    }

    public class AdImage {
        public String adImage, action, url;
        /**
         * Numeric ids, unlike the string ids used elsewhere.
         */
        public int eshopProductId, classId;

        @Override
        public String toString() {
            return "AdImage{" +
                    "adImage='" + adImage + '\'' +
                    ", action='" + action + '\'' +
                    ", url='" + url + '\'' +
                    ", eshopProductId=" + eshopProductId +
                    ", classId=" + classId +
                    '}';
        }
    }

    public class MenuModule {
        /**
         * The icon image fields normal and press sit beside the url and type fields.
         */
        public String name, normal, press, url, type;
    }
}
