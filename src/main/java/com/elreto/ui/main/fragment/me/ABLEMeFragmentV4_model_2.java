/*
 * Lays out the me page with the login header in a fixed frame, four fixed order-status shortcuts
 * with badges, and a grid of the remaining modules. initModuleList looks up every view and
 * attaches the header, so it must run before refreshModules or updateMeModules, which both write
 * into those views. refreshModules reloads meModule, drops OrderAll entries from its module list,
 * refreshes badges, fills the shortcuts from moduleListOrder, then builds or refreshes the grid
 * adapter. updateMeModules redraws only the three badges from orderTips.
 */
package com.elreto.ui.main.fragment.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.me.LoginHeardView2;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardView;
import com.fingerth.commonadapter.baseadapter.CommonAdapter;
import com.fingerth.commonadapter.baseadapter.ViewHolder;

public abstract class ABLEMeFragmentV4_model_2 extends BaseMeFragmentV4 {
    /**
     * Frame that receives loginHeaderView in initModuleList.
     */
    private FrameLayout headLayout;
    private GridView gridView;

    /**
     * Shortcut views are found once in initModuleList and rewritten on each reload. The fourth
     * shortcut has no badge field.
     */
    private ImageView weifukuanIcon;
    private TextView weifukuanLabel;
    private TextView weifukuanTips;
    private ImageView daifahuoIcon;
    private TextView daifahuoLabel;
    private TextView daifahuoTips;
    private ImageView songhuoIngIcon;
    private TextView songhuoIngLabel;
    private TextView songhuoIngTips;
    private ImageView okIcon;
    private TextView okText;

    /**
     * Created on the first refreshModules call that finds a module list, then refreshed in place
     * with setRefresh.
     */
    private CommonAdapter<MeModuleV5.ModuleListBean> gridAdapter;

    @Override
    public int getLayoutId2() {
        return R.layout.able_fragment_my_self_v4_m2;
    }

    @Override
    public LoginHeardView checkLazyLoad() {
        return new LoginHeardView2(getContext());
    }

    @Override
    public void refreshModules() {
        // If any level is missing, the badges, shortcuts and grid are all left as they were.
        meModule = MeFragmentModuleUtils.getMeModule(getContext());

        if (meModule == null ||
                meModule.data == null ||
                meModule.data.moduleList == null)
            return;

        // OrderAll entries are taken out of the shared module list, since the order section here
        // is drawn by the fixed shortcut views rather than as a grid cell.
        for (int i = 0; i < meModule.data.moduleList.size(); i++) {
            if (TextUtils.equals("OrderAll", meModule.data.moduleList.get(i).typeEnum))
                meModule.data.moduleList.remove(i);
        }

        // Badges are refreshed on every reload.
        updateMeModules();

        // Each slot fills only when the list reaches that size; the grid below is built or
        // refreshed however many entries there are.
        int orderCount = meModule.data.moduleListOrder == null ? 0 : meModule.data.moduleListOrder.size();
        if (orderCount >= 1) {
            weifukuanLabel.setText(meModule.data.moduleListOrder.get(0).name);
            // Icons load the _800x800.ashx URL, with the _40x40.ashx URL as a thumbnail, as in
            // every image load here.
            RequestBuilder weifukuanBuilder = Glide.with(getContext()).load(meModule.data.moduleListOrder.get(0).imageUrl + "_800x800.ashx");
            weifukuanBuilder.thumbnail(Glide.with(getContext()).load(meModule.data.moduleListOrder.get(0).imageUrl + "_40x40.ashx"));
            weifukuanBuilder.into(weifukuanIcon);
        }

        if (orderCount >= 2) {
            daifahuoLabel.setText(meModule.data.moduleListOrder.get(1).name);
            RequestBuilder daifahuoBuilder = Glide.with(getContext()).load(meModule.data.moduleListOrder.get(1).imageUrl + "_800x800.ashx");
            daifahuoBuilder.thumbnail(Glide.with(getContext()).load(meModule.data.moduleListOrder.get(1).imageUrl + "_40x40.ashx"));
            daifahuoBuilder.into(daifahuoIcon);
        }

        if (orderCount >= 3) {
            songhuoIngLabel.setText(meModule.data.moduleListOrder.get(2).name);
            RequestBuilder songhuoIngBuilder = Glide.with(getContext()).load(meModule.data.moduleListOrder.get(2).imageUrl + "_800x800.ashx");
            songhuoIngBuilder.thumbnail(Glide.with(getContext()).load(meModule.data.moduleListOrder.get(2).imageUrl + "_40x40.ashx"));
            songhuoIngBuilder.into(songhuoIngIcon);
        }

        if (orderCount >= 4) {
            okText.setText(meModule.data.moduleListOrder.get(3).name);
            RequestBuilder okBuilder = Glide.with(getContext()).load(meModule.data.moduleListOrder.get(3).imageUrl + "_800x800.ashx");
            okBuilder.thumbnail(Glide.with(getContext()).load(meModule.data.moduleListOrder.get(3).imageUrl + "_40x40.ashx"));
            okBuilder.into(okIcon);
        }

        if (gridAdapter == null) {
            // The adapter holds the already-filtered module list, so no OrderAll cell appears in
            // the grid. Each cell gets its name and icon.
            gridAdapter = new CommonAdapter<MeModuleV5.ModuleListBean>(getContext(), meModule.data.moduleList, R.layout.item_mefragment_grid_view) {
                @Override
                public void convert(ViewHolder viewHolder, int position, MeModuleV5.ModuleListBean data) {
                    ImageView gridViewIcon = (ImageView) viewHolder.getView(R.id.item_menu_icon);
                    viewHolder.setText(R.id.item_menu_name, data.name);
                    RequestBuilder builder = Glide.with(ABLEMeFragmentV4_model_2.this.getContext()).load(data.imageUrl + "_800x800.ashx");
                    builder.thumbnail(Glide.with(ABLEMeFragmentV4_model_2.this.getContext()).load(data.imageUrl + "_40x40.ashx"));
                    builder.into(gridViewIcon);
                }
            };

            gridView.setAdapter(gridAdapter);

            // Grid taps go to this fragment's item click handler, while the shortcuts use its
            // onClick, wired in initModuleList.
            gridView.setOnItemClickListener(this);
        } else {
            // Later reloads pass the new filtered list to setRefresh, keeping the existing adapter
            // and listener.
            gridAdapter.setRefresh(meModule.data.moduleList);
        }
    }

    @Override
    public void updateMeModules() {
        // Only a logged-in member with loaded orderTips sees badges, each shown when its count is
        // above zero; for example, order_no_payment of 2 shows "2". Otherwise all three are
        // hidden.
        if (!TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(getActivity())) &&
                orderTips != null &&
                orderTips.data != null) {
            if (orderTips.data.order_no_payment > 0) {
                weifukuanTips.setVisibility(View.VISIBLE);
                weifukuanTips.setText(orderTips.data.order_no_payment + "");
            } else
                weifukuanTips.setVisibility(View.GONE);
            if (orderTips.data.order_shipped > 0) {
                daifahuoTips.setVisibility(View.VISIBLE);
                daifahuoTips.setText(orderTips.data.order_shipped + "");
            } else
                daifahuoTips.setVisibility(View.GONE);
            if (orderTips.data.order_delivery > 0) {
                songhuoIngTips.setVisibility(View.VISIBLE);
                songhuoIngTips.setText(orderTips.data.order_delivery + "");
            } else
                songhuoIngTips.setVisibility(View.GONE);
        } else {
            weifukuanTips.setVisibility(View.GONE);
            daifahuoTips.setVisibility(View.GONE);
            songhuoIngTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void initModuleList() {
        headLayout = rootView.findViewById(R.id.add_head_layout);
        gridView = rootView.findViewById(R.id.myself_grid_view);

        rootView.findViewById(R.id.myself_head_btn_order_weifukuan_layout).setOnClickListener(this);
        weifukuanIcon = rootView.findViewById(R.id.icon1);
        weifukuanTips = rootView.findViewById(R.id.tv1_tips_order);
        weifukuanLabel = rootView.findViewById(R.id.myself_head_btn_order_weifukuan);
        rootView.findViewById(R.id.myself_head_btn_order_daifahuo_layout).setOnClickListener(this);
        daifahuoIcon = rootView.findViewById(R.id.icon2);
        daifahuoTips = rootView.findViewById(R.id.tv2_tips_order);
        daifahuoLabel = rootView.findViewById(R.id.myself_head_btn_order_daifahuo);
        rootView.findViewById(R.id.myself_head_btn_order_songhuo_ing_layout).setOnClickListener(this);
        songhuoIngIcon = rootView.findViewById(R.id.icon3);
        songhuoIngTips = rootView.findViewById(R.id.tv3_tips_order);
        songhuoIngLabel = rootView.findViewById(R.id.myself_head_btn_order_songhuo_ing);
        rootView.findViewById(R.id.myself_head_btn_order_ok_layout).setOnClickListener(this);
        okIcon = rootView.findViewById(R.id.icon4);
        okText = rootView.findViewById(R.id.myself_head_btn_order_ok);

        // The header is added to the frame only here; refreshModules never touches it.
        headLayout.addView(loginHeaderView);
    }
}
