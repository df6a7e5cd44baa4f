/*
 * Flattens browsing-history pages into one list of rows, one per product. Each row carries its
 * date label and flags for whether it opens or closes its date group. The constructor builds the
 * list from the first page, and addMore appends later pages and overwrites the paging counters
 * with the latest page's values. When a new page starts with the same date label as the last row
 * already held, addMore continues that group instead of starting a new one.
 */
package com.elreto.base.model.product;

import android.text.TextUtils;

import com.elreto.base.util.date.DateUtilsV2;

import java.util.ArrayList;

public class BrowsingHistoryData {

    /**
     * Never null; it starts empty, and neither the constructor nor addMore removes rows.
     */
    public ArrayList<BrowseData> browseList = new ArrayList<>();
    public int pageSize;
    public int currentPage;
    public int totalPages;

    /**
     * A null bean or null data leaves the counters at zero and the list empty, and groups with a
     * null or empty record list add no rows. Example: groups of sizes 3 and 1 give four rows with
     * (isFirst, isEnd) = (T,F), (F,F), (F,T), (T,T).
     */
    public BrowsingHistoryData(BrowsingHistoryBean bean) {
        if (bean != null && bean.data != null) {
            pageSize = bean.data.pageSize;
            currentPage = bean.data.currentPage;
            totalPages = bean.data.totalPages;

            if (bean.data.browsedatalist != null && bean.data.browsedatalist.size() > 0) {
                for (int i = 0; i < bean.data.browsedatalist.size(); i++) {
                    BrowsingHistoryBean.BrowseDataListBean group = bean.data.browsedatalist.get(i);
                    //记录本组的数量
                    if (group.recordslist != null && group.recordslist.size() > 0) {
                        int s = group.recordslist.size();
                        for (int j = 0; j < s; j++) {
                            browseList.add(new BrowseData(group.browseDate, j == 0, j == s - 1, group.recordslist.get(j)));
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载更多 添加数据
     * @param bean 新的 集合
     */
    public void addMore(BrowsingHistoryBean bean) {
        // Unlike in the constructor, a null bean here leaves the existing counters and rows
        // untouched.
        if (bean != null && bean.data != null) {
            pageSize = bean.data.pageSize;
            currentPage = bean.data.currentPage;
            totalPages = bean.data.totalPages;
            if (bean.data.browsedatalist != null && bean.data.browsedatalist.size() > 0) {
                for (int i = 0; i < bean.data.browsedatalist.size(); i++) {
                    BrowsingHistoryBean.BrowseDataListBean group = bean.data.browsedatalist.get(i);
                    //记录本组的数量
                    if (group.recordslist != null && group.recordslist.size() > 0) {
                        int s = group.recordslist.size();
                        // When the first group of the new page has the same date label as the last
                        // row already held, that group is continued instead of starting a new
                        // header. This calls get(size - 1), so it runs only when browseList is not empty.
                        if (i == 0 && !browseList.isEmpty() && TextUtils.equals(browseList.get(browseList.size() - 1).browseDateStr, new DateUtilsV2().getRelativeDate2(group.browseDate))) {
                            //结尾是本组的
                            browseList.get(browseList.size() - 1).isEnd = false;
                            // Rows of the continued group get isFirst false, and the old last row
                            // has just lost its end mark, so the merged group keeps exactly one
                            // first row and one end row. Example: the held rows end with label X,
                            // and the new first group has label X and 2 records; the old last
                            // row's isEnd becomes false and the new rows get (F,F), (F,T).
                            for (int j = 0; j < s; j++) {
                                browseList.add(new BrowseData(group.browseDate, false, j == s - 1, group.recordslist.get(j)));
                            }
                        } else {
                            for (int j = 0; j < s; j++) {
                                browseList.add(new BrowseData(group.browseDate, j == 0, j == s - 1, group.recordslist.get(j)));
                            }
                        }
                    }
                }
            }
        }
    }

    public class BrowseData {

        private String browseDate;
        public String browseDateStr;
        public boolean isFirst;
        public boolean isEnd;
        public boolean isCheck;

        public int eshopProductId;
        public String productName;
        public String imgPath;
        public String grayPrice;
        public String showPrice;
        public String discount;
        public int pType;
        public int click;

        /**
         * Computes the display label once through getRelativeDate2, and addMore compares against
         * this stored label, not the raw date. Copies every field from bean, so bean must not be
         * null.
         */
        public BrowseData(String browseDate, boolean isFirst, boolean isEnd, BrowsingHistoryBean.RecordsListBean bean) {
            this.browseDate = browseDate;
            this.browseDateStr = new DateUtilsV2().getRelativeDate2(browseDate);
            this.isFirst = isFirst;
            this.isEnd = isEnd;

            this.eshopProductId = bean.eshopProductId;
            this.productName = bean.productName;
            this.imgPath = bean.imgPath;
            this.grayPrice = bean.grayPrice;
            this.showPrice = bean.showPrice;
            this.discount = bean.discount;
            this.pType = bean.pType;
            this.click = bean.click;
        }
    }
}
