/*
 * Loads one page of push messages for a message type, and deletes a single message after the user
 * confirms. Both requests send the common versioned parameters and the JPush registration id.
 * Results and failures go to a MessageDetailView set at construction. Page 1 is treated as a
 * refresh, so the view can tell whether to replace or append. Deletion first shows a localized
 * confirm dialog and posts the removal only when the dialog reports finish.
 */
package com.elreto.ui.main.fragment.messages.detail;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.elreto.base.model.message.MessageDetailBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.dialog.AlertDialogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.jpush.JpushUtils;

import java.util.Map;

public class MessageDetailLoader {


    private MessageDetailView view;

    public MessageDetailLoader(MessageDetailView view) {
        this.view = view;
    }

    /**
     * pageIndex is sent as a decimal string, so 3 becomes "3". The listeners also capture it to
     * compute the refresh flag.
     */
    public void loadDetail(Context context,String typeId,int pageIndex) {

        final Map<String, String> params = CommonParams.buildParamsWithVersion(context);
        params.put("pushId", new JpushUtils().getRegisterId());
        params.put("typeId", typeId);
        params.put("pageIndex", "" + pageIndex);
         RequestManager.getInstance(context).get("https://api.shop.example/api/PushMessage/GetDetail", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                MessageDetailBean data = null;
                try {
                    Gson gson = new Gson();
                    data = gson.fromJson(response, MessageDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure leaves data null, and it is still delivered. isRefresh is true
                // only for page 1, so page 2 with good data yields (false, data).
                view.onDetailLoaded(pageIndex==1,data);
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String response) {
                // The same page-1 rule tells the view whether a refresh or a load-more failed.
                view.onDetailFailed(pageIndex==1);
            }
        });
    }

    /**
     * activity serves both the dialog and, later, the localized toast, so it must outlive the
     * dialog and the request.
     */
    public void deleteMessage(final Activity activity, final String messageId){
        AlertDialogUtils.showConfirmDialog(activity, LanguageDaoUtils.getStrByFlag(activity,"IsDelete"), new AlertDialogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean tag, boolean isfinish) {
                // Only isfinish is checked and tag is ignored; any other choice closes the dialog
                // without a request.
                if(isfinish){
                    Map<String, String> params = CommonParams.buildParamsWithVersion(activity);
                    params.put("messageId",messageId);
                    params.put("pushId", new JpushUtils().getRegisterId());
                    RequestManager.getInstance(activity).post("https://api.shop.example/api/PushMessage/Remove", params, new RequestManager.JsonListener() {
                        @Override
                        public void xxJson(String response) {
                            // Any successful response counts as deleted; its body is only logged,
                            // not parsed.
                            view.onDeleted();
                            Log.v("DetailPresenter", "response : " + response);
                        }
                    }, new RequestManager.FailureListener() {
                        @Override
                        public void failUrl(String response) {
                            // The view is not told about the failure; the user sees a localized
                            // network-error toast instead.
                            ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                        }
                    });
                }
            }
        });

    }
}
