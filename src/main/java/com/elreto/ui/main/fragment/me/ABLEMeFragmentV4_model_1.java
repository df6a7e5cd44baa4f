/*
 * Shows the me page as one vertical RecyclerView: a login header view, then one row per module,
 * where the module typed OrderAll becomes a wider row holding up to four order-status shortcuts
 * with count badges. refreshModules reloads meModule from MeFragmentModuleUtils and either builds
 * the adapter or feeds it the new list, while updateMeModules only asks the adapter to rebind so
 * badges pick up new orderTips. initModuleList must run before refreshModules, because it assigns
 * meRecyclerView. Its scroll listener toggles topBgImageView once the list has scrolled past a
 * fixed offset. meModule, orderTips, loginHeaderView, topBgImageView and rootView are shared with
 * the base fragment.
 */
package com.elreto.ui.main.fragment.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.model.MeModuleV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.view.me.LoginHeardView1;
import com.elreto.ui.main.fragment.view.me.base.LoginHeardView;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

public abstract class ABLEMeFragmentV4_model_1 extends BaseMeFragmentV4 {
    /**
     * Assigned only in initModuleList and null until then.
     */
    private RecyclerView meRecyclerView;

    /**
     * Built on the first refreshModules call that finds a usable module list, then reused. While
     * it is null, no list is attached.
     */
    private CommonRecyclerAdapter<MeModuleV5.ModuleListBean> moduleAdapter;

    @Override
    public int getLayoutId2() {
        return R.layout.able_fragment_my_self_v4_m1;
    }

    @Override
    public LoginHeardView checkLazyLoad() {
        // Supplies the LoginHeardView1 variant as the header for this layout.
        return new LoginHeardView1(getContext());
    }

    @Override
    public void refreshModules() {

        // Reloaded on every call, so the adapter's type lookups below always read the latest
        // meModule, not the one present when the adapter was built.
        meModule = MeFragmentModuleUtils.getMeModule(getContext());

        // A missing level at any depth leaves the list as it was; on the first call the adapter
        // stays unbuilt.
        if (meModule == null ||
                meModule.data == null ||
                meModule.data.moduleList == null)
            return;

        if (moduleAdapter == null) {
            moduleAdapter = new CommonRecyclerAdapter<MeModuleV5.ModuleListBean>(getContext(), meModule.data.moduleList) {
                @Override
                public int setLayoutId(int viewType) {
                    if (viewType == 136)
                        return R.layout.item_rv_mefragment_order_view;
                    return R.layout.item_rv_mefragment_view;
                }

                @Override
                public int itemViewType(int position) {
                    // Looks up the row by position in meModule's current list, so row types follow
                    // each reload. OrderAll rows get type 136 and all other rows 17, and
                    // setLayoutId picks the order layout only for 136.
                    if (TextUtils.equals("OrderAll", meModule.data.moduleList.get(position).typeEnum))
                        return 136;
                    return 17;
                }

                @Override
                public void onBind(Holder holder, int position, MeModuleV5.ModuleListBean data) {
                    if (holder.getItemViewType() == 136) {
                        holder.getView(R.id.my_order_layout).setOnClickListener(ABLEMeFragmentV4_model_1.this);
                        ImageView myOrderIcon = (ImageView) holder.getView(R.id.my_order_icon);
                        holder.setText(R.id.my_order_tv, data.name);
                        holder.setText(R.id.my_order_all, LanguageDaoUtils.getStrByFlag(ABLEMeFragmentV4_model_1.this.getContext(), "Viewallorders"));
                        // Each image loads the URL with the _800x800.ashx suffix and shows the
                        // _40x40.ashx variant as a thumbnail while the larger one arrives. Every
                        // icon in this adapter follows the same pattern.
                        RequestBuilder mMyOrderBuilder = Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(data.imageUrl + "_800x800.ashx");
                        mMyOrderBuilder.thumbnail(Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(data.imageUrl + "_40x40.ashx"));
                        mMyOrderBuilder.into(myOrderIcon);

                        // With no order sub-list, the row keeps only its title, icon and view-all
                        // text. The four shortcuts get no listeners, and their badges are not
                        // touched.
                        if (meModule.data.moduleListOrder == null)
                            return;

                        holder.getView(R.id.myself_head_btn_order_weifukuan_layout).setOnClickListener(ABLEMeFragmentV4_model_1.this);
                        ImageView weifukuanIcon = (ImageView) holder.getView(R.id.icon1);
                        TextView weifukuanTips = (TextView) holder.getView(R.id.tv1_tips_order);
                        holder.getView(R.id.myself_head_btn_order_daifahuo_layout).setOnClickListener(ABLEMeFragmentV4_model_1.this);
                        ImageView daifahuoIcon = (ImageView) holder.getView(R.id.icon2);
                        TextView daifahuotTips = (TextView) holder.getView(R.id.tv2_tips_order);
                        holder.getView(R.id.myself_head_btn_order_songhuo_ing_layout).setOnClickListener(ABLEMeFragmentV4_model_1.this);
                        ImageView songhuoIngIcon = (ImageView) holder.getView(R.id.icon3);
                        TextView songhuoIngTips = (TextView) holder.getView(R.id.tv3_tips_order);
                        holder.getView(R.id.myself_head_btn_order_ok_layout).setOnClickListener(ABLEMeFragmentV4_model_1.this);
                        ImageView okIcon = (ImageView) holder.getView(R.id.icon4);

                        // Badges show only for a logged-in member with loaded orderTips; otherwise
                        // all three are hidden. A count above zero is shown as text, for example
                        // order_shipped of 3 shows "3", and zero or less hides that badge. Both
                        // branches set visibility because a recycled row keeps the state from its
                        // last bind. The fourth shortcut has no badge.
                        if (!TextUtils.isEmpty(MemberInfoUtilsV5.getMemberId(ABLEMeFragmentV4_model_1.this.getActivity())) &&
                                orderTips != null &&
                                orderTips.data != null) {
                            if (orderTips.data.order_no_payment > 0) {
                                weifukuanTips.setVisibility(View.VISIBLE);
                                weifukuanTips.setText(orderTips.data.order_no_payment + "");
                            } else
                                weifukuanTips.setVisibility(View.GONE);
                            if (orderTips.data.order_shipped > 0) {
                                daifahuotTips.setVisibility(View.VISIBLE);
                                daifahuotTips.setText(orderTips.data.order_shipped + "");
                            } else
                                daifahuotTips.setVisibility(View.GONE);
                            if (orderTips.data.order_delivery > 0) {
                                songhuoIngTips.setVisibility(View.VISIBLE);
                                songhuoIngTips.setText(orderTips.data.order_delivery + "");
                            } else
                                songhuoIngTips.setVisibility(View.GONE);
                        } else {
                            weifukuanTips.setVisibility(View.GONE);
                            daifahuotTips.setVisibility(View.GONE);
                            songhuoIngTips.setVisibility(View.GONE);
                        }

                        // Slots fill in order and stop at the list's size. With two entries, only
                        // the first two shortcuts get a name and icon, and the last two keep their
                        // layout defaults.
                        if (meModule.data.moduleListOrder.size() < 1)
                            return;

                        holder.setText(R.id.myself_head_btn_order_weifukuan, meModule.data.moduleListOrder.get(0).name);
                        RequestBuilder weifukuanBuilder = Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(0).imageUrl + "_800x800.ashx");
                        weifukuanBuilder.thumbnail(Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(0).imageUrl + "_40x40.ashx"));
                        weifukuanBuilder.into(weifukuanIcon);

                        if (meModule.data.moduleListOrder.size() < 2)
                            return;

                        holder.setText(R.id.myself_head_btn_order_daifahuo, meModule.data.moduleListOrder.get(1).name);
                        RequestBuilder daifahuoBuilder = Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(1).imageUrl + "_800x800.ashx");
                        daifahuoBuilder.thumbnail(Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(1).imageUrl + "_40x40.ashx"));
                        daifahuoBuilder.into(daifahuoIcon);

                        if (meModule.data.moduleListOrder.size() < 3)
                            return;

                        holder.setText(R.id.myself_head_btn_order_songhuo_ing, meModule.data.moduleListOrder.get(2).name);
                        RequestBuilder songhuoIngBuilder = Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(2).imageUrl + "_800x800.ashx");
                        songhuoIngBuilder.thumbnail(Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(2).imageUrl + "_40x40.ashx"));
                        songhuoIngBuilder.into(songhuoIngIcon);

                        if (meModule.data.moduleListOrder.size() < 4)
                            return;

                        holder.setText(R.id.myself_head_btn_order_ok, meModule.data.moduleListOrder.get(3).name);
                        RequestBuilder okBuilder = Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(3).imageUrl + "_800x800.ashx");
                        okBuilder.thumbnail(Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(meModule.data.moduleListOrder.get(3).imageUrl + "_40x40.ashx"));
                        okBuilder.into(okIcon);
                    } else {
                        // Both branches are needed because a recycled row keeps the divider
                        // visibility from its previous bind.
                        if (position == getItemCount() - 2)
                            holder.getView(R.id.bottom_line).setVisibility(View.INVISIBLE);
                        else
                            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);

                        ImageView itemMenuIcon = (ImageView) holder.getView(R.id.item_menu_icon);
                        holder.setText(R.id.item_menu_name, data.name);
                        RequestBuilder builder = Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(data.imageUrl + "_800x800.ashx");
                        builder.thumbnail(Glide.with(ABLEMeFragmentV4_model_1.this.getContext()).load(data.imageUrl + "_40x40.ashx"));
                        builder.into(itemMenuIcon);
                    }
                }
            };
            moduleAdapter.setHeaderView(loginHeaderView);

            meRecyclerView.setAdapter(moduleAdapter);

            // Taps on plain rows arrive through the adapter's item click listener, while the order
            // row's shortcuts call this fragment's onClick directly.
            moduleAdapter.setOnItemClickListener(this);
        } else {
            // Later reloads hand the fresh list to addDatas instead of building a new adapter, so
            // the header and listeners stay attached.
            moduleAdapter.addDatas(meModule.data.moduleList);
        }
    }

    @Override
    public void updateMeModules() {
        // Before the first successful refreshModules there is no adapter, so the call does
        // nothing. Afterwards the rebind reruns onBind, which reads orderTips again.
        if (moduleAdapter != null)
            moduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void initModuleList() {
        meRecyclerView = rootView.findViewById(R.id.me_rv);

        meRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Threshold in pixels is 105 dp minus the status bar height. For example, at density 3
        // with a 72 px status bar it is 315 - 72 = 243.
        final int offset = ABLEStaticUtils.dp2px(getContext(), 105) - ABLEStaticUtils.getStatusBarHeight(getContext());

        meRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) meRecyclerView.getLayoutManager();

                int pos = manager.findFirstVisibleItemPosition();

                // Estimates scroll distance as if every item above were as tall as the first
                // visible one. With pos 2, height 100 and top -30, it gives 200 + 30 = 230.
                View first = manager.findViewByPosition(pos);
                //第一个可见的item的已滑动距离：firstCompletelyViewHeight
                int firstCompletelyViewHeight = pos * first.getHeight() - first.getTop();
                // Below the offset the top background is hidden, and at or above it the background
                // is shown. The visibility checks avoid setting the same value again on every
                // scroll event.
                if (firstCompletelyViewHeight < offset) {
                    if (topBgImageView.getVisibility() == View.VISIBLE)
                        topBgImageView.setVisibility(View.GONE);
                } else {
                    if (topBgImageView.getVisibility() == View.GONE)
                        topBgImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
