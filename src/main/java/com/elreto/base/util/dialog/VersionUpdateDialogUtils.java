/*
 * Shows an app-update prompt built from a VersionBean.VersionData. When the user accepts, it
 * either installs an APK already in the version cache directory or downloads one with RxDownload
 * while a progress dialog shows the percent done. The public entry showConfirmDialog2 builds the
 * prompt and stores it in dialogConfirm. Its accept button checks write-storage permission before
 * calling downNewVersionApp. The download path dismisses dialogConfirm and shows progressDialog;
 * on error or completion it shows the prompt again, and on completion it also launches the system
 * installer. Both dialogs live in static fields shared across calls, so the prompt must be shown
 * before a download starts.
 */
package com.elreto.base.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.b.a.b.FileUriHelper;

import com.elreto.base.R;
import com.elreto.base.model.VersionBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.VersionUtil;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;

public class VersionUpdateDialogUtils {

    /**
     * Holds the most recent update prompt; every showConfirmDialog2 call overwrites it, and both
     * the download path and the left button dismiss it.
     */
    private static AlertDialog dialogConfirm;
    /**
     * Holds the download progress dialog; it is set to null once the download ends or fails, and
     * the status callback only touches its views while it is non-null and showing.
     */
    private static AlertDialog progressDialog;

    /**
     * 退出App
     */
    private static void closeApp(Activity context) {
        // The activity is finished first and then the app's own process is killed, so the app ends
        // entirely; this runs when the user refuses a forced update.
        context.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /*
     *@ 关闭键盘
     * **/
    private static void closeKeyboardHidden(Activity context) {
        // peekDecorView returns null when the window has no decor yet, and then there is no
        // keyboard to hide.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 下载新版本apk
     */
    private static void downNewVersionApp(Activity context, VersionBean.VersionData versionData) {

        File cacheDir = VersionUtil.getApkFiles();
        File[] files = cacheDir.listFiles();
        // The name is the property_name string, then the new version, then ".apk"; the cache
        // check, the download target and the installer all use this same name.
        final String fileName = context.getString(R.string.property_name) + versionData.newVersion + ".apk";
        // Deletes every cached file except the APK for this version, e.g. with prefix "X" and
        // newVersion "2.1" only "X2.1.apk" survives, so older downloads don't pile up.
        for (int i = 0; i < files.length; i++) {
            if (!TextUtils.equals(files[i].getName(), fileName)) {
                files[i].delete();
            }
        }

        final File[] newVersionApkPath = {new File(cacheDir, fileName)};
        // If a file with that name already exists, it goes straight to the installer without being
        // downloaded again; the prompt is shown again first.
        if (newVersionApkPath[0].exists()) {
            showConfirmDialog2(context, versionData);
            //直接安装即可
            Uri uri = FileUriHelper.getUriForFile(context, newVersionApkPath[0]); //android 7.0兼容性
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On Android 7.0 (N) and later, the installer must be granted read access to the
            // content URI from FileUriHelper; older versions skip the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            //1：显示下载弹窗
            //2：具体的下载操作
            dialogConfirm.dismiss();
            // The prompt has just been dismissed and is replaced by a progress dialog built from
            // dialog_down_apk.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.VersionUpdateAppTheme);
            View view = View.inflate(context, R.layout.dialog_down_apk, null);
            final TextView title = view.findViewById(R.id.title);
            final ProgressBar progressBar = view.findViewById(R.id.progressBar);
            final TextView left_tv = view.findViewById(R.id.left_tv);
            final TextView right_tv = view.findViewById(R.id.right_tv);

            title.setText(LanguageDaoUtils.getStrByFlag(context, "Downloading"));
            // Progress uses a 0 to 100 scale to match the percent number from the download status.
            progressBar.setMax(100);
            progressBar.setProgress(0);

            builder.setView(view);
            progressDialog = builder.create();
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither back nor outside taps close this dialog; only the download callbacks close
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The window attributes are changed after show() to set the width to 95% of the screen
            // width, e.g. a 1080 px screen gives 1026 px.
            WindowManager.LayoutParams attributes = progressDialog.getWindow().getAttributes();
            attributes.width = (int) (ABLEStaticUtils.getSysWidth(context) * 0.95);
            progressDialog.getWindow().setAttributes(attributes);

            // The download runs on the io scheduler and its status events arrive on the main
            // thread, so the callbacks can update views directly.
            RxDownload.getInstance(context)
                    .download(versionData.downloadUrl, fileName, cacheDir.getAbsolutePath())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(status -> {
                        // Status updates are ignored once the dialog is gone, e.g. after the error
                        // callback has cleared progressDialog.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressBar.setProgress((int) status.getPercentNumber());
                            left_tv.setText(status.getPercent());
                            right_tv.setText(status.getFormatStatusString());
                        }
                    }, throwable -> {
                        // On failure the progress dialog is closed and cleared, and the update
                        // prompt comes back so the user can try again.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        //下载错误 再次弹出更新弹窗
                        showConfirmDialog2(context, versionData);
                    }, () -> {
                        // On completion the same cleanup runs and the prompt is shown again; the
                        // installer starts only if the downloaded file is present.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        //下载成功 跳转安装弹窗
                        showConfirmDialog2(context, versionData);
                        File filePath = new File(cacheDir, fileName);
                        if (filePath.exists()) {
                            Uri uri = FileUriHelper.getUriForFile(context, filePath); //android 7.0兼容性
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            context.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * 确认弹窗2
     */
    public static void showConfirmDialog2(Activity context, VersionBean.VersionData versionData) {
        // Any open soft keyboard is hidden before the prompt appears.
        closeKeyboardHidden(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.VersionUpdateAppTheme);
        View view = View.inflate(context, R.layout.dialog_version_update_view2, null);

        final TextView find_new_version_tv = view.findViewById(R.id.find_new_version_tv);
        final TextView version_tv = view.findViewById(R.id.version_tv);
        final TextView version_context_tv = view.findViewById(R.id.version_context_tv);
        final TextView left_tv = view.findViewById(R.id.left_tv);
        final TextView right_tv = view.findViewById(R.id.right_tv);

        find_new_version_tv.setText(LanguageDaoUtils.getStrByFlag(context, "FoundANewVersion"));
        version_tv.setText(versionData.newVersion);
        version_context_tv.setText(versionData.upgradeContent);

        // 强制 1：不强制 0
        if (versionData.forced == 1) {
            left_tv.setText(LanguageDaoUtils.getStrByFlag(context, "cancel"));
        } else {
            left_tv.setText(LanguageDaoUtils.getStrByFlag(context, "UpdateLater"));
        }

        right_tv.setText(LanguageDaoUtils.getStrByFlag(context, "UpdateImmediately"));

        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a forced update (forced == 1) the left button quits the app; for any other
                // value it only dismisses the prompt.
                if (versionData.forced == 1) {
                    closeApp(context);
                } else dialogConfirm.dismiss();
            }
        });

        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write-storage permission a tap only requests it; once permission is
                // granted, the user must tap again to start the download.
                if (PermissionUtils.checkWriteExternalStorage(context)) {
                    //具体的下载操作
                    downNewVersionApp(context, versionData);
                } else {
                    PermissionUtils.requestWriteExternalStorage(context);
                }
            }
        });

        builder.setView(view);
        // The dialog is kept in the static field so that downNewVersionApp and the left button can
        // dismiss this instance.
        dialogConfirm = builder.create();
        dialogConfirm.setCanceledOnTouchOutside(false);
        // The back key can cancel the prompt but an outside tap cannot; cancelling a forced update
        // quits the app through the cancel listener, while a non-forced one just closes.
        dialogConfirm.setCancelable(true);
        dialogConfirm.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (versionData.forced == 1)
                    closeApp(context);
            }
        });
        dialogConfirm.show();
    }

}
