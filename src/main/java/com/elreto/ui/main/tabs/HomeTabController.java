/*
 * Keeps one fragment stack per tab inside a single container and runs every fragment transaction
 * for those stacks. The caller must fill tabStacks before calling showFirstFragment, which adds
 * the first tab's root. pushFragment adds a new fragment to a tab's stack and hides the current
 * one. popFragment removes the top fragment; from a tab's root it falls back to the first tab, or
 * exits on a second back press within two seconds. switchTab shows the target tab's top fragment,
 * hides every fragment of the other tabs and records the tab in currentIndex.
 */
package com.elreto.ui.main.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.elreto.base.event.BackToHomeEvent;
import com.elreto.base.log.LogUtil;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.main.R;
import com.elreto.ui.main.stack.TabStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTabController {

    /**
     * Tabs in display order; index 0 is the home tab that back presses return to.
     */
    public List<TabStack> tabStacks = new ArrayList<>();

    /**
     * Index into tabStacks of the tab last passed to switchTab; the next switch calls onPause on
     * this tab's root.
     */
    public int currentIndex = 0;

    public FragmentActivity activity;
    public int containerId;

    public HomeTabController(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    //首次加载
    public void showFirstFragment() {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, tabStacks.get(0).fragments.get(0));
        fragmentTransaction.commit();
    }

    /**
     * The tab is found by tabId, not by index, and an unknown id returns without changing any
     * stack or the screen.
     */
    public void pushFragment(Fragment hiddenFragment, int tabId,Class<? extends Fragment> targetFragment, Bundle bundle) {
        Fragment f = null;
        try {
            // newInstance needs targetFragment to have a public no-argument constructor.
            f = targetFragment.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int indexTab = -1;
        for (int i = 0; i < tabStacks.size(); i++) {
            if (tabStacks.get(i).tabId == tabId) {
                indexTab = i;
                break;
            }
        }
        if(indexTab < 0){
            return;
        }
        tabStacks.get(indexTab).fragments.add(f);

        // A null or empty bundle sets no arguments at all.
        if (bundle != null && !bundle.isEmpty()){
            f.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it must come before
        // hide and add.
        fragmentTransaction.setCustomAnimations(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
        if (f.isAdded()) {
            fragmentTransaction.hide(hiddenFragment).show(f);
        } else{
            fragmentTransaction.hide(hiddenFragment).add(containerId, f);
        }

        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the cost of losing the change if that saved state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void popFragment(int currentTabIndex) {
        // With no tabs at all, a back press goes straight to the exit check.
        if (tabStacks == null || tabStacks.size() < 1) {
            exitOnBackPress();
            return;
        }
        int fragmentCount = tabStacks.get(currentTabIndex).fragments.size();
        // At a tab's root on any other tab, BackToHomeEvent is posted and the first tab is shown;
        // on the first tab the double-press exit applies instead.
        if (fragmentCount <= 1) {
            /**
             * 不在首个tab时，用户点击返回，退回到首个tab
             */
            if (currentTabIndex != 0) {
                //退回主页
                EventBus.getDefault().post(new BackToHomeEvent());
                switchTab(0);
            } else {
                exitOnBackPress();
            }
        } else {
            Fragment hiddenFragment = tabStacks.get(currentTabIndex).fragments.get(fragmentCount - 1);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.smooth_left_to_right, R.anim.smooth_right_to_right);
            fragmentTransaction.remove(hiddenFragment);
            // The list entry is removed before the new last index is read, so the fragment below
            // gets shown. For example, a stack of 3 drops index 2 and shows index 1.
            tabStacks.get(currentTabIndex).fragments.remove(fragmentCount - 1);
            fragmentTransaction.show(tabStacks.get(currentTabIndex).fragments.get(tabStacks.get(currentTabIndex).fragments.size() - 1));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void switchTab(int tabIndex) {
        // Only the root at index 0 is checked and added here; fragments pushed onto the target tab
        // were already added to the container by pushFragment.
        Fragment fragment = tabStacks.get(tabIndex).fragments.get(0);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The outgoing tab's root gets onPause called directly, because hiding a fragment leaves
        // it resumed.
        tabStacks.get(currentIndex).fragments.get(0).onPause();//暂停

        LogUtil.error("ABLEHomeActivity", tabIndex + " 主界面五个 切换fragment  " + "1111");
        if (!fragment.isAdded()) {
            fragmentTransaction.add(containerId, fragment);
            LogUtil.error("ABLEHomeActivity", tabIndex + "主界面五个 切换fragment  " + "33333");
            boolean isFind = false;
            for (int i = 0; i < tabStacks.get(tabIndex).fragments.size(); i++) {
                if (fragment.getClass().getName().equals(
                        tabStacks.get(tabIndex).fragments.get(i).getClass().getName())) {
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                tabStacks.get(tabIndex).fragments.add(fragment);
            }
        } else {
            LogUtil.error("ABLEHomeActivity", tabIndex + "主界面五个 切换fragment  " + "22222");
            // A root that is already added gets onResume called directly, to pair with the onPause
            // call made above.
            fragment.onResume();//启动
        }

        int tabCount = tabStacks.size();
        // For example, with three tabs and tabIndex 1, tab 1 shows only its top fragment, and
        // every fragment of tabs 0 and 2 is hidden.
        for (int i = 0; i < tabCount; i++) {
            if (tabIndex == i) {
                // show the top fragment of the tab
                fragmentTransaction.show(tabStacks.get(i).fragments.get(tabStacks.get(i).fragments.size() - 1));
            } else {
                // 隐藏其他tab的fragment
                for (int j = 0; j < tabStacks.get(i).fragments.size(); j++) {
                    fragmentTransaction.hide(tabStacks.get(i).fragments.get(j));
                }
            }
        }
        // Recorded before the commit, so the next switch pauses this tab's root.
        currentIndex = tabIndex;
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * only shows the warning.
     */
    long lastBackPressTime = 0;
    long backIntervalMillis = 2000;

    //当存在于主界面按钮，连续点击两次，退出APP
    //点击两次退出程序
    private void exitOnBackPress() {
        // The localized text comes from LanguageDaoUtils, and the string resource is used when
        // that text is empty.
        String str = LanguageDaoUtils.getStrByFlag(activity, "againToQuit");
        if (TextUtils.isEmpty(str)) {
            str = activity.getResources().getString(R.string.press_an_exit);
        }
        long nowTime = System.currentTimeMillis();
        // Two presses 1500 ms apart send the task to the back. Presses 2500 ms apart only show the
        // toast again and restart the two-second window. moveTaskToBack keeps the activity alive
        // instead of finishing it.
        if (nowTime - lastBackPressTime < backIntervalMillis) {
            activity.moveTaskToBack(true);
        } else {
            ABLEToastUtils.showToast(activity, str);
            lastBackPressTime = nowTime;
        }
    }

}
