/*
 * Builds a vertical property picker and reports what each selection means for price, stock and the
 * matching child product. For each property group in propertyBean it adds a title, a
 * CustomListView of options backed by a PropertyAttributeAdapter, and a divider view. The shared
 * selectPropertyArr holds one chosen option per group, or null when that group has none. A tap
 * toggles that group's slot and runs itemOnClikEvent, which matches the child products in
 * childBean against the selection and sends the results through PropertySelectCallback. It then
 * refreshes every adapter. setPropertyData must be called first, because every other method reads
 * the utils object it stores.
 */
package com.elreto.base.util;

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
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.number.NumberUtils;
import com.elreto.base.view.propertyselect.PropertySelectCallback;

import java.util.ArrayList;
import java.util.List;

public class CarCommoditySelectViewV2 extends LinearLayout {

    /**
     * One adapter per property group, in the same order as propertyBean.data. It is rebuilt by
     * initView and used by itemOnClikEvent to push the new selection state.
     */
    private List<PropertyAttributeAdapter> adapterList = new ArrayList<>();
    /**
     * Supplies propertyBean (groups and their options), childBean (child products with their
     * SalesPropertys) and selectPropertyArr (the current choice per group, indexed like
     * propertyBean.data).
     */
    private CarCommodityPropertyUtils productDetailPropertyUtils;

    private PropertySelectCallback listener;

    public CarCommoditySelectViewV2(Context context) {
        super(context);
    }

    public CarCommoditySelectViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarCommoditySelectViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the data source and callback, then rebuilds the whole view. The rebuild ends with
     * itemOnClikEvent(-1, -1), so the callback gets prices and stock for the starting selection
     * without any tap.
     */
    public void setPropertyData(CarCommodityPropertyUtils productDetailPropertyUtils, PropertySelectCallback listener) {
        this.productDetailPropertyUtils = productDetailPropertyUtils;
        this.listener = listener;
        initView();
    }

    /**
     * A child product is compatible when the number of filled slots (flag) equals the number of
     * its SalesPropertys that match a selected id (countK). Example: with red and L selected, flag
     * is 2; a child with red, L, cotton gives countK 2 and counts, while a child with red, M gives
     * 1 and is skipped. With nothing selected both are 0, so every child counts.
     */
    private List<String> getListId(List<Double> priceStr) {
        //获得可选的属性ID
        List<String> list = new ArrayList<>();
        for (int pro = 0; pro < productDetailPropertyUtils.childBean.data.size(); pro++) {
            int flag = 0;
            int countK = 0;
            for (PropertyBean.ChildsData f : productDetailPropertyUtils.selectPropertyArr) {
                if (f != null) {
                    flag++;
                    for (int detail = 0; detail < productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.size(); detail++) {
                        if (TextUtils.equals(f.Id, productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(detail).PropertyDetailId)) {
                            countK++;
                        }
                    }
                }
            }
            if (flag == countK) {

                // These totals are added into fields rather than locals, so the caller must zero
                // them before each call or stale sums carry over.
                isSell += productDetailPropertyUtils.childBean.data.get(pro).IsSell;
                inventory += productDetailPropertyUtils.childBean.data.get(pro).Inventory;
                double priceStr2 = 0, priceStr1 = 0;
                // A null, empty or non-numeric price throws and is caught, leaving the value at 0.
                // The checks below then treat 0 as no price.
                try {
                     priceStr2 = Double.parseDouble(productDetailPropertyUtils.childBean.data.get(pro).SalesPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    priceStr1 = Double.parseDouble(productDetailPropertyUtils.childBean.data.get(pro).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //有价格文字时才记录价格
                if (!TextUtils.isEmpty(productDetailPropertyUtils.childBean.data.get(pro).PriceStr) || !TextUtils.isEmpty(productDetailPropertyUtils.childBean.data.get(pro).SalesPriceStr)) {

                    // Sales price wins when present and positive; otherwise the plain price is
                    // added when it is above zero.
                    if (TextUtils.isEmpty(productDetailPropertyUtils.childBean.data.get(pro).SalesPrice)||priceStr2<=0) {
                        // Example: SalesPrice "0" and Price "12.5" add 12.5; if Price is also "0",
                        // nothing is added for this child.
                        if (priceStr1 > 0) {
                            priceStr.add(priceStr1);
                        }
                    } else {
                        priceStr.add(priceStr2);
                    }
                }

                // For each option of a compatible child, flagg becomes 1 once the option equals
                // any selected id, and later slots cannot reset it. Only unselected options are
                // added, and the same id may be added once per child.
                for (int g = 0; g < productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.size(); g++) {
                    int flagg = 0;
                    for (PropertyBean.ChildsData ff : productDetailPropertyUtils.selectPropertyArr) {
                        if (ff != null) {
                            if (flagg == 0) {
                                flagg = TextUtils.equals(productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(g).PropertyDetailId, ff.Id) ? 1 : 0;
                            }
                        }
                    }
                    if (flagg == 0) {
                        list.add(productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(g).PropertyDetailId);
                    }
                }
            }
        }

        // For each filled slot, this gathers the options of that slot's own group that would be
        // compatible if the slot were cleared. This keeps the other choices in a group available
        // without deselecting first.
        List<String> otherIsSell = new ArrayList<>();
        for (int k = 0; k < productDetailPropertyUtils.selectPropertyArr.length; k++) {
            if (productDetailPropertyUtils.selectPropertyArr[k] != null) {
                otherIsSell.addAll(getOldListId(k));
            }
        }


        // Appends each of those ids only when it is not already in list. Example: list [L] and
        // otherIsSell [M, L] give [L, M].
        for (int i = 0; i < otherIsSell.size(); i++) {
            int flag1 = 0;
            for (int j = 0; j < list.size(); j++) {
                if (flag1 == 0) {
                    flag1 = TextUtils.equals(otherIsSell.get(i), list.get(j)) ? 1 : 0;
                }
            }
            if (flag1 == 0) {
                list.add(otherIsSell.get(i));
            }
        }

        return list;
    }

    /**
     * 获得旧有的属性id
     */
    private List<String> getOldListId(int ind) {
        // First finds the PropertyId of the group that slot ind belongs to, by scanning every
        // child's SalesPropertys for the selected id; the last match wins, and the value stays ""
        // if none matches. It then runs the getListId compatibility test with that slot cleared
        // and keeps only unselected options of that group.
        List<String> list = new ArrayList<>();
        String refreshIdValue = "";
        PropertyBean.ChildsData refresh = productDetailPropertyUtils.selectPropertyArr[ind];

        if (refresh != null) {
            for (int ww = 0; ww < productDetailPropertyUtils.childBean.data.size(); ww++) {
                for (int dd = 0; dd < productDetailPropertyUtils.childBean.data.get(ww).SalesPropertys.size(); dd++) {
                    if (TextUtils.equals(productDetailPropertyUtils.selectPropertyArr[ind].Id, productDetailPropertyUtils.childBean.data.get(ww).SalesPropertys.get(dd).PropertyDetailId)) {
                        refreshIdValue = productDetailPropertyUtils.childBean.data.get(ww).SalesPropertys.get(dd).PropertyId;
                    }
                }
            }
        }

        // Works on a copy so that clearing slot ind does not change the real selection held in
        // productDetailPropertyUtils.
        PropertyBean.ChildsData[] arryS = new PropertyBean.ChildsData[productDetailPropertyUtils.selectPropertyArr.length];
        for (int q = 0; q < productDetailPropertyUtils.selectPropertyArr.length; q++) {
            arryS[q] = productDetailPropertyUtils.selectPropertyArr[q];
        }
        arryS[ind] = null;

        int flag;
        int countK;
        for (int pro = 0; pro < productDetailPropertyUtils.childBean.data.size(); pro++) {
            flag = 0;
            countK = 0;
            for (PropertyBean.ChildsData f : arryS) {
                if (f != null) {
                    flag++;
                    for (int detail = 0; detail < productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.size(); detail++) {
                        if (TextUtils.equals(f.Id, productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(detail).PropertyDetailId)) {
                            countK++;
                        }
                    }
                }
            }
            if (flag == countK) {
                for (int g = 0; g < productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.size(); g++) {
                    int flagg = 0;
                    for (PropertyBean.ChildsData ff : arryS) {
                        if (ff != null) {
                            if (flagg == 0) {
                                flagg = TextUtils.equals(productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(g).PropertyDetailId, ff.Id) ? 1 : 0;
                            }
                        }
                    }
                    // Restricts the result to options of the cleared slot's group; options of
                    // other groups are handled by getListId itself.
                    if (flagg == 0 && TextUtils.equals(productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(g).PropertyId, refreshIdValue)) {
                        list.add(productDetailPropertyUtils.childBean.data.get(pro).SalesPropertys.get(g).PropertyDetailId);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Sums of IsSell and Inventory over the compatible children. getListId writes them and
     * itemOnClikEvent reads them; they are reset on each event.
     */
    private int isSell;
    private int inventory;

    /**
     * ss is the tapped group index and dd the option index within it. initView passes -1, -1 to
     * refresh without a tap.
     */
    private void itemOnClikEvent(int ss, int dd) {
        if (ss >= 0 || dd >= 0) {
            PropertyBean.ChildsData v = productDetailPropertyUtils.propertyBean.data.get(ss).Childs.get(dd);
            for (int x = 0; x < productDetailPropertyUtils.selectPropertyArr.length; x++) {

                // Only a group whose ShowType is "2" sends a picture, and only when at least one
                // slot is filled. The break makes the callback fire at most once per tap.
                if (productDetailPropertyUtils.selectPropertyArr[x] != null && productDetailPropertyUtils.propertyBean.data.get(ss).ShowType.equals("2")) {
                    String pictureUrlMaxSize = v.Image + "_200x200.ashx";
                    if (listener != null && !TextUtils.isEmpty(pictureUrlMaxSize)) {

                        listener.onShowProductPic(pictureUrlMaxSize);
                        break;
                    } else {
                        listener.onShowProductPic(null);
                        break;
                    }
                }
            }
        }
        List<Double> priceStr = new ArrayList<>();
        // Must run before getListId, which adds onto these fields.
        inventory = 0;
        isSell = 0;

        List<String> ar = getListId(priceStr);

        // Copies the collected prices into an array and sorts them ascending by pairwise swaps.
        // Example: [30.0, 10.0, 20.0] becomes [10.0, 20.0, 30.0].
        final Double[] reArr = new Double[priceStr.size()];
        for (int i = 0; i < priceStr.size(); i++) {
            reArr[i] = priceStr.get(i);
        }

        //获取最大最小值

        double ss1;
        for (int j = 0; j < reArr.length; j++) {
            for (int k = j + 1; k < reArr.length; k++) {
                if (reArr[j] > reArr[k]) {
                    ss1 = reArr[j];
                    reArr[j] = reArr[k];
                    reArr[k] = ss1;
                }
            }
        }
        // The list is refilled from the sorted array, so its first element is the minimum and its
        // last the maximum.
        priceStr.clear();
        for (Double re : reArr) {
            if (re != null) {
                priceStr.add(re);
            }
        }
        String text = "";
        if (priceStr.size() > 0) {
            AppAreaUtils app = new AppAreaUtils();
            NumberUtils numberUtils = new NumberUtils();

            // Compares the string forms of the minimum and maximum. If they are equal, one
            // formatted price is shown; otherwise "min - max", e.g. 10.0 and 30.0 give symbol + 10
            // + " - " + 30 in formatMoney form.
            if (TextUtils.equals(priceStr.get(0) + "", priceStr.get(priceStr.size() - 1) + "")) {
                text = app.getCurrencySymbol() + numberUtils.formatMoney(reArr[0]);
            } else {
                text = app.getCurrencySymbol() + numberUtils.formatMoney(reArr[0]) + " - " + numberUtils.formatMoney(reArr[reArr.length - 1]);
            }
        }
        final String newPriceStr = text;

        // The range is sent at once, so the UI has a value before the background lookup below may
        // replace it.
        if (listener != null) {
            // 应用编号比较：特定应用在未选择任何属性时价格显示为空
            if (TextUtils.equals("461", "85")) {
                boolean flag = true;
                for (int k = 0; k < productDetailPropertyUtils.selectPropertyArr.length; k++) {
                    if (productDetailPropertyUtils.selectPropertyArr[k] != null) {
                        flag = false;
                    }
                }
                if (flag) {
                    listener.onShowPriceRange("");
                } else {
                    listener.onShowPriceRange(text);
                }
            } else {
                listener.onShowPriceRange(text);
            }
        }

        final String thisPriceRange =text;
        // Searches childBean on a worker thread for a child that matches every slot. The result is
        // posted back with runOnUiThread, which happens only when the context is an Activity.
        new Thread() {
            @Override
            public void run() {
                if (listener != null) {
                    final int selectPos;
                    int posOrNot = -1;
                    if (productDetailPropertyUtils.childBean != null && productDetailPropertyUtils.childBean.data != null) {
                        for (int a = 0; a < productDetailPropertyUtils.childBean.data.size(); a++) {
                            int j = 0;
                            for (int b = 0; b < productDetailPropertyUtils.childBean.data.get(a).SalesPropertys.size(); b++) {
                                for (int c = 0; c < productDetailPropertyUtils.selectPropertyArr.length; c++) {
                                    // The inner loop stops at the first empty slot, so j can reach
                                    // the slot count only when every group has a choice. Example:
                                    // with three groups all chosen, a child containing all three
                                    // ids gives j 3 and is picked.
                                    if (productDetailPropertyUtils.selectPropertyArr[c] != null) {
                                        if (TextUtils.equals(productDetailPropertyUtils.selectPropertyArr[c].Id, productDetailPropertyUtils.childBean.data.get(a).SalesPropertys.get(b).PropertyDetailId)) {
                                            j++;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (j == productDetailPropertyUtils.selectPropertyArr.length) {
                                posOrNot = a;
                                break;
                            }
                        }
                    }
                    selectPos = posOrNot;
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (selectPos > -1) {
                                    // A full match records that child's POSChildProductId on the
                                    // shared utils. It then replaces the range with the child's
                                    // own price text, using SalesPriceStr when it is not empty and
                                    // PriceStr otherwise.
                                    productDetailPropertyUtils.pOSChildProductId = productDetailPropertyUtils.childBean.data.get(selectPos).POSChildProductId;

                                    String priceStrr = "";
                                    if (TextUtils.isEmpty(productDetailPropertyUtils.childBean.data.get(selectPos).SalesPriceStr)) {
                                        priceStrr = productDetailPropertyUtils.childBean.data.get(selectPos).PriceStr;
                                    } else {
                                        priceStrr = productDetailPropertyUtils.childBean.data.get(selectPos).SalesPriceStr;
                                    }
                                    if (TextUtils.equals("461", "85")) {
                                        boolean yesOrNo = true;
                                        for (int k = 0; k < productDetailPropertyUtils.selectPropertyArr.length; k++) {
                                            if (productDetailPropertyUtils.selectPropertyArr[k] != null) {
                                                yesOrNo = false;
                                            }
                                        }
                                        if (yesOrNo) {
                                            listener.onShowPriceRange("");
                                        } else {
                                            listener.onShowPriceRange(priceStrr);
                                        }
                                    }else {
                                        listener.onShowPriceRange(priceStrr);
                                    }
                                } else {
                                    if (TextUtils.equals("461", "85")) {
                                        // 未选择任何属性时显示为空
                                        boolean flag = true;
                                        for (int k = 0; k < productDetailPropertyUtils.selectPropertyArr.length; k++) {
                                            if (productDetailPropertyUtils.selectPropertyArr[k] != null) {
                                                flag = false;
                                            }
                                        }
                                        if (flag) {
                                            listener.onShowPriceRange("");
                                        } else {
                                            listener.onShowPriceRange(thisPriceRange);
                                        }
                                    } else {
                                        // Without a full match, the range computed before the
                                        // thread started is sent again; it was captured in
                                        // thisPriceRange for use inside the runnable.
                                        listener.onShowPriceRange(thisPriceRange);
                                    }

                                }
                            }
                        });
                    }
                }

            }
        }.start();

        if (listener != null) {
            // Stock text is shown only when the app info has showQuantity set to 1. The word for
            // flag "Pieces" replaces "piece" when inventory is above 1 or below -1. Example:
            // inventory 5 gives the stock label, "：5" and the plural word.
            if (AppInfoUtils.getAppInfo(getContext()).data.showQuantity == 1) {
                String p = LanguageDaoUtils.getStrByFlag(getContext(), "piece");
                if (inventory > 1 || inventory < -1) {
                    p = LanguageDaoUtils.getStrByFlag(getContext(), "Pieces");
                }
                listener.onShowInventory(LanguageDaoUtils.getStrByFlag(getContext(), "stock") + "：" + inventory + " " + p);
            } else {
                listener.onShowInventory("");
            }
            // Reports the item as sellable when the summed IsSell of compatible children is
            // positive, together with the summed inventory.
            listener.onShowIsSell(isSell > 0, inventory);
        }
        // This is empty when no slot is filled, so a localized prompt is shown instead.
        String pTvValue = getPTvValue();

        if (TextUtils.isEmpty(pTvValue)) {
            if (TextUtils.equals("461", "85")) {
                pTvValue = LanguageDaoUtils.getStrByFlag(getContext(), "pleaseChoose") + getValue();
            } else {
                pTvValue = LanguageDaoUtils.getStrByFlag(getContext(), "SelectProperties");
            }
        }

        if (listener != null) {
            listener.onShowSelectProperty(pTvValue);
        }
        // Gives each adapter the current selection and the ids that stay available, then redraws
        // it.
        for (int i = 0; i < adapterList.size(); i++) {
            adapterList.get(i).setSelection(productDetailPropertyUtils.selectPropertyArr, ar);
            adapterList.get(i).notifyDataSetChanged();
        }
    }

    /**
     * Returns "" as soon as it meets any empty slot while scanning the SalesPropertys. Otherwise
     * it returns the POSChildProductId of the first child whose matches equal the slot count. If
     * no child matches, or childBean or its data is null, the result is "".
     */
    public String getPosChildProductId() {
        String id = "";
        if (productDetailPropertyUtils.childBean != null && productDetailPropertyUtils.childBean.data != null) {
            int posSuccess = -1;
            for (int a = 0; a < productDetailPropertyUtils.childBean.data.size(); a++) {
                int j = 0;
                for (int b = 0; b < productDetailPropertyUtils.childBean.data.get(a).SalesPropertys.size(); b++) {
                    for (int c = 0; c < productDetailPropertyUtils.selectPropertyArr.length; c++) {
                        if (productDetailPropertyUtils.selectPropertyArr[c] == null) return "";
                        if (TextUtils.equals(productDetailPropertyUtils.selectPropertyArr[c].Id, productDetailPropertyUtils.childBean.data.get(a).SalesPropertys.get(b).PropertyDetailId)) {
                            j++;
                        }
                    }
                }
                if (j == productDetailPropertyUtils.selectPropertyArr.length) {
                    posSuccess = a;
                    break;
                }
            }
            if (posSuccess > -1) {
                id = productDetailPropertyUtils.childBean.data.get(posSuccess).POSChildProductId;
            }
        }
        return id;
    }

    /**
     * Joins the Value of each filled slot in curly quotes with commas, e.g. “Red”,“L”. An empty
     * Value is overwritten with a space on the shared option object itself, so it shows as “ ”.
     */
    private String getPTvValue() {
        String Pname = "";
        if (productDetailPropertyUtils.selectPropertyArr != null) {
            for (int i = 0; i < productDetailPropertyUtils.selectPropertyArr.length; i++) {
                if (productDetailPropertyUtils.selectPropertyArr[i] != null) {
                    if (TextUtils.isEmpty(productDetailPropertyUtils.selectPropertyArr[i].Value)) {
                        productDetailPropertyUtils.selectPropertyArr[i].Value = " ";
                    }
                    if ("".equals(Pname)) {
                        Pname = "“" + productDetailPropertyUtils.selectPropertyArr[i].Value + "”";
                    } else {
                        Pname += ",“" + productDetailPropertyUtils.selectPropertyArr[i].Value + "”";
                    }
                }
            }
        }
        return Pname;
    }

    /**
     * Joins every group name with "/" and no trailing separator, e.g. Color/Size. It returns ""
     * when there are no groups.
     */
    public String getValue() {
        String value = "";
        if (productDetailPropertyUtils.propertyBean != null && productDetailPropertyUtils.propertyBean.data != null && productDetailPropertyUtils.propertyBean.data.size() > 0) {
            for (int i = 0; i < productDetailPropertyUtils.propertyBean.data.size(); i++) {
                if (i == productDetailPropertyUtils.propertyBean.data.size() - 1) {
                    value += productDetailPropertyUtils.propertyBean.data.get(i).PropertyName;
                } else {
                    value += productDetailPropertyUtils.propertyBean.data.get(i).PropertyName + "/";
                }
            }
        }
        return value;
    }

    /**
     * Clears adapterList and all child views first, so calling this again replaces the lists
     * instead of stacking new ones below the old.
     */
    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
        adapterList.clear();
        this.removeAllViews();
        for (int i = 0; i < productDetailPropertyUtils.propertyBean.data.size(); i++) {
            final PropertyBean.PropertyData propertyData = productDetailPropertyUtils.propertyBean.data.get(i);
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(propertyData.PropertyName);
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tvTitle.setTextSize(16);
            tvTitle.setPadding(ABLEStaticUtils.px2dip(getContext(), 10), ABLEStaticUtils.px2dip(getContext(), 10), 0, ABLEStaticUtils.px2dip(getContext(), 10));
            this.addView(tvTitle);

            CustomListView listView = new CustomListView(getContext(), null);
            PropertyAttributeAdapter adapter = new PropertyAttributeAdapter(getContext(), propertyData);
            adapterList.add(adapter);
            listView.setDividerHeight(ABLEStaticUtils.px2dip(getContext(), 60));
            listView.setDividerWidth(ABLEStaticUtils.px2dip(getContext(), 40));
            // The adapter gets the current selection before it is attached, so options chosen
            // earlier appear selected on the first draw.
            adapter.setSelectedChilds(productDetailPropertyUtils.selectPropertyArr);
            listView.setAdapter(adapter);
            // Each listener keeps its group index i, which it uses as the slot in
            // selectPropertyArr.
            listView.setOnItemClickListener(new PItemClickListener(i));
            listView.setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(
                        AdapterView<?> arg0, View arg1,
                        int arg2, long arg3) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(lp);
            this.addView(listView);

            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#E5E5E5"));
            LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, ABLEStaticUtils.px2dip(getContext(), 10));
            lp.setMargins(0, ABLEStaticUtils.px2dip(getContext(), 40), 0, ABLEStaticUtils.px2dip(getContext(), 40));
            view.setLayoutParams(lp1);
            this.addView(view);
        }
        itemOnClikEvent(-1, -1);
    }

    /**
     * Click handler for one group's list; sP is that group's index in both propertyBean.data and
     * selectPropertyArr.
     */
    private class PItemClickListener implements OnItemClickListener {
        int sP;

        PItemClickListener(int sP) {
            this.sP = sP;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // The tapped row's tag is read as a Boolean; a row whose tag is false ignores the tap
            // and leaves the selection unchanged.
            boolean isSelect = (Boolean) arg1.getTag();
            if (!isSelect) {
                return;
            }
            PropertyBean.ChildsData v = productDetailPropertyUtils.propertyBean.data.get(sP).Childs.get(arg2);
            // Tapping the option that is already chosen clears the group's slot; any other option
            // replaces it.
            if (productDetailPropertyUtils.selectPropertyArr[sP] != null && productDetailPropertyUtils.selectPropertyArr[sP].Id.equals(v.Id)) {
                productDetailPropertyUtils.selectPropertyArr[sP] = null;
            } else {
                productDetailPropertyUtils.selectPropertyArr[sP] = v;
            }
            // Recomputes available options, price, stock and selection text for the new state.
            itemOnClikEvent(sP, arg2);
        }
    }

}
