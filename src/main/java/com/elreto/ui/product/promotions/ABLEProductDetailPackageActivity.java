/*
 * Shows one package promotion and adds the chosen package to the cart. The main product, picked
 * from the promotion's product list by the intent's posChildProductId, goes in the header and is
 * taken out of that list. The remaining products become a checkable list, and each product's
 * isChecked flag holds its selection. The button turns the main product plus the checked ones into
 * a JSON goods list and a sorted id string, then sends them to the cart request. On success it
 * posts cart events and hands navigation to the subclass through startToCart.
 */
package com.elreto.ui.product.promotions;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.event.CartUpdateEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.model.AddShopCartBody;
import com.elreto.base.model.ExchangeProductListBean;
import com.elreto.base.model.Promotions;
import com.elreto.base.model.product.PackagJsonModle;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils2;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.ui.product.R;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;
import com.fingerth.commonadapter.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品详情 套餐界面 加入购物车
 */
public abstract class ABLEProductDetailPackageActivity extends ABLENormalActivity implements SmoothCheckBox.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Holds the add-on products, which are every product in the promotion except the main one.
     */
    private ListView lv;
    private Button btn_next;
    /**
     * Comes from the promotion's rule. Once initViews has run it no longer holds the main product,
     * so list positions and checkbox tags index the add-ons only.
     */
    private ArrayList<ExchangeProductListBean> productList;
    /**
     * The main product matched by posChildProductId. While it is null, the add-to-cart button does
     * nothing.
     */
    private ExchangeProductListBean product2;
    private Promotions.PromotionsBean promotionsBean;

    /**
     * 选中的产品加入购物车
     * 加入购物车之后 跳转到 购物车界面
     */
    private void addShopCart(String data, String productIds) {
        // The request body pairs the promotion's category and id with the JSON goods list and the
        // comma-joined product ids.
        new AllRequestUtils2().addShopCart(this, new AddShopCartBody(promotionsBean.category, promotionsBean.promotionId, data, productIds), new AllRequestUtils2.RequestCallBack<String>() {
            @Override
            public void successListener(boolean check, String jsonStr) {
                // Only a positive check counts as success. A negative check and a transport
                // failure both leave the screen unchanged with no message.
                if (check) {
                    // Tells cart listeners to reload. The second event carries the current member
                    // id.
                    EventBus.getDefault().post(new CartUpdateEvent());
                    EventBus.getDefault().post(new StringValueHolder2(MemberInfoUtilsV5.getMemberId(ABLEProductDetailPackageActivity.this)));
                    addShopCartSuccessfully();
                }
            }

            @Override
            public void failListener() {
            }
        });
    }

    /**
     * 加入到购物车后的操作
     */
    private void addShopCartSuccessfully() {
        startToCart();
    }

    /**
     * With no products, no adapter is set and the list stays empty.
     */
    private void initAdapter() {
        if (productList != null && productList.size() > 0) {
            final CommonAdapter<ExchangeProductListBean> adapter = new CommonAdapter<ExchangeProductListBean>(this, productList, R.layout.item_redemption_package) {

                @Override
                public void convert(ViewHolder holder, int i, ExchangeProductListBean productListBean) {
                    holder.setText(R.id.product_name, productListBean.name);
                    holder.setText(R.id.product_property, productListBean.attribute);
                    holder.setText(R.id.quantity, "x" + productListBean.quantity);

                    holder.setText(R.id.show_price, productListBean.getShowUnitPriceStr());
                    TextView textView = (TextView) holder.getView(R.id.gray_price);
                    textView.setText(productListBean.getGrayUnitPriceStr());
                    // Sets the strike-through flag on the gray unit price. This runs on every bind
                    // because row views are reused.
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    SmoothCheckBox cartBox = (SmoothCheckBox) holder.getView(R.id.cart_box);
                    // The tag stores the row position so onCheckedChanged can find the matching
                    // product. The checked state comes from the bean, so a reused row shows its
                    // own product's selection.
                    cartBox.setTag(i);
                    cartBox.setCheckedNoListener(productListBean.isChecked);
                    cartBox.setOnCheckedChangeListener(ABLEProductDetailPackageActivity.this);

                    ImageView productImage = (ImageView) holder.getView(R.id.product_image);
                    RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.loading_spinner)
                            .error(R.drawable.loading_spinner)
                            .centerCrop();
                    // The small 40x40 image is requested as a thumbnail and shows while the
                    // 400x400 image loads. Each size is chosen by a suffix on the product's image
                    // path.
                    com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest =
                            Glide.with(context).load(productListBean.image + "_40x40.ashx");

                    com.bumptech.glide.RequestBuilder<Drawable> builder =
                            Glide.with(context).load(productListBean.image + "_400x400.ashx");
                    builder.apply(requestOptions);
                    builder.thumbnail(thumbnailRequest);
                    builder.into(productImage);
                }

            };


            lv.setAdapter(adapter);
            // A tap anywhere on a row flips that row's checkbox. The change then reaches
            // onCheckedChanged, which updates the bean.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SmoothCheckBox cartBox = (SmoothCheckBox) view.findViewById(R.id.cart_box);
                    cartBox.setChecked(!productList.get(position).isChecked, true);
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // These header views show the main product and are separate from the list rows.
        ImageView product_image = (ImageView) findViewById(R.id.product_image);
        TextView product_name = (TextView) findViewById(R.id.product_name);
        TextView product_property = (TextView) findViewById(R.id.product_property);
        TextView show_price = (TextView) findViewById(R.id.show_price);
        TextView gray_price = (TextView) findViewById(R.id.gray_price);
        TextView quantity = (TextView) findViewById(R.id.quantity);


        lv = (ListView) findViewById(R.id.lv);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        String posChildProductId = getIntent().getStringExtra("posChildProductId");

        // The promotion arrives serialized in the intent, and its rule's product list becomes
        // productList.
        promotionsBean = (Promotions.PromotionsBean) getIntent().getSerializableExtra("CPCPromotions");
        productList = promotionsBean.rule.productList;


        TitlebarFrameLayout public_title_layout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        // setLang styles btn_next, so it must run after btn_next has been looked up.
        setNavigationBar(public_title_layout, promotionsBean.getCategoryStr());
        setLang();

        if (productList != null && productList.size() > 0) {
            // Linear search; the first product whose productId equals posChildProductId becomes
            // the main product.
            if (!TextUtils.isEmpty(posChildProductId)) {
                for (int i = 0; i < productList.size(); i++) {
                    ExchangeProductListBean productListBean = productList.get(i);
                    if (TextUtils.equals(posChildProductId, productListBean.productId)) {
                        product2 = productListBean;
                        break;
                    }
                }
            }


            if (product2 != null) {
                product_name.setText(product2.name);
                product_property.setText(product2.attribute);

                show_price.setText(product2.getShowUnitPriceStr());
                gray_price.setText(product2.getGrayUnitPriceStr());
                gray_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                quantity.setText("x" + product2.quantity);
                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.loading_spinner)
                        .error(R.drawable.loading_spinner)
                        .centerCrop();

                com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest =
                        Glide.with(this).load(product2.image + "_40x40.ashx");
                com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(this).load(product2.image + "_400x400.ashx");
                builder.apply(requestOptions);
                builder.thumbnail(thumbnailRequest);
                builder.into(product_image);
                // Takes the main product out of the list so it is not offered as an add-on. This
                // keeps onClick from adding it twice, and it must happen before initAdapter binds
                // the list.
                productList.remove(product2);
            }
            // Runs even when no main product matched; the list is then shown whole, but the button
            // stays inert.
            initAdapter();

        }
    }

    /**
     * 设置语言
     */
    private void setLang() {
        // The label comes from the language store under the "addCart" flag, and the colours come
        // from app info.
        btn_next.setText(LanguageDaoUtils.getStrByFlag(this, "addCart"));
        btn_next.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        btn_next.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_product_detail_package);
        initViews();
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            final int position = (int) checkBox.getTag();
            productList.get(position).isChecked = true;
        } else {
            final int position = (int) checkBox.getTag();
            productList.get(position).isChecked = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
                // Without a main product there is nothing to build a package around.
                if (product2 == null) {//套餐主公产品
                    return;
                }
                //第一个集合需要传的参数
                List<PackagJsonModle> goodsList = new ArrayList<>();

                //套餐主公产品 加入第一个集合
                PackagJsonModle packagJsonModle = new PackagJsonModle(product2.quantity, promotionsBean.promotionId, product2.parentId, product2.productId);
                // The main product is always the first entry, with its quantity, the promotion id,
                // its parentId and its productId.
                goodsList.add(packagJsonModle);

                //第二个集合需要传的参数
                List<Integer> goodsIDList = new ArrayList<>();
                //先把套餐主产品加进去
                goodsIDList.add(product2.getProductId());
                //附属产品
                boolean hasCheck = false;
                //选中的商品
                for (int i = 0; i < productList.size(); i++) {
                    // Only checked add-ons go into the id list and the goods list.
                    if (productList.get(i).isChecked) {
                        goodsIDList.add(productList.get(i).getProductId());
                        packagJsonModle = new PackagJsonModle(productList.get(i).quantity, promotionsBean.promotionId, productList.get(i).parentId, productList.get(i).productId);
                        goodsList.add(packagJsonModle);
                        hasCheck = true;
                    }
                }
                // Sorting makes the id string independent of the order products were ticked. For
                // example, main 15 with add-ons 12 and 9 gives "9,12,15". The list always holds at
                // least the main product, so reading index 0 is valid.
                Collections.sort(goodsIDList);
                StringBuilder productIdBuilder = new StringBuilder(goodsIDList.get(0) + "");
                for (int i = 1; i < goodsIDList.size(); i++) {
                    productIdBuilder.append(",");
                    productIdBuilder.append(goodsIDList.get(i));
                }
                // At least one add-on is required; otherwise a "noProducts" toast is shown and no
                // request is sent.
                if (hasCheck) {
                    Gson gson = new Gson();
                    String data = gson.toJson(goodsList);
                    addShopCart(data, productIdBuilder.toString());

                } else {
                    ABLEToastUtils.showToast(ABLEProductDetailPackageActivity.this, LanguageDaoUtils.getStrByFlag(this, "noProducts"));
                }
        }
    }

    /**
     * Each subclass decides how to open the cart after a successful add.
     */
    @Override
    protected abstract void startToCart();
}
