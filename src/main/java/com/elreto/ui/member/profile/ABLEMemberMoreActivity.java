/*
 * Lets a member edit custom profile properties. A tapped property is routed by its type string to
 * a matching editor: a text dialog supplied by a subclass, an address picker, a date picker, a
 * single- or multi-choice dialog, or an image pick or capture. Each editor shown here ends in
 * submitProperty, which posts one "f_" + posPropertyId key with the chosen value. A successful
 * submit re-fetches member info and clears the content layout. The address, date and file editors
 * answer through later callbacks, so the tapped property is held in a field until the result
 * arrives, and a MemberInfoUpdateEvent reloads everything while the activity is registered.
 */
package com.elreto.ui.member.profile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.elreto.base.event.MemberInfoUpdateEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.UpLoadPicBean;
import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.FileUtil;
import com.elreto.base.util.FileUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.ChooseImgDialogUtils;
import com.elreto.base.util.image.FileSizeUtil;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.profile.address.LoadingAddressProvider;
import com.elreto.ui.member.profile.address.RemoteAddressProvider;
import com.elreto.ui.member.view.membermore.OnPropClickListener;
import com.fingerth.jdaddressselector.interfac.OnAddressSelectedListener;
import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * description：会员自定义属性设置Activity（V5）
 */
public abstract class ABLEMemberMoreActivity extends ABLENavigationActivity implements OnPropClickListener, OnAddressSelectedListener, DatePickerDialog.OnDateSetListener, ChooseImgDialogUtils.ChooseImgOnClickListener {

    /**
     * Emptied before a load when cached member info exists, and again after each successful fetch.
     */
    private LinearLayout contentLayout;  // 属性内容列表布局
    // 地址选择弹窗
    private com.fingerth.jdaddressselector.BottomDialog addressDialog;
    /**
     * Properties waiting for an asynchronous result. Each is overwritten on the next tap of its
     * type and is not cleared after submission, so a late callback submits against the last tapped
     * property of that type.
     */
    private MemberInfoBeanV5.MemberInfoPropV5 addressProperty, dateProperty, filePicProperty;

    /**
     * 获取会员信息
     */
    private void loadMemberInfo() {
        // Cached info is checked first so the old rows are removed before the network fetch
        // starts. With no cache, the layout is left as it is until the fetch succeeds.
        if (MemberInfoUtilsV5.getAppInfo(this) != null && MemberInfoUtilsV5.getAppInfo(this).data != null) {
            // 清除内容布局
            clearContentViews();
        }
        DiaLogUtils.showProgress(this, false);
        MemberInfoUtilsV5.onGetInfo(this, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
            @Override
            public void onGetInfoData(boolean isSuccess) {
                // The progress dialog is dismissed on both outcomes, and only a failure shows the
                // localized NetworkError toast.
                DiaLogUtils.dismissProgress();
                if (isSuccess) {
                    // 清除内容布局
                    clearContentViews();
                } else {
                    ABLEToastUtils.showToast(ABLEMemberMoreActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMemberMoreActivity.this, "NetworkError"));
                }
            }
        });
    }


    /**
     * 清除布局内容
     */
    private void clearContentViews() {
        contentLayout.removeAllViews();
    }


    /**
     * 显示多选弹窗
     */
    private void showCheckboxDialog(final MemberInfoBeanV5.MemberInfoPropV5 prop) {
        // Nothing is shown for a null property or an empty option list.
        if (prop != null && prop.details != null && (prop.details.size() >= 1)) {
            String items[] = new String[prop.details.size()]; //创建item
            // items and checked are parallel arrays indexed by option position. checked is final
            // because the multi-choice listener below updates it as the user toggles options.
            final boolean[] checked = new boolean[prop.details.size()]; //创建默认选中数组,并判断是否选中

            for (int i = 0; i < prop.details.size(); i++) {
                items[i] = prop.details.get(i).value;
                // An option starts checked when its posDetailId appears in currentValueId as a
                // whole id, so id "1" does not match "12". currentValueId must be non-null or
                // opening the dialog throws.
                checked[i] = Pattern.compile("(?<![A-Za-z0-9])" + Pattern.quote(prop.details.get(i).posDetailId)
                        + "(?![A-Za-z0-9])").matcher(prop.currentValueId).find();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(prop.name);//设置标题
            //设置多选项
            builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    checked[which] = isChecked;

                }
            });
            //设置一个PositiveButton
            builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(this, "save"), (dialog, which) -> {
                // Only checked options are sent, each as "detailId_" + posDetailId, and
                // ArrayList.toString joins them. For example, options 3 and 7 checked give
                // "[detailId_3, detailId_7]". With none checked the value "[]" is still submitted.
                ArrayList<String> checkedList = new ArrayList<>();
                for (int i = 0; i < prop.details.size(); i++) {
                    if (checked[i]) {
                        checkedList.add("detailId_" + prop.details.get(i).posDetailId);
                    }
                }
                if (checkedList.size() > 0) {
                    LogUtil.verbose("ABLEMemberMoreActivity", "多选:" + checkedList.toString());
                }
                dialog.dismiss();
                // 确定提交
                submitProperty("f_" + prop.posPropertyId, checkedList.toString());
            });
            builder.create().show();
        }
    }


    /**
     * 显示日期参数设置弹窗
     */
    private void showDatePicker(MemberInfoBeanV5.MemberInfoPropV5 prop) {
        // currentValue is parsed by ABLEStaticUtils.formatData and becomes the picker's initial
        // day. Calendar.MONTH is zero-based, as DatePickerDialog expects, so no offset is applied
        // here.
        Date currentDate = ABLEStaticUtils.formatData(prop.currentValue);
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // 创建弹窗
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                android.app.AlertDialog.THEME_HOLO_LIGHT, this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The chosen date comes back through onDateSet, which depends on onPropClick having set
        // dateProperty before this call.
        datePickerDialog.show();
    }


    /**
     * 显示下拉单选参数设置弹窗
     */
    private void showSingleChoiceDialog(final MemberInfoBeanV5.MemberInfoPropV5 prop) {
        if (prop != null && prop.details != null && (prop.details.size() >= 1)) {
            String items[] = new String[prop.details.size()]; //创建item
            // -1 leaves no option preselected when currentValue matches no option. If several
            // options match, the last one wins because the loop keeps overwriting. Matching is by
            // displayed value, not by id as in the checkbox dialog.
            int defItem = -1; //默认选中的是哪个

            for (int i = 0; i < prop.details.size(); i++) {
                items[i] = prop.details.get(i).value;
                if (TextUtils.equals(prop.details.get(i).value, prop.currentValue)) {
                    defItem = i;
                }

            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(prop.name);//设置标题
            //设置单选项
            builder.setSingleChoiceItems(items, defItem, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking an item submits at once with no confirm button. which indexes the
                    // same prop.details order that was used to build items.
                    dialog.dismiss();
                    // 确定提交
                    submitProperty("f_" + prop.posPropertyId, "detailId_" + prop.details.get(which).posDetailId);
                }
            });
            builder.create().show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the title bar and linear_layout.
        setContentView(R.layout.able_activity_member_more);
        initView();
        // 加载会员信息
        loadMemberInfo();

        // Registered after the first load. It is paired with the unregister in onDestroy, and
        // MemberInfoUpdateEvent triggers a full reload.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        TitlebarFrameLayout mTitlebar = findViewById(R.id.public_title_layout);
        setNavigationBar(mTitlebar, LanguageDaoUtils.getStrByFlag(this, "MyProfile"));
        contentLayout = findViewById(R.id.linear_layout);

    }

    /**
     * Subclasses supply the editor for text, phone, num and textarea properties, and onPropClick
     * calls it with the tapped property.
     */
    public abstract void showTextInputDialog(MemberInfoBeanV5.MemberInfoPropV5 prop);


    @Override
    public void onPropClick(MemberInfoBeanV5.MemberInfoPropV5 prop) {
        // 根据属性类型选择对应的设置方式
        switch (prop.type) {
            // Types are compared as exact, case-sensitive strings. An unmatched type, like clause,
            // does nothing, and a null type throws in a string switch.
            case "text":
            case "phone":
            case "num":
            case "textarea":
                this.showTextInputDialog(prop);
                break;
            case "ShippingAddress":
                // The property is kept in a field because the selection comes back later through
                // the onAddressSelected(...) callback, not through this call.
                addressProperty = prop;
                // 打开地址选择弹窗
                addressDialog = com.fingerth.jdaddressselector.BottomDialog.show(ABLEMemberMoreActivity.this
                        , new RemoteAddressProvider(ABLEMemberMoreActivity.this)
                        , ABLEMemberMoreActivity.this
                        , new LoadingAddressProvider(ABLEMemberMoreActivity.this)
                        , LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));
                break;
            // dateProperty is stored because onDateSet receives only the picked date, not the
            // property.
            case "datetime":
                dateProperty = prop;
                showDatePicker(prop);
                break;
            case "select": // 下拉
                showSingleChoiceDialog(prop);
                break;
            case "checkbox": // 多选
                showCheckboxDialog(prop);
                break;
            case "file": // 选择图片
                // filePicProperty is stored for uploadPicture's success callback, which submits
                // the uploaded file's Url against it.
                filePicProperty = prop;
                // The chooser reports back through onLocal or onCamera on this activity.
                ChooseImgDialogUtils.showChooseImgDialog(ABLEMemberMoreActivity.this, ChooseImgDialogUtils.CHOOSE_IMG_CODE, ABLEMemberMoreActivity.this);
                break;
            case "clause": // 条款
                break;
        }
    }

    // 地址选择结果回调方法
    @Override
    public void onAddressSelected(Province province, City city, com.fingerth.jdaddressselector.model.County county, Street street) {
        // Null levels add nothing, and names are joined with no separator. For example, province
        // "A", city "B", a null county and street "C" give "ABC".
        String addressString = (province == null ? "" : province.name)
                + (city == null ? "" : city.name)
                + (county == null ? "" : county.name)
                + (street == null ? "" : street.name);
        // The dialog is closed before submitting. addressDialog is null only if no address dialog
        // has been opened.
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
        if (addressProperty != null) {
            // 确定提交
            submitProperty("f_" + addressProperty.posPropertyId, addressString);
        }
    }

    // 日期选择结果回调方法
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so one is added, and month and day are zero-padded to
        // two digits. Month 0 with day 5 gives the year followed by "-01-05".
        String date = year + "-" + ((month + 1) >= 10 ? ("" + (month + 1)) : ("0" + (month + 1)))
                + "-" + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth);
        if (dateProperty != null) {
            // 确定提交
            submitProperty("f_" + dateProperty.posPropertyId, date);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPicture(File file) {
        DiaLogUtils.showProgress(this, LanguageDaoUtils.getStrByFlag(this, "uploading"));
        // 拼装参数
        Map<String, String> params = CommonParams.buildParams(this);

        // The file is uploaded under its own name with the common parameters, and both listeners
        // dismiss the progress dialog.
        RequestManager.getInstance(this).upload(this, "https://api.store.example/api/file/upload", params, file.getName(), file, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                DiaLogUtils.dismissProgress();
                Gson gson = new Gson();
                UpLoadPicBean upLoadPicBean = null;
                // Malformed JSON leaves upLoadPicBean null, which leads to the uploadFailed
                // message below.
                try {
                    upLoadPicBean = gson.fromJson(json, UpLoadPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 检查结果
                if (upLoadPicBean != null && upLoadPicBean.data != null && !TextUtils.isEmpty(upLoadPicBean.data.Url)) {
                    // Without a stored filePicProperty, a successful upload's Url is not
                    // submitted.
                    if (filePicProperty != null) {
                        // 确定提交
                        submitProperty("f_" + filePicProperty.posPropertyId, upLoadPicBean.data.Url);
                    }
                } else {
                    DiaLogUtils.showInfo(ABLEMemberMoreActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMemberMoreActivity.this, "uploadFailed"));
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String failUrl) {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showInfo(ABLEMemberMoreActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMemberMoreActivity.this, "uploadFailed"));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File cameraTmpFile;
        // Results that are not RESULT_OK skip both branches but still reach
        // super.onActivityResult.
        if (resultCode == RESULT_OK) {
            // 请求码
            switch (requestCode) {
                // 选择本地图片
                case FileUtils.REQUEST_CODE_PICK:
                // Results under FileUtils.REQUEST_CODE_PICK or 39321 take the same gallery path.
                case 39321:
                    String path = FileUtils.getPath(this, data.getData());
                    LogUtil.verbose("ABLEMemberMoreActivity", "选中的文件:" + path);
                    if (!TextUtils.isEmpty(path)) {
                        // 压缩图片
                        File bitmapToFile = FileSizeUtil.compressBitmapToFile(ABLEMemberMoreActivity.this, path, Bitmap.CompressFormat.JPEG, 560, 960, false);
                        uploadPicture(bitmapToFile);
                    }
                    break;
                case FileUtil.REQUEST_CODE_CAMERA: // 拍照

                    // The camera branch ignores the Intent and reads the image from
                    // FileUtil.cameraFile, skipping the upload when that file is absent.
                    cameraTmpFile = FileUtil.cameraFile;
                    if (cameraTmpFile != null && cameraTmpFile.exists()) {
                        String cameraPath = cameraTmpFile.getAbsolutePath();
                        File cameraFile = new File(cameraPath);
                        // 压缩图片
                        File bitmapToFile = FileSizeUtil.compressBitmapToFile(ABLEMemberMoreActivity.this, cameraFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 560, 960, true);
                        uploadPicture(bitmapToFile);

                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 选择本地图片样式
    @Override
    public void onLocal() {

        // 检测运行时权限
        if (PermissionUtils.checkWriteExternalStorage(ABLEMemberMoreActivity.this)) {
            // 选择本地图片
            FileUtils.updateFile(ABLEMemberMoreActivity.this);
        } else {
            // 请求运行时权限
            PermissionUtils.requestWriteExternalStorage(ABLEMemberMoreActivity.this);
        }
    }

    /**
     * Required by ChooseImgOnClickListener, but viewing a picture does nothing on this screen.
     */
    @Override
    public void onViewPic() {

    }

    // 选择拍照样式
    @Override
    public void onCamera() {

        // 检查权限
        if (PermissionUtils.checkCamera(ABLEMemberMoreActivity.this)) {
            // 调用系统相机
            FileUtil.selectPicFromCamera(this);
        } else {
            // Request code 300 ties this request to the camera branch of
            // onRequestPermissionsResult, which opens the camera once permission is granted.
            PermissionUtils.requestCamera(this, 300);
        }
    }

    /**
     * 权限返回回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A camera grant (300) goes straight to the camera. A storage grant (200) does not reopen
        // the picker, so the user must tap again, and only a denial is reported.
        switch (requestCode) {
            // 相机权限
            case 300:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 调用系统相机
                    FileUtil.selectPicFromCamera(this);
                } else {
                    PermissionUtils.showOpenPermissionsDialog(ABLEMemberMoreActivity.this,
                            LanguageDaoUtils.getStrByFlag(this, "help"),
                            LanguageDaoUtils.getStrByFlag(this, "TurnCameraPermissions"),
                            LanguageDaoUtils.getStrByFlag(this, "setting"),
                            LanguageDaoUtils.getStrByFlag(this, "cancel"));
                }
                break;
            // 文件权限
            case 200:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.showOpenPermissionsDialog(ABLEMemberMoreActivity.this,
                            LanguageDaoUtils.getStrByFlag(this, "help"),
                            LanguageDaoUtils.getStrByFlag(this, "youNeedToOpenTheStorageSpace"),
                            LanguageDaoUtils.getStrByFlag(this, "setting"),
                            LanguageDaoUtils.getStrByFlag(this, "cancel"));
                }
                break;
        }
    }

    /**
     * 提交属性
     */
    private void submitProperty(String attr, String value) {
        // 配置参数
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        // Each call submits one property keyed "f_" + posPropertyId. A common parameter with the
        // same key would be replaced.
        params.put(attr, value);
        DiaLogUtils.showProgress(this, false);
        RequestManager.getInstance(this).post("https://api.store.example/api/member/SupplementInfoV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String result) {
                LogUtil.verbose("ABLEMemberMoreActivity", "確定返回:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    // Code 0 is success, and the progress dialog stays up until the member info
                    // re-fetch finishes. Any other code shows the server's message.
                    if (code == 0) {
                        // 重新获取会员信息
                        MemberInfoUtilsV5.onGetInfo(ABLEMemberMoreActivity.this, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                            @Override
                            public void onGetInfoData(boolean isSuccess) {
                                if (isSuccess) {
                                    // 清除内容布局
                                    clearContentViews();
                                }
                                DiaLogUtils.dismissProgress();
                            }
                        });
                    } else {
                        DiaLogUtils.dismissProgress();
                        DiaLogUtils.showInfo(ABLEMemberMoreActivity.this, message);
                    }
                } catch (Exception e) {
                    // An unparseable response only dismisses the progress dialog and shows nothing
                    // to the user.
                    e.printStackTrace();
                    DiaLogUtils.dismissProgress();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showError(ABLEMemberMoreActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMemberMoreActivity.this, "NetworkError"));
            }
        });

    }

    /**
     * 刷新会员信息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MemberInfoUpdateEvent event) {
        // ThreadMode.POSTING delivers on the thread that posted the event, so the reload starts on
        // that thread.
        loadMemberInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
