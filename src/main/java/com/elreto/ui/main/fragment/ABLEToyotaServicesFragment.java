/*
 * Abstract fragment that lays out two full-width image tiles, each as tall as five-eighths of the
 * screen width. Tapping a tile passes a fixed title and form address to openServiceForm, which
 * subclasses must implement.
 */
package com.elreto.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.R;

public abstract class ABLEToyotaServicesFragment extends ABLEBaseFragment implements View.OnClickListener {

    private ImageView driveView,repairView;

    @Override
    protected int getLayoutId() {
        return R.layout.able_fragment_toyota_services;
    }

    @Override
    protected void initView() {
        driveView = rootView.findViewById(R.id.drive);
        repairView = rootView.findViewById(R.id.repair);

        // Multiplying before dividing keeps integer precision: a 1080-pixel screen width gives
        // 1080*5/8 = 675.
        int viewHeight = ABLEStaticUtils.getSysWidth(getActivity()) * 5/8;
        LinearLayout.LayoutParams driveViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,viewHeight);
        driveView.setLayoutParams(driveViewParams);
        repairView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,viewHeight));

        driveView.setOnClickListener(this);
        repairView.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        TitlebarFrameLayout titlebarFrameLayout = rootView.findViewById(R.id.public_title_layout);
        // The title bar is styled only after the base class has set up the immersion bar.
        styleTitleBar(titlebarFrameLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.drive) {
            openServiceForm("TEST DRIVE","https://admin.shopcloud.example/admin/Form/Default?url=K93H3&langId=87");
        }else if (v.getId() == R.id.repair){
            openServiceForm("REPAIR","https://admin.shopcloud.example/admin/Form/Default?url=K3F9G&langId=87");
        }
    }

    /**
     * Receives the title and form address of the tapped tile; the fragment does nothing else on a
     * click.
     */
    public abstract void openServiceForm(String title, String content);
}
