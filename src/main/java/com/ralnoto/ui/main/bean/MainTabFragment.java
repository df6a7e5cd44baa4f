/*
 * Holds one bottom tab's page stack: the fragment passed to the constructor sits at index 0, and
 * MainTabFragmentAdapter appends pages on top and removes them from the end.
 */
package com.ralnoto.ui.main.bean;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航每个Tab的Fragment
 */
public class MainTabFragment {

    public static final int TAB_MAIN_FRAGMENT_HOME = 0;
    public static final int TAB_MAIN_FRAGMENT_CATEGORY = 1;
    public static final int TAB_MAIN_FRAGMENT_CART = 2;
    public static final int TAB_MAIN_FRAGMENT_NEWS = 3;
    public static final int TAB_MAIN_FRAGMENT_ME = 4;

    public List<Fragment> mainFragments=new ArrayList<>();


    public MainTabFragment(int Position,Fragment fragment) {
        mainFragments=new ArrayList<>();
        mainFragments.add(fragment);
    }
}
