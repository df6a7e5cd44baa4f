/*
 * Shows a product's sales properties as a vertical stack of titled option lists and keeps one
 * chosen value per property in selectedChilds, an array shared with every adapter. setData stores
 * the data, preselects the values of the child whose POSChildProductId matches, and rebuilds the
 * views. Each click toggles a value and calls updateSelection, which recomputes sell count, stock,
 * price range, selectable option IDs and summary text, reports them through the callback and
 * refreshes the adapters. A background thread then posts the exact price of a fully matching child
 * on the UI thread. Most methods read fields that only setData sets, so it must run first.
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
import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;
import com.elreto.base.model.product.PropertyBean.ChildsData;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确定商品子属性的视图，直接用于显示
 */
public class ProductPropertySelectView extends LinearLayout {
    // 商品属性数据（就是商品属性选择时显示的数据）
    private PropertyBean property;
    // 每个属性列表的适配器
    private List<PropertyAttributeAdapter> adapters = new ArrayList<>();
    // 所有子商品及其销售属性
    private ProductChildBean productChildren;
    // 每个属性当前选中的值，未选为 null
    private ChildsData[] selectedChilds;
    // 可售数量
    private int sellCount;
    // 库存数量
    private int stockCount;
    // 回调接口
    private PropertySelectCallback callback;

    /**
     * Only the superclass is set up here; no lists or data exist until setData runs.
     */
    public ProductPropertySelectView(Context context) {
        super(context);
    }

    public ProductPropertySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductPropertySelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 传入商品的属性信息
     *
     * @param productId       选中的子商品ID
     * @param property        商品属性数据
     * @param productChildren 所有子商品
     * @param callback        回调接口
     */
    public void setData(String productId, PropertyBean property, ProductChildBean productChildren,
                        PropertySelectCallback callback) {
        this.property = property;
        this.productChildren = productChildren;
        this.callback = callback;
        // There is one slot per property, in property order, and a slot stays null until a value
        // is chosen. With no properties the array is empty, so the matching loops compare counts
        // against zero and treat every child as a match.
        if (this.property != null && this.property.data != null && this.property.data.size() > 0)
            selectedChilds = new ChildsData[this.property.data.size()];
        else
            selectedChilds = new ChildsData[0];
        // 根据传入的子商品ID，预先选中它对应的属性
        if (!TextUtils.equals("461", "85") && productChildren != null && productChildren.data != null && productChildren.data.size() > 0) {
            // For the child whose POSChildProductId equals productId, each option whose Id equals
            // one of that child's PropertyDetailIds fills its property's slot. Example: a child
            // with details Red and L fills the Color slot with Red and the Size slot with L. A
            // property with no matching option stays null, and if two options of one property
            // matched, the later one would win.
            for (int i = 0; i < productChildren.data.size(); i++) {
                if (TextUtils.equals(productId, productChildren.data.get(i).POSChildProductId)) {
                    if (property != null && property.data != null) {
                        for (int j = 0; j < property.data.size(); j++) {
                            for (int k = 0; k < property.data.get(j).Childs.size(); k++) {
                                for (int h = 0; h < productChildren.data.get(i).SalesPropertys.size(); h++) {
                                    if (TextUtils.equals(property.data.get(j).Childs.get(k).Id, productChildren.data.get(i).SalesPropertys.get(h).PropertyDetailId))
                                        selectedChilds[j] = property.data.get(j).Childs.get(k);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Rebuilding also runs updateSelection, so the callback gets price, stock and summary for
        // the preselected state right away.
        rebuildViews();
    }

    /**
     * 拿到所有属性名，以“/”分隔
     */
    public String getValue() {
        // Joins every property name with "/", e.g. Color and Size give "Color/Size"; with no
        // properties the result is "".
        String value = "";
        if (property != null && property.data != null && property.data.size() > 0) {
            for (int i = 0; i < property.data.size(); i++) {
                if (i == property.data.size() - 1) {
                    value += property.data.get(i).PropertyName;
                } else {
                    value += property.data.get(i).PropertyName + "/";
                }
            }
        }
        return value;
    }

    /**
     * Returns the POS ID of the first child whose sales properties match every selected value, or
     * "" when nothing matches.
     */
    public String getPosChildProductId() {
        String posChildProductId = "";
        if (productChildren != null && productChildren.data != null) {
            int posIndex = -1;
            for (int i = 0; i < productChildren.data.size(); i++) {
                // index counts every pair of a child detail ID and a selected ID that are equal. A
                // child matches when the count reaches the number of slots, e.g. selections Red
                // and L against a child holding Red and L give 2 of 2.
                int index = 0;
                for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                    for (int k = 0; k < selectedChilds.length; k++) {
                        if (selectedChilds[k] != null) {
                            if (TextUtils.equals(selectedChilds[k].Id, productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                                index++;
                            }
                        } else {
                            // Any empty slot met while scanning ends the search with "", so a
                            // partial selection never resolves to a child.
                            return posChildProductId;
                        }
                    }
                }
                if (index == selectedChilds.length) {
                    posIndex = i;
                    break;
                }
            }
            if (posIndex >= 0) {
                posChildProductId = productChildren.data.get(posIndex).POSChildProductId;
            }
        }
        return posChildProductId;
    }

    /**
     * 拿到所选择的属性
     *
     * @return 每个属性选中的值，未选为 null
     */
    public ChildsData[] getSelectPropertyArr() {
        // Returns the field itself rather than a copy, so later clicks change what the caller
        // holds.
        return selectedChilds;
    }

    /**
     * Builds the summary of chosen values, each in curly quotes and joined by commas, e.g. Red and
     * L give “Red”,“L”. Unselected slots are skipped, and nothing selected gives "".
     */
    private String getPTvValue() {
        String value = "";
        if (selectedChilds != null) {
            for (int i = 0; i < selectedChilds.length; i++) {
                if (selectedChilds[i] != null) {
                    // An empty value is replaced by a space inside the bean itself, so the change
                    // persists and later calls see the space too.
                    if (TextUtils.isEmpty(selectedChilds[i].Value))
                        selectedChilds[i].Value = " ";
                    if ("".equals(value)) {
                        value = "“" + selectedChilds[i].Value + "”";
                    } else {
                        value += ",“" + selectedChilds[i].Value + "”";
                    }
                }
            }
        }
        return value;
    }

    /**
     * Creates, for each property in order, a title, an option list whose click listener carries
     * the property's index, and a gray separator bar.
     */
    private void rebuildViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Clearing the adapters and child views first lets setData be called again without
        // stacking duplicate lists.
        adapters.clear();
        removeAllViews();
        for (int i = 0; i < property.data.size(); i++) {
            PropertyBean.PropertyData data = property.data.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(data.PropertyName);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(16);
            textView.setPadding(ABLEStaticUtils.px2dip(getContext(), 10), ABLEStaticUtils.px2dip(getContext(), 10), 0, ABLEStaticUtils.px2dip(getContext(), 10));
            addView(textView);
            CustomListView listView = new CustomListView(getContext(), null);
            PropertyAttributeAdapter adapter = new PropertyAttributeAdapter(getContext(), data);
            adapters.add(adapter);
            listView.setDividerHeight(ABLEStaticUtils.px2dip(getContext(), 60));
            listView.setDividerWidth(ABLEStaticUtils.px2dip(getContext(), 40));
            // Every adapter receives the same selectedChilds array, so a change a click makes to a
            // slot is seen by all lists once they redraw.
            adapter.setSelectedChilds(selectedChilds);
            listView.setAdapter(adapter);
            // The index i ties this listener to its slot in selectedChilds and to its entry in
            // property.data.
            listView.setOnItemClickListener(new PropertyClickListener(i));
            listView.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return false;
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(layoutParams);
            addView(listView);
            // 添加间隔条
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#E5E5E5"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ABLEStaticUtils.px2dip(getContext(), 10));
            layoutParams.setMargins(0, ABLEStaticUtils.px2dip(getContext(), 40), 0, ABLEStaticUtils.px2dip(getContext(), 40));
            view.setLayoutParams(params);
            addView(view);
        }
        // The (-1, -1) arguments skip the image step, because no option was clicked.
        updateSelection(-1, -1);
    }

    /**
     * 属性列表的点击事件，position 为属性所在位置
     */
    private class PropertyClickListener implements OnItemClickListener {
        /**
         * Index of the property this list shows, which is also the slot in selectedChilds that its
         * clicks write.
         */
        int position;

        PropertyClickListener(int position) {
            this.position = position;
        }

        /**
         * The view's Boolean tag marks whether an option is selectable. A click on a selectable
         * option fills the slot, or clears it when the same Id is already there, and then
         * everything is recomputed. Example: if the Size slot holds L, clicking L empties it and
         * clicking M replaces L.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // 获取可选状态，如果是不可选，点击无效
            if (!(Boolean) view.getTag())
                return;
            // 获取点击后的对象（里面就有要显示的信息）
            ChildsData child = property.data.get(position).Childs.get(pos);
            // 再次点击已选中的值则取消选择
            if (selectedChilds[position] != null
                    && selectedChilds[position].Id.equals(child.Id))
                selectedChilds[position] = null;
            else
                selectedChilds[position] = child;
            updateSelection(position, pos);
        }
    }

    private void updateSelection(int position, int pos) {
        // This step is skipped for the initial (-1, -1) call from rebuildViews.
        if (position >= 0 || pos >= 0) {
            ChildsData childsData = property.data.get(position).Childs.get(pos);
            for (int i = 0; i < selectedChilds.length; i++) {
                // When the clicked property has ShowType "2" and at least one slot is still
                // filled, the clicked option's image with "_200x200.ashx" appended goes to
                // onShowProductPic once. The image comes from the clicked option whether the click
                // chose it or cleared it.
                if (selectedChilds[i] != null && property.data.get(position).ShowType.equals("2")) {
                    String image = childsData.Image + "_200x200.ashx";
                    if (callback != null && !TextUtils.isEmpty(image)) {
                        callback.onShowProductPic(image);
                    } else if (callback != null) {
                        callback.onShowProductPic(null);
                    }
                    break;
                }
            }
        }
        // The counters are reset before gatherAvailableOptions adds to them; otherwise the totals
        // would grow with each click.
        List<Double> prices = new ArrayList<>();
        stockCount = 0;
        sellCount = 0;
        // 计算价格、库存，以及与当前选择兼容的属性详情ID
        List<String> salePropertyIds = gatherAvailableOptions(prices);
        if (callback != null) {
            // The product counts as sellable when the summed IsSell of the children compatible
            // with the selection is above zero. The stock figure is the sum of their Inventory.
            callback.onShowIsSell(sellCount > 0, stockCount);
        }
        Double[] priceTemp = new Double[prices.size()];
        for (int i = 0; i < priceTemp.length; i++) {
            priceTemp[i] = prices.get(i);
        }
        // An exchange sort puts the prices in ascending order, e.g. [12.5, 9.9, 20.0] becomes
        // [9.9, 12.5, 20.0], so the first and last entries are the lowest and highest price.
        for (int i = 0; i < priceTemp.length; i++) {
            for (int j = i + 1; j < priceTemp.length; j++) {
                if (priceTemp[i] > priceTemp[j]) {
                    double temp = priceTemp[i];
                    priceTemp[i] = priceTemp[j];
                    priceTemp[j] = temp;
                }
            }
        }
        // The list is refilled from the sorted array, skipping null entries.
        prices.clear();
        for (int i = 0; i < priceTemp.length; i++) {
            if (priceTemp[i] != null) {
                prices.add(priceTemp[i]);
            }
        }
        String priceStr = "";
        if (prices.size() > 0) {
            AppAreaUtils areaUtils = new AppAreaUtils();
            // The lowest and highest prices are compared by their string forms. Equal values show
            // one price, the currency symbol plus the formatted 9.9. Otherwise the result is a
            // range, such as the symbol with 9.9, " - ", then the symbol with 20.0. With no prices
            // the string stays "".
            if (TextUtils.equals(prices.get(0) + "", prices.get(prices.size() - 1) + "")) {
                priceStr = areaUtils.getCurrencySymbol() + ABLEStaticUtils.formatDouble(priceTemp[0]);
            } else {
                priceStr = areaUtils.getCurrencySymbol() + ABLEStaticUtils.formatDouble(priceTemp[0]) + " - " + areaUtils.getCurrencySymbol() + ABLEStaticUtils.formatDouble(priceTemp[priceTemp.length - 1]);
            }
        }
        if (callback != null) {
            if (TextUtils.equals("461", "85")) {
                boolean isAllFull = true;
                for (int i = 0; i < selectedChilds.length; i++) {
                    if (selectedChilds[i] != null)
                        isAllFull = false;
                }
                if (isAllFull) {
                    callback.onShowPriceRange("");
                } else {
                    callback.onShowPriceRange(priceStr);
                }
            } else {
                // The range is sent at once; the thread below may then replace it with one child's
                // exact price.
                callback.onShowPriceRange(priceStr);
            }
        }
        // Kept final so the runnable can fall back to the range when no single child matches.
        final String defaultPrice = priceStr;
        // The search for the child that matches every selection runs off the UI thread. Its result
        // is delivered through runOnUiThread, and only when the context is an Activity; otherwise
        // no exact price is posted.
        new Thread() {
            @Override
            public void run() {
                if (callback != null) {
                    int isIndex = -1;
                    if (productChildren != null && productChildren.data != null) {
                        for (int i = 0; i < productChildren.data.size(); i++) {
                            int index = 0;
                            for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                                // Unlike getPosChildProductId, an empty slot only stops this inner
                                // scan instead of ending the search. A child is taken once its
                                // match count equals the number of slots.
                                for (int k = 0; k < selectedChilds.length; k++) {
                                    if (selectedChilds[k] != null) {
                                        if (TextUtils.equals(selectedChilds[k].Id, productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                                            index++;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (index == selectedChilds.length) {
                                isIndex = i;
                                break;
                            }
                        }
                    }
                    if (getContext() instanceof Activity) {
                        final int found = isIndex;
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (found > -1) {
                                    String price = "";
                                    // The child's SalesPriceStr is shown when it is non-empty,
                                    // otherwise its PriceStr, both as given.
                                    if (TextUtils.isEmpty(productChildren.data.get(found).SalesPriceStr)) {
                                        price = productChildren.data.get(found).PriceStr;
                                    } else {
                                        price = productChildren.data.get(found).SalesPriceStr;
                                    }
                                    if (TextUtils.equals("461", "85")) {
                                        boolean isAllFull = true;
                                        for (int i = 0; i < selectedChilds.length; i++) {
                                            if (selectedChilds[i] != null)
                                                isAllFull = false;
                                        }
                                        if (isAllFull) {
                                            callback.onShowPriceRange("");
                                        } else {
                                            callback.onShowPriceRange(price);
                                        }
                                    } else {
                                        callback.onShowPriceRange(price);
                                    }
                                } else {
                                    if (TextUtils.equals("461", "85")) {
                                        boolean isAllFull = true;
                                        for (int i = 0; i < selectedChilds.length; i++) {
                                            if (selectedChilds[i] != null)
                                                isAllFull = false;
                                        }
                                        if (isAllFull) {
                                            callback.onShowPriceRange("");
                                        } else {
                                            callback.onShowPriceRange(defaultPrice);
                                        }
                                    } else {
                                        // When no single child matches, the range computed earlier
                                        // is sent again.
                                        callback.onShowPriceRange(defaultPrice);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }.start();
        // The stock line is reported only when the app info's showQuantity equals 1. It is built
        // from the localized "stock" and "piece" strings around the count, e.g. a stock of 15
        // gives the "stock" text, then "：15", then the "piece" text.
        if (AppInfoUtils.getAppInfo(getContext()).data.showQuantity == 1)
            if (callback != null) {
                callback.onShowInventory(LanguageDaoUtils.getStrByFlag(getContext(), "stock") + "：" + stockCount + LanguageDaoUtils.getStrByFlag(getContext(), "piece"));
            }
        String propertyTv = getPTvValue();
        if (TextUtils.isEmpty(propertyTv)) {
            if (TextUtils.equals("461", "85")) {
                propertyTv = LanguageDaoUtils.getStrByFlag(getContext(), "pleaseChoose") + getValue();
            } else {
                // The localized "SelectProperties" prompt stands in when no value is selected.
                propertyTv = LanguageDaoUtils.getStrByFlag(getContext(), "SelectProperties");
            }
        }
        if (callback != null) {
            callback.onShowSelectProperty(propertyTv);
        }
        // Each adapter gets the current selection and the list of selectable detail IDs before it
        // is told to redraw.
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).setSelection(selectedChilds, salePropertyIds);
            adapters.get(i).notifyDataSetChanged();
        }
    }

    /**
     * 计算出可选择的条件
     */
    private List<String> gatherAvailableOptions(List<Double> prices) {
        // Returns the detail IDs that may still be chosen. As side effects, it adds each
        // compatible child's price to prices and its IsSell and Inventory to sellCount and
        // stockCount.
        List<String> result = new ArrayList<>();
        for (int i = 0; i < productChildren.data.size(); i++) {
            // index counts the filled slots and isIndex counts matches between them and the
            // child's detail IDs, so equal counts mean the child holds every selected value. With
            // nothing selected both stay 0 and every child is compatible. Example: with Red
            // selected, a child with Red and M gives 1 and 1, while a child with Blue and M gives
            // 1 and 0.
            int index = 0;
            int isIndex = 0;
            for (ChildsData data : selectedChilds) {
                if (data != null) {
                    index++;
                    for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(data.Id, productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                            isIndex++;
                        }
                    }
                }
            }
            // 该子商品包含所有已选属性：累计可售与库存，并收集价格
            if (index == isIndex) {
                sellCount += productChildren.data.get(i).IsSell;
                stockCount += productChildren.data.get(i).Inventory;
                double price = 0;
                double originalPrice = 0;
                // A missing or unparseable SalesPrice or Price leaves that value at 0, and the
                // exception is only printed.
                try {
                    price = Double.parseDouble(productChildren.data.get(i).SalesPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    originalPrice = Double.parseDouble(productChildren.data.get(i).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A price is collected only when the child has a PriceStr or SalesPriceStr. The
                // sale price is used if SalesPrice is non-empty and above 0, else the original
                // price if it is above 0. For example, SalesPrice "8.5" with Price "10" adds 8.5,
                // while an empty SalesPrice with Price "10" adds 10.
                if (!TextUtils.isEmpty(productChildren.data.get(i).PriceStr) || !TextUtils.isEmpty(productChildren.data.get(i).SalesPriceStr)) {
                    if (!TextUtils.isEmpty(productChildren.data.get(i).SalesPrice) && price > 0) {
                        prices.add(price);
                    } else if (originalPrice > 0) {
                        prices.add(originalPrice);
                    }
                }
                // Each detail ID of a compatible child that equals no filled slot is kept as a
                // selectable option; isFound stays true once any slot matches. IDs shared by
                // several children are added once per child.
                for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                    boolean isFound = false;
                    // 收集未被选中的属性详情ID
                    for (ChildsData data : selectedChilds) {
                        if (data != null) {
                            if (!isFound && !TextUtils.equals(productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId, data.Id)) {
                                isFound = false;
                            } else {
                                isFound = true;
                            }
                        }
                    }
                    if (!isFound) {
                        result.add(productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId);
                    }
                }
            }
        }
        // For each filled slot, the alternatives for that same property under the other selections
        // are gathered, so a chosen value can be swapped for another without clearing it first.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectedChilds.length; i++) {
            if (selectedChilds[i] != null) {
                // 其他已选属性不变时，该属性可选的值
                list.addAll(getCompatibleDetailIds(i));
            }
        }
        // 合并到结果中，去掉重复的ID
        for (int i = 0; i < list.size(); i++) {
            boolean isFound = false;
            for (int j = 0; j < result.size(); j++) {
                if (!isFound && !TextUtils.equals(list.get(i), result.get(j))) {
                    isFound = false;
                } else {
                    isFound = true;
                }
            }
            if (!isFound) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /**
     * 获取兼容属性详情ID
     */
    private List<String> getCompatibleDetailIds(int position) {
        // Finds the PropertyId that the selected detail at position belongs to by scanning every
        // child's sales properties, where the last match wins. It then returns that property's
        // detail IDs found on children that are compatible with all the other selections.
        List<String> pids = new ArrayList<>();
        String pid = "";
        PropertyBean.ChildsData selectedChild = selectedChilds[position];
        if (selectedChild != null) {
            for (int i = 0; i < productChildren.data.size(); i++) {
                for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                    if (TextUtils.equals(selectedChilds[position].Id, productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                        pid = productChildren.data.get(i).SalesPropertys.get(j).PropertyId;
                    }
                }
            }
        }
        // 去掉该位置的选择后，再与子商品匹配
        ChildsData[] input = new ChildsData[selectedChilds.length];
        // The copy leaves selectedChilds untouched while this slot is treated as empty for
        // matching.
        for (int i = 0; i < selectedChilds.length; i++) {
            input[i] = selectedChilds[i];
        }
        input[position] = null;
        for (int i = 0; i < productChildren.data.size(); i++) {
            int index = 0;
            int isIndex = 0;
            for (ChildsData data : input) {
                if (data != null) {
                    index++;
                    for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(data.Id, productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                            isIndex++;
                        }
                    }
                }
            }
            // Example: with Color Red and Size L selected and position pointing at Size, children
            // holding Red are compatible. Their Size details, such as M, L and XL, are then
            // returned and stay selectable.
            if (index == isIndex) {
                for (int j = 0; j < productChildren.data.get(i).SalesPropertys.size(); j++) {
                    boolean isFound = false;
                    for (ChildsData data : input) {
                        if (data != null) {
                            if (!isFound && !TextUtils.equals(productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId, data.Id)) {
                                isFound = false;
                            } else {
                                isFound = true;
                            }
                        }
                    }
                    // Only details belonging to pid are kept here; the options of other properties
                    // come from the first pass in gatherAvailableOptions.
                    if (!isFound && TextUtils.equals(productChildren.data.get(i).SalesPropertys.get(j).PropertyId, pid)) {
                        pids.add(productChildren.data.get(i).SalesPropertys.get(j).PropertyDetailId);
                    }
                }
            }
        }
        return pids;
    }
}
