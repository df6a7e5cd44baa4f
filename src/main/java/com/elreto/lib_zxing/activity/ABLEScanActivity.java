/*
 * Runs a code-scanning screen whose behaviour follows a selected scan type. getLayoutId creates
 * the scan controller and menu manager and restores the saved type, initView wires the flash
 * toggle, gallery button and menu grid, and startScan installs a capture fragment sized for that
 * type. handleScanResult routes decoded text by scanType, the ScanResultView callbacks show the
 * outcome or restart scanning, and picking a menu item saves the new type and restarts the scan.
 */
package com.elreto.lib_zxing.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.pay.alipay.Base64;
import com.elreto.lib_zxing.R;
import com.elreto.lib_zxing.adapter.GridMenuAdapter;
import com.elreto.lib_zxing.menu.MenuManager;
import com.elreto.lib_zxing.scanresult.ScanController;
import com.elreto.lib_zxing.scanresult.ScanPresenter;
import com.elreto.lib_zxing.scanresult.ScanResultView;
import com.elreto.lib_zxing.base.MyBaseScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONObject;

/**
 * 说明：二维码扫描页面
 */
public abstract class ABLEScanActivity extends MyBaseScanActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ScanResultView {
    /**
     * 闪光灯按钮
     */
    private ImageButton flashButton;
    /**
     * 开关-闪光灯
     */
    private boolean flashOn = false;
    /**
     * Note the types: resultHandler is the ScanController that handles scanned content, while
     * scanPresenter is the MenuManager holding menus, selection and the saved scan type.
     */
    private ScanPresenter resultHandler;
    private MenuManager scanPresenter;
    private GridMenuAdapter menuAdapter;
    /**
     * Stays 0 until getLayoutId reads the saved flag; 1002 and 1000 get special handling and every
     * other value is treated as a coupon scan.
     */
    private int scanType = 0;

    @Override
    public void startScan() {
        //把闪光灯设置成关闭
        if (flashOn) {
            // Switching the light off before the fragment is replaced keeps the button icon and
            // the light in step for the new scan.
            flashOn = false;
            flashButton.setImageResource(R.drawable.flash_close);
            CodeUtils.isLightEnable(flashOn);
        }
        int xxx = R.layout.coupon_camera;
        if (scanType == 1002) {
            xxx = R.layout.product_camera;
            // FRAME_MARGINTOP is static on the camera manager and is set before the fragment is
            // created; it centres a frame of the given dp height in scanViewHeight, so 1000 px
            // with dp2px returning 450 gives (1000 - 450) / 2 = 275 px.
            com.uuzuche.lib_zxing.camera.CameraManager.FRAME_MARGINTOP = (scanViewHeight - ABLEStaticUtils.dp2px(this, 150)) / 2;
        } else {
            com.uuzuche.lib_zxing.camera.CameraManager.FRAME_MARGINTOP = (scanViewHeight - ABLEStaticUtils.dp2px(this, 200)) / 2;
        }
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, xxx);
        captureFragment.setAnalyzeCallback(this);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Besides returning the layout, this creates the controller and menu manager and restores the
     * saved scan type; initView uses scanPresenter, so it depends on this having run first.
     */
    @Override
    public int getLayoutId() {
        resultHandler = new ScanController(this);
        scanPresenter = new MenuManager(this);
        scanType = scanPresenter.getScanFlag(this);
        scanPresenter.setSelectedMenuId(scanType);
        return R.layout.activity_ablescan;
    }

    @Override
    public void onResult(boolean isExist, String product) {
        if (isExist) {
            toProductDetail(product);
        } else {
            showMessageDialog(product);
        }
    }

    @Override
    public void onSuccess(String msg) {
        JSONObject object;
        try {
            object = new JSONObject(msg);
            // Turns each two-character backslash-n sequence into a real line break; optString
            // gives an empty string for a missing key.
            showResultDialog(object.optString("msg").replace("\\n", "\n"),object.optString("status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        flashButton = findViewById(R.id.flash_switch);
        findViewById(R.id.imge_open).setOnClickListener(this);
        flashButton.setOnClickListener(this);
        TextView inputTV = findViewById(R.id.message_tv);
        GridView gridView = findViewById(R.id.grid_view);
        inputTV.setText(LanguageDaoUtils.getStrByFlag(this, "qrcodeNotice"));
        flashButton.setImageResource(R.drawable.flash_close);
        flashOn = false;
        menuAdapter = new GridMenuAdapter(this, scanPresenter.getMenus());
        // One column per menu item keeps every menu on a single row, so three menus give three
        // columns.
        gridView.setNumColumns(scanPresenter.getMenus().size());
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void handleScanResult(String content) {
        // 1002 scans a product, 1000 expects a Base64 payload, any other type goes to the coupon scan
        switch (scanType) {
            case 1002:
                resultHandler.scanProduct(this, content);
                break;
            case 1000:
                // Starting from an empty string means a failed Base64 decode falls through to
                // onAnalyzeFailed below.
                String data = "";
                try {
                    data = new String(Base64.decode(content));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(data))
                    onAnalyzeFailed();
                else if (data.startsWith("M")) {
                    // The decoded text must split on commas into exactly three parts, whose third
                    // goes to handleOtherResult: M,a,b passes b on, while M,a,b,c fails, and so
                    // does M,a, because split drops trailing empty strings.
                    String str[] = data.split(",");
                    if (str.length != 3) {
                        onAnalyzeFailed();
                    } else {
                        handleOtherResult(str[2]);
                    }
                } else {
                    onAnalyzeFailed();
                }
                break;
            default:
                resultHandler.scanCoupon(this, content);
                break;
        }
    }

    @Override
    public void onError() {
        restartScan();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flash_switch) {
            //点击闪光灯
            flashOn = !flashOn;
            if (flashOn) {
                flashButton.setImageResource(R.drawable.flash_open);
                CodeUtils.isLightEnable(flashOn);
            } else {
                flashButton.setImageResource(R.drawable.flash_close);
                CodeUtils.isLightEnable(flashOn);
            }
        } else if (view.getId() == R.id.imge_open) {
            // 从相册中提取图片
            openGallery();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Order matters: the selection is made, the new type read back and saved, the grid
        // redrawn, and only then does startScan rebuild the fragment with the new layout and frame
        // margin.
        scanPresenter.selectMenuByIndex(position);
        scanType = scanPresenter.getSelectedMenuId();
        scanPresenter.saveScanFlag(this, scanType);
        // The adapter is null until initView has run, so the redraw is skipped in that case.
        if (menuAdapter != null) {
            menuAdapter.setRefresh(scanPresenter.getMenus());
        }
        startScan();
    }
}
