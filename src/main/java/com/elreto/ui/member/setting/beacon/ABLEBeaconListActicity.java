/*
 * Lists stored beacon notifications, newest query on each pull-down refresh, and sends taps on a
 * row to abstract navigation hooks. onCreate binds the views and configures the refresh layout.
 * Its beginRefreshing starts the first refresh, whose delegate callback queries the beacon DAO.
 * That callback then either shows the empty page or hands the list to a single adapter created on
 * first use. Tapping a row routes on the beacon's type to openUrl, openProductList or
 * toProductDetail.
 */
package com.elreto.ui.member.setting.beacon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.green_dao.BeaconDataDaoUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.greendao.entity.BeaconData;
import com.elreto.ui.member.R;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;

/**
 * Abstract: subclasses supply the three navigation hooks, and this class handles querying, listing
 * and refresh.
 */
public abstract class ABLEBeaconListActicity extends ABLENavigationActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView recyclerView;

    private CommonRecyclerAdapter adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * Replaced on every refresh by a new query result.
     */
    private ArrayList<BeaconData> beacons;
    /**
     * Made visible when a refresh finds no beacons and hidden when it finds some.
     */
    private View emptyLayout;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_beacon_list);

        initViews();
    }


    private void initBGARefreshLayout(BGARefreshLayout bga) {
        bga.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, false);
        viewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(ABLEBeaconListActicity.this, "PullDownToRefresh"));
        viewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(ABLEBeaconListActicity.this, "RefreshRelease"));
        viewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(ABLEBeaconListActicity.this, "Refreshing"));
        viewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(ABLEBeaconListActicity.this, "loading"));
        bga.setRefreshViewHolder(viewHolder);
        // Runs after the delegate and the view holder are set, because this starts the refresh
        // that the delegate handles and that first fills the list.
        bga.beginRefreshing();
    }

    /**
     * Binds the views; the list itself is filled when the first refresh runs.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.bga);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.empty_page_layout);
        emptyText = findViewById(R.id.empty_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The title is the fixed string "Beacon", not looked up through LanguageDaoUtils like the
        // other texts.
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), "Beacon");

        setLang();
        // Called last: the refresh it starts uses emptyLayout and recyclerView, which must already
        // be bound.
        initBGARefreshLayout(refreshLayout);
    }

    private void setLang() {
        // The two localized strings are joined with no separator between them.
        emptyText.setText((LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "news")));
    }


    private void initAdapter() {
        // The adapter is built only once, from the list of the first non-empty refresh.
        if (adapter == null) {
            adapter = new CommonRecyclerAdapter<BeaconData>(ABLEBeaconListActicity.this, beacons) {
                @Override
                public int setLayoutId(int viewType) {
                    return R.layout.item_beacon_list;
                }

                @Override
                public void onBind(Holder holder, int position, final BeaconData beacon) {
                    holder.setText(R.id.title, beacon.getNotification());
                    // The second line shows the seen date passed through
                    // ABLEStaticUtils.formatData.
                    holder.setText(R.id.context, ABLEStaticUtils.formatData(beacon.getSeeDate()));

                    holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only "URL", "PLIST" and "PDETAIL" do anything; any other type makes
                            // the tap a no-op.
                            switch (beacon.getType()) {
                                case "URL":
                                    openUrl(beacon.getUrl());
                                    break;
                                case "PLIST":
                                    openProductList(beacon.getClassId());
                                    break;
                                case "PDETAIL":
                                    toProductDetail(beacon.getEshopProductId());
                                    break;
                            }
                        }
                    });
                }
            };

            recyclerView.setAdapter(adapter);
        } else {
            // Later refreshes hand the newly queried list to the adapter in place of its old one.
            adapter.addDatas(beacons);
        }
    }

    protected abstract void openProductList(String ClassId);

    protected abstract void toProductDetail(String eshopProductId);

    protected abstract void openUrl(String url);

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The cast requires querySqlSee to return an ArrayList; any other List type would throw
        // ClassCastException here.
        beacons = (ArrayList<BeaconData>) BeaconDataDaoUtils.querySqlSee(this);
        Log.v("BeaconDetectService", "dataList\u3001" + beacons.size());

        // Example: 3 rows hide the empty page and fill the adapter, while 0 rows show the empty
        // page.
        if (beacons.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            initAdapter();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Runs in both branches, so the refresh indicator always stops.
        this.refreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false, so this screen starts no load-more work.
        return false;
    }
}
