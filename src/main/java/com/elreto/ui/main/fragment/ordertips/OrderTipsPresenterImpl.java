/*
 * Joins an OrderTipsView to an OrderTipsModelImpl that it creates. It serves as the model's
 * callback, so each model result passes unchanged to the view.
 */
package com.elreto.ui.main.fragment.ordertips;

import android.app.Activity;

import com.elreto.ui.main.fragment.bean.OrderTipsBean;

public class OrderTipsPresenterImpl implements OrderTipsPresenter, OrderTipsCallback {

    private OrderTipsModel model;
    private OrderTipsView view;

    public OrderTipsPresenterImpl(OrderTipsView view) {
        this.view = view;
        model = new OrderTipsModelImpl();
    }

    @Override
    public void loadTips(Activity context) {
        model.loadTips(context,this);
    }

    @Override
    public void checkMember(Activity context) {
        model.loadMemberInfo(context,this);
    }

    @Override
    public void onTipsLoaded(boolean hasNewOrder, OrderTipsBean tipsBean) {
        // Results are dropped when the view is null.
        if(view!=null){
            view.onTipsLoaded(hasNewOrder,tipsBean);
        }
    }

    @Override
    public void onMemberChecked(boolean isMember) {
        // Membership results pass through the same null check.
        if(view!=null){
            view.onMemberChecked(isMember);
        }
    }
}
