/*
 * A base screen for barcode scanning: it sets up a full-screen window that stays on, asks for
 * camera permission, computes a scan-area height, and then hands off to subclass hooks in a fixed
 * order. Decoding from the camera or from a gallery image ends in onAnalyzeSuccess or
 * onAnalyzeFailed, which hand the text to handleScanResult or show an error dialog. The dialogs
 * here call restartScan whenever the user confirms, cancels or backs out, so scanning resumes
 * unless "ViewNow" is chosen. Subclasses supply the layout, the scan start and the result
 * handling.
 */
package com.elreto.lib_zxing.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.elreto.base.log.LogUtil;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.FileUtils;
import com.elreto.base.util.PermissionUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.lib_zxing.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public abstract class MyBaseScanActivity extends AppCompatActivity implements CodeUtils.AnalyzeCallback {

    /**
     * Holds the last decoded text, set in onAnalyzeSuccess just before handleScanResult is called.
     */
    public String scanResult;
    /**
     * Usable scan height in pixels, set in onCreate before startScan and initView run, so both can
     * read it.
     */
    public int scanViewHeight;

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void startScan();

    public abstract void initView();

    public abstract void handleScanResult(String result);

    public abstract void handleOtherResult(String result);

    public abstract void toProductDetail(String productId);

    public abstract void viewNow();

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView; the window flags must also be set before the layout is
        // inflated.
        ABLEStaticUtils.getScreen(this);

        ZXingLibrary.initDisplayOpinion(this);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(getLayoutId());

        // Scanning starts even while the permission request is pending; a denial is handled in
        // onRequestPermissionsResult.
        if (!PermissionUtils.checkCamera(this)) {
            PermissionUtils.requestCamera(this);
        }

        // System height plus status bar height, minus 70dp; for example, 1800 + 60 with 70dp
        // converting to 210px gives 1650.
        scanViewHeight = ABLEStaticUtils.getSysHeight(this) + ABLEStaticUtils.getStatusBarHeight(this) - ABLEStaticUtils.dp2px(this, 70);

        // Order matters to subclasses: startScan, then initView, then the onViewReady hook.
        startScan();

        initView();

        onViewReady();
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 200 is handled. A denial shows a localized dialog pointing to settings
        // and does not close the screen.
        if (requestCode == 200) {
            boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (!cameraAccepted) {
                PermissionUtils.showOpenPermissionsDialog(this, LanguageDaoUtils.getStrByFlag(this, "help"), LanguageDaoUtils.getStrByFlag(this, "TurnCameraPermissions"), LanguageDaoUtils.getStrByFlag(this, "setting"), LanguageDaoUtils.getStrByFlag(this, "cancel"));
            }
        }
    }

    /**
     * Empty hook called last in onCreate, after the views are initialised.
     */
    public void onViewReady() {

    }

    public void closeScanner() {
        finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Opens a system chooser for any openable image; the pick comes back in onActivityResult under
     * request code 1908.
     */
    public void openGallery() {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        innerIntent.setType("image/*");

        String title = LanguageDaoUtils.getStrByFlag(this, "pleaseChoose");
        Intent wrapperIntent = Intent.createChooser(innerIntent, title);

        startActivityForResult(wrapperIntent, 1908);
    }

    public void restartScan() {
        startScan();
    }

    /**
     * For a picked image, the URI is resolved to a file path and decoded with this activity as the
     * callback, so the outcome arrives in onAnalyzeSuccess or onAnalyzeFailed. Canceled picks and
     * null data are ignored. Exceptions are only printed, so no dialog appears in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1908:
                    if (data != null) {
                        Uri uri = data.getData();
                        String uriPath = FileUtils.getPath(MyBaseScanActivity.this, uri);

                        try {
                            CodeUtils.analyzeBitmap(uriPath, MyBaseScanActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; closeScanner then applies the fade transition.
        super.onBackPressed();

        closeScanner();
    }

    /**
     * Called for camera and gallery decodes alike; stores the text before passing it to the
     * subclass.
     */
    @Override
    public void onAnalyzeSuccess(Bitmap map, String result) {
        scanResult = result;

        handleScanResult(scanResult);

        LogUtil.verbose("ABLEScanActivity", "result-->" + scanResult);
    }

    @Override
    public void onAnalyzeFailed() {
        showMessageDialog(LanguageDaoUtils.getStrByFlag(this, "SorryBarcodeContentsMayBeInvalid"));
    }

    /**
     * A type of exactly "200" offers "ViewNow", which calls viewNow without restarting the scan,
     * plus a cancel button that restarts it. Any other type, including null, gets only a confirm
     * button that restarts the scan.
     */
    public void showResultDialog(String result, final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LanguageDaoUtils.getStrByFlag(this, "prompt"));
        builder.setMessage(result);
        if (TextUtils.equals("200", type)) {
            builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(this, "ViewNow"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    viewNow();
                }
            });

            builder.setNegativeButton(LanguageDaoUtils.getStrByFlag(this, "cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    restartScan();
                }
            });

        } else {
            builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(this, "confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    restartScan();
                }
            });
        }

        Dialog dialog = builder.create();
        // Back or an outside tap cancels the dialog instead of clicking a button; this listener
        // restarts scanning in that case too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MyBaseScanActivity.this.restartScan();
            }
        });
        dialog.show();
    }

    /**
     * Same prompt title as showResultDialog, but both confirming and cancelling always resume
     * scanning.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LanguageDaoUtils.getStrByFlag(this, "prompt"));
        builder.setMessage(message);

        builder.setPositiveButton(LanguageDaoUtils.getStrByFlag(this, "confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyBaseScanActivity.this.restartScan();
            }
        });

        Dialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MyBaseScanActivity.this.restartScan();
            }
        });
        dialog.show();
    }
}
