/*
 * Builds a vertical product-option picker: for each property in propertyUtils.propertyBean it adds
 * a title, a list of option values and a divider. It shares propertyUtils.selectPropertyArr with
 * every adapter as the current choice per property. A click toggles one slot of that array and
 * calls onChildSelected. That method matches the child products in propertyUtils.childBean against
 * the choice, sums their stock and on-sale flags, builds a price range, works out which option ids
 * can still be picked, and pushes text to the PropertySelectCallback. bindData must run first,
 * since every other method reads propertyUtils.
 */
package com.elreto.base.view.propertyselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.elreto.base.R;
import com.elreto.base.adapter.listview.PropertyAttributeAdapter;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.ProductDetailPropertyUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductPropertySelectViewV2 extends LinearLayout {

    /**
     * One adapter per property, in the same order as propertyBean.data, so onChildSelected can
     * refresh every list after a selection change.
     */
    private List<PropertyAttributeAdapter> adapters = new ArrayList<>();

    /**
     * Shared model: propertyBean gives the properties and their options, childBean the child
     * products, and selectPropertyArr holds one chosen option or null per property index; the
     * views and the click listener index that array by property position, so it needs a slot for
     * each property.
     */
    private ProductDetailPropertyUtils propertyUtils;
    private PropertySelectCallback       callback;
    private int inventoryTotal; // 符合当前选择的子产品库存之和
    private int sellCount;      // 符合当前选择的子产品是否在售之和 (>0表示至少有一个可卖)

    public ProductPropertySelectViewV2(Context context) {
        super(context);
    }

    public ProductPropertySelectViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductPropertySelectViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the model and callback, then builds the views; rebuildViews can be called again after
     * the model changes.
     */
    public void bindData(ProductDetailPropertyUtils propertyUtils, PropertySelectCallback callback) {
        this.propertyUtils = propertyUtils;
        this.callback = callback;

        rebuildViews();
    }

    public void rebuildViews() {
        // Clearing both the adapter list and the child views first keeps adapters and views in
        // step when this runs more than once.
        this.setOrientation(VERTICAL);
        adapters.clear();
        this.removeAllViews();


        // Each property adds three children in order: title, option list, divider.
        for (int position = 0; position < propertyUtils.propertyBean.data.size(); position++) {
            PropertyBean.PropertyData data = propertyUtils.propertyBean.data.get(position);

            TextView textView = new TextView(getContext());
            textView.setText(data.PropertyName);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(16);
            textView.setPadding(ABLEStaticUtils.px2dip(getContext(), 10), ABLEStaticUtils.px2dip(getContext(), 10), 0, ABLEStaticUtils.px2dip(getContext(), 10));

            this.addView(textView);


            CustomListView child_list = new CustomListView(getContext(), null);
            PropertyAttributeAdapter attributeAdapter = new PropertyAttributeAdapter(getContext(), data);
            // Added in property order, so adapter i belongs to property i.
            adapters.add(attributeAdapter);
            child_list.setDividerHeight(ABLEStaticUtils.px2dip(getContext(), 60));
            child_list.setDividerWidth(ABLEStaticUtils.px2dip(getContext(), 40));
            // The adapter receives the shared selection array itself, so a click that changes a
            // slot is seen by every adapter.
            attributeAdapter.setSelectedChilds(propertyUtils.selectPropertyArr);
            child_list.setAdapter(attributeAdapter);
            // The listener keeps the property position so a click knows which slot of
            // selectPropertyArr to change.
            child_list.setOnItemClickListener(new PositionClickListener(position));
            child_list.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });

            LayoutParams listParames = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            child_list.setLayoutParams(listParames);
            this.addView(child_list);

            View dividerView = new View(getContext());
            dividerView.setBackgroundColor(Color.parseColor("#E5E5E5"));
            LayoutParams dividerParames = new LayoutParams(LayoutParams.MATCH_PARENT, ABLEStaticUtils.px2dip(getContext(), 10));
            // These margins are set on listParames, the params object already handed to the option
            // list, so they space the list rather than the divider.
            listParames.setMargins(0, ABLEStaticUtils.px2dip(getContext(), 40), 0, ABLEStaticUtils.px2dip(getContext(), 40));
            dividerView.setLayoutParams(dividerParames);
            this.addView(dividerView);
        }


        // With -1, -1 the picture step is skipped, but price, stock, label and option availability
        // are still computed for the starting selection.
        onChildSelected(-1, -1);
    }

    /**
     * 获得当前属性选择的多个属性的值，
     * @return           “红”,“M”
     */
    private String getPTvValue() {
        // Joins the quoted values of the non-null selections with commas, skipping unselected
        // slots; for selections Red and M this gives “Red”,“M”, and with nothing selected it stays
        // empty.
        String pvalue = "";
        if (propertyUtils.selectPropertyArr != null) {
            for (int i = 0; i < propertyUtils.selectPropertyArr.length; i++) {
                if (propertyUtils.selectPropertyArr[i] != null) {
                    // This writes a space into the shared selection object itself, so an empty
                    // value shows as “ ” and stays changed afterwards.
                    if (TextUtils.isEmpty(propertyUtils.selectPropertyArr[i].Value))
                        propertyUtils.selectPropertyArr[i].Value = " ";
                    // The first value has no leading comma; later ones are appended after a comma.
                    if ("".equals(pvalue)) {
                        pvalue = "“" + propertyUtils.selectPropertyArr[i].Value + "”";
                    } else {
                        pvalue = pvalue + ",“" + propertyUtils.selectPropertyArr[i].Value + "”";
                    }
                }
            }
        }

        return pvalue;
    }

    /**
     * 获得所有属性的名称，以"/"连接
     * @return           例如 颜色/尺码
     */
    public String getValue() {
        String value = "";
        if (propertyUtils.propertyBean != null) {
            if (propertyUtils.propertyBean.data != null && propertyUtils.propertyBean.data.size() > 0) {
                for (int i = 0; i < propertyUtils.propertyBean.data.size(); i++) {
                    // The last name gets no trailing slash, so Color and Size give Color/Size;
                    // with no properties the result is empty.
                    if (i == propertyUtils.propertyBean.data.size() - 1) {
                        value = value + propertyUtils.propertyBean.data.get(i).PropertyName;
                    } else {
                        value = value + propertyUtils.propertyBean.data.get(i).PropertyName + "/";
                    }
                }
            }
        }
        return value;
    }

    /**
     * 获得当前属性选择的多个属性的值的子产品ID
     * @return 返回对应的子产品ID，有未选择的属性或没有对应子产品时返回空字符串
     */
    public String getPosChildProductId() {
        String id = "";

        if (propertyUtils.childBean != null) {
            if (propertyUtils.childBean.data != null) {
                // A child matches when the count of its sales-property ids equal to selected ids
                // reaches the number of slots; with slots Red and M, a child holding Red and M
                // counts 2 of 2 and its id is returned.
                for (int i = 0; i < propertyUtils.childBean.data.size(); i++) {
                    int total = 0;
                    for (int j = 0; j < propertyUtils.childBean.data.get(i).SalesPropertys.size(); j++) {
                        for (int k = 0; k < propertyUtils.selectPropertyArr.length; k++) {
                            // Any unselected slot ends the search with an empty id, once a child
                            // with at least one sales property is reached.
                            if (propertyUtils.selectPropertyArr[k] == null) {
                                return "";
                            }
                            if (TextUtils.equals(propertyUtils.selectPropertyArr[k].Id, propertyUtils.childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                                total++;
                            }
                        }
                    }

                    // The first matching child wins; later ones are not checked.
                    if (total == propertyUtils.selectPropertyArr.length) {
                        id = propertyUtils.childBean.data.get(i).POSChildProductId;
                        break;
                    }
                }
            }
        }

        return id;
    }

    /**
     * 某一属性被点选后，刷新图片、价格、库存、已选属性和各属性的可选状态
     * @param position      属性LIST下标
     * @param item          子类LIST下标
     */
    private void onChildSelected(final int position, final int item) {
        // Only a real click passes here; the -1, -1 call from rebuildViews skips the picture
        // update.
        if (position >= 0 || item >= 0) {
            // 根据是否有显示图片，显示产品图片
            PropertyBean.ChildsData         data = propertyUtils.propertyBean.data.get(position).Childs.get(item);
            // The picture is sent once, when the clicked property shows images (ShowType 2) and at
            // least one slot is selected; it uses the clicked option's Image even if that click
            // just cleared the slot.
            for (int i = 0; i < propertyUtils.selectPropertyArr.length; i++) {
                // 分类属性是否显示图片 2-图片
                if (propertyUtils.selectPropertyArr[i] != null && propertyUtils.propertyBean.data.get(position).ShowType.equals("2")) {
                    // The size and extension suffix is appended to the image name to form the
                    // picture address.
                    String picUrl = data.Image + "_200x200" + ".ashx";
                    if (callback != null && !TextUtils.isEmpty(picUrl)) {
                        callback.onShowProductPic(picUrl);
                    } else if (callback != null) {
                        callback.onShowProductPic(null);
                    }
                    break;
                }
            }
        }

        /* 获取可选中的属性和对应属性的价格范围 */
        List<String> availableArray;
        List<Double> priceList = new ArrayList<>();
        // Both totals are reset here because collectAvailableIds adds to them for each matching
        // child product.
        inventoryTotal = 0;
        sellCount = 0;

        // 获取符合当前已选属性的子产品中的属性ID，保存在availableArray，同时统计价格、库存和是否在售
        availableArray = collectAvailableIds(priceList);

        Double[] tempPriceArray = new Double[priceList.size()];
        for (int i = 0; i < priceList.size(); i++) {
            tempPriceArray[i] = priceList.get(i);
        }

        // 价格从小到大排序
        double temp = 0.0;
        // Ascending sort by pairwise swaps; prices 120, 100, 110 become 100, 110, 120.
        for (int i = 0; i < tempPriceArray.length; i++) {
            for (int j = i + 1; j < tempPriceArray.length; j++) {
                if (tempPriceArray[i] > tempPriceArray[j]) {
                    temp = tempPriceArray[i];
                    tempPriceArray[i] = tempPriceArray[j];
                    tempPriceArray[j] = temp;
                }
            }
        }

        // 移除集合里面的空值
        priceList.clear();
        for (int i = 0; i < tempPriceArray.length; i++) {
            if (null != tempPriceArray[i]) {
                priceList.add(tempPriceArray[i]);
            }
        }

        String priceText = "";
        if (priceList.size() > 0)
        {
            /* 价格范围(如 $100.00 - 120.00) */
            AppAreaUtils areaUtils = new AppAreaUtils();
            NumberUtils numberUtils = new NumberUtils();
            // Minimum and maximum are compared by their string forms: 100 and 100 give the
            // currency symbol plus 100, while 100 and 120 give the symbol plus 100 - 120, each
            // formatted by formatMoney; no prices leaves the text empty.
            if (TextUtils.equals("" + priceList.get(0), "" + priceList.get(priceList.size() - 1)))
                priceText = areaUtils.getCurrencySymbol() + numberUtils.formatMoney(tempPriceArray[0]);
            else
                priceText = areaUtils.getCurrencySymbol() + numberUtils.formatMoney(tempPriceArray[0]) + " - " + numberUtils.formatMoney(tempPriceArray[tempPriceArray.length - 1]);
        }

        // Kept final so the UI runnable posted by the background lookup can fall back to this
        // range text.
        final String stringPrice = priceText;
       //显示价格
        if (callback != null) {
            // The range text goes to the callback right away; the lookup started below can later
            // replace it with one child product's price.
            if (TextUtils.equals("461", "85")) {
                // 当用户一个属性都未选择时，将价格设置为空
                boolean empty = true;
                for (int m = 0; m < propertyUtils.selectPropertyArr.length; m++) {
                    if (propertyUtils.selectPropertyArr[m] != null) {
                        empty = false;
                        break;
                    }
                }

                //显示多个属性价格
                if (empty)
                    callback.onShowPriceRange("");
                else
                    callback.onShowPriceRange(priceText);
            } else {
                callback.onShowPriceRange(priceText);
            }
        }


        // The exact child lookup runs on a new thread and posts its result back on the Activity's
        // UI thread.
        new Thread() {
            @Override
            public void run() {
                if (callback != null) {
                    int index = -1;
                    if (propertyUtils.childBean != null) {
                        if (propertyUtils.childBean.data != null) {
                            for (int i = 0; i < propertyUtils.childBean.data.size(); i++) {
                                // The inner count stops at the first unselected slot, so a child
                                // reaches the slot count only when every slot is filled, given
                                // each id appears once in a child's sales properties.
                                int total = 0;
                                for (int j = 0; j < propertyUtils.childBean.data.get(i).SalesPropertys.size(); j++) {
                                    // 遇到未选择的属性时停止统计
                                    for (int k = 0; k < propertyUtils.selectPropertyArr.length && propertyUtils.selectPropertyArr[k] != null; k++) {
                                        if (TextUtils.equals(propertyUtils.selectPropertyArr[k].Id, propertyUtils.childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                                            total++;
                                        }
                                    }
                                }

                                // Same full-match rule as getPosChildProductId; the first matching
                                // child's position is kept, or -1 if none matches.
                                if (total == propertyUtils.selectPropertyArr.length) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                    }

                    final int childPos = index;
                    // Results are posted only when the view's context is an Activity; otherwise
                    // nothing more is sent.
                    if (getContext() instanceof Activity) {
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (childPos > -1) {
                                    // 保存子产品ID并显示价格
                                    String childPrice = "";
                                    // The matched child's id is stored back into the shared model.
                                    propertyUtils.pOSChildProductId = propertyUtils.childBean.data.get(childPos).POSChildProductId;
                                    // A non-empty SalesPriceStr is preferred over PriceStr.
                                    if (!TextUtils.isEmpty(propertyUtils.childBean.data.get(childPos).SalesPriceStr)) {
                                        childPrice = propertyUtils.childBean.data.get(childPos).SalesPriceStr;
                                    } else {
                                        childPrice = propertyUtils.childBean.data.get(childPos).PriceStr;
                                    }

                                    //显示多个属性价格
                                    if (TextUtils.equals("461", "85")) {
                                        // 当用户一个属性都未选择时，将价格设置为空
                                        boolean empty = true;
                                        for (int m = 0; m < propertyUtils.selectPropertyArr.length; m++) {
                                            if (propertyUtils.selectPropertyArr[m] != null) {
                                                empty = false;
                                                break;
                                            }
                                        }

                                        //显示多个属性价格
                                        if (empty)
                                            callback.onShowPriceRange("");
                                        else
                                            callback.onShowPriceRange(childPrice);
                                    } else {
                                        callback.onShowPriceRange(childPrice);
                                    }
                                } else {
                                    //未找到对应的子产品时，显示价格范围
                                   if (TextUtils.equals("461", "85")) {
                                        // 当用户一个属性都未选择时，将价格设置为空
                                        boolean empty = true;
                                        for (int m = 0; m < propertyUtils.selectPropertyArr.length; m++) {
                                            if (propertyUtils.selectPropertyArr[m] != null) {
                                                empty = false;
                                                break;
                                            }
                                        }

                                        //显示多个属性价格
                                        if (empty)
                                            callback.onShowPriceRange("");
                                        else
                                            callback.onShowPriceRange(stringPrice);
                                    } else {
                                        // Without a full match the range text computed earlier is
                                        // sent again.
                                        callback.onShowPriceRange(stringPrice);
                                    }

                                }
                            }
                        });
                    }
                }
            }
        }.start();


        //显示库存
        if (callback != null) {
            String stringInventory = "";
            // Stock text is built only when the app info's showQuantity is 1; otherwise an empty
            // string is sent.
            if (AppInfoUtils.getAppInfo(getContext()).data.showQuantity == 1) {
                stringInventory = LanguageDaoUtils.getStrByFlag(getContext(), "piece");
                // Any count other than -1, 0 and 1 takes the plural word; 5 gives the stock label,
                // then 5, then the Pieces string.
                if (inventoryTotal > 1 || inventoryTotal < -1) {
                    // 库存复数单位
                    stringInventory = LanguageDaoUtils.getStrByFlag(getContext(), "Pieces");
                }

                stringInventory = LanguageDaoUtils.getStrByFlag(getContext(), "stock") + "：" + inventoryTotal + " " + stringInventory;
                callback.onShowInventory(stringInventory);
            } else {
                callback.onShowInventory("");
            }

            // The on-sale flag is true when the summed IsSell values of matching children are
            // above zero; the summed stock is passed with it.
            boolean bIsSell = false;
            if (sellCount > 0) {
                // 当前产品至少有一个子项在售
                bIsSell = true;
            }
            callback.onShowIsSell(bIsSell, inventoryTotal);
        }


        //显示选中参数
        String value = getPTvValue();
        // With nothing selected a fixed prompt string is shown instead of the values.
        if (TextUtils.isEmpty(value)) {
            if (TextUtils.equals("461", "85")) {
                value = LanguageDaoUtils.getStrByFlag(getContext(), "pleaseChoose") + getValue();
            } else {
                value = LanguageDaoUtils.getStrByFlag(getContext(), "SelectProperties");
            }
        }
        if (callback != null) callback.onShowSelectProperty(value);


        /* 刷新各属性的adapter，重新设置属性是否可用 */
        for (int i = 0; i < adapters.size(); i++) {
            // Every adapter gets the same selection and the same list of still-available ids, then
            // redraws.
            adapters.get(i).setSelection(propertyUtils.selectPropertyArr, availableArray);
            adapters.get(i).notifyDataSetChanged();
        }
    }



    /**
     * Returns the option ids that can still be picked and, as side effects, adds matching
     * children's IsSell and Inventory to the fields and their prices to priceList. A child matches
     * when t, its sales-property ids equal to a selected id, equals l, the number of filled slots;
     * with nothing selected l is 0 and every child matches.
     */
    private List<String> collectAvailableIds(List<Double> priceList) {
        /* 获取可选中的属性和对应属性的价格范围 */
        List<String> mAvailableIds = new ArrayList<>();

        // Example with children (Red,M), (Red,L), (Blue,M) and only Red selected: the first two
        // match, their stock is summed and ids M and L become available.
        for (int i = 0; i < propertyUtils.childBean.data.size(); i++) {
            int l = 0, t = 0;
            // 统计已选择的属性数量，以及该子项与已选择属性相同的数量
            for (PropertyBean.ChildsData selectPropertyData : propertyUtils.selectPropertyArr) {
                if (selectPropertyData != null) {
                    l++;
                    for (int j = 0; j < propertyUtils.childBean.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(selectPropertyData.Id, propertyUtils.childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) t++;
                    }
                }
            }

            if (l == t) {
                sellCount += propertyUtils.childBean.data.get(i).IsSell;
                inventoryTotal += propertyUtils.childBean.data.get(i).Inventory;
                double price = 0.00;
                double salesPrice = 0.00;
                // Each price is parsed on its own; one that fails to parse stays 0.00.
                try {
                    salesPrice = Double.parseDouble(propertyUtils.childBean.data.get(i).SalesPrice);
                } catch (Exception e) {
                    salesPrice = 0.00;
                }
                try {
                    price = Double.parseDouble(propertyUtils.childBean.data.get(i).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                    price = 0.00;
                }

                // 价格是不为空
                if (!TextUtils.isEmpty(propertyUtils.childBean.data.get(i).PriceStr) || !TextUtils.isEmpty(propertyUtils.childBean.data.get(i).SalesPriceStr)) {
                    // Prices come only from children with a display price string; SalesPrice is
                    // used when its text is non-empty and it parses above zero, otherwise Price
                    // when not negative, so a Price that fails to parse adds 0.0.
                    if (!TextUtils.isEmpty(propertyUtils.childBean.data.get(i).SalesPrice) && !(salesPrice <= 0)) {
                        priceList.add(salesPrice);
                    } else {
                        if (price >= 0) {
                            priceList.add(price);
                        }
                    }
                }

                // 把该子项中未被选中的属性ID加入列表
                for (int j = 0; j < propertyUtils.childBean.data.get(i).SalesPropertys.size(); j++) {
                    // b turns true once any filled slot has this id and then stays true, so only
                    // the child's unselected ids are added; the same id can be added for several
                    // children.
                    boolean b = false;
                    for (PropertyBean.ChildsData selectPropertyData : propertyUtils.selectPropertyArr) {
                        if (selectPropertyData != null) {

                            if (b
                                    || TextUtils.equals(propertyUtils.childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId, selectPropertyData.Id)) {
                                b = true;
                            } else {
                                b = false;
                            }
                        }
                    }
                    if (!b) {
                        mAvailableIds.add(propertyUtils.childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId);
                    }
                }
            }
        }

        // 对每个已选择的层级，收集去掉该层级的选择后同一属性下的属性ID
        List<String> tempDisableIdsLowerLevel = new ArrayList<String>();
        // For each filled slot, collectLinkedIds adds the other options of that same property that
        // fit the remaining selections, so a chosen option can be swapped for a sibling; in the
        // example, dropping Red lets every child match, giving Red, Red and Blue.
        for (int n = 0; n < propertyUtils.selectPropertyArr.length; n++) {
            if (propertyUtils.selectPropertyArr[n] == null) continue;

            List<String> lowLevelIds = collectLinkedIds(n);
            tempDisableIdsLowerLevel.addAll(lowLevelIds);

        }

        // 合并，去掉重复
        for (int k = 0; k < tempDisableIdsLowerLevel.size(); k++) {
            // Each linked id is added only if not already present; from the example, M and L plus
            // Red, Red, Blue give M, L, Red, Blue.
            boolean b = false;
            for (int h = 0; h < mAvailableIds.size(); h++) {
                if (b
                        || TextUtils.equals(tempDisableIdsLowerLevel.get(k), mAvailableIds.get(h))) {
                    b = true;
                } else {
                    b = false;
                }
            }
            if (!b) {
                mAvailableIds.add(tempDisableIdsLowerLevel.get(k));
            }
        }

        return mAvailableIds;
    }

    /**
     * 获取相关联的属性，返回一个符合条件的属性ID列表
     * @param currentIndex      当前层级的下标
     * @return                  去掉当前层级的选择后，与当前选择同一属性下的属性ID列表
     */
    private List<String> collectLinkedIds(int currentIndex) {
        List<String> resultList = new ArrayList<>();

        // 获取当前选择所属的属性ID
        String propertyId = "";
        // The selected option's property is found from the children's sales properties; if several
        // carry that option id the last one seen sets propertyId, and with no match it stays
        // empty.
        PropertyBean.ChildsData childsData = propertyUtils.selectPropertyArr[currentIndex];
        if (childsData != null) {
            for (int k = 0; k < propertyUtils.childBean.data.size(); k++) {
                for (int h = 0; h < propertyUtils.childBean.data.get(k).SalesPropertys.size(); h++) {
                    if (TextUtils.equals(propertyUtils.selectPropertyArr[currentIndex].Id, propertyUtils.childBean.data.get(k).SalesPropertys.get(h).PropertyDetailId)) {
                        propertyId = propertyUtils.childBean.data.get(k).SalesPropertys.get(h).PropertyId;
                    }
                }
            }
        }


        // 复制当前所有选择的属性，并去掉当前层级的数据
        int len = propertyUtils.selectPropertyArr.length;
        // A copy is changed so the shared selection stays intact.
        PropertyBean.ChildsData[] selectPropertyArr = new PropertyBean.ChildsData[len];
        for (int m = 0; m < propertyUtils.selectPropertyArr.length; m++) {
            selectPropertyArr[m] = propertyUtils.selectPropertyArr[m];
        }

        selectPropertyArr[currentIndex] = null; // 去掉当前层级的数据

        // Children are matched against the other selections with the same l == t rule as
        // collectAvailableIds.
        for (int k = 0; k < propertyUtils.childBean.data.size(); k++) {
            int l = 0, t = 0;
            for (PropertyBean.ChildsData selectPropertyData : selectPropertyArr) {
                if (selectPropertyData != null) {
                    l++;
                    for (int j = 0; j < propertyUtils.childBean.data.get(k).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(selectPropertyData.Id, propertyUtils.childBean.data.get(k).SalesPropertys.get(j).PropertyDetailId)) t++;
                    }
                }
            }

            if (l == t) {
                for (int j = 0; j < propertyUtils.childBean.data.get(k).SalesPropertys.size(); j++) {
                    boolean b = false;
                    for (PropertyBean.ChildsData selectPropertyData : selectPropertyArr) {
                        if (selectPropertyData != null) {

                            if (b
                                    || TextUtils.equals(propertyUtils.childBean.data.get(k).SalesPropertys.get(j).PropertyDetailId, selectPropertyData.Id)) {
                                b = true;
                            } else {
                                b = false;
                            }
                        }
                    }
                    // Only unselected ids of the same property as the cleared slot are kept;
                    // duplicates across children are kept too.
                    if (!b) {
                        if (TextUtils.equals(propertyUtils.childBean.data.get(k).SalesPropertys.get(j).PropertyId, propertyId)) {
                            resultList.add(propertyUtils.childBean.data.get(k).SalesPropertys.get(j).PropertyDetailId);
                        }
                    }
                }

            }
        }
        return resultList;
    }

    /**
     * Click handler for one property's option list; i is that property's position in
     * propertyBean.data and selectPropertyArr.
     */
    private class PositionClickListener implements OnItemClickListener {
        int i = 0;
        PositionClickListener(int i) {
            this.i = i;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item view's tag is read as a Boolean and false ignores the click, so each item
            // view must carry a Boolean tag.
            boolean b = (Boolean) view.getTag();
            if (!b) return;

            PropertyBean.ChildsData         data = propertyUtils.propertyBean.data.get(i).Childs.get(position);
            // Toggle: an empty slot takes the option, clicking the chosen option again clears it,
            // and any other option replaces it.
            if (propertyUtils.selectPropertyArr[i] == null) {
                propertyUtils.selectPropertyArr[i] = data;
            } else {
                if (propertyUtils.selectPropertyArr[i].Id.equals(data.Id)) {
                    propertyUtils.selectPropertyArr[i] = null;
                } else {
                    propertyUtils.selectPropertyArr[i] = data;
                }
            }

            // Recomputes everything for the new selection, passing the property and option
            // positions for the picture step.
            onChildSelected(i, position);
        }
    }
}
