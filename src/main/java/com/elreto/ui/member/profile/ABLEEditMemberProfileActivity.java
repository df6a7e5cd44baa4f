/*
 * Collects profile field values from the child views of a layout and submits them through a
 * presenter, with file fields uploaded separately beforehand. Clicking a file row records its "f_"
 * property key and opens a file picker. The picked file's name is shown in that row and the file
 * is uploaded, and a successful upload pairs the key with the returned URL in extraParams. On
 * confirm, each ValueCollector child writes into the request map, and any failure aborts with a
 * prompt; otherwise the stored key/URL pairs are added and saveProfile is called.
 */
package com.elreto.ui.member.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.login.UpLoadPicBean;
import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.base.request.CommonParams;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.FileUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.RegisterUtlis;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.profile.upload.ProfilePresenter;
import com.elreto.ui.member.profile.upload.ProfilePresenterImpl;
import com.elreto.ui.member.profile.upload.ProfileView;
import com.elreto.ui.member.view.rigisterview.UpdateFileView;
import com.elreto.ui.member.view.rigisterview.ValueCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ABLEEditMemberProfileActivity
        extends ABLENormalActivity
        implements View.OnClickListener, ProfileView, UpdateFileView.OnUpdateFileClickListener {
    private LinearLayout profileLayout;
    private Button submitButton;
    private ProfilePresenter presenter;
    /**
     * A flat list of key, URL, key, URL entries, read two at a time on submit; entries are never
     * removed.
     */
    private List<String> extraParams = new ArrayList<>();
    /**
     * Holds the key of the row being uploaded and, after a successful upload, its URL as well.
     */
    private List<String> uploadKeys = new ArrayList<>();
    /**
     * The last file row clicked; the picked file's name is written into it.
     */
    private UpdateFileView currentUpdateView;

    private void initButtonStyle() {
        submitButton.setBackground(BgUtils.getSelectBg(this, ABLEStaticUtils.dp2px(this, 30)));
        submitButton.setTextColor(AppInfoUtils.getButtonTextColor());
    }

    private void setButtonText() {
        submitButton.setText(LanguageDaoUtils.getStrByFlag(this,"confirm"));
    }
    private void initView() {
        setNavigationBar(findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this,"PleaseCompleteInformation"));
        profileLayout = findViewById(R.id.profile_layout);
        submitButton = findViewById(R.id.btn_ok);
        submitButton.setOnClickListener(this);
        initButtonStyle();
        setButtonText();
    }

    @Override
    public void onFileClick(UpdateFileView updateView) {
        // Without storage permission the picker is not opened. After a later grant the user has to
        // tap the row again, because onRequestPermissionsResult only handles denial.
        if (PermissionUtils.checkWriteExternalStorage(this)) {
            currentUpdateView = updateView;
            // Clearing first means index 0 is always this row's key and index 1 can only be the
            // next upload's URL.
            uploadKeys.clear();
            MemberInfoBeanV5.MemberInfoPropV5 data =
                    (MemberInfoBeanV5.MemberInfoPropV5) updateView.getTag();
            uploadKeys.add("f_" + data.posPropertyId);
            FileUtils.updateFile(this);
        }else {
            PermissionUtils.requestWriteExternalStorage(this);
        }
    }

    // uploadKeys holds the property key followed by the uploaded file's URL
    @Override
    public void onUploadSuccess(UpLoadPicBean upLoadPicBean) {
        uploadKeys.add(upLoadPicBean.data.Url);
        // Only the first success after a row click is kept. With key "f_12" and URL u, the pair
        // ("f_12", u) is appended; a further success without a new click makes the size 3 and is
        // ignored.
        if (uploadKeys.size() == 2) {
            extraParams.add(uploadKeys.get(0));
            extraParams.add(uploadKeys.get(1));

            LogUtil.verbose("ABLEEditMemberProfileActivity", "保存了一个，上传档案" + uploadKeys.get(0) + "=" + uploadKeys.get(1));
        }
    }

    @Override
    public void onUploadFailed() {
        // Each file row whose key matches the pending upload gets the failure text in place of the
        // picked file name.
        for (int i = 0; i < profileLayout.getChildCount(); i++) {
            if (profileLayout.getChildAt(i) instanceof UpdateFileView) {
                MemberInfoBeanV5.MemberInfoPropV5 data =
                        (MemberInfoBeanV5.MemberInfoPropV5) profileLayout.getChildAt(i).getTag();
                if (TextUtils.equals("f_" + data.posPropertyId, uploadKeys.get(0))) {
                    UpdateFileView updateFileView =
                            (UpdateFileView)profileLayout.getChildAt(i);
                    updateFileView.setUpdateFileName(LanguageDaoUtils.getStrByFlag(this,"uploadFailed"));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two request codes are the file-pick results this screen reacts to.
        if (resultCode == RESULT_OK && (requestCode == FileUtils.REQUEST_CODE_PICK || requestCode == 39321)) {
            String path = FileUtils.getPath(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                String uploadName = file.getName();

                // currentUpdateView is set only by a file row click; the upload still runs if no
                // row was recorded.
                if (currentUpdateView != null) {
                    currentUpdateView.setUpdateFileName(uploadName);
                }
                presenter.uploadAvatar(this, file);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            Map<String, String> params = CommonParams.buildParamsWithVersion(this);
            // When no member id is stored but registration data exists, the member id from
            // registration is sent instead.
            if (TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(this)) && RegisterUtlis.getRegisterData(this) !=
                    null) {
                params.put("memberId", RegisterUtlis.getRegisterData(this).data.memberId);
            }
            if (profileLayout.getChildCount() > 0) {
                for (int i = 0; i < profileLayout.getChildCount(); i++) {
                    View view = profileLayout.getChildAt(i);
                    if (view instanceof ValueCollector) {
                        // The first child that reports incomplete input stops the submit; later
                        // children are not collected and nothing is sent.
                        if (!((ValueCollector) view).collect(params)) {
                            LogUtil.verbose("ABLEEditMemberProfileActivity", "return执行了");
                            DiaLogUtils.showInfo(this, LanguageDaoUtils.getStrByFlag(this,"PleaseCompleteInformation"));
                            return;
                        }
                    }
                }
            }
            // Pairs are applied in upload order, so if one row was uploaded twice, the later URL
            // overwrites the earlier one under the same key.
            for (int j = 0; j < extraParams.size(); j += 2) {
                params.put(extraParams.get(j), extraParams.get(j + 1));
            }
            presenter.saveProfile(this, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_member_profile);
        presenter = new ProfilePresenterImpl(this);
        initView();
        presenter.prefetchProfile(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            // Only a denial is handled: the user is told storage access is needed and offered the
            // settings screen.
            if (grantResults[0] != 0) {
                PermissionUtils.showOpenPermissionsDialog(this,
                        LanguageDaoUtils.getStrByFlag(this, "help"),
                        LanguageDaoUtils.getStrByFlag(this, "youNeedToOpenTheStorageSpace"),
                        LanguageDaoUtils.getStrByFlag(this,"setting"),
                        LanguageDaoUtils.getStrByFlag(this,"cancel"));
            }
        }
    }
}
