/*
 * Describes the layout of a page as an ordered list of modules. Each module has a kind, a title
 * and a bottom margin, plus fields for banner, image, product-list or button content. Numeric
 * settings arrive as strings and are parsed by getters that fall back to a default instead of
 * throwing. Banner, image and button items each carry an EventAction that describes what happens
 * when they are tapped.
 */
package com.elreto.base.model.setting;

import com.elreto.base.model.product.ProductListData;

import java.util.ArrayList;

public class HomeLayoutDataBean {
    /**
     * Module kinds and display styles as fixed strings, with the mixed case kept exactly as
     * written.
     */
    public static final String VERTICAL_UNLIMITED = "Vertical_UNLIMITED";//垂直多个
    public static final String VERTICAL_MORE = "Vertical_MORE";//垂直更多
    public static final String HORIZONTAL_BIG = "Horizontal_BIG";//横向大
    public static final String HORIZONTAL_SMALL = "Horizontal_SMALL";//横向小
    public static final String BANNER = "BANNER";
    public static final String IMAGE = "IMAGE";
    public static final String PRODUCT = "PRODUCT";
    public static final String BUTTONS = "BUTTONS";

    /**
     * Action kind strings. EventAction holds the matching url, classId, eshopProductId and newsId
     * fields.
     */
    public static final String ACTION_URL = "URL";
    public static final String ACTION_PLIST = "PLIST";
    public static final String ACTION_PID = "PDETAIL";
    public static final String ACTION_NEWSINFO = "NEWSINFO";

    public int code;
    public String message;
    public String reason;
    public LayoutData data = new LayoutData();

    public class LayoutData {
        public ArrayList<LayoutModuleType> content = new ArrayList<>();
    }

    /**
     * The constructor sets only the four common fields. Content and type fields stay null until
     * the setters or a parser fill them in.
     */
    public class LayoutModuleType {
        public String moduleType;
        public String id;
        public String title;
        /**
         * Kept as text and read only through getMarginBottom.
         */
        private String marginBottom;
        public BannerType bannerType;
        public ArrayList<BannerData> bannerData;
        public ImagesType imagesType;
        public ArrayList<ImagesData> imagesData;
        public ArrayList<ProductListData> productListData;
        public ProductListType productListType;
        public ButtonsType buttonsType;
        public ArrayList<ButtonsData> buttonsData;

        public LayoutModuleType(String moduleType, String id, String title, String marginBottom) {
            this.moduleType = moduleType;
            this.id = id;
            this.title = title;
            this.marginBottom = marginBottom;
        }

        /**
         * Parses the margin text and returns 0 when it is null or not numeric. For example "12.5"
         * gives 12.5f, while "" gives 0 and prints the stack trace.
         */
        public float getMarginBottom() {
            float l = 0;
            try {
                l = Float.parseFloat(marginBottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return l;
        }

        public void setBannerData(ArrayList<BannerData> bannerData) {
            this.bannerData = bannerData;
        }

        public void setBannerType(BannerType bannerType) {
            this.bannerType = bannerType;
        }

        public void setImagesType(ImagesType imagesType) {
            this.imagesType = imagesType;
        }

        public void setImagesData(ArrayList<ImagesData> imagesData) {
            this.imagesData = imagesData;
        }

        public void setButtonsData(ArrayList<ButtonsData> buttonsData) {
            this.buttonsData = buttonsData;
        }
    }

    public class BannerType {
        private String scale;

        public BannerType(String scale) {
            this.scale = scale;
        }

        /**
         * The local variable shadows the field, so this.scale is the stored text. The result
         * defaults to 1.0f when parsing fails, and "1.5" gives 1.5f.
         */
        public float getScale() {
            float scale = 1.0f;
            try {
                scale = Float.parseFloat(this.scale);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scale;
        }
    }

    public class BannerData {
        public String image;
        public EventAction action;
    }

    public class ImagesType {
        private String scale;

        public ImagesType(String scale) {
            this.scale = scale;
        }

        /**
         * Same parsing with a 1.0f default as BannerType.getScale.
         */
        public float getScale() {
            float scale = 1.0f;
            try {
                scale = Float.parseFloat(this.scale);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scale;
        }
    }

    public class ImagesData {
        public String image;
        public EventAction action;
    }

    /**
     * Has no fields, so it carries no settings for buttons.
     */
    public class ButtonsType {

    }

    public class ButtonsData {
        public String name;
        public String image;
        public EventAction action;
    }

    public class EventAction {
        public String url;
        public String name;
        public String classId;
        public String eshopProductId;
        public String newsId;
    }

    public class ProductListType {
        public String productType;
        /**
         * An int flag, not a boolean.
         */
        public int hasMore;
        public String classId;
    }
}
