/*
 * Presenter that forwards each request to its model, passing itself as the callback, and relays
 * each callback result to the view it was built with. Every relay method skips the call when the
 * view is null.
 */
package com.elreto.ui.main.fragment.carcommodity;

import android.app.Activity;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.PropertyBean;

public class CarCommodityPresenterImpl implements CarCommodityPresenter,CarCommodityModelCallback {
    private CarCommodityModel model;//商品模型层接口
    private CarCommodityView view;//商品视图层接口

    /**
     * The model is created here, so each presenter owns its own model, while all models still
     * share the model class's static debounce time.
     */
    public CarCommodityPresenterImpl(CarCommodityView view) {
        this.view = view;
        model = new CarCommodityModelImpl();
    }

    @Override
    public void loadProperties(boolean isVisible, Activity activity, String productId) {
        model.loadProperties(isVisible,activity,productId,this);
    }

    @Override
    public void loadChildProducts(boolean isVisible, Activity activity, String productId) {
        model.loadChildProducts(isVisible,activity,productId,this);
    }

    @Override
    public void checkSelection(Activity activity, String productId, String imgUrl, PropertyBean propertyBean, ProductChildBean productChildBean) {
        model.checkSelection(activity,productId,imgUrl,propertyBean,productChildBean,this);
    }

    @Override
    public void onGetChiLdProductsDataListener(ProductChildBean productChildBean) {
        if (view != null){
            view.onGetChiLdProductsDataListener(productChildBean);
        }
    }

    @Override
    public void onSelectPropertyDataListener(boolean isSuccess, PropertyBean propertyBean, String propertyName) {
        if (view != null){
            view.onSelectPropertyDataListener(isSuccess,propertyBean,propertyName);
        }
    }

    @Override
    public void onShowpropertyPopupWindowListener() {
        if (view != null){
            view.onShowpropertyPopupWindowListener();
        }
    }
}
