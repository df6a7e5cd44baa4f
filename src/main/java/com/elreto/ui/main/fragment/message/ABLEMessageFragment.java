/*
 * Hosts the message center: a row of category tabs above a ViewPager with one page per category.
 * MessageCategoryLoader fetches the categories and calls back into onCategoriesLoaded, which picks
 * the starting tab and rebuilds both the tabs and the pager. EventBus events switch tabs or
 * trigger a reload after login, logout or cancellation. Order and promotion categories need a
 * logged-in member. Selecting one without login calls requireLogin and keeps the index in
 * pendingTabIndex, so the next category load can select it. The fragment registers with EventBus
 * in getLayoutId and unregisters in onDestroy.
 */
package com.elreto.ui.main.fragment.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.basefragment.ABLEBaseFragment;
import com.elreto.base.event.LogoutEvent;
import com.elreto.base.event.FlagIndexHolder;
import com.elreto.base.event.RefreshEvent;
import com.elreto.base.event.LoginCancelEvent;
import com.elreto.base.event.StringValueHolder2;
import com.elreto.base.event.MessageDetailHolder;
import com.elreto.base.model.message.MessageCategoryBean;
import com.elreto.base.model.message.MessageDetailBean;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.MessageCategoryTabView;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;
import com.elreto.ui.main.fragment.messages.MessageCategoryLoader;
import com.elreto.ui.main.fragment.messages.MessageCategoryView;
import com.elreto.ui.main.fragment.adapter.message.MessagePagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLEMessageFragment extends ABLEBaseFragment implements ViewPager.OnPageChangeListener, MessageCategoryView {

    /**
     * Compared in onCategoriesLoaded: "PORDER", "PROMOTIONS" and "NEWS" choose the order,
     * promotion or news tab.
     */
    public String actionStr;

    /**
     * Value "activity" means the fragment runs inside its own activity: the header is hidden and
     * cancelling login can close that activity.
     */
    public String actionType;

    /**
     * Highest page index selected so far; onPageSelected raises the offscreen page limit to it.
     */
    private int maxPageReached = 0;

    private int targetIndex, currentIndex = 0;

    private TextView titleView;

    private LinearLayout tabLayout;

    private ViewPager viewPager;

    /**
     * Index of the "NewsInfo" category once handleTabSelection has seen it; -1 until then.
     */
    private int newsTabIndex = -1;

    /**
     * Tab to select after the next category load, set when login was required; -1 means none.
     */
    private int pendingTabIndex = -1;

    private ArrayList<MessageCategoryBean.NewsListBean> categories;

    private MessageCategoryLoader presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments are caught, leaving the field null, which the rest of the fragment
        // treats as empty.
        try {
            actionType = getArguments().getString("action");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            actionStr = getArguments().getString("ACTION_STR");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in getLayoutId.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagIndexHolder event) {
        // The XOR handles the event only when flag differs from "actionType is empty". For
        // example, flag true with actionType "activity" is handled, and flag true with no
        // actionType is ignored.
        if (event.flag ^ TextUtils.isEmpty(actionType)) {
            // A true result means login was requested, so the index is kept for onCategoriesLoaded
            // instead of switching now.
            if (!handleTabSelection(false, event.index)) {
                for (int index = 0; index < tabLayout.getChildCount(); index++) {
                    MessageCategoryTabView tabView = (MessageCategoryTabView) tabLayout.getChildAt(index);
                    tabView.setTitleIsSelected(index == event.index);
                }

                // Only the local copy of the unread count is cleared.
                categories.get(event.index).unreadQuantity = 0;

                viewPager.setCurrentItem(event.index, true);
                currentIndex = event.index;
            } else {
                pendingTabIndex = event.index;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (maxPageReached < position) {
            maxPageReached = position;
            // For example, the first selection of page 3 sets the limit to 3, so already visited
            // pages stay alive when swiping back.
            viewPager.setOffscreenPageLimit(position);
        }

        for (int index = 0; index < tabLayout.getChildCount(); index++) {
            MessageCategoryTabView tabView = (MessageCategoryTabView) tabLayout.getChildAt(index);
            tabView.setTitleIsSelected(index == position);
        }

        categories.get(position).unreadQuantity = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        // The presenter is created here; checkLazyLoad, called from initView, needs it.
        EventBus.getDefault().register(this);

        presenter = new MessageCategoryLoader(this);
        return R.layout.able_fragment_message;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageDetailHolder event) {
        // Only the instance whose host activity sent the event opens the message.
        if (event.activity == getActivity()) {
            openMessage(event.title, event.message);
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        checkLazyLoad();
    }

    @Subscribe
    public void onEvent(StringValueHolder2 event) {
        // An empty value drops the pending tab without reloading; any other value reloads the
        // categories.
        if (TextUtils.isEmpty(event.getValue())) {
            pendingTabIndex = -1;
        } else {
            presenter.loadCategories(getContext());
        }
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // In activity mode a cancel with no pending tab closes the host activity. Otherwise the
        // pending tab is dropped and categories reload only if a member id exists.
        if (TextUtils.equals("activity", actionType)) {
            if (pendingTabIndex == -1) {
                getActivity().finish();
            } else {
                pendingTabIndex = -1;
                if (!ABLEStaticUtils.valueIsEmpty(true, MemberInfoUtilsV5.getMemberId(getActivity()))) {
                    presenter.loadCategories(getContext());
                }
            }
        } else {
            pendingTabIndex = -1;
            if (!ABLEStaticUtils.valueIsEmpty(true, MemberInfoUtilsV5.getMemberId(getActivity()))) {
                presenter.loadCategories(getContext());
            } else if (newsTabIndex > -1) {
                currentIndex = newsTabIndex;
                viewPager.setCurrentItem(newsTabIndex);
            }
        }
    }

    @Override
    public void onCategoriesLoaded(MessageCategoryBean categoryBean) {
        if (categoryBean != null && categoryBean.data != null && categoryBean.data.newsList != null) {
            categories = categoryBean.data.newsList;

            // Priority: pending tab, then the actionStr mapping, then the current tab. For
            // example, "PROMOTIONS" with Preferential at index 2 gives targetIndex 2.
            targetIndex = currentIndex;
            if (pendingTabIndex > -1) {
                targetIndex = pendingTabIndex;
                pendingTabIndex = -1;
            } else if (!TextUtils.isEmpty(actionStr)) {
                switch (actionStr) {
                    case "PORDER":
                        targetIndex = indexOfType("OrderMsg");
                        break;
                    case "PROMOTIONS":
                        targetIndex = indexOfType("Preferential");
                        break;
                    case "NEWS":
                        targetIndex = indexOfType("NewsInfo");
                        break;
                }
            }

            // backToHome is true only until a news tab has been recorded; the return value is not
            // used, so tabs are still built.
            handleTabSelection(newsTabIndex < 0, targetIndex);
            // Skips the view rebuild when the activity is going away or the list is empty.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && categories.size() > 0) {
                tabLayout.removeAllViews();
                for (int index = 0; index < categories.size(); index++) {
                    MessageCategoryTabView tabView = new MessageCategoryTabView(getActivity());
                    tabView.setActivity(!TextUtils.isEmpty(actionType));
                    tabView.setTabData(categories.get(index).name, categories.get(index).unreadQuantity, index, index == 0);
                    tabLayout.addView(tabView);
                }
                setupPager(targetIndex);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        ABLEToastUtils.showToast(getContext(), LanguageDaoUtils.getStrByFlag(getContext(), "NetworkError"));
    }

    @Override
    protected void initImmersionBar() {
        // In activity mode the fragment's own title bar is neither styled nor shown.
        if (!TextUtils.equals("activity", actionType)) {
            super.initImmersionBar();
            styleCartTitlebar((TitlebarFrameLayout) rootView.findViewById(R.id.public_title_layout));
        }
    }

    @Override
    protected void initView() {
        if (TextUtils.equals("activity", actionType)) {
            rootView.findViewById(R.id.head_layout).setVisibility(View.GONE);
        }

        titleView = (TextView) rootView.findViewById(R.id.cart_fragment_head_title);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.message_view_pager);
        checkLazyLoad();
    }

    public abstract void openMessage(String title, MessageDetailBean.MessageListBean message);

    public abstract void requireLogin(boolean backToHome);

    /*------------------------------------内部访问方法----------------------------------*/

    private int indexOfType(String type) {

        if (categories != null && categories.size() > 0) {
            for (int index = 0; index < categories.size(); index++) {
                if (TextUtils.equals(type, categories.get(index).typeEnum)) {
                    return index;
                }
            }
        }
        // No list or no match falls back to the first tab.
        return 0;
    }

    private void checkLazyLoad() {
        titleView.setText(LanguageDaoUtils.getStrByFlag(getContext(), "news"));

        // Each manual reload discards a pending tab before fetching.
        pendingTabIndex = -1;

        presenter.loadCategories(getContext());
    }

    private void setupPager(int initialIndex) {
        MessagePagerAdapter adapter = new MessagePagerAdapter(getActivity(), categories);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Index 0 is the pager's default, so only a positive index moves it; for 0, currentIndex
        // keeps its old value.
        if (initialIndex > 0) {
            viewPager.setCurrentItem(initialIndex);
            currentIndex = initialIndex;
        }
    }

    private boolean handleTabSelection(boolean backToHome, int newIndex) {
        // A null list or an index past the end returns false and changes nothing.
        if (categories != null && categories.size() > newIndex) {
            if (ABLEStaticUtils.valueIsEmpty(true, MemberInfoUtilsV5.getMemberId(getActivity()))) {
                // Only "OrderMsg" and "Preferential" tabs require a member id.
                if (TextUtils.equals(categories.get(newIndex).typeEnum, "OrderMsg") || TextUtils.equals(categories.get(newIndex).typeEnum, "Preferential")) {
                    requireLogin(backToHome);
                    return true;
                }
            }

            if (TextUtils.equals(categories.get(newIndex).typeEnum, "NewsInfo")) {
                newsTabIndex = newIndex;
            }
        }

        return false;
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Reloads only when the member id is now empty, so the order and promotion tabs get
        // rechecked.
        if (ABLEStaticUtils.valueIsEmpty(true, MemberInfoUtilsV5.getMemberId(getActivity()))) {
            pendingTabIndex = -1;

            presenter.loadCategories(getContext());
        }
    }
}
