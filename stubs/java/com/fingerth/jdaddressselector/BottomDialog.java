/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * BottomDialog (obfuscated b_2 in the tree), a dialog at the bottom of the screen that picks an
 * address level by level: province, city, county, street. A row of tabs names the levels picked
 * so far and, last, the level being picked (shown with the hint text); tapping an earlier tab
 * picks that level again. While a level's list is on its way the loading provider's list is
 * shown and cannot be picked. Picking an item asks for the next level; when that level has no
 * items, or after a street, the listener is told the address.
 */
package com.fingerth.jdaddressselector;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fingerth.jdaddressselector.interfac.AddressProvider;
import com.fingerth.jdaddressselector.interfac.OnAddressSelectedListener;
import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final AddressProvider provider;
    private final AddressProvider loadingProvider;
    private final OnAddressSelectedListener listener;
    private final String hint;
    private final LinearLayout tabs;
    private final ArrayAdapter<Object> adapter;
    private final Object[] selected = new Object[4];
    private int level;
    private int request;
    private boolean loading;

    private BottomDialog(Activity activity, AddressProvider provider, OnAddressSelectedListener listener,
                         AddressProvider loadingProvider, String hint) {
        super(activity);
        this.provider = provider;
        this.listener = listener;
        this.loadingProvider = loadingProvider;
        this.hint = hint;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(activity);
        HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
        tabScroll.addView(tabs);
        root.addView(tabScroll);
        ListView listView = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        load(0);
    }

    /** Opens the selector at the province level. */
    public static BottomDialog show(Activity activity, AddressProvider provider, OnAddressSelectedListener listener,
                                    AddressProvider loadingProvider, String hint) {
        BottomDialog dialog = new BottomDialog(activity, provider, listener, loadingProvider, hint);
        dialog.show();
        return dialog;
    }

    private void load(int newLevel) {
        level = newLevel;
        for (int i = newLevel; i < selected.length; i++) {
            selected[i] = null;
        }
        showTabs();
        final int current = ++request;
        loading = true;
        if (loadingProvider != null) {
            ask(loadingProvider, new Receiver(current, true));
        }
        ask(provider, new Receiver(current, false));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void ask(AddressProvider from, AddressProvider.AddressReceiver receiver) {
        switch (level) {
            case 0:
                from.provideProvinces(receiver);
                break;
            case 1:
                from.provideCitiesWith(((Province) selected[0]).id, receiver);
                break;
            case 2:
                from.provideCountiesWith(((City) selected[1]).id, receiver);
                break;
            default:
                from.provideStreetsWith(((County) selected[2]).id, receiver);
                break;
        }
    }

    private class Receiver implements AddressProvider.AddressReceiver<Object> {
        private final int request;
        private final boolean placeholder;

        Receiver(int request, boolean placeholder) {
            this.request = request;
            this.placeholder = placeholder;
        }

        @Override
        public void send(List<Object> data) {
            // An answer for a level that is no longer shown, or a placeholder after the real list, is dropped.
            if (request != BottomDialog.this.request || (placeholder && !loading)) {
                return;
            }
            if (!placeholder) {
                loading = false;
                if ((data == null || data.isEmpty()) && level > 0) {
                    level--;
                    done();
                    return;
                }
            }
            adapter.clear();
            if (data != null) {
                adapter.addAll(data);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (loading) {
            return;
        }
        selected[level] = adapter.getItem(position);
        if (level == selected.length - 1) {
            done();
        } else {
            load(level + 1);
        }
    }

    private void done() {
        showTabs();
        listener.onAddressSelected((Province) selected[0], (City) selected[1], (County) selected[2], (Street) selected[3]);
    }

    private void showTabs() {
        tabs.removeAllViews();
        for (int i = 0; i <= level; i++) {
            TextView tab = new TextView(getContext());
            int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            boolean picked = selected[i] != null;
            tab.setText(picked ? selected[i].toString() : hint);
            tab.setTextColor(picked ? Color.DKGRAY : Color.RED);
            final int tabLevel = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel < level || selected[tabLevel] != null) {
                        load(tabLevel);
                    }
                }
            });
            tabs.addView(tab);
        }
    }
}
