/*
 * Holds a category tree response: a list of top-level categories, each with child entries and a
 * banner whose images each carry an action with a product id, name and url.
 */
package com.elreto.base.model.category;

import java.util.List;

public class CategoryBSXBean {

    public int code;
    public String reason;
    public String message;
    public DataBean data;

    public class DataBean {
        public List<ListBean> list;
    }

    public class ListBean {
        public String name;
        public int hasChild;
        public int classID;
        public String iconPath;
        public BannerBean banner;
        public List<ChildBean> child;
    }

    public class BannerBean {
        public List<BannerListBean> bannerList;
        private String scale;

        /**
         * Returns the parsed scale when it is positive, e.g. "0.5" gives 0.5. When scale is null,
         * unparsable, zero or negative, it returns 0.66.
         */
        public double getScale() {
            try {
                double width = Double.parseDouble(scale);
                if (width > 0) return width;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0.66;
        }
    }

    public class BannerListBean {
        public String image;
        public ActionBean action;
    }

    public class ActionBean {
        public int eshopProductId;
        public String name;
        public String url;
    }

    public class ChildBean {
        public int classID;
        public String name;
        public String imgPath;
        public String iconPath;
    }
}
