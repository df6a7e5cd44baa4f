/*
 * Keeps one back stack of fragments per bottom tab and drives the activity's FragmentManager to
 * show, switch, push and pop pages inside a single container view. mainTab must hold one
 * MainTabFragment per tab before showFirstFragment is called. Each tab's list keeps its root page
 * at index 0 and its visible page last. changeFragemt switches tabs and records the choice in
 * currentTab, turnToFragment pushes a page, and closeFragment pops one or falls back to a
 * double-press exit.
 */
package com.ralnoto.ui.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ralnoto.base.app.ABLEManageApplication;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.ui.main.R;
import com.ralnoto.ui.main.bean.MainTabFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragmentAdapter {

    //存放所有的Fragment
    public List<MainTabFragment> mainTab = new ArrayList<>();
    //显示当前的Tab
    public int currentTab = 0;
    //内容容器的id
    public int fragmentContentId;
    //所属的Activity
    public FragmentActivity fragmentActivity;


    /**
     * Window in milliseconds for a second back press on a root page to quit; touchTime is the time
     * of the last hint, and since it starts at 0 the first press always shows the hint.
     */
    long waitTime = 2000;
    long touchTime = 0;

    public MainTabFragmentAdapter(FragmentActivity fragmentActivity, int fragmentContentId) {
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
    }

    /**
     * 显示第一页
     */
    public void showFirstFragment() {
        // Only tab 0's root page is added here; other tabs' pages are added on their first visit
        // through changeFragemt.
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContentId, mainTab.get(0).mainFragments.get(0));
        ft.commit();
    }

    /**
     * 切换Fragment
     */
    public void changeFragemt(int tabIndex) {

        Fragment fragment = mainTab.get(tabIndex).mainFragments.get(0);//获取要显示的Fragment
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        //关闭目前的Fragment
        mainTab.get(currentTab).mainFragments.get(0).onPause(); // 暂停当前tab

        // A fragment not yet in the manager is added in this same transaction, and the class-name
        // loop appends it to the tab's list only when no page of the same class is already there.
        if (!fragment.isAdded()) { // 先判断是否被add过
            ft.add(fragmentContentId, fragment); //添加
            boolean isExist = false;
            for (int i = 0; i < mainTab.get(tabIndex).mainFragments.size(); i++) {
                if (fragment.getClass().getName().equals(mainTab.get(tabIndex).mainFragments.get(i).getClass().getName())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist)
                mainTab.get(tabIndex).mainFragments.add(fragment);//将当前的Fragment存入mainFragments
        } else {
            fragment.onResume(); // 启动目标tab的onResume()
        }

        for (int i = 0; i < mainTab.size(); i++) {

            // Example: switching from tab 0 holding [Home, Detail] to tab 1 holding [Category]
            // hides Home and Detail and shows Category; only the target tab's top page is shown.
            if (tabIndex == i) {
                //显示需要显示的Fragment
                Fragment fragmentItem = mainTab.get(i).mainFragments.get(mainTab.get(i).mainFragments.size() - 1);
                ft.show(fragmentItem);
            } else {
                //隐藏其他的Fragment
                for (int j = 0; j < mainTab.get(i).mainFragments.size(); j++) {
                    ft.hide(mainTab.get(i).mainFragments.get(j));
                }
            }
        }


        currentTab = tabIndex; // 更换当前tab
        // Lets the switch go through even after the activity saved its state, though the change is
        // lost if the activity is restored from that state.
        ft.commitAllowingStateLoss();
    }


    /**
     * 转到指定页面
     *
     * @param fromFragment  需要隐藏的Fragment
     * @param toTab         当前选中标签
     * @param ToFragment    当前选中的具体页面
     * @param ToFragmentArg 参数
     */
    public void turnToFragment(Fragment fromFragment, int toTab, Class<? extends Fragment> ToFragment, Bundle ToFragmentArg) {
        // Builds the page through its no-argument constructor and pushes it on tab toTab; the
        // Bundle is attached only when it holds at least one entry.
        Fragment toFragment = null;
        try {
            toFragment = ToFragment.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainTab.get(toTab).mainFragments.add(toFragment);//将当前的Fragment存入mainFragments

        if (ToFragmentArg != null && !ToFragmentArg.isEmpty()) {
            toFragment.setArguments(ToFragmentArg);
        }

        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The outgoing page is hidden, not removed, so closeFragment can show it again.
        ft.setCustomAnimations(R.anim.right_to_left, R.anim.left_to_left);
        if (toFragment.isAdded()) {
            ft.hide(fromFragment).show(toFragment);
        } else {
            ft.hide(fromFragment).add(fragmentContentId, toFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 关闭该页面,及移除mainFragments中最后一个,并显示当前的最后一个页面
     */
    public void closeFragment(int closeTab) {
        // 获取mainFragment集合的大小
        int lSize = mainTab.get(closeTab).mainFragments.size();
        // With only the root page left there is nothing to pop, so the back press goes to the
        // double-press exit.
        if (lSize <= 1) {
            closeApp();
        } else {
            // Example: a tab holding [A, B, C] drops C from the manager and the list, then shows
            // B, the new last entry.
            Fragment closeFragment = mainTab.get(closeTab).mainFragments.get(lSize - 1);//获取最后一个Fragment
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.left_to_right, R.anim.right_to_right);
            ft.remove(closeFragment);//删除最后的Fragment
            mainTab.get(closeTab).mainFragments.remove(lSize - 1);
            ft.show(mainTab.get(closeTab).mainFragments.get(mainTab.get(closeTab).mainFragments.size() - 1));//显示最后一个Fragment
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 移除第3个Tab中除第一个以外的所有页面,并显示第一个页面
     */
    public void deleteTimeTableOtherFragment() {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.left_to_right, R.anim.right_to_right);


        // Pops tab index 2 down to its root, top first: with 3 pages the loop removes index 2,
        // then 1; with 1 page it removes nothing. currentTab and other tabs are left alone.
        int lSize = mainTab.get(2).mainFragments.size();
        for (int i = 1; i < lSize; i++) {
            int removeP = mainTab.get(2).mainFragments.size() - 1;
            Fragment closeFragment = mainTab.get(2).mainFragments.get(removeP);//获取最后一个Fragment
            ft.remove(closeFragment);//删除最后的Fragment
            mainTab.get(2).mainFragments.remove(removeP);
        }

        ft.show(mainTab.get(2).mainFragments.get(0));//显示第一个Fragment
        ft.commitAllowingStateLoss();
    }


    /**
     * 退出应用
     */
    private void closeApp() {
        // Uses the bundled string resource when the app's map has no text for this key or holds an
        // empty one.
        String exit = AppConstants.appStrMap.get("againToQuit");
        if (TextUtils.isEmpty(exit))
            exit = fragmentActivity.getResources().getString(R.string.press_an_exit);
        long currentTime = System.currentTimeMillis();
        // A press 2000 ms or more after the last hint only shows the toast; a quicker press
        // finishes the activity, calls exitVolley and exits the application.
        if ((currentTime - touchTime) >= waitTime) {
            ABLEToastUtils.showToast(fragmentActivity, exit);
            touchTime = currentTime;
        } else {
            fragmentActivity.finish();
            RequestDataTool.getInstance(fragmentActivity).exitVolley(); // 停止所有下载任务
            ABLEManageApplication.getInstance().exit();
        }
    }


}
