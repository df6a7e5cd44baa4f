/*
 * Shows an order's delivery notes in a ViewPager. onCreate starts DeliveNotePresenter for the
 * orderId extra, and onDeliveNoteResult either fills the pager or shows the empty page.
 */
package com.elreto.ui.member.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.adapter.DeliveNoteVpAdapter;
import com.elreto.ui.member.bean.DeliveNoteBean;
import com.elreto.ui.member.delivenote.presenter.DeliveNotePresenter;
import com.elreto.ui.member.delivenote.presenter.DeliveNoteView;

/**
 * 送货单页面: the delivery notes of the order given by the "orderId" extra, one page each.
 */
public abstract class ABLEDeliveNoteActivity extends ABLENormalActivity implements DeliveNoteView {

    private ViewPager viewPager;
    private View emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_delive_note);

        // The title and the empty-page text come from the language table, not from string
        // resources.
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), LanguageDaoUtils.getStrByFlag(this, "Invoice"));
        viewPager = (ViewPager) findViewById(R.id.delive_note_vp);
        emptyLayout = findViewById(R.id.empty_page_layout);
        ((TextView) findViewById(R.id.empty_tv)).setText(LanguageDaoUtils.getStrByFlag(this, "NoData"));

        // A missing orderId extra reaches the presenter as null.
        new DeliveNotePresenter(this).getDeliveNoteList(this, getIntent().getStringExtra("orderId"));
    }

    /**
     * The pages carry no bottom bar.
     */
    @Override
    public void setBottomView() {
    }

    @Override
    public void onDeliveNoteResult(boolean hasProxyed, DeliveNoteBean deliveNoteBean) {
        // A null bean, null data, a null list or an empty list all show the empty page. The pager
        // is not cleared in that case, so it keeps whatever adapter it had.
        if (deliveNoteBean != null && deliveNoteBean.data != null && deliveNoteBean.data.list != null && deliveNoteBean.data.list.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new DeliveNoteVpAdapter(this, deliveNoteBean.data.list));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
