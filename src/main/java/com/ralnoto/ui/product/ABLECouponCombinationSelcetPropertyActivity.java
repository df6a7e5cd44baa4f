/*
 * Lets the user pick one value for each sales property of a product and returns the matching child
 * product to the caller. Three GET requests run in a chain, each started from the previous one's
 * success callback: product detail, then property groups, then child products. All three share one
 * progress dialog. The child list preselects the values of the child id passed in, and setProPerty
 * then builds one clickable list per property group. Each click updates selectPropertyArr, works
 * out which values still combine with the selection and how much stock matches, and redraws all
 * lists. Submit maps the full selection back to a child id.
 */
package com.ralnoto.ui.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.product.ProductDetailBean;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.ui.ZoomInImageAcitivty;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.product.adapter.PropertyAdapter;
import com.ralnoto.ui.product.bean.ProductChildBean;
import com.ralnoto.ui.product.bean.PropertyBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Started with the extras ProductId, POSChildProductId and position. It finishes with RESULT_OK
 * only when the current selection maps to a child product; otherwise the submit tap is ignored.
 */
public class ABLECouponCombinationSelcetPropertyActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "ABLECouponCombinationSelcetPropertyActivity";
    
    TextView propertyPrice;
    TextView propertyInventory;
    TextView propertySelectProperty;
    LinearLayout propertyAutoLayout;
    ImageView propertyImage;

    View line;
    TextView submitSure;

    LinearLayout submitLayout;

    private PropertyBean propertyBean;
    /**
     * One slot per property group, in propertyBean.data order; null means no value is chosen for
     * that group. The array is created in getProperty's callback and handed to every
     * PropertyAdapter, so all lists read the same selection.
     */
    private PropertyBean.ChildsData[] selectPropertyArr;
    private ProductDetailBean pdb;
    /**
     * Set only by the child-products response; getPosChildProductId, getListId and getOldListId
     * all read its data list.
     */
    private ProductChildBean childBean;

    private String productId;
    /**
     * Child id the caller passed in; its sales properties preselect the values when the child list
     * arrives.
     */
    private String POSChildProductId;
    /**
     * Row index from the caller, -1 if absent; it is handed back unchanged in the result.
     */
    private int thisPosition;

    /**
     * One adapter per property group, refilled by setProPerty so itemOnClikEvent can push a new
     * selection to each list.
     */
    private List<PropertyAdapter> adapterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_combination_selcet_property);
        // initView must run before setLang and the theme colour below, because both use
        // submitSure, which stays null until initView assigns it.
        initView();
        setLang();
        submitSure.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
        Intent intent = getIntent();
        productId = intent.getStringExtra("ProductId");
        POSChildProductId = intent.getStringExtra("POSChildProductId");

        thisPosition = intent.getIntExtra("position",-1);

        // With no product id, or "0", no request is made, childBean stays null and submit never
        // returns a result.
        if (productId != null && !productId.equals("0")) {
            getData();
        }

    }

    private void initView(){
        propertyPrice = (TextView) findViewById(R.id.property_price);
        propertyInventory = (TextView) findViewById(R.id.property_inventory);
        propertySelectProperty = (TextView) findViewById(R.id.property_select_property);
        propertyAutoLayout = (LinearLayout) findViewById(R.id.property_auto_layout);
        propertyImage = (ImageView) findViewById(R.id.property_image);
        line = findViewById(R.id.line);

        submitSure = (TextView) findViewById(R.id.submit_sure);

        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);

        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The result goes on the launching intent with the current selection label, the child id
        // and the caller's position. A blank child id (incomplete or unmatched selection) leaves
        // the screen open.
        if (v.getId() == R.id.submit_layout) {
            String posChildProductId = getPosChildProductId();
            String propretyValue = propertySelectProperty.getText().toString();
            if (!TextUtils.isEmpty(posChildProductId)){
                Intent intent = getIntent();
                intent.putExtra("propretyValue",propretyValue);
                intent.putExtra("posChildProductId",posChildProductId);
                intent.putExtra("position",thisPosition);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    /**
     * Finds the first child product whose sales properties contain every selected value and
     * returns its POSChildProductId, or "" when nothing matches.
     */
    private String getPosChildProductId(){
        String posChildProductId = "";
        int posChild = -1;
        if (childBean == null || childBean.data == null) {
            return posChildProductId;
        }
        // For each child it counts (selected value, sales property) pairs with equal ids. With
        // Color=11 and Size=22 selected, a child holding [11, 22] reaches 2, which equals the
        // array length and is chosen.
        for (int i = 0; i < childBean.data.size(); i++) {
            int theSameNumber = 0;
            for (int j = 0;j < childBean.data.get(i).SalesPropertys.size();j++){
                for (int k = 0; k < selectPropertyArr.length; k++) {
                    // Any empty slot means the selection is incomplete, so "" is returned before
                    // any child can match. This check only runs for a child that has at least one
                    // sales property.
                    if (selectPropertyArr[k] == null) {
                        return posChildProductId;
                    }
                    if (TextUtils.equals(selectPropertyArr[k].Id,childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)){
                        theSameNumber ++;
                    }
                }
            }
            // With zero property groups the length is 0, so the first child matches at once.
            if (theSameNumber == selectPropertyArr.length) {
                posChild =  i;
                break;
            }
        }
        if (posChild < 0) {
            return posChildProductId;
        }
        posChildProductId = childBean.data.get(posChild).POSChildProductId;
        return posChildProductId;
    }

    private void getData() {
        // The dialog stays up through all three chained requests and is dismissed in whichever
        // step ends the chain.
        DiaLogUtils.showProgress(this,true);
        String Url_getDetail = "https://api.shop-service.example/shop/api/eshopproduct/GetDetail?siteId=45&key=&langflag="
                + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&eshopProductId=" + productId;
        ABLELogUtils.setTag(TAG,"商品详情url:"+Url_getDetail);
        RequestDataTool.getInstance(this).requestDataUseGet(Url_getDetail, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String Json) {
                Gson gson = new Gson();
                pdb = null;
                try {
                    // Building a JSONObject first means invalid JSON throws here, so pdb stays
                    // null and the chain stops.
                    JSONObject jsonObject = new JSONObject(Json);

                    ABLELogUtils.setTag(TAG,"数据详情:"+jsonObject.toString());

                    pdb = gson.fromJson(Json,ProductDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing detail ends the chain silently: the dialog closes and nothing else is
                // drawn.
                if (pdb == null || pdb.data == null) {
                    DiaLogUtils.dismissProgress();
                }else{
                    getProperty();
                }
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String Url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLECouponCombinationSelcetPropertyActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    private void getProperty(){
        if (pdb == null || pdb.data == null){
            return;
        }
        String Url_GetProperty = "https://api.shop-service.example/shop/api/eshopproduct/GetProperty?siteId=45&key=&langflag="
                + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&posProductId=" + pdb.data.POSProductId;
        ABLELogUtils.setTag(TAG,"商品属性url:"+Url_GetProperty);
        RequestDataTool.getInstance(this).requestDataUseGet(Url_GetProperty, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String Json) {
                Gson gson = new Gson();
                propertyBean = null;
                try {
                    propertyBean = gson.fromJson(Json,PropertyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The selection array gets one slot per property group, or none when the response
                // has no groups or fails to parse. getChiLdProducts is still called either way.
                if (propertyBean == null || propertyBean.data == null || propertyBean.data.size() <= 0)
                    selectPropertyArr = new PropertyBean.ChildsData[0];
                else
                    selectPropertyArr = new PropertyBean.ChildsData[propertyBean.data.size()];
                getChiLdProducts();
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String Url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLECouponCombinationSelcetPropertyActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    private void getChiLdProducts(){
        String Url_childProducts = "https://api.shop-service.example/shop/api/eshopproduct/GetChiLdProducts?siteId=45&key=&langflag="
                + ABLEStaticUtils.getLanguage(this) + "&currencyflag=" + ABLEStaticUtils.getCurrency(this) + "&posProductId=" + pdb.data.POSProductId;
        ABLELogUtils.setTag(TAG,"商品所有子产品url"+Url_childProducts);
        RequestDataTool.getInstance(this).requestDataUseGet(Url_childProducts, new RequestDataTool.SuccessfulRequestData() {
            @Override
            public void xxJson(String Json) {
                // This is the last request in the chain, so the dialog closes on both success and
                // failure.
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                childBean = null;
                try {
                    childBean = gson.fromJson(Json,ProductChildBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (childBean != null && childBean.data != null && childBean.data.size() > 0) {
                    // preselect the property values of the child product passed in
                    for (int s = 0; s < childBean.data.size(); s++) {
                        // Only the child whose id equals the one passed in seeds the selection;
                        // TextUtils.equals treats two nulls as equal.
                        if (!TextUtils.equals(POSChildProductId,childBean.data.get(s).POSChildProductId)){
                            continue;
                        }
                        if (propertyBean == null || propertyBean.data == null){
                            continue;
                        }

                        for (int i = 0; i < propertyBean.data.size(); i++) {
                            // Walks every property value against every sales property of the
                            // matching child and stores hits at index `i`, the group's slot in
                            // selectPropertyArr.
                            for (int k = 0; k < propertyBean.data.get(i).Childs.size(); k++) {
                                for (int child = 0; child < childBean.data.get(s).SalesPropertys.size(); child++) {
                                    if (TextUtils.equals(propertyBean.data.get(i).Childs.get(k).Id,childBean.data.get(s).SalesPropertys.get(child).PropertyDetailId)){
                                        selectPropertyArr[i] = propertyBean.data.get(i).Childs.get(k);
                                    }
                                }
                            }
                        }
                    }


                    // This label holds the group names joined by "/". setProPerty overwrites it
                    // when both property and child data are present.
                    String stP = getValue();
                    propertySelectProperty.setText(AppConstants.appStrMap.get("SelectProperties") + stP);

                }
                // setProPerty runs even when the child list is empty or failed to parse. It skips
                // the stock and property lists when childBean.data or propertyBean.data is
                // missing.
                setProPerty();
            }
        }, new RequestDataTool.FailRequestData() {
            @Override
            public void failUrl(String Url) {
                DiaLogUtils.dismissProgress();
                // The image is still drawn on failure; setProPerty returns before the lists
                // because childBean is missing.
                setProPerty();
                ABLEToastUtils.showToast(ABLECouponCombinationSelcetPropertyActivity.this, AppConstants.appStrMap.get("NetworkError"));
            }
        });
    }

    private void setProPerty(){

        // Only the first image is shown, with "_200x200.ashx" appended to its path. Tapping it
        // opens the zoom screen with the full path array.
        if (pdb.data.ImgPathList != null && pdb.data.ImgPathList.length > 0) {
            Glide.with(this).load(pdb.data.ImgPathList[0] + "_200x200.ashx")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.loading_spinner)
                    .error(R.drawable.loading_spinner_error)
                    .thumbnail(0.1f)
                    .into(propertyImage);
            propertyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ABLECouponCombinationSelcetPropertyActivity.this, ZoomInImageAcitivty.class);
                    intent.putExtra("ImgPath", pdb.data.ImgPathList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            });
        } else {
            propertyImage.setImageResource(R.drawable.gray_bg);
        }

        // The stock line, the label and the property lists need both the children and the property
        // groups.
        if (childBean == null || childBean.data == null || propertyBean == null || propertyBean.data == null) {
            return;
        }
        int inventoryNum = 0;
        // This is the total stock of all children. itemOnClikEvent at the end of this method
        // replaces it with the stock matching the current selection.
        for (int i = 0; i < childBean.data.size(); i++) {
            inventoryNum += childBean.data.get(i).Inventory;
        }
        if (LOGutils.ShowQuantity)
            propertyInventory.setText(AppConstants.appStrMap.get("stock") + "："+inventoryNum + AppConstants.appStrMap.get("piece"));

        // getPTvValue gives "" when nothing is preselected, so the generic prompt shows instead.
        String sP = getPTvValue();
        if ("".equals(sP)) {
            propertySelectProperty.setText(AppConstants.appStrMap.get("SelectProperties"));
        }else{
            propertySelectProperty.setText(sP);
        }

        adapterList.clear();
        // Each group adds three views in order: a name title, a wrapping list of its values and a
        // grey divider strip.
        for (int i = 0; i < propertyBean.data.size(); i++) {
            final PropertyBean.PropertyData pItem = propertyBean.data.get(i);
            TextView textView = new TextView(this);
            textView.setText(pItem.PropertyName);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(16.0f);
            textView.setPadding(ABLEStaticUtils.px2dip(this, 10.0f), ABLEStaticUtils.px2dip(this, 10.0f), 0, ABLEStaticUtils.px2dip(this, 10.0f));
            propertyAutoLayout.addView(textView);
            final CustomListView autoListLayout = new CustomListView(this, null);
            final PropertyAdapter adapter = new PropertyAdapter(this, pItem);
            adapterList.add(adapter);
            autoListLayout.setDividerHeight(ABLEStaticUtils.px2dip(this, 60.0f));
            autoListLayout.setDividerWidth(ABLEStaticUtils.px2dip(this, 40.0f));
            // The adapter gets the shared selection array, so preselected values show as selected
            // before any click.
            adapter.setSelectP(selectPropertyArr);
            autoListLayout.setAdapter(adapter);

            // The listener keeps the group index i so a click writes into that group's slot of
            // selectPropertyArr.
            autoListLayout.setOnItemClickListener(new PItemClickListener(i,propertyImage,propertyInventory));
            autoListLayout.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return false;
                }
            });

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            autoListLayout.setLayoutParams(lp);
            propertyAutoLayout.addView(autoListLayout);

            View view = new View(this);
            view.setBackgroundColor(Color.parseColor("#E5E5E5"));
            LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ABLEStaticUtils.px2dip(this, 10.0f));

            lp.setMargins(0, ABLEStaticUtils.px2dip(this, 40.0f), 0, ABLEStaticUtils.px2dip(this, 40.0f));
            view.setLayoutParams(lpLine);
            propertyAutoLayout.addView(view);

        }
        // The -1 indexes skip the image update and only recompute availability, stock and labels
        // for the preselected values.
        itemOnClikEvent(-1,-1,propertyImage,propertyInventory);
        
    }

    /**
     * Joins all group names with "/", e.g. "Color/Size"; returns "" when there are no groups.
     */
    public String getValue() {
        String value = "";
        if (propertyBean != null && propertyBean.data != null && propertyBean.data.size() > 0) {
            for (int i = 0; i < propertyBean.data.size(); i++) {
                if (i == propertyBean.data.size() - 1)
                    value += propertyBean.data.get(i).PropertyName;
                else
                    value += propertyBean.data.get(i).PropertyName + "/";
            }

            return value;
        } else {
            return value;
        }
    }

    /**
     * Joins the chosen values in curly quotes separated by commas, e.g. “Red”,“M”, skipping empty
     * slots. Returns "" when nothing is selected or the array is unset.
     */
    private String getPTvValue() {
        String sPValue = "";
        if (selectPropertyArr != null) {
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null) {
                    if ("".equals(sPValue))
                        sPValue = "“" + selectPropertyArr[i].Value + "”";
                    else
                        sPValue += "," + "“" + selectPropertyArr[i].Value + "”" ;
                }
            }
        }
        return sPValue;
    }

    /**
     * sP is the group index and arg2 the value index of the click, or -1 for both when called from
     * setProPerty. The method redraws stock, label and all lists from the current selection.
     */
    private void itemOnClikEvent(int sP, int arg2, ImageView iv,TextView inventoryTv) {

        // Both indexes are -1 or both are real, so this branch runs only for a real click.
        if (sP >= 0 || arg2 >= 0) {
            final PropertyBean.ChildsData p = propertyBean.data.get(sP).Childs.get(arg2);

            // The loop runs at most once, the first time it meets a filled slot. The product image
            // switches to the clicked value's image only when that value's group has ShowType "2".
            for (int i = 0; i < selectPropertyArr.length; i++) {
                if (selectPropertyArr[i] != null){
                    if (propertyBean.data.get(sP).ShowType.equals("2")) {
                        Glide.with(this).load(p.Image + "_200x200.ashx").thumbnail(0.1f).into(iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String[] ImagePathArr = new String[1];
                                ImagePathArr[0] = p.Image;
                                Intent intent = new Intent(ABLECouponCombinationSelcetPropertyActivity.this, ZoomInImageAcitivty.class);
                                intent.putExtra("ImgPath", ImagePathArr);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                            }
                        });
                        break;
                    }
                }
            }
        }

        List<Double> listDouble = new ArrayList<>();
        int[] inventory = {0};
        // getListId fills listDouble with matching prices and inventory[0] with matching stock
        // through its arguments, and returns the ids of values that can still be picked.
        List<String> listId = getListId(listDouble,inventory);
        Double[] arrDouble = new Double[listDouble.size()];
        for (int index = 0; index < listDouble.size(); index++) {
            arrDouble[index] = listDouble.get(index);
        }

        for (int index = 0; index < arrDouble.length; index++) {
            for (int j = index + 1; j < arrDouble.length; j++) {
                if (arrDouble[index] > arrDouble[j]) {
                    double temp = arrDouble[index];
                    arrDouble[index] = arrDouble[j];
                    arrDouble[j] = temp;
                }
            }
        }
        listDouble.clear();
        for (Double aDouble : arrDouble) {
            if (aDouble != null)
                listDouble.add(aDouble);
        }

        // The stock shown is the summed inventory of the children that contain every selected
        // value.
        if (LOGutils.ShowQuantity)
            inventoryTv.setText(AppConstants.appStrMap.get("stock") + "："+inventory[0] + AppConstants.appStrMap.get("piece"));
        String selectId = "";
        for (int i = 0; i < selectPropertyArr.length; i++) {
            if (selectPropertyArr[i] != null) {
                selectId += (i + ". " + selectPropertyArr[i].Id + ",");
            } else {
                selectId += (i + ". " + "null,");
            }
        }

        String stP = getPTvValue();
        if (TextUtils.isEmpty(stP)) {
            propertySelectProperty.setText(AppConstants.appStrMap.get("SelectProperties"));
        } else {
            propertySelectProperty.setText(stP);
        }

        // Each adapter receives the same selection and allowed-id list, then redraws.
        for (int i = 0; i < adapterList.size(); i++) {
            adapterList.get(i).setSelectP(selectPropertyArr,listId);
            adapterList.get(i).notifyDataSetChanged();
        }
    }

    /**
     * One instance per property group; sP ties it to that group's slot in selectPropertyArr.
     */
    private class PItemClickListener implements OnItemClickListener{

        private ImageView iv;
        private TextView inventoryTv;
        int sP;
        public PItemClickListener(int p, ImageView iv, TextView inventoryTv) {
            this.sP = p;
            this.iv = iv;
            this.inventoryTv = inventoryTv;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View arg1, final int arg2, long id) {
            // The item view's tag is cast to a boolean; false makes the tap do nothing. A missing
            // tag would throw on unboxing.
            boolean isCanClick = (boolean)arg1.getTag();
            if (!isCanClick){
                return;
            }
            final PropertyBean.ChildsData p = propertyBean.data.get(sP).Childs.get(arg2);
            // clicking the selected value again clears it
            if (selectPropertyArr[sP] != null) {
                if (selectPropertyArr[sP].Id.equals(p.Id)) {
                    selectPropertyArr[sP] = null;
                } else {
                    selectPropertyArr[sP] = p;
                }
            } else {
                selectPropertyArr[sP] = p;
            }
            itemOnClikEvent(sP, arg2, iv, inventoryTv);
        }
    }

    // collects prices and stock of the child products matching the current selection
    // and returns the property value ids these children still offer
    private List<String> getListId(List<Double> listDouble,int[] inventory){
        // A child counts as matching when the number of selected values equals the number of id
        // hits among its sales properties. With no selection both counts are 0, so every child
        // matches.
        List<String> listId = new ArrayList<>();


        for (int i = 0; i < childBean.data.size(); i++) {
            int selectTotal = 0;
            int hasTotal  = 0;
            for (PropertyBean.ChildsData selectData : selectPropertyArr) {
                if (selectData != null) {
                    selectTotal ++;
                    for (int j = 0; j < childBean.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(selectData.Id,childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)){
                            hasTotal ++;
                        }
                    }
                }
            }
            // Each matching child adds its stock to inventory[0] and one price to listDouble.
            // inventory is a one-element array so the caller sees the sum.
            if (selectTotal == hasTotal){
                inventory[0] +=  childBean.data.get(i).Inventory;
                double priceDouble = 0;
                double priceOldDouble = 0;
                try {
                    priceDouble = Double.parseDouble(childBean.data.get(i).SalesPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    priceOldDouble = Double.parseDouble(childBean.data.get(i).Price);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Uses the sale price only when it is present and positive, otherwise the regular
                // price. A price that fails to parse stays 0.
                if ("".equals(childBean.data.get(i).SalesPrice) || priceDouble <= 0) {
                    listDouble.add(priceOldDouble);
                }else {
                    listDouble.add(priceDouble);
                }

                // The isHas test latches to true once set, so a sales property is skipped when it
                // equals any selected value. The rest are added to listId, duplicates included.
                // Example: groups Color {Red 11, Blue 12} and Size {M 21, L 22}, children [11,21],
                // [11,22], [12,21]. Selecting Red matches the first two, so listId gets 21 and 22.
                for (int k = 0; k < childBean.data.get(i).SalesPropertys.size(); k++) {
                    boolean isHas = false;

                    for (PropertyBean.ChildsData selectData : selectPropertyArr) {
                        if (selectData != null) {
                            if (isHas || TextUtils.equals(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId,selectData.Id)){
                                isHas = true;
                            }else {
                                isHas = false;
                            }
                        }
                    }
                    if (!isHas)  {
                        listId.add(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId);
                    }

                }
            }
        }

        // For each filled group, getOldListId adds the other values of that group that still
        // combine with the remaining selection. This lets a chosen value be swapped.
        List<String> oldListId = new ArrayList<>();

        for (int i = 0;i < selectPropertyArr.length;i++) {
            if (selectPropertyArr[i] != null) {
                oldListId.addAll(getOldListId(i));
            }
        }

        // Ids already in listId are not added again. Continuing the example, getOldListId(0) gives
        // [11, 11, 12] and listId ends as [21, 22, 11, 12].
        for (int i = 0;i < oldListId.size();i++) {
            boolean isHas = false;
            for (int j = 0;j < listId.size();j++) {
                if (isHas || TextUtils.equals(oldListId.get(i),listId.get(j))) {
                    isHas = true;
                } else {
                    isHas = false;
                }
            }
            if (!isHas)
                listId.add(oldListId.get(i));
        }

        return listId;
    }



    // alternative values of the property at pos, given the other selected properties
    private List<String> getOldListId(int pos){
        // Called only for a filled slot. It returns the values of that slot's property group that
        // appear in children matching the other selections.
        List<String> oldListId = new ArrayList<>();

        // The group's property id is read from the children's sales properties; the last match
        // wins. It stays "" when the selected id appears in no child.
        String propertyId = "";
        if (selectPropertyArr[pos] != null) {
            for (int i = 0; i < childBean.data.size(); i++) {
                for (int j = 0;j < childBean.data.get(i).SalesPropertys.size();j++){
                    if (TextUtils.equals(selectPropertyArr[pos].Id,childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)) {
                        propertyId = childBean.data.get(i).SalesPropertys.get(j).PropertyId;
                    }
                }
            }
        }

        // The matching runs on a copy with this slot cleared, so the group's own choice does not
        // narrow its alternatives.
        PropertyBean.ChildsData[] oldSelectPropertyArr = new PropertyBean.ChildsData[selectPropertyArr.length];
        for (int i = 0;i < selectPropertyArr.length;i++) {
            oldSelectPropertyArr[i] = selectPropertyArr[i];
        }

        oldSelectPropertyArr[pos] = null;

        for (int i = 0; i < childBean.data.size(); i++) {
            int selectTotal = 0;
            int hasTotal  = 0;
            for (PropertyBean.ChildsData selectData : oldSelectPropertyArr) {
                if (selectData != null) {
                    selectTotal ++;
                    for (int j = 0; j < childBean.data.get(i).SalesPropertys.size(); j++) {
                        if (TextUtils.equals(selectData.Id,childBean.data.get(i).SalesPropertys.get(j).PropertyDetailId)){
                            hasTotal ++;
                        }
                    }
                }
            }
            // Same matching rule as getListId, but against the selection without this group.
            if (selectTotal == hasTotal) {
                for (int k = 0; k < childBean.data.get(i).SalesPropertys.size(); k++) {
                    boolean isHas = false;
                    for (PropertyBean.ChildsData selectData : oldSelectPropertyArr) {
                        if (selectData != null) {
                            if (isHas || TextUtils.equals(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId,selectData.Id)){
                                isHas = true;
                            }else {
                                isHas = false;
                            }
                        }
                    }
                    // Only ids of the same property as the cleared slot are kept, values still
                    // selected in other groups are excluded, and duplicates across children are
                    // kept.
                    if (!isHas) {
                        if (TextUtils.equals(childBean.data.get(i).SalesPropertys.get(k).PropertyId,propertyId))
                            oldListId.add(childBean.data.get(i).SalesPropertys.get(k).PropertyDetailId);
                    }

                }
            }

        }
        return oldListId;
    }

    /**
     * Fills in the localized confirm label from the app string map.
     */
    private void setLang(){

        submitSure.setText(AppConstants.appStrMap.get("confirm"));

    }


}
