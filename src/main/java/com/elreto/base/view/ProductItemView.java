/*
 * Builds one product row inside a cart item, taking its data either from the promotion's product
 * list or from the shop-sales package list, whichever has an entry at this row's position. All
 * content is bound once, when the constructor calls initView, and no method rebinds it later.
 * Images load through Glide as a 400x400 image with a 40x40 thumbnail. In the promotion case, a
 * tap caches the shown image and posts an event to open product details, and a long press offers a
 * two-choice dialog that posts a CommonSalesHolder event. Both handlers cast the context to
 * Activity, so the view must be created with an Activity.
 */
package com.elreto.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.event.CommonSalesHolder;
import com.elreto.base.event.ProductDetailActivityHolder;
import com.elreto.base.model.ShopCartPromotionsItem;
import com.elreto.base.model.cart.CommonShopCartData;
import com.elreto.base.model.cart.ShopCartV5Bean;
import com.elreto.base.model.product.ProductDetailBody;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ImageCacheUtils;

import org.greenrobot.eventbus.EventBus;

public class ProductItemView extends FrameLayout {
    public ShopCartPromotionsItem promotions;
    private CommonShopCartData.CartItem cartItem;
    private ShopCartV5Bean.ShopCartCommonSales shopSales;

    private int position;

    public ProductItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * cartItem must not be null because its promotions and shopSales are read here. The fields
     * must be set before initView runs, since initView reads them. The value i is the row index
     * used in both lists.
     */
    public ProductItemView(@NonNull Context context, CommonShopCartData.CartItem cartItem, int i) {
        this(context);
        this.cartItem = cartItem;
        promotions = cartItem.promotions;
        shopSales = cartItem.shopSales;

        position = i;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_product_item, this);
        ViewGroup groupLayout = view.findViewById(R.id.group_layout);
        View productLine = view.findViewById(R.id.product_line);
        TextView productName = view.findViewById(R.id.product_name);
        TextView productProperty = view.findViewById(R.id.product_property);
        TextView showPrice = view.findViewById(R.id.show_price);
        ImageView productImage = view.findViewById(R.id.product_image);
        TextView quantity = view.findViewById(R.id.num);
        // Index 0 hides the separator line, so only rows after the first draw a divider above
        // them.
        if (position == 0) {
            productLine.setVisibility(View.GONE);
        } else {
            productLine.setVisibility(View.VISIBLE);
        }

        RequestOptions options = RequestOptions
                .placeholderOf(R.drawable.loading_spinner)
                .error(R.drawable.loading_spinner)
                .centerCrop();

        // The promotion list wins whenever it has an entry at position; the size check guards each
        // get. For example, with two promotion products, position 2 falls through to the package
        // list. If neither list has the index, the layout keeps its inflated defaults and no
        // listeners are attached.
        if (promotions != null && promotions.products != null && promotions.products.size() > position) {
            productName.setText(promotions.products.get(position).name);
            productProperty.setText(promotions.products.get(position).attribute);
            showPrice.setText(promotions.products.get(position).getUnitPriceStr(promotions.category));
            quantity.setText("x" + promotions.products.get(position).quantity);

            // The sized URL is the image path with "_400x400.ashx" appended, so "p/a.jpg" becomes
            // "p/a.jpg_400x400.ashx". The 40x40 variant is requested as the thumbnail shown until
            // the full image arrives.
            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(promotions.products.get(position).image + "_" + 400 + "x" + 400 + ".ashx");
            builder.apply(options);
            builder.thumbnail(Glide.with(getContext()).load(promotions.products.get(position).image + "_" + 40 + "x" + 40 + ".ashx"));
            builder.into(productImage);

            groupLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The currently shown bitmap is stored under the product's parentId before the
                    // event is posted. ProductDetailBody receives the literal "0" together with
                    // that parentId.
                    ImageCacheUtils.setBitmapToLocal(getContext(), productImage, "" + promotions.products.get(position).parentId);
                    EventBus.getDefault().post(new ProductDetailActivityHolder((Activity) getContext(), new ProductDetailBody("0", promotions.products.get(position).parentId)));
                }
            });
            groupLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // The two labels are looked up by flag in LanguageDaoUtils. The tapped index
                    // is passed unchanged into the event, together with cartItem.shopSales.
                    builder.setItems(new String[]{LanguageDaoUtils.getStrByFlag(getContext(), "AddToFavorites"), LanguageDaoUtils.getStrByFlag(getContext(), "delete")}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //which: 0 add to favorites, 1 delete
                            EventBus.getDefault().post(new CommonSalesHolder((Activity) getContext(), which, cartItem.shopSales));
                        }
                    });
                    builder.create().show();
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same touch.
                    return true;
                }
            });
        } else if (shopSales != null && shopSales.packageProductDto != null && shopSales.packageProductDto.size() > position) {
            // The package branch clears price and quantity to empty text and attaches no click or
            // long-press handlers.
            productName.setText(shopSales.packageProductDto.get(position).productName);
            productProperty.setText(shopSales.packageProductDto.get(position).salesPropertys);
            showPrice.setText("");
            quantity.setText("");

            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(shopSales.packageProductDto.get(position).imgPath + "_" + 400 + "x" + 400 + ".ashx");
            builder.apply(options);
            builder.thumbnail(Glide.with(getContext()).load(shopSales.packageProductDto.get(position).imgPath + "_" + 40 + "x" + 40 + ".ashx"));
            builder.into(productImage);
        }
    }
}
