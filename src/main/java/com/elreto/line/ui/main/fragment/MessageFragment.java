/*
 * Routes a tapped message to a detail screen chosen by the message's action string, and starts
 * login with the MESSAGE tab's position attached unless actionType is "activity". Both hooks come
 * from ABLEMessageFragment and only start activities; this class keeps no state.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.base.model.message.MessageDetailBean;
import com.elreto.line.navigation.ModuleNavigator;
import com.elreto.line.ui.member.login.LoginActivity;
import com.elreto.line.ui.member.order.OrderDetailActivity;
import com.elreto.line.ui.message.MessageDetailActivity;
import com.elreto.line.ui.message.MessagePromotionsDetailActivity;
import com.elreto.ui.main.fragment.message.ABLEMessageFragment;

public class MessageFragment extends ABLEMessageFragment {

    @Override
    public void openMessage(String title, MessageDetailBean.MessageListBean bean) {
        // Actions other than NEWS, PROMOTIONS and PORDER, a null action too, fall through and open
        // nothing.
        switch (bean.action == null ? "" : bean.action) {
            case "NEWS":
                Intent newsIntent = new Intent(getActivity(), MessageDetailActivity.class);
                // actionvalue holds a news id here and an order id under PORDER, so the same field
                // is read under different extra keys.
                newsIntent.putExtra("newsId", bean.actionvalue);
                startActivity(newsIntent);
                break;
            case "PROMOTIONS":
                // PROMOTIONS is the only case that passes the title, and it keys the detail by
                // messageId rather than actionvalue.
                Intent promotionsIntent = new Intent(getActivity(), MessagePromotionsDetailActivity.class);
                promotionsIntent.putExtra("title", title);
                promotionsIntent.putExtra("messageId", bean.messageId);
                startActivity(promotionsIntent);
                break;
            case "PORDER":
                Intent porderIntent = new Intent(getActivity(), OrderDetailActivity.class);
                porderIntent.putExtra("orderId", bean.actionvalue);
                startActivity(porderIntent);
                break;
        }
    }

    @Override
    public void requireLogin(boolean isMain) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // TextUtils.equals handles null, so a null actionType also takes this branch; only exactly
        // "activity" starts login without isMain and position.
        if (!TextUtils.equals("activity", actionType)) {
            //主页面点击登录
            int messageIndex = ModuleNavigator.indexOfModule(getActivity(), "MESSAGE");
            intent.putExtra("isMain", isMain);
            intent.putExtra("position", messageIndex);
        }
        startActivity(intent);
    }
}
