/*
 * Shows a paged list of products the user has browsed, with pull-down refresh, load-more paging
 * and an edit mode for selecting and deleting entries. On create it formats dateStr once, wires
 * the views and starts a refresh, which sets pageIndex to 1 and fetches the first page; load-more
 * advances pageIndex and fetches while it does not exceed totalPages. browsingHistoryData holds
 * every loaded entry, and their isCheck flags are shared by the adapter, the per-item check
 * callback, the select-all box and the delete request. Subclasses supply product-detail
 * navigation.
 */
package com.elreto.ui.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.elreto.base.listener.FootViewListener;
import com.elreto.base.adapter.product.BrowsingHistoryProductListRecyclerViewAdapter;
import com.elreto.base.model.member.MultipleCollectionSalesModel;
import com.elreto.base.model.product.BrowsingHistoryBean;
import com.elreto.base.model.product.BrowsingHistoryData;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.date.DateUtilsV2;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.gson.GsonUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 浏览历史
 * Browsing history
 */
public abstract class ABLEBrowsingHistoryActivityV2 extends ABLENavigationActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, FootViewListener,
        View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener, BrowsingHistoryProductListRecyclerViewAdapter.ItemCheckListener {
    private static final String TAG = "ABLEBrowsingHistoryActivityV2";

    private BGARefreshLayout bga;
    private RecyclerView recyclerView;
    private View empty_page_layout;
    private ImageView empty_page;
    private TextView empty_tv;

    private RelativeLayout delete_layout;
    private SmoothCheckBox all_checkbox;
    private TextView all_tv;
    private Button delete;

    private View footView;
    private TextView bottom_drag_tv;
    //页码标记 Page number markers
    private int pageIndex;
    //过滤时间 Filter time
    private String dateStr;

    //数据 Data
    private BrowsingHistoryData browsingHistoryData;

    /**
     * Created on the first successful page load and reused after that; the edit-mode toggle
     * returns early and checkedAll skips notifying while it is null.
     */
    private BrowsingHistoryProductListRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.able_activity_product_list_v3);
        // Set before initViews because initViews ends by starting a refresh whose request sends
        // dateStr as limittime; every later page sends this same value.
        dateStr = new DateUtilsV2().formatDateToString();
        initViews();
    }

    /**
     *初始化view
     * Initializing View
     */
    private void initViews() {
        //上拉刷新 pull to refresh
        bga = findViewById(R.id.bga);
        //展示数据的列表 Show data lists
        recyclerView = findViewById(R.id.recyclerView);
        //空页面展示 Empty page display
        empty_page_layout = findViewById(R.id.empty_page_layout);
        empty_page = findViewById(R.id.empty_page);
        empty_tv = findViewById(R.id.empty_tv);
        //删除布局 Delete layout
        delete_layout = findViewById(R.id.delete_layout);
        all_checkbox = findViewById(R.id.all_checkbox);
        all_tv = findViewById(R.id.all_tv);
        delete = findViewById(R.id.delete);
        // delete and all_checkbox share this activity as listener; onClick tells them apart by
        // view id.
        delete.setOnClickListener(this);
        all_checkbox.setOnCheckedChangeListener(this);
        //标题 Heading
        TitlebarFrameLayout titlebar = findViewById(R.id.public_title_layout);
        // The title bar's right-hand text doubles as the edit-mode toggle: its current label
        // decides whether edit mode is entered or left.
        setEventTextBar(titlebar, getIntent().getStringExtra("title"), LanguageDaoUtils.getStrByFlag(this, "Management"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first page loads there is no adapter to switch, so the toggle does
                // nothing.
                if (adapter == null)
                    return;

                // v is treated as the TextView that shows the toggle label.
                TextView textView = (TextView) v;

                // Matches against the localized "Management" string; any other label, such as the
                // "carryOut" set below, counts as edit mode being on.
                if (TextUtils.equals(textView.getText().toString(), LanguageDaoUtils.getStrByFlag(ABLEBrowsingHistoryActivityV2.this, "Management"))) {
                    textView.setText(LanguageDaoUtils.getStrByFlag(ABLEBrowsingHistoryActivityV2.this, "carryOut"));
                    delete_layout.setVisibility(View.VISIBLE);
                    // Clears the select-all box without calling onCheckedChanged, so entering edit
                    // mode leaves existing item checks as they are.
                    all_checkbox.setCheckedNoListener(false);
                    adapter.setEditMode(true);
                } else {
                    textView.setText(LanguageDaoUtils.getStrByFlag(ABLEBrowsingHistoryActivityV2.this, "Management"));
                    delete_layout.setVisibility(View.GONE);
                    adapter.setEditMode(false);
                    // Leaving edit mode unchecks every entry, so the next edit session starts with
                    // nothing selected.
                    checkedAll(false);
                }
            }
        });

        //底部
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        // The footer is only attached to the adapter from initAdapter, once the last page has been
        // reached.
        bottom_drag_tv = footView.findViewById(R.id.bottom_drag_tv);

        // setLang uses delete, all_tv, empty_tv and bottom_drag_tv, so it must run after they are
        // looked up.
        setLang();

        // Runs last because it starts the first refresh, which relies on the views set up above.
        initBGARefreshLayout(bga);
    }

    //设置语言 Set language
    private void setLang() {
        delete.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        delete.setTextColor(AppInfoUtils.getButtonTextColor());
        all_tv.setText(LanguageDaoUtils.getStrByFlag(this, "selectAll"));
        delete.setText(LanguageDaoUtils.getStrByFlag(this, "delete"));
        bottom_drag_tv.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        // Joins the localized "No" and "BrowsingHistory" strings directly, with no separator
        // added.
        empty_tv.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "BrowsingHistory"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.delete) {
            // Collects the eshopProductId of every checked entry, each wrapped in a
            // MultipleCollectionSalesModel.
            ArrayList<MultipleCollectionSalesModel> ids = new ArrayList<>();
            if (browsingHistoryData != null &&
                    browsingHistoryData.browseList != null && browsingHistoryData.browseList.size() > 0) {
                for (int i = 0; i < browsingHistoryData.browseList.size(); i++) {
                    if (browsingHistoryData.browseList.get(i).isCheck) {
                        ids.add(new MultipleCollectionSalesModel(browsingHistoryData.browseList.get(i).eshopProductId + ""));
                    }
                }
            }
            // With nothing checked, a toast is shown and no request is sent.
            if (ids.size() < 1) {
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "noProducts"));
                return;
            }
            // The progress dialog is closed in both the success and the failure listener.
            DiaLogUtils.showProgress(this, true);

            Map<String, String> params = CommonParams.buildParamsWithVersion(this);
            // Gson turns the list into a JSON array string, so two checked items become a
            // two-element array.
            params.put("eshopProductIds", new Gson().toJson(ids));
            RequestManager.getInstance(this).post("https://api.store.example/store/api/EshopProduct/DeleteVisitProductV5", params, new RequestManager.JsonListener() {
                @Override
                public void xxJson(String response) {
                    DiaLogUtils.dismissProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // A code of 0 means the delete succeeded; the refresh then reloads from
                        // page 1 so the removed entries drop out of the list.
                        if (code == 0) {
                            ABLEToastUtils.showToast(ABLEBrowsingHistoryActivityV2.this, message);
                            //刷新 Refresh
                            bga.beginRefreshing();
                        } else {
                            // Any other code shows the server's message in a dialog and leaves the
                            // list and its checks unchanged.
                            DiaLogUtils.showInfo(ABLEBrowsingHistoryActivityV2.this, message);
                        }
                    } catch (Exception e) {
                        // A response that is not valid JSON, or lacks code or message, ends here
                        // with only a logged stack trace.
                        e.printStackTrace();
                    }
                }
            }, new RequestManager.FailureListener() {
                @Override
                public void failUrl(String errorCode) {
                    // On request failure only the progress dialog is closed; the current selection
                    // is kept.
                    DiaLogUtils.dismissProgress();
                }
            });

        }
    }

    /**
     *单个点击监听
     * Single click listener
     *
     * @param position 对应角标去更新 Corresponding corner labels to update
     */
    @Override
    public void check(int position, boolean bl) {

        // position must be below the list size; a negative position skips the update below but
        // still recomputes select-all.
        if (browsingHistoryData != null && browsingHistoryData.browseList != null && browsingHistoryData.browseList.size() > position) {
            if (position >= 0)
                browsingHistoryData.browseList.get(position).isCheck = bl;

            //判断是否全部选择
            //Determine if all options are available
            boolean isAllCheck = true;
            // Recomputes select-all over the whole list; for example, three entries with two
            // checked gives false.
            for (int i = 0; i < browsingHistoryData.browseList.size(); i++) {
                isAllCheck = isAllCheck && browsingHistoryData.browseList.get(i).isCheck;
            }

            // Uses setCheckedNoListener so onCheckedChanged does not fire, which would otherwise
            // call checkedAll and overwrite every entry.
            all_checkbox.setCheckedNoListener(isAllCheck);
        }
    }

    /**
     *全部选中
     * Select All
     */
    private void checkedAll(boolean isCheck) {
        // With no loaded entries nothing changes and the adapter is not notified.
        if (browsingHistoryData != null && browsingHistoryData.browseList != null && browsingHistoryData.browseList.size() > 0) {
            for (int i = 0; i < browsingHistoryData.browseList.size(); i++) {
                browsingHistoryData.browseList.get(i).isCheck = isCheck;
            }
            if (adapter != null) {
                // Redraws every row so their check boxes reflect the new isCheck values.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void toProductDetailUI(String eshopProductId) {
        // Delegates to the subclass, which decides how a product's detail is opened.
        toProductDetail(eshopProductId);
    }

    protected abstract void toProductDetail(String eshopProductId);

    //上拉刷新 Pull up to refresh
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageIndex advances before the check; with totalPages 3 and pageIndex 3 it becomes 4, no
        // request is sent, and false tells the layout there is nothing more to load.
        pageIndex++;
        // browsingHistoryData is null until the first page arrives, so load-more sends no request
        // before then.
        if (browsingHistoryData != null && browsingHistoryData.totalPages >= pageIndex) {
            getBrowsingHistoryList();
            return true;
        } else {
            return false;
        }
    }

    //下拉刷新 下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, whose response replaces browsingHistoryData.
        pageIndex = 1;
        getBrowsingHistoryList();
    }

    /**
     * 请求浏览历史列表
     * Request browsing history lists
     */
    private void getBrowsingHistoryList() {
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("pageIndex", pageIndex + "");
        // The same dateStr from onCreate goes with every page request.
        params.put("limittime", dateStr + "");

        RequestManager.getInstance(this).get("https://api.store.example/store/api/eshopproduct/GetVisitProductV6", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                // Stays null if parsing fails; the page-1 and later-page branches below still run
                // with the null value.
                BrowsingHistoryBean browsingHistoryBean = null;
                try {
                    browsingHistoryBean = new GsonUtils().getGson().fromJson(response, BrowsingHistoryBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page 1 rebuilds the data from scratch; later pages are appended through addMore.
                if (pageIndex == 1) {
                    bga.endRefreshing();
                    browsingHistoryData = new BrowsingHistoryData(browsingHistoryBean);

                } else {
                    bga.endLoadingMore();
                    // On later pages browsingHistoryData already exists, since load-more only
                    // requests once it is non-null.
                    browsingHistoryData.addMore(browsingHistoryBean);

                }

                // When this page brings at least one entry, the select-all box is cleared without
                // changing any item checks.
                if(null!=browsingHistoryBean&&null!=browsingHistoryBean.data&&null!=browsingHistoryBean.data.browsedatalist&&browsingHistoryBean.data.browsedatalist.size()>0){

                    all_checkbox.setCheckedNoListener(false);

                }

                // The empty state follows the whole loaded list, not just the page that arrived.
                if (browsingHistoryData.browseList.size() > 0) {
                    empty_page_layout.setVisibility(View.GONE);
                } else {
                    empty_page_layout.setVisibility(View.VISIBLE);
                    empty_page.setImageResource(R.drawable.empty_page_browsing_history);
                }
                initAdapter();
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String errorCode) {
                // A failed first page just ends the refresh; a failed later page also steps
                // pageIndex back, so the next load-more asks for the same page again.
                if (pageIndex == 1) {
                    bga.endRefreshing();
                } else {
                    bga.endLoadingMore();
                    pageIndex--;
                }
                ABLEToastUtils.showToast(ABLEBrowsingHistoryActivityV2.this, LanguageDaoUtils.getStrByFlag(ABLEBrowsingHistoryActivityV2.this, "NetworkError"));

            }
        });
    }

    //展示数据 Data sharing
    private void initAdapter() {
        // The first load creates the adapter over browseList; later loads hand the list to
        // addDatas instead.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);

            adapter = new BrowsingHistoryProductListRecyclerViewAdapter(this, browsingHistoryData.browseList);
            adapter.setProductDetailListener(this);
            adapter.setItemCheckListener(this);

            recyclerView.setAdapter(adapter);

        } else {
            // The footer shows once the last page is reached and there is more than one page; with
            // totalPages 3 it appears at pageIndex 3, and with totalPages 1 it never does.
            if (pageIndex >= browsingHistoryData.totalPages && browsingHistoryData.totalPages > 1) {
                adapter.setFootView(footView);
            } else {
                adapter.setFootView(null);
            }
            // Passes the whole accumulated list, not only the newly loaded page.
            adapter.addDatas(browsingHistoryData.browseList);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化下拉刷新 Initializing Drop-Down Refresh
     */
    private void initBGARefreshLayout(BGARefreshLayout bgaRefreshLayout) {
        // The delegate is set before beginRefreshing, so the refresh reaches
        // onBGARefreshLayoutBeginRefreshing.
        bgaRefreshLayout.setDelegate(this);
        // The true argument turns on the library's load-more footer for this holder.
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaNormalRefreshViewHolder.setPullDownRefreshText(LanguageDaoUtils.getStrByFlag(this, "PullDownToRefresh"));
        bgaNormalRefreshViewHolder.setReleaseRefreshText(LanguageDaoUtils.getStrByFlag(this, "RefreshRelease"));
        bgaNormalRefreshViewHolder.setRefreshingText(LanguageDaoUtils.getStrByFlag(this, "Refreshing"));
        bgaNormalRefreshViewHolder.setLoadingMoreText(LanguageDaoUtils.getStrByFlag(this, "loading"));
        bgaRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);

        //自动刷新
        //Automatic refresh
        bgaRefreshLayout.beginRefreshing();
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // Code in this class changes the box through setCheckedNoListener, so this runs when the
        // box reports a change itself and applies the new state to every entry.
        checkedAll(isChecked);
    }
}
