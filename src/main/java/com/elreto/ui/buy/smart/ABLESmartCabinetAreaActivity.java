/*
 * Lets the user pick a smart cabinet inside an area chosen from a list of cabinet types. onCreate
 * asks the presenter for the types; when they arrive, the first type's name is selected and a
 * pull-to-refresh starts. The refresh delegate then requests the cabinets for the selected area
 * name, and the result callbacks end the refresh and fill the list. Tapping the header opens a
 * single-choice dialog to switch area, which restarts the same refresh cycle. Tapping a cabinet
 * posts it as a SmartCabinetAreaHolder on the default EventBus and closes the screen.
 */
package com.elreto.ui.buy.smart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.adapter.listview.SmartCabinetAreaAdapter;
import com.elreto.base.event.SmartCabinetAreaHolder;
import com.elreto.base.model.buy.SmartCabinetAreaBean;
import com.elreto.base.model.buy.SmartCabinetTypeBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.buy.R;
import com.elreto.ui.buy.b.a.d.SmartCabinetPresenter;
import com.elreto.ui.buy.b.a.d.SmartCabinetCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 智能柜列表页
 */
public abstract class ABLESmartCabinetAreaActivity extends ABLENormalActivity implements View.OnClickListener, SmartCabinetCallback, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    private SmartCabinetPresenter presenter;
    private TextView firstAreaText;
    private ListView areaListView;
    private BGARefreshLayout refreshLayout;
    /**
     * Last area result, stored even on failure; row taps index its data.list.
     */
    private SmartCabinetAreaBean areaBean;
    private SmartCabinetTypeBean typeBean;
    private SmartCabinetAreaAdapter areaAdapter;
    /**
     * Id from the "id" extra, handed to the adapter when it is first created.
     */
    private String areaId = "";
    /**
     * Area name sent with every cabinet request; it changes only through selectArea.
     */
    private String selectedAreaName = "";

    private void initView() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bga);
        areaListView = (ListView) findViewById(R.id.ziqu_address_listview);
        firstAreaText = (TextView) findViewById(R.id.first_area_tv);
        findViewById(R.id.area_layout).setOnClickListener(this);
        areaListView.setOnItemClickListener(this);
        TitlebarFrameLayout titlebarFrameLayout = (TitlebarFrameLayout) findViewById(R.id.public_title_layout);
        setEventTextBar(titlebarFrameLayout, LanguageDaoUtils.getStrByFlag(this, "Smartcabinet"), "", null);
        setIcon();
        initBGARefreshLayout(refreshLayout);
    }

    private void setIcon() {
    }

    private void showAreaDialog() {
        // The dialog opens only once the types have loaded and contain at least one item;
        // otherwise a header tap does nothing.
        if (typeBean != null && typeBean.allItems != null && typeBean.allItems.size() > 0) {
            String areaName = firstAreaText.getText().toString();
            // Pre-checks the item whose name equals the header text; -1 leaves every item
            // unchecked when nothing matches.
            int select = -1;
            String[] itemTexts = new String[typeBean.allItems.size()];
            for (int i = 0; i < typeBean.allItems.size(); i++) {
                itemTexts[i] = typeBean.allItems.get(i).name;
                if (TextUtils.equals(areaName, typeBean.allItems.get(i).name)) select = i;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogAppTheme);
            builder.setSingleChoiceItems(itemTexts, select, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The index from the dialog maps straight back into allItems, because the
                    // labels were built in the same order.
                    selectArea(typeBean.allItems.get(which).name);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    private void selectArea(String allItem) {
        // Updates the header text as well, so the next dialog pre-checks this area.
        firstAreaText.setText(allItem);
        selectedAreaName = allItem;
        // Ends any refresh in progress before a new one starts; exceptions thrown by this call are
        // only printed.
        try {
            refreshLayout.endRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which sends the actual
        // request for this area.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.area_layout) {
            showAreaDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_cabinet_area);
        presenter = new SmartCabinetPresenter(this);
        initView();
        areaId = getIntent().getStringExtra("id");
        presenter.loadSmartCabinetTypes(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list from the last successful result.
        EventBus.getDefault().post(new SmartCabinetAreaHolder(areaBean.data.list.get(position)));
        finish();
    }

    @Override
    public void onSmartCabinetTypeLoaded(SmartCabinetTypeBean typeBean) {
        this.typeBean = typeBean;
        // The first type is chosen automatically, which starts the first cabinet load.
        selectArea(typeBean.allItems.get(0).name);
    }

    @Override
    public void onSmartCabinetAreaFailed() {
        refreshLayout.endRefreshing();
    }

    @Override
    public void onSmartCabinetAreaLoaded(boolean isSuccess, SmartCabinetAreaBean areaBean) {
        // Each result ends the refresh spinner, whether it succeeded or not.
        refreshLayout.endRefreshing();
        this.areaBean = areaBean;
        if (isSuccess) {
            areaListView.setVisibility(View.VISIBLE);
            // Creates the adapter on the first success only; later results replace its data
            // through setAreas.
            if (areaAdapter == null) {
                areaAdapter = new SmartCabinetAreaAdapter(this, areaBean.data.list, areaId);
                areaListView.setAdapter(areaAdapter);
            } else {
                areaAdapter.setAreas(areaBean.data.list);
            }

        } else {
            // On failure the list is hidden rather than cleared, so it reappears with fresh data
            // on the next success.
            areaListView.setVisibility(View.GONE);
        }
        // Returns to the top after each load, so a new area's cabinets start from their first
        // entry.
        areaListView.smoothScrollToPosition(0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.loadSmartCabinetAreas(this, selectedAreaName);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down every load-more request, so each area is loaded as a single
        // page.
        return false;
    }

    private void initBGARefreshLayout(BGARefreshLayout refreshLayout) {
        // Registers this activity as the delegate, which links beginRefreshing in selectArea to
        // the cabinet request.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, false);
        viewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        viewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        viewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        viewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        refreshLayout.setRefreshViewHolder(viewHolder);
    }
}
