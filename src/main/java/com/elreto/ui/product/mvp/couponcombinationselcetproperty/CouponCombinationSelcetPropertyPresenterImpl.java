/*
 * Connects the view to the model for loading a product's data. The presenter asks the model to
 * load and passes itself as the model's listener. It then forwards each model callback unchanged
 * to the view.
 */
package com.elreto.ui.product.mvp.couponcombinationselcetproperty;

import android.app.Activity;

import com.elreto.base.model.product.ProductChildBean;
import com.elreto.base.model.product.ProductDetailBean;
import com.elreto.base.model.product.PropertyBean;

public class CouponCombinationSelcetPropertyPresenterImpl implements CouponCombinationSelcetPropertyPresenter, OnCouponCombinationSelcetPropertyModelListener {

    private CouponCombinationSelcetPropertyView cView;
    private CouponCombinationSelcetPropertyModel cModel;


    public CouponCombinationSelcetPropertyPresenterImpl(CouponCombinationSelcetPropertyView cView) {
        this.cView = cView;
        // Each presenter creates and owns its own model instance; callers cannot supply one.
        cModel = new CouponCombinationSelcetPropertyModelImpl();
    }

    @Override
    public void onGetData(ProductDetailBean productDetailBean, PropertyBean propertyBean, ProductChildBean productChildBean) {
        // A null view makes the forwarded callbacks do nothing instead of throwing.
        if (null != cView) {
            cView.onGetData(productDetailBean, propertyBean, productChildBean);
        }
    }

    @Override
    public void onGetProductData(Activity activity, String productId) {
        cModel.onGetProductData(activity, productId, this);
    }

    @Override
    public void onShowImageViewListener(String url, String[] urls) {
        if (null != cView) {
            cView.onShowImageViewListener(url, urls);
        }
    }
}
