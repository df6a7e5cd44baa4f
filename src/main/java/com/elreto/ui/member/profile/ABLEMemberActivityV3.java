/*
 * Shows the member's avatar and three sections of editable profile rows, and rebuilds them from
 * stored member info each time the avatar is reloaded. Changing the avatar starts at the image
 * source dialog and goes through the camera or file picker. onActivityResult then compresses the
 * image and uploads the file, the returned URL is sent as the new header image, member info is
 * fetched again, and the avatar is reloaded and announced with MemberInfoUpdatedEvent. Row clicks
 * are routed by model id to presenter dialogs, the date picker or the subclass's edit screens.
 * MemberInfoUpdateEvent and ProfileChangedEvent both ask the presenter to refresh member info.
 */
package com.elreto.ui.member.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.event.MemberInfoUpdatedEvent;
import com.elreto.base.event.ProfileChangedEvent;
import com.elreto.base.event.MemberInfoUpdateEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.UpLoadPicBean;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.ui.ZoomInImageActivity;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FileUtil;
import com.elreto.base.util.FileUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.util.image.ChooseImgDialogUtils;
import com.elreto.base.util.image.FileSizeUtil;
import com.elreto.ui.member.R;
import com.elreto.ui.member.info.picker.MemberInfoEditListener;
import com.elreto.ui.member.info.picker.MemberInfoEditPresenter;
import com.elreto.ui.member.bean.ValueTextModel;
import com.elreto.ui.member.profile2.MemberInfoItems;
import com.elreto.ui.member.view.membermore.OnModelClickListener;
import com.elreto.ui.member.view.membermore.ValueTextViewV2;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public abstract class ABLEMemberActivityV3
        extends ABLENavigationActivity
        implements View.OnClickListener,
        MemberInfoEditListener,
        ChooseImgDialogUtils.ChooseImgOnClickListener,
        OnModelClickListener,
        DatePickerDialog.OnDateSetListener {

    private MemberInfoEditPresenter presenter;

    private TextView iconText;
    private ImageView avatarView;
    private LinearLayout baseProfileLayout, contactMethodLayout, otherLayout;

    private void loadAvatar() {
        // This is also reached from network callbacks that can return after the user has left;
        // once the activity is finishing, neither the image load nor the row rebuild runs.
        if (isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(this).data.headerUrl)) {
            // The stored header URL gets a size suffix, and the 200x200 rendition is the main
            // image; the default icon is shown as placeholder and on error.
            RequestBuilder requestBuilder = Glide.with(this).load(MemberInfoUtilsV5.getAppInfo(this).data.headerUrl + "_200x200.ashx");
            requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.me_member_icon)
                    .error(R.drawable.me_member_icon)
                    .centerCrop());
            // smaller rendition of the same avatar
            requestBuilder.thumbnail(Glide.with(this).load(MemberInfoUtilsV5.getAppInfo(this).data.headerUrl + "_40x40.ashx"));
            requestBuilder.into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.me_member_icon);
        }
        // Rows are rebuilt on every avatar load so they reflect the member info just fetched.
        loadValueViews();
    }

    private void loadValueViews() {
        // The layouts are cleared first so repeated calls replace the rows instead of adding
        // duplicates.
        baseProfileLayout.removeAllViews();
        contactMethodLayout.removeAllViews();
        otherLayout.removeAllViews();
        List<ValueTextModel> basicItems = new MemberInfoItems().getMemberBasicItems(this);
        for (int i = 0; i < basicItems.size(); i++) {
            ValueTextViewV2 viewModel = new ValueTextViewV2(this);
            // Each row reports its clicks back to onModelClick through this activity.
            viewModel.bind(basicItems.get(i), this);
            baseProfileLayout.addView(viewModel);
        }

        List<ValueTextModel> contientItems = new MemberInfoItems().getContactItems(this);
        for (int i = 0; i < contientItems.size(); i++) {
            ValueTextViewV2 viewModel = new ValueTextViewV2(this);
            viewModel.bind(contientItems.get(i), this);
            contactMethodLayout.addView(viewModel);
        }

        List<ValueTextModel> otherItems = new MemberInfoItems().getIndustryItems(this);
        for (int i = 0; i < otherItems.size(); i++) {
            ValueTextViewV2 viewModel = new ValueTextViewV2(this);
            viewModel.bind(otherItems.get(i), this);
            otherLayout.addView(viewModel);
        }
    }

    private void initViews() {
        setNavigationBar(findViewById(R.id.public_title_layout), getIntent().getStringExtra("title"));
        findViewById(R.id.icon_layout).setOnClickListener(this);
        findViewById(R.id.card_icon).setOnClickListener(this);
        iconText = findViewById(R.id.icon_tv1);
        avatarView = findViewById(R.id.icon_iv);
        baseProfileLayout = findViewById(R.id.base_profile_layout);
        contactMethodLayout = findViewById(R.id.contact_method_layout);
        otherLayout = findViewById(R.id.other_layout);
        setLang();
        // Rows are first drawn from whatever member info is already stored; the presenter refresh
        // in onCreate comes after.
        loadValueViews();
    }

    private void uploadHeaderUrl(String imagePath) {
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("headerUrl", imagePath);
        // The progress dialog stays up through the member info refetch. It is dismissed on every
        // path: after the refetch, on a non-zero code, on a parse error and on a network failure.
        DiaLogUtils.showProgress(this, false);
        RequestManager.getInstance(this).post("https://api.store.example/store/api/Member/UpdateHeaderImgV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("ABLEMemberActivityV2", "確定返回:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    // Code 0 means the server accepted the new header. Member info is then fetched
                    // again so the stored header URL matches before the avatar reloads.
                    if (code == 0) {
                        MemberInfoUtilsV5.onGetInfo(ABLEMemberActivityV3.this, new MemberInfoUtilsV5.OnGetMemberinfoSuccessListener() {
                            @Override
                            public void onGetInfoData(boolean success) {
                                // If the refetch fails, the avatar is not reloaded and no event is
                                // posted; only the dialog is closed.
                                if (success) {
                                    loadAvatar();
                                    EventBus.getDefault().post(new MemberInfoUpdatedEvent());
                                }
                                DiaLogUtils.dismissProgress();
                            }
                        });
                    } else {
                        DiaLogUtils.dismissProgress();
                        DiaLogUtils.showInfo(ABLEMemberActivityV3.this, message);
                    }
                } catch (Exception e) {
                    // A malformed response closes the dialog without any message to the user.
                    e.printStackTrace();
                    DiaLogUtils.dismissProgress();
                }

            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String e) {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showError(ABLEMemberActivityV3.this, LanguageDaoUtils.getStrByFlag(ABLEMemberActivityV3.this,"NetworkError"));
            }
        });
    }

    private void setLang() {
        iconText.setText(LanguageDaoUtils.getStrByFlag(this,"Avatar"));
    }

    @Subscribe
    public void onEvent(StringValueHolder2 holder2) {

    }

    @Subscribe
    public void onEvent(MemberInfoUpdateEvent event) {
        presenter.refreshMemberInfo(this);
    }

    @Override
    public void refresh() {
        // As the MemberInfoEditListener callback, this redraws the avatar and rows and then posts
        // MemberInfoUpdatedEvent to subscribers.
        loadAvatar();
        EventBus.getDefault().post(new MemberInfoUpdatedEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A picked file is compressed to a JPEG bounded by 560 by 960 before upload; an empty
            // resolved path skips the upload.
            if (requestCode == FileUtils.REQUEST_CODE_PICK || requestCode == 39321) {
                String path = FileUtils.getPath(this, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    File file = FileSizeUtil.compressBitmapToFile(this, path, Bitmap.CompressFormat.JPEG, 560, 960, false);
                    uploadImage(file);
                }
            } else if (requestCode == FileUtil.REQUEST_CODE_CAMERA) {
                // The camera result is read from the shared FileUtil.cameraFile rather than from
                // the intent; if that is null or missing, nothing is uploaded.
                if (FileUtil.cameraFile != null && FileUtil.cameraFile.exists()) {
                    String picture_path = FileUtil.cameraFile.getAbsolutePath();
                    File file = new File(picture_path);
                    File compressFile = FileSizeUtil.compressBitmapToFile(this, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 560, 960, true);
                    uploadImage(compressFile);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCamera() {
        if (PermissionUtils.checkCamera(this)) {
            FileUtil.selectPicFromCamera(this);
        } else {
            // Request code 300 lets onRequestPermissionsResult open the camera as soon as the
            // permission is granted.
            PermissionUtils.requestCamera(this, 300);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_layout) {
            ChooseImgDialogUtils.showChooseImgDialog(this, ChooseImgDialogUtils.CHOOSE_IMG_CODE, this);
        } else if (id == R.id.card_icon) {
            // With an avatar URL, tapping the card opens a zoom view of it; without one, it offers
            // to choose an image, as the avatar row does.
            if (MemberInfoUtilsV5.getAppInfo(this) != null && MemberInfoUtilsV5.getAppInfo(this).data != null && !TextUtils.isEmpty(MemberInfoUtilsV5.getAppInfo(this).data.headerUrl)) {
                String[] images = new String[]{MemberInfoUtilsV5.getAppInfo(this).data.headerUrl};
                Intent intent = new Intent(this, ZoomInImageActivity.class);
                // The zoom screen takes an array of paths under "ImgPath", here holding just the
                // one URL.
                intent.putExtra("ImgPath", images);
                startActivity(intent);
            } else {
                ChooseImgDialogUtils.showChooseImgDialog(this, ChooseImgDialogUtils.CHOOSE_IMG_CODE, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_member_v3);
        presenter = new MemberInfoEditPresenter(this);
        initViews();
        presenter.refreshMemberInfo(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added, and month and day are zero-padded; year
        // 1990, month 0, day 5 gives "1990-01-05".
        int temp = month + 1;
        String m = temp < 10 ? ("0" + temp) : ("" + temp);
        String d = dayOfMonth < 10 ? ("0" + dayOfMonth) : ("" + dayOfMonth);
        String date = year + "-" + m + "-" + d;
        presenter.updateMemberInfo(this, "birthday", date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocal() {
        // After a storage grant the picker is not reopened; onRequestPermissionsResult handles
        // only a denial for this request.
        if (PermissionUtils.checkWriteExternalStorage(this)) {
            FileUtils.updateFile(this);
        }else {
            PermissionUtils.requestWriteExternalStorage(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            // On denial the user is told storage access is needed and offered the settings screen.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.showOpenPermissionsDialog(this,
                        LanguageDaoUtils.getStrByFlag(this, "help"),
                        LanguageDaoUtils.getStrByFlag(this, "youNeedToOpenTheStorageSpace"),
                        LanguageDaoUtils.getStrByFlag(this,"setting"),
                        LanguageDaoUtils.getStrByFlag(this,"cancel"));
            }
        } else if (requestCode == 300) {
            // A granted camera request goes straight into the camera, so the user need not tap
            // again.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtil.selectPicFromCamera(this);
            } else {
                PermissionUtils.showOpenPermissionsDialog(this,
                        LanguageDaoUtils.getStrByFlag(this, "help"),
                        LanguageDaoUtils.getStrByFlag(this, "TurnCameraPermissions"),
                        LanguageDaoUtils.getStrByFlag(this,"setting"),
                        LanguageDaoUtils.getStrByFlag(this,"cancel"));
            }
        }
    }

    @Subscribe
    public void onEvent(ProfileChangedEvent event) {
        presenter.refreshMemberInfo(this);
    }

    @Override
    public void onModelClick(ValueTextModel model) {
        // Ids not listed here are ignored, so those rows do nothing when clicked.
        switch (model.id) {
            case 5:
                presenter.showSalutationDialog(this);
                break;
            case 6:
            case 7:
            case 13:
            case 15:
            case 17:
                // These ids open the subclass's edit screen, with the row's current value passed
                // as the second argument.
                onValueEdit(model.id, model.value);
                break;
            case 8:
                presenter.showGenderDialog(this);
                break;
            case 9:
                presenter.showDatePicker(this, this);
                break;
            case 14:
                LogoBeanV5 logoBeanV5 = AppInfoUtils.getAppInfo(this);
                if (TextUtils.equals("461", "630") && logoBeanV5 != null && logoBeanV5.data != null) {
                    logoBeanV5.data.enableThreeAddress = 1;
                }

                // Missing app info, or an enableThreeAddress value other than 1, falls back to the
                // plain edit screen; only a value of 1 opens onValueEditLocal.
                if (logoBeanV5 == null || logoBeanV5.data == null || logoBeanV5.data.enableThreeAddress != 1) {
                    onValueEdit(model.id, model.value);
                } else {
                    onValueEditLocal(model.id, model.value);
                }
                break;
            case 16:
                presenter.loadCountries(this);
                break;
            case 21:
                presenter.loadIndustries(this);
                break;
            case 22:
                presenter.showPickupMethodDialog(this);
                break;
        }
    }

    @Override
    public void onViewPic() {
    }

    /**
     * Subclasses supply the edit screens; the second argument receives the row's current value,
     * not its label.
     */
    public abstract void onValueEdit(int id, String title);

    public abstract void onValueEditLocal(int id, String title);

    private void uploadImage(File file) {
        DiaLogUtils.showProgress(this, LanguageDaoUtils.getStrByFlag(this,"uploading"));
        Map<String, String> params = CommonParams.buildParams(this);
        RequestManager.getInstance(this).upload(this, "https://api.store.example/store/api/file/upload", params, file.getName(), file, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                LogUtil.verbose("ABLEMemberActivityV2", "上傳文件返回:" + response);
                // The upload dialog closes as soon as the server replies; uploadHeaderUrl then
                // opens its own dialog for the second step.
                DiaLogUtils.dismissProgress();
                UpLoadPicBean upLoadPicBean = null;
                try {
                    // A response Gson cannot parse leaves the bean null, which leads to the upload
                    // failure message below.
                    upLoadPicBean = new GsonUtils().getGson().fromJson(response, UpLoadPicBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a non-empty URL goes on to be set as the header image.
                if (upLoadPicBean != null && upLoadPicBean.data != null && !TextUtils.isEmpty(upLoadPicBean.data.Url)) {
                    uploadHeaderUrl(upLoadPicBean.data.Url);
                } else {
                    DiaLogUtils.showInfo(ABLEMemberActivityV3.this,LanguageDaoUtils.getStrByFlag(ABLEMemberActivityV3.this,"uploadFailed"));
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String e) {
                DiaLogUtils.dismissProgress();
                DiaLogUtils.showInfo(ABLEMemberActivityV3.this,LanguageDaoUtils.getStrByFlag(ABLEMemberActivityV3.this,"uploadFailed"));
            }
        });
    }
}
