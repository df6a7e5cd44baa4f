/*
 * Drives the pickers that edit a member's profile: industry and country lists fetched from the
 * server, fixed option lists for salutation, gender and pickup method, and a date picker. Every
 * list choice goes through updateMemberInfo, which sends one key/value update and, on a zero
 * result code, reloads member info through MemberInfoUtilsV5 before calling the listener's
 * refresh. The list loaders and the update show a blocking progress dialog and dismiss it in both
 * their success and failure callbacks. The listener is the only shared state, and it may be null;
 * in that case updates still happen but nothing is notified.
 */
package com.elreto.ui.member.info.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.bean.AreaCountryBean;
import com.elreto.ui.member.bean.MemberIndustryBean;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;

public class MemberInfoEditPresenter {
    /**
     * Receives refresh after member info has been reloaded; every use checks it for null first.
     */
    private MemberInfoEditListener listener;

    public MemberInfoEditPresenter(MemberInfoEditListener listener) {
        this.listener = listener;
    }

    /**
     * Progress is shown while the request runs and dismissed on success or failure; a response
     * that does not parse, or has no data or an empty industry list, ends with no dialog and no
     * message.
     */
    public void loadIndustries(final Activity activity) {
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity)
                .get("https://api.shop.example/shop/api/Member/GetMemberIndustryV5", CommonParams.buildParamsWithVersion(activity), new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String response) {
                        DiaLogUtils.dismissProgress();
                        MemberIndustryBean bean = null;
                        // A parse exception is swallowed so bean stays null and the check below
                        // skips the dialog.
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, MemberIndustryBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean != null && bean.data != null && bean.data.industryList != null && bean.data.industryList.size() > 0) {
                            showIndustryDialog(activity, bean.data.industryList);
                        }

                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String response) {
                        DiaLogUtils.dismissProgress();
                    }
                });
    }

    public void showPickupMethodDialog(Activity activity) {
        showOptionDialog(activity, 103);
    }

    public void showSalutationDialog(Activity activity) {
        showOptionDialog(activity, 101);
    }
    public void showGenderDialog(Activity activity) {
        showOptionDialog(activity, 102);
    }

    /**
     * Mirrors loadIndustries for the country list, with the same silent outcome on an unparsable
     * or empty response.
     */
    public void loadCountries(final Activity activity) {
        DiaLogUtils.showProgress(activity, false);
        RequestManager.getInstance(activity)
                .get("https://api.shop.example/shop/api/Member/GetMemberAreaCountryV5", CommonParams.buildParamsWithVersion(activity), new RequestManager.JsonListener() {
                    @Override
                    public void xxJson(String response) {
                        DiaLogUtils.dismissProgress();
                        AreaCountryBean bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, AreaCountryBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean != null && bean.data != null && bean.data.countryList != null && bean.data.countryList.size() > 0) {
                            showCountryDialog(activity, bean.data.countryList);
                        }

                    }
                }, new RequestManager.FailureListener() {
                    @Override
                    public void failUrl(String response) {
                        DiaLogUtils.dismissProgress();
                    }
                });
    }

    /**
     * Calls refresh at once when cached member info already has data, so the screen shows it
     * without waiting, then requests fresh info and refreshes again on success; the listener can
     * therefore be refreshed twice. No progress dialog is shown here, and a failed reload only
     * shows a network error toast.
     */
    public void refreshMemberInfo(final Activity activity) {
        if (MemberInfoUtilsV5.getAppInfo(activity) != null && MemberInfoUtilsV5.getAppInfo(activity).data != null && listener != null) {
            listener.refresh();
        }
        MemberInfoUtilsV5.onGetInfo(activity, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
            @Override
            public void onGetInfoData(boolean state) {
                if (state) {
                    if (listener != null) {
                        listener.refresh();
                    }
                }else {
                    ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                }
            }
        });
    }

    /**
     * Names are copied in list order, so a dialog index maps straight back to
     * industries.get(index), and that entry's id, not its name, is sent as the "industry" value.
     */
    private void showIndustryDialog(Activity activity, List<MemberIndustryBean.Industry> industries) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(LanguageDaoUtils.getStrByFlag(activity,"Industry"));
        final String[] industryArr = new String[industries.size()];
        for (int i = 0; i < industries.size(); i++) {
            industryArr[i] = industries.get(i).name;
        }
        // With -1 nothing is preselected; tapping an item dismisses the dialog and starts the
        // update at once, with no confirm button.
        dialog.setSingleChoiceItems(industryArr, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                dialogInterface.dismiss();
                updateMemberInfo(activity, "industry", industries.get(index).id);
            }
        });
        dialog.create().show();
    }

    /**
     * Same index-to-entry mapping as the industry dialog; the chosen country's id is sent under
     * the "country" key.
     */
    private void showCountryDialog(Activity activity, List<AreaCountryBean.Country> countries) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(LanguageDaoUtils.getStrByFlag(activity,"Country"));
        final String[] countryArr = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            countryArr[i] = countries.get(i).name;
        }
        dialog.setSingleChoiceItems(countryArr, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                dialogInterface.dismiss();
                updateMemberInfo(activity, "country", countries.get(index).id);
            }
        });
        dialog.create().show();
    }

    /**
     * Opens at today's date; Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
     * The parameter shadows the field, so the chosen date goes only to the caller's listener and
     * no update is sent from here.
     */
    public void showDatePicker(Activity activity, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity,
                android.app.AlertDialog.THEME_HOLO_LIGHT,listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    // option codes: 101 salutation, 102 gender, 103 default picking method
    private void showOptionDialog(final Activity activity, final int option) {
        // Stays null for any code other than 101, 102 or 103, and then no dialog is shown.
        String[] options = null;
        String title = "";
        switch (option) {
            case 101:
                options = new String[]{
                        LanguageDaoUtils.getStrByFlag(activity,"Mr"),
                        LanguageDaoUtils.getStrByFlag(activity,"Ms"),
                        LanguageDaoUtils.getStrByFlag(activity,"Mrs")
                };
                title = LanguageDaoUtils.getStrByFlag(activity,"Salutation");
                break;
            case 102:
                options = new String[]{
                        LanguageDaoUtils.getStrByFlag(activity,"Male"),
                        LanguageDaoUtils.getStrByFlag(activity,"Female")
                };
                title = LanguageDaoUtils.getStrByFlag(activity,"Gender");
                break;
            case 103:
                options = new String[]{
                        LanguageDaoUtils.getStrByFlag(activity,"Pickup"),
                        LanguageDaoUtils.getStrByFlag(activity,"Delivery")};
                title = LanguageDaoUtils.getStrByFlag(activity,"DefaultPickingMethod");
                break;
        }
        if (options != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(title);
            // A final copy is needed because the anonymous click listener below cannot capture the
            // reassigned local.
            final String[] finalOptions = options;
            dialog.setSingleChoiceItems(finalOptions, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int index) {
                    dialogInterface.dismiss();
                    switch (option) {
                        case 101:
                            // The value is the one-based position as a string: choosing the second
                            // item, "Ms", has index 1 and sends "2"; for gender Male sends "1" and
                            // Female "2", and for pickup method Pickup sends "1" and Delivery "2".
                            updateMemberInfo(activity, "salutation", (index + 1) + "");
                            break;
                        case 102:
                            updateMemberInfo(activity, "sex", (index + 1) + "");
                            break;
                        case 103:
                            updateMemberInfo(activity, "pickUpMethod", (index + 1) + "");
                            break;
                    }
                }
            });
            dialog.create().show();
        }
    }


    /**
     * Sends a single field update for the member. A transport failure dismisses progress and shows
     * a network error toast. Otherwise the response decides between reloading member info and
     * showing the server's message.
     */
    public void updateMemberInfo(final Activity activity, final String key, final String value) {
        DiaLogUtils.showProgress(activity, false);
        new AllRequestUtils()
                .onUpdateInfo(activity, key, value, new AllRequestUtils.RequestCallBack() {
                    @Override
                    public void failListener() {
                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                    }

                    @Override
                    public void successListener(boolean success, Object result) {
                        try {
                            // The result is cast to String; if it is not a String or not valid
                            // JSON, the catch below dismisses progress and the user sees nothing.
                            JSONObject resultObject = new JSONObject((String) result);
                            // optInt returns 0 when "code" is absent, so a response without a code
                            // takes the success branch.
                            int code = resultObject.optInt("code");
                            String message = resultObject.optString("message");
                            if (code == 0) {
                                // After a successful update the whole member record is reloaded
                                // before refreshing, so the listener sees what the server stored;
                                // the progress dialog stays up until this reload answers.
                                MemberInfoUtilsV5.onGetInfo(activity, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                                    @Override
                                    public void onGetInfoData(boolean state) {
                                        DiaLogUtils.dismissProgress();
                                        if (state) {
                                            if (listener != null) {
                                                listener.refresh();
                                            }
                                        }else {
                                            ABLEToastUtils.showToast(activity, LanguageDaoUtils.getStrByFlag(activity,"NetworkError"));
                                        }
                                    }
                                });
                            } else {
                                // A non-zero code shows the server's message in an info dialog,
                                // and the listener is not refreshed.
                                DiaLogUtils.dismissProgress();
                                DiaLogUtils.showInfo(activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DiaLogUtils.dismissProgress();
                        }
                    }
                });
    }
}
