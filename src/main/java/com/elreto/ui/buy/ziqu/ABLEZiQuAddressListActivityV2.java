/*
 * Lists pickup points for an area the user picks in a bottom address dialog, with pull-down
 * refresh and paged load-more. onCreate builds the views and opens the picker at once, so nothing
 * loads until an area is chosen. Choosing an address stores the deepest chosen level's id and
 * starts a refresh, whose layout callback asks the presenter for page 1. The presenter's loaded
 * and failed callbacks end the refresh or load-more, replace or append the shown data, and adjust
 * pageIndex. Tapping a row posts that entry on EventBus and closes the screen.
 */
package com.elreto.ui.buy.ziqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.adapter.listview.ZiQuAddressAdapter;
import com.elreto.base.event.ZiQuAddressHolder;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.buy.R;
import com.elreto.ui.buy.b.a.e.a.ZiquDetailPresenter;
import com.elreto.ui.buy.b.a.e.a.ZiquDetailCallback;
import com.elreto.ui.buy.address.provider.LoadingAddressProvider;
import com.elreto.ui.buy.address.provider.ZiquAddressProvider;
import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import org.greenrobot.eventbus.EventBus;

/**
 * 自取点列表V2
 */

public abstract class ABLEZiQuAddressListActivityV2 extends ABLENormalActivity implements View.OnClickListener, ZiquDetailCallback,
        AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, com.fingerth.jdaddressselector.interfac.OnAddressSelectedListener {
    private ListView listView;
    private TextView firstAreaTextView;
    private BGARefreshLayout refreshLayout;
    /**
     * All rows loaded so far: page 1 replaces it and later pages are appended to it, and the
     * adapter and row clicks read from it.
     */
    private ZiQuDetailedAddressBeanV2 addressBean;
    private ZiquDetailPresenter presenter;
    private ZiQuAddressAdapter adapter;
    private com.fingerth.jdaddressselector.BottomDialog addressSelector;
    /**
     * Taken from the "id" extra in onCreate and handed to the adapter when it is first built.
     */
    private String selectedId = "";
    /**
     * Page being requested, where 1 means a pull-down refresh; it is raised before each load-more
     * and stepped back when that page fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Area id sent to the presenter as a string; 0 while no province, city, county or street has
     * been chosen.
     */
    private int selectedAreaId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_qu_address_list_v2);

        presenter = new ZiquDetailPresenter(this);

        initView();

        Intent intent = getIntent();
        // Read before any load can finish, because onZiquDetailLoaded passes selectedId to the
        // adapter it creates.
        selectedId = intent.getStringExtra("id");

        showAddressSelector();
    }

    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bga);
        listView = (ListView) findViewById(R.id.ziqu_address_listview);
        firstAreaTextView = (TextView) findViewById(R.id.first_area_tv);
        findViewById(R.id.area_layout).setOnClickListener(this);
        listView.setOnItemClickListener(this);

        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "PickupAddress"), "", null);

        firstAreaTextView.setText(LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));

        setIcon();

        initBGARefreshLayout(refreshLayout);
    }

    private void setIcon() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.area_layout) {
            showAddressSelector();
        }
    }

    private void showAddressSelector() {
        // An open picker is closed first so a second tap on the area row leaves only one dialog on
        // screen.
        if (addressSelector != null && addressSelector.isShowing())
            addressSelector.dismiss();

        addressSelector = com.fingerth.jdaddressselector.BottomDialog.show(this, new ZiquAddressProvider(this), this, new LoadingAddressProvider(this), LanguageDaoUtils.getStrByFlag(this, "pleaseChoose"));
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Joins the chosen names with two spaces and skips null levels; for example province "A"
        // and city "B" with no county or street give "A  B".
        StringBuilder selectedAddressBuilder = new StringBuilder();
        selectedAddressBuilder.append(province == null ? "" : province.name);
        selectedAddressBuilder.append(city == null ? "" : "  " + city.name);
        selectedAddressBuilder.append(county == null ? "" : "  " + county.name);
        selectedAddressBuilder.append(street == null ? "" : "  " + street.name);

        firstAreaTextView.setText(selectedAddressBuilder.toString());

        if (addressSelector != null) {
            addressSelector.dismiss();
        }

        // The deepest non-null level wins: with a province and a city chosen but no county or
        // street, selectedAreaId becomes city.id; with nothing chosen it falls back to 0.
        if (street == null) {
            if (county == null) {
                if (city == null) {
                    if (province == null) {
                        selectedAreaId = 0;
                    } else {
                        selectedAreaId = province.id;
                    }
                } else {
                    selectedAreaId = city.id;
                }
            } else {
                selectedAreaId = county.id;
            }
        } else {
            selectedAreaId = street.id;
        }

        //开始刷新
        finishRefreshing();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the accumulated list inside addressBean, so the entry posted
        // in ZiQuAddressHolder is the row the user tapped.
        EventBus.getDefault().post(new ZiQuAddressHolder(addressBean.data.list.get(position)));

        finish();
    }

    /**
     * Ends any running refresh and load-more, each in its own try so one failure doesn't skip the
     * other, then calls beginRefreshing, which makes the layout call
     * onBGARefreshLayoutBeginRefreshing and so reload page 1 with the new area.
     */
    private void finishRefreshing() {
        try {
            refreshLayout.endRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            refreshLayout.endLoadingMore();
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshLayout.beginRefreshing();
    }


    private void initBGARefreshLayout(BGARefreshLayout refreshLayout) {
        // Makes this activity the delegate, so pulling down and scrolling to the end reach the two
        // onBGARefreshLayout methods below; the hint texts come from the language table.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        refreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        refreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        refreshViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onZiquDetailFailed() {
        // A failure on page 1 ends the pull-down refresh, and a failure on a later page ends
        // load-more and steps pageIndex back, so the next load-more asks for that page again.
        if (pageIndex == 1)
            refreshLayout.endRefreshing();
        else
            refreshLayout.endLoadingMore();
        if (pageIndex > 1)
            --pageIndex;
    }

    @Override
    public void onZiquDetailLoaded(boolean loadSuccess, ZiQuDetailedAddressBeanV2 t) {
        // On page 1 addressBean is replaced by t whatever loadSuccess is; a later page is appended
        // only when it loaded.
        if (pageIndex == 1) {
            refreshLayout.endRefreshing();
            addressBean = t;
        } else {
            refreshLayout.endLoadingMore();
            if (loadSuccess)
                addressBean.addData(t);
        }

        if (loadSuccess) {
            listView.setVisibility(View.VISIBLE);

            // The adapter is built once with selectedId, and later results only swap its data.
            if (adapter == null) {
                adapter = new ZiQuAddressAdapter(this, addressBean, selectedId);
                listView.setAdapter(adapter);
            } else {
                adapter.setZiQuAddress(addressBean);
            }
        } else if (pageIndex == 1) {
            listView.setVisibility(View.GONE);
        }

        // Page 1 scrolls back to the top; a failed later page lowers pageIndex so the next
        // load-more requests it again.
        if (pageIndex == 1) {
            listView.smoothScrollToPosition(0);
        } else if (!loadSuccess) {
            --pageIndex;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number is raised before the check; for example with totalPages 3 and pages 1
        // and 2 loaded, pageIndex becomes 3 and page 3 is requested, and the next attempt gives 4,
        // which fails the check.
        ++pageIndex;

        if (addressBean != null && addressBean.data != null && addressBean.data.totalPages >= pageIndex) {
            presenter.loadZiquDetail(this, "" + selectedAreaId, pageIndex);
            return true;
        }

        // No further page exists, so load-more is ended and false is returned to tell the layout
        // nothing is loading.
        try {
            this.refreshLayout.endLoadingMore();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 with the current selectedAreaId.
        pageIndex = 1;
        presenter.loadZiquDetail(this, "" + selectedAreaId, pageIndex);
    }

}
