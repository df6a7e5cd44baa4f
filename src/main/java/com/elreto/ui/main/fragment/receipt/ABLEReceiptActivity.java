/*
 * Shows a paged list of receipts with pull-to-refresh and load-more from BGARefreshLayout. Refresh
 * resets to page 1 and load-more advances a page, and both ask ReceiptPresenter to load. The
 * presenter answers through showReceipts or onLoadFailed. currentPage and receiptListData are
 * shared across these callbacks: page 1 replaces the stored data, and later pages merge into it
 * before initAdapter creates or updates the adapter. Receipt taps reach the subclass through the
 * abstract showToast.
 */
package com.elreto.ui.main.fragment.receipt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elreto.base.model.ReceiptListBean;
import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.BgaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.receipt.presenter.ReceiptPresenter;
import com.elreto.ui.main.fragment.receipt.presenter.ReceiptView;
import com.elreto.ui.main.fragment.adapter.ReceiptListAdapter;

public abstract class ABLEReceiptActivity extends ABLENavigationActivity implements ReceiptView, BGARefreshLayout.BGARefreshLayoutDelegate, ReceiptListAdapter.ReceiptClickListener {
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ReceiptListAdapter adapter;

    /**
     * Page last requested, starting at 1. It is set to 1 on refresh, raised on load-more and
     * stepped back when a later page fails.
     */
    private int currentPage;

    private View emptyPageLayout;
    private ImageView emptyPageImage;
    private TextView emptyText;
    private TextView bottomDragText;
    private View footView;

    private ReceiptListBean.ReceiptListData receiptListData;

    private ReceiptPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_receipt);

        presenter = new ReceiptPresenter(this);
        initViews();
    }

    private void initViews() {
        setNavigationBar(findViewById(R.id.public_title_layout), getIntent().getStringExtra("title"));

        refreshLayout = findViewById(R.id.bga);
        recyclerView = findViewById(R.id.recyclerView);

        emptyPageLayout = findViewById(R.id.empty_page_layout);
        emptyPageImage = findViewById(R.id.empty_page);
        emptyText = findViewById(R.id.empty_tv);

        // Inflated once and kept detached; initAdapter attaches it only after the last page has
        // loaded.
        footView = View.inflate(this, R.layout.foot_view_product_list, null);
        bottomDragText = footView.findViewById(R.id.bottom_drag_tv);

        setLang();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starting a refresh here makes the layout call onBGARefreshLayoutBeginRefreshing, so page
        // 1 loads once the views exist.
        initBGARefreshLayout(refreshLayout);
    }

    /**
     * 设置语言
     */
    private void setLang() {
        bottomDragText.setText(LanguageDaoUtils.getStrByFlag(this, "InTheEnd"));
        emptyText.setText(LanguageDaoUtils.getStrByFlag(this, "NoReceipt"));
    }

    private void initAdapter() {
        if (this.adapter == null) {
            this.adapter = new ReceiptListAdapter(this, receiptListData.receiptList);
            this.adapter.setClickListener(this);
            recyclerView.setAdapter(this.adapter);
        } else {
            // The footer shows only at the last page of a multi-page list. With totalPage 3 it
            // appears after page 3 loads; with totalPage 1 it never appears.
            if (currentPage >= receiptListData.totalPage && receiptListData.totalPage > 1) {
                this.adapter.setFootView(footView);
            } else {
                this.adapter.setFootView(null);
            }
            this.adapter.addDatas(receiptListData.receiptList);
        }
    }

    /**
     * 初始化 BGARefreshLayout 的代理和样式
     */
    private void initBGARefreshLayout(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(BgaUtils.getViewHolder(this));
        refreshLayout.beginRefreshing();
    }

    /**
     * 刷新失败
     */
    @Override
    public void onLoadFailed() {
        // A failed later page steps currentPage back so the next load-more asks for the same page
        // again. For example, if page 3 fails, currentPage becomes 2 and the next load-more
        // requests 3.
        if (currentPage > 1) {
            currentPage--;
            refreshLayout.endLoadingMore();
        } else {
            // A failed first page ends the refresh and shows the empty-page layout instead of the
            // list.
            refreshLayout.endRefreshing();

            emptyPageLayout.setVisibility(View.VISIBLE);
            emptyPageImage.setImageResource(R.drawable.empty_page_collection);
        }
    }

    /**
     * 显示刷新列表
     */
    @Override
    public void showReceipts(ReceiptListBean.ReceiptListData receiptListData) {
        if (currentPage > 1) {
            refreshLayout.endLoadingMore();
            // Later pages are merged only into an existing page-1 result that has a list;
            // otherwise the new page is dropped.
            if (this.receiptListData != null && this.receiptListData.receiptList != null) {
                this.receiptListData.totalPage = receiptListData.totalPage;
                this.receiptListData.totoalRecord = receiptListData.totoalRecord;
                this.receiptListData.receiptList.addAll(receiptListData.receiptList);
            }
        } else {
            refreshLayout.endRefreshing();
            this.receiptListData = receiptListData;
        }

        // A successful load hides the empty page that a failed first load may have shown.
        emptyPageLayout.setVisibility(View.GONE);
        initAdapter();
    }

    @Override
    public void onReceiptClick(String code) {
        showToast(code);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.loadReceipts(this, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // currentPage is raised before the check, so with totalPage 2 and currentPage 1 it becomes
        // 2 and page 2 is requested. Returning false tells the layout nothing more is loading.
        currentPage++;
        if (receiptListData != null && receiptListData.totalPage >= currentPage) {
            presenter.loadReceipts(this, currentPage);
            return true;
        }
        return false;
    }

    /**
     * Receives the tapped receipt's code; the subclass decides what to show.
     */
    public abstract void showToast(String receiptCode);
}
