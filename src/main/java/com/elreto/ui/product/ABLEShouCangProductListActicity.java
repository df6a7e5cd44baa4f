/*
 * Shows the user's favourited products as a pull-to-refresh, paged list that can be switched into
 * an edit mode for multi-select deletion. Creating the activity triggers the first refresh, which
 * loads page 1 into shoucangBean and builds the adapter; each load-more request appends the next
 * page to that same bean. Selection lives in each item's isCheck flag, which the adapter
 * callbacks, the select-all box and the delete button all read and write. A successful delete, or
 * a CollectionChangedEvent posted on EventBus, starts a fresh refresh from page 1. Subclasses
 * decide how a tapped product is opened.
 */
package com.elreto.ui.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.listener.FootViewListener;
import com.elreto.base.adapter.product.ShoucangProductListRecyclerViewAdapter;
import com.elreto.base.event.CollectionChangedEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.model.member.MultipleCollectionSalesModel;
import com.elreto.base.model.product.ShoucangProductBean;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.base.view.check.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class ABLEShouCangProductListActicity extends ABLENormalActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, FootViewListener,
        View.OnClickListener, ShoucangProductListRecyclerViewAdapter.ItemCheckListener, SmoothCheckBox.OnCheckedChangeListener {

    private static final String TAG = "ABLEShouCangProductListActicity";

    private BGARefreshLayout bga;
    private RecyclerView recyclerView;
    private TextView all_tv;
    /**
     * Holds every item loaded since the last refresh; paging, selection state and deletion all
     * read this one list.
     */
    private ShoucangProductBean shoucangBean;
    private ShoucangProductListRecyclerViewAdapter adapter;
    private View empty_page_layout;
    private ImageView empty_page;
    private TextView empty_tv;
    private Button delete;
    private SmoothCheckBox all_checkbox;
    private RelativeLayout delete_layout;
    /**
     * Page last requested, starting at 1: refresh resets it to 1, load-more raises it before
     * asking, and a failed load-more lowers it again.
     */
    private int pageIndex;
    /**
     * One footer view, inflated once in initViews and attached to the adapter when the last page
     * has been reached.
     */
    private View footView;
    private TextView bottom_drag_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_product_list_v3);
        initViews();
        // Paired with the unregister in onDestroy so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the first page (pageIndex was just set to 1) and replaces shoucangBean with the
     * result.
     */
    private void getShoucangProductlist() {
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("pageIndex", pageIndex + "");

        //从网络获取商品列表
        RequestManager.getInstance(this).get("https://api.shop.example/shop/api/Favorite/GetProductV5", params, new RequestManager.JsonListener() {

            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG, "获取收藏的商品列表:" + json);
                // Stopping the spinner before parsing means it stops even when the JSON cannot be
                // parsed.
                bga.endRefreshing();

                // Cleared first so that a parse failure leaves null and falls into the empty-page
                // branch.
                shoucangBean = null;
                try {
                    shoucangBean = new Gson().fromJson(json, ShoucangProductBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A list counts as non-empty only if its first item carries an eshopProductId;
                // otherwise the empty page is shown.
                if (shoucangBean != null && shoucangBean.data != null && shoucangBean.data.productListData != null && shoucangBean.data.productListData.size() > 0 && !TextUtils.isEmpty(shoucangBean.data.productListData.get(0).eshopProductId)) {
                    empty_page_layout.setVisibility(View.GONE);
                    initAdapter();
                } else {
                    empty_page_layout.setVisibility(View.VISIBLE);
                    empty_page.setImageResource(R.drawable.empty_page_collection);
                    // A fresh bean replaces the missing or empty one so later code works on a
                    // non-null bean.
                    shoucangBean = new ShoucangProductBean();
                    initAdapter();
                }
            }
        }, new RequestManager.FailureListener() {

            @Override
            public void failUrl(String url) {
                // On failure the previously loaded list stays as it was.
                bga.endRefreshing();
                ABLEToastUtils.showToast(ABLEShouCangProductListActicity.this, LanguageDaoUtils.getStrByFlag(ABLEShouCangProductListActicity.this, "NetworkError"));
            }
        });
    }

    /**
     * Fetches the page that onBGARefreshLayoutBeginLoadingMore has already advanced to and appends
     * it to shoucangBean.
     */
    private void getShoucangMore() {
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        params.put("pageIndex", pageIndex + "");

        //从网络获取商品列表
        RequestManager.getInstance(this).get("https://api.shop.example/shop/api/Favorite/GetProductV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String json) {
                LogUtil.verbose(TAG, "获取收藏的商品列表:" + json);
                bga.endLoadingMore();

                ShoucangProductBean bean = null;
                try {
                    bean = new Gson().fromJson(json, ShoucangProductBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or unparsable page adds nothing, and pageIndex stays advanced.
                if (bean != null && bean.data != null && bean.data.productListData != null && bean.data.productListData.size() > 0 && !TextUtils.isEmpty(bean.data.productListData.get(0).eshopProductId)) {
                    //把数据添加进列表并刷新
                    if (shoucangBean != null) {
                        // Only the items are merged; totalPages keeps the value from the first
                        // page, and the load-more check relies on it.
                        shoucangBean.data.productListData.addAll(bean.data.productListData);
                        initAdapter();
                    }
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                bga.endLoadingMore();
                // Stepping back lets the next load-more ask for the same page again.
                pageIndex--;
                ABLEToastUtils.showToast(ABLEShouCangProductListActicity.this, LanguageDaoUtils.getStrByFlag(ABLEShouCangProductListActicity.this, "NetworkError"));
            }
        });
    }

    /**
     * The first call creates a one-column grid with an adapter over the loaded list; later calls
     * hand the list to addDatas and decide whether the end-of-list footer is shown.
     */
    private void initAdapter() {

        // Index -1 changes no item; it only brings the select-all box back in line with the new
        // data.
        check(-1, false);
        if (adapter == null) {
            GridLayoutManager layoutManagerTwo = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManagerTwo);
            adapter = new ShoucangProductListRecyclerViewAdapter(this, shoucangBean.data.productListData);
            adapter.setProductDetailListener(this);
            adapter.setCheckListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            // Example: with totalPages 3, loading page 3 makes pageIndex 3, so the footer appears;
            // a single-page result never shows it.
            if (pageIndex >= shoucangBean.data.totalPages && shoucangBean.data.totalPages > 1) {
                adapter.setFootView(footView);
            } else {
                adapter.setFootView(null);
            }
            adapter.addDatas(shoucangBean.data.productListData);
        }
    }

    private void initBGARefreshLayout(BGARefreshLayout bga) {
        //初始化刷新控件
        bga.setDelegate(this);
        bga.setRefreshViewHolder(BgaUtils.getViewHolder(this));
        // This immediately calls onBGARefreshLayoutBeginRefreshing, which is why the delegate is
        // set first.
        bga.beginRefreshing();
    }

    private void initViews() {
        bga = (BGARefreshLayout) findViewById(R.id.bga);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        empty_page_layout = findViewById(R.id.empty_page_layout);
        empty_page = (ImageView) findViewById(R.id.empty_page);
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        delete_layout = (RelativeLayout) findViewById(R.id.delete_layout);
        all_checkbox = (SmoothCheckBox) findViewById(R.id.all_checkbox);
        all_tv = (TextView) findViewById(R.id.all_tv);
        delete = (Button) findViewById(R.id.delete);
        delete.setOnClickListener(this);
        all_checkbox.setOnCheckedChangeListener(this);

        // A missing title becomes an empty string.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), title, LanguageDaoUtils.getStrByFlag(this, "Management"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until the first response has created the adapter.
                if (adapter == null) {
                    return;
                }
                TextView btn = (TextView) v;
                String title = btn.getText().toString();

                // The current mode is read from the button's text: showing "Management" means edit
                // mode is off, so this branch turns it on.
                if (TextUtils.equals(title, LanguageDaoUtils.getStrByFlag(ABLEShouCangProductListActicity.this, "Management"))) {
                    btn.setText(LanguageDaoUtils.getStrByFlag(ABLEShouCangProductListActicity.this, "carryOut"));
                    delete_layout.setVisibility(View.VISIBLE);
                    // The select-all box starts unchecked each time edit mode is entered.
                    all_checkbox.setCheckedNoListener(false);
                    if (adapter != null) {
                        adapter.setEditMode(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    btn.setText(LanguageDaoUtils.getStrByFlag(ABLEShouCangProductListActicity.this, "Management"));
                    delete_layout.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setEditMode(false);
                    }
                    // Leaving edit mode clears every item's check, so no selection carries over to
                    // the next edit session.
                    shoucangBeanCheckedAll(false);
                }
            }
        });
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        bottom_drag_tv = (TextView) footView.findViewById(R.id.bottom_drag_tv);
        // Must run after the footer is inflated, because it sets bottom_drag_tv.
        setLang();
        initBGARefreshLayout(bga);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The index is raised before the check. Example: totalPages 2 and pageIndex 2 gives 3, the
        // check fails, and false is returned; pageIndex stays at 3 until the next refresh.
        pageIndex++;
        if (shoucangBean != null && shoucangBean.data != null && shoucangBean.data.totalPages >= pageIndex) {
            getShoucangMore();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every refresh restarts from page 1 and replaces the whole list.
        pageIndex = 1;
        getShoucangProductlist();
    }

    private void setLang() {
        //按钮颜色
        delete.setBackgroundColor(Color.parseColor(AppInfoUtils.getButtonColor()));
        delete.setTextColor(AppInfoUtils.getButtonTextColor());

        //设置多语言
        all_tv.setText(LanguageDaoUtils.getStrByFlag(this, "selectAll"));
        delete.setText(LanguageDaoUtils.getStrByFlag(this, "delete"));
        bottom_drag_tv.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        empty_tv.setText(LanguageDaoUtils.getStrByFlag(this, "No") + LanguageDaoUtils.getStrByFlag(this, "Collection"));
    }

    @Override
    public void toProductDetailUI(String productID) {
        toProductDetail(productID);
    }

    /**
     * 跳转到产品详情
     */
    protected abstract void toProductDetail(String productID);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void check(int isListViewItem, boolean isChoice) {
        if (shoucangBean == null || shoucangBean.data == null || shoucangBean.data.productListData == null || shoucangBean.data.productListData.size() <= isListViewItem) {
            return;
        }
        if (isListViewItem >= 0) {
            shoucangBean.data.productListData.get(isListViewItem).isCheck = isChoice;
        }
        boolean isChoices = true;
        // Once an unchecked item is seen, isChoices stays false. Example: checks [true, false,
        // true] give false; [true, true] gives true.
        for (int i = 0; i < shoucangBean.data.productListData.size(); i++) {
            if (isChoices && shoucangBean.data.productListData.get(i).isCheck) {
                isChoices = true;
            } else {
                isChoices = false;
            }
        }
        all_checkbox.setCheckedNoListener(isChoices);
    }

    /**
     * Sets every item's isCheck to the same value and redraws; it does not change the select-all
     * box itself.
     */
    private void shoucangBeanCheckedAll(boolean all) {
        if (shoucangBean == null || shoucangBean.data == null || shoucangBean.data.productListData == null || shoucangBean.data.productListData.size() <= 0) {
            return;
        }

        for (int i = 0; i < shoucangBean.data.productListData.size(); i++) {
            shoucangBean.data.productListData.get(i).isCheck = all;

        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isAllCheck) {
        // Toggling the select-all box checks or unchecks every loaded item.
        shoucangBeanCheckedAll(isAllCheck);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            ArrayList<MultipleCollectionSalesModel> checkedList = new ArrayList<MultipleCollectionSalesModel>();

            if (shoucangBean != null && shoucangBean.data != null && shoucangBean.data.productListData != null && shoucangBean.data.productListData.size() > 0) {
                for (int i = 0; i < shoucangBean.data.productListData.size(); i++) {
                    if (shoucangBean.data.productListData.get(i).isCheck) {
                        // The request carries only the eshopProductId of each checked item.
                        checkedList.add(new MultipleCollectionSalesModel(shoucangBean.data.productListData.get(i).eshopProductId));
                    }
                }
            }


            // With nothing checked, a toast is shown and no request is sent.
            if (checkedList.size() < 1) {
                ABLEToastUtils.showToast(this, LanguageDaoUtils.getStrByFlag(this, "noProducts"));
                return;
            }

            // The checked ids are sent as a JSON array of MultipleCollectionSalesModel objects.
            String list = new Gson().toJson(checkedList);

            AllRequestUtils.onMultipleCollection(this, list, "0", new AllRequestUtils.RequestCallBack() {
                @Override
                public void successListener(boolean successful, Object result) {
                    //点击收藏之后请求成功回调
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        int code = jsonObject.getInt("code");
                        String value = jsonObject.getString("message");
                        // Code 0 shows the server message and refreshes, so the removed items
                        // disappear; any other code shows the message in a dialog.
                        if (code == 0) {
                            ABLEToastUtils.showToast(ABLEShouCangProductListActicity.this, value);
                            bga.beginRefreshing();
                        } else {
                            DiaLogUtils.showInfo(ABLEShouCangProductListActicity.this, value);
                        }
                    } catch (Exception e) {
                        // A response that is not JSON, or lacks code or message, is dropped
                        // without feedback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void failListener() {
                }
            });
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it; each delivery restarts the list
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CollectionChangedEvent collectionChangedEvent) {
        //开始刷新
        if (bga != null) {
            bga.beginRefreshing();
        }
    }
}
