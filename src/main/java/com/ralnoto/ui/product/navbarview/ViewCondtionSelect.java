/*
 * Builds a popup panel for picking search conditions: a scrolling list of condition groups above a
 * bar with two equal-width buttons. Each row shows a group title with a header check box and the
 * group's detail values, two per sub row. Every box reads from and writes to the isChecked flags
 * in the static ABLESearchActivity.scBean.data.condtionlist, so that list must be loaded before
 * the adapter is asked for rows. Header and detail boxes are kept in step both ways. The second
 * button reports code 1. The first clears all checks, or reports code 0 when nothing is checked.
 */
package com.ralnoto.ui.product.navbarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.view.check.SmoothCheckBox;
import com.ralnoto.property.LOGutils;
import com.ralnoto.ui.product.R;
import com.ralnoto.ui.product.navbarview.impl.INavBarPopupView;
import com.ralnoto.ui.product.navbarview.impl.NavBarPopupSelectListener;
import com.ralnoto.ui.product.search.ABLESearchActivity;
import com.ralnoto.ui.product.view.BaseSubSmoothCheckBoxView;
import com.ralnoto.ui.product.view.SSIVcheckedChangerListener;
import com.ralnoto.ui.product.view.SubSMoothCheckBoxView2;
import com.ralnoto.ui.product.view.SubSmoothCheckBoxView;

public class ViewCondtionSelect extends LinearLayout implements INavBarPopupView {

    private ListView listView;
    private LinearLayout linearLayoutBottom;
    private NavBarPopupSelectListener navBarPopupSelectListener;
    /**
     * Stored only for the INavBarPopupView getter and setter; 210 holds until
     * setNavBarPopupViewHeight replaces it.
     */
    private int navBarPopupViewHeight = 210;//Default
    private CuisineListViewAdapter cuisineAdapter;

    public ViewCondtionSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewCondtionSelect(Context context) {
        super(context);
        init();
    }


    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        // Zero height with weight 1 makes the list take all vertical space left after the
        // wrap-content button bar is measured, so the buttons stay visible under a long list.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                0);
        lp.weight = 1;
        listView = new ListView(getContext());
        listView.setLayoutParams(lp);
        listView.setDivider(null);
        listView.setCacheColorHint(0);
        listView.setBackgroundColor(Color.WHITE);
        addView(listView);

        lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        linearLayoutBottom = new LinearLayout(getContext());
        linearLayoutBottom.setOrientation(HORIZONTAL);

        // One params object with width 0 and weight 1 is shared by both buttons, which splits the
        // bar into two equal halves.
        LayoutParams ltt = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        ltt.weight = 1;
        Button bt1 = new Button(getContext());
        bt1.setLayoutParams(ltt);
        bt1.setBackgroundColor(Color.rgb(255, 255, 255));
        // The theme color string must be a format Color.parseColor accepts, or it throws
        // IllegalArgumentException while the panel is built.
        bt1.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        bt1.setText(AppConstants.appStrMap.get("cancel"));
        Button bt2 = new Button(getContext());
        bt2.setLayoutParams(ltt);
        bt2.setBackgroundColor(Color.rgb(255, 255, 255));
        bt2.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
        bt2.setText(AppConstants.appStrMap.get("confirm"));

        linearLayoutBottom.addView(bt1);
        linearLayoutBottom.addView(bt2);
        linearLayoutBottom.setLayoutParams(lp);
        linearLayoutBottom.setBackgroundColor(Color.WHITE);
        addView(linearLayoutBottom);

        // The adapter reads the shared condition list on every count and row request, so changes
        // made to that list appear after notifyDataSetChanged.
        cuisineAdapter = new CuisineListViewAdapter(getContext());
        listView.setAdapter(cuisineAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });

        // This button resets before it dismisses. With any group or detail checked, one press
        // clears every flag and redraws; only a press with nothing checked reports code 0.
        // Example: one detail checked, so the first press clears it and the second press calls
        // onSelect(this, 0, null).
        bt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断是否选中
                boolean b = false;
                for (int i = 0; i < ABLESearchActivity.scBean.data.condtionlist.size(); i++) {
                    // Once b is true it stays true, so this is a logical OR over all group and
                    // detail flags; the loops still run to the end.
                    b = b ? b : ABLESearchActivity.scBean.data.condtionlist.get(i).isChecked;
                    for (int j = 0; j < ABLESearchActivity.scBean.data.condtionlist.get(i).DetailList.size(); j++) {
                        b = b ? b : ABLESearchActivity.scBean.data.condtionlist.get(i).DetailList.get(j).isChecked;
                    }
                }
                if (b) {
                    for (int i = 0; i < ABLESearchActivity.scBean.data.condtionlist.size(); i++) {
                        ABLESearchActivity.scBean.data.condtionlist.get(i).isChecked = false;
                        for (int j = 0; j < ABLESearchActivity.scBean.data.condtionlist.get(i).DetailList.size(); j++) {
                            ABLESearchActivity.scBean.data.condtionlist.get(i).DetailList.get(j).isChecked = false;
                        }
                    }
                    // The redraw is needed because getView builds every row's boxes from the flags
                    // just cleared.
                    cuisineAdapter.notifyDataSetChanged();
                } else {
                    if (navBarPopupSelectListener != null) navBarPopupSelectListener.onSelect(ViewCondtionSelect.this, 0, null);
                }
            }
        });

        bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The code is sent with no value; the checked choices stay in the shared condition
                // list rather than being passed along.
                if (navBarPopupSelectListener != null) navBarPopupSelectListener.onSelect(ViewCondtionSelect.this, 1, null);
            }
        });

    }

    /**
     * Adapter over the shared condition list, one row per condition group, with the row position
     * used as the item id.
     */
    class CuisineListViewAdapter extends BaseAdapter {
        private Context context;

        public CuisineListViewAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return ABLESearchActivity.scBean.data.condtionlist.size();
        }

        public Object getItem(int position) {
            return ABLESearchActivity.scBean.data.condtionlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so each row
            // starts from a fresh layout and its boxes show only the current flags.
            convertView = (LinearLayout) LinearLayout.inflate(context,
                    R.layout.search_item_cuisine_and_area_listview_title, null);

            final LinearLayout checkBoxLayout = (LinearLayout) convertView.findViewById(R.id.checkBoxLayout);
            final LinearLayout patent = (LinearLayout) convertView.findViewById(R.id.patent);
            final SmoothCheckBox cb = (SmoothCheckBox) convertView.findViewById(R.id.checkBox);
            // The header box takes no clicks itself; its state changes only through the
            // checkBoxLayout listener below and through the detail callbacks.
            cb.setClickable(false);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            View line = convertView.findViewById(R.id.line);
            line.setBackgroundColor(Color.parseColor(LOGutils.getThemeColor()));
            titleTv.setText(ABLESearchActivity.scBean.data.condtionlist.get(position).PropName);
            titleTv.setTextColor(Color.parseColor(LOGutils.getThemeColor()));
            // Only the true case needs setting because the row was just inflated.
            if (ABLESearchActivity.scBean.data.condtionlist.get(position).isChecked) {
                cb.setChecked(true);
            }

            // Tapping the header area flips the group flag and calls setCheckedAll or
            // setNoCheckedAll on each sub row in patent, so the visible detail boxes follow the
            // header.
            checkBoxLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isChecked = !cb.isChecked();
                    cb.setChecked(isChecked);
                    ABLESearchActivity.scBean.data.condtionlist.get(position).isChecked = isChecked;
                    if (isChecked) {
                        for (int i = 0; i < patent.getChildCount(); i++) {
                            ((BaseSubSmoothCheckBoxView) patent.getChildAt(i)).setCheckedAll(false);
                        }
                    } else {
                        for (int i = 0; i < patent.getChildCount(); i++) {
                            ((BaseSubSmoothCheckBoxView) patent.getChildAt(i)).setNoCheckedAll(false);
                        }
                    }

                    // The data flags of every detail are set to the new group value as well, e.g.
                    // checking a group with three details marks all three.
                    for (int i = 0; i < ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.size(); i++) {
                        ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i).isChecked = isChecked;
                    }
                }
            });

            // Details are placed two per sub row: size 5 gives size / 2 = 2 paired rows holding
            // indices 0-1 and 2-3, then one single row for index 4. An empty detail list adds no
            // sub rows.
            int size = ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.size();
            // Final copy so the anonymous single-row listener can capture the count.
            final int size2 = size;
            for (int i = 0; i < size / 2; i++) {
                final int pos = i;
                final SubSmoothCheckBoxView ssiv = new SubSmoothCheckBoxView(context);
                // The tag holds the pair index, from which the callback recovers the detail
                // indices itemPos*2 and itemPos*2+1; pair index 1 maps to details 2 and 3.
                ssiv.setTag(pos);
                ssiv.titleTv1.setText(ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i * 2).Value);
                ssiv.titleTv2.setText(ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i * 2 + 1).Value);
                if (ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i * 2).isChecked) {
                    ssiv.cb1.setChecked(true);
                }
                if (ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i * 2 + 1).isChecked) {
                    ssiv.cb2.setChecked(true);
                }
                ssiv.setSSIVcheckedChangerListener(new SSIVcheckedChangerListener() {

                    @Override
                    public void SSIVcheckedChanger(boolean checkBox1, boolean checkBox2) {
                        ABLELogUtils.i("SmoothCheckBox", "checkBox1=" +checkBox1+ "..........checkBox2=" + checkBox2);
                        int itemPos = (Integer) ssiv.getTag();
                        ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(itemPos*2).isChecked = checkBox1;
                        if (ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.size()>itemPos*2+1) {//兼容单数
                            ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(itemPos*2+1).isChecked = checkBox2;
                        }


                        // The group counts as checked only when every detail is checked, so one
                        // unchecked detail clears both the group flag and the header box.
                        boolean falg = true;
                        for (int i = 0; i < ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.size(); i++) {
                            falg = falg && ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i).isChecked;
                        }
                        ABLESearchActivity.scBean.data.condtionlist.get(position).isChecked = falg;
                        if (falg) {
                            cb.setCheckedNoListener(true);
                        } else {
                            cb.setCheckedNoListener(false);
                        }
                    }

                    @Override
                    public void SSIVcheckedChanger(boolean checkBox1) {

                    }
                });
                patent.addView(ssiv);
            }
            // For an odd count the last detail, index size - 1, gets a one-box row whose
            // single-value callback does the same write and all-checked recheck as the paired
            // rows.
            if (size % 2 != 0) {//兼容单数
                final SubSMoothCheckBoxView2 ssiv2 = new SubSMoothCheckBoxView2(context);
                ssiv2.titleTv1.setText(ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(size - 1).Value);
                if (ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(size - 1).isChecked) {
                    ssiv2.cb1.setChecked(true);
                }
                ssiv2.setSSIVcheckedChangerListener(new SSIVcheckedChangerListener() {
                    @Override
                    public void SSIVcheckedChanger(boolean checkBox1,boolean checkBox2) {
                    }

                    @Override
                    public void SSIVcheckedChanger(boolean checkBox1) {
                        ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(size2 - 1).isChecked = checkBox1;

                        boolean falg = true;
                        for (int i = 0; i < ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.size(); i++) {
                            falg = falg && ABLESearchActivity.scBean.data.condtionlist.get(position).DetailList.get(i).isChecked;
                        }
                        ABLESearchActivity.scBean.data.condtionlist.get(position).isChecked = falg;
                        if (falg) {
                            cb.setCheckedNoListener(true);
                        } else {
                            cb.setCheckedNoListener(false);
                        }
                    }
                });
                patent.addView(ssiv2);
            }
            return convertView;
        }
    }

    @Override
    public void setOnNavBarPopupSelectListener(
            NavBarPopupSelectListener navBarPopupSelectListener) {
        this.navBarPopupSelectListener = navBarPopupSelectListener;
    }

    @Override
    public void setNavBarPopupViewHeight(int height) {
        this.navBarPopupViewHeight = height;
    }

    @Override
    public int getNavBarPopupViewHeight() {
        return navBarPopupViewHeight;
    }

}
