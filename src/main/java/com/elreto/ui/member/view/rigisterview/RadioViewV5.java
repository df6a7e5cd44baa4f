/*
 * Shows a titled single-choice list for one member property and writes the chosen option into a
 * form map. setBean stores the property, pre-marks the option that matches its current value and
 * refreshes the list. The adapter and the click listener both read and write the isCheck flags on
 * that same bean's details, so those flags are the only selection state. collect scans the flags
 * to build the submitted entry. Every constructor runs initView, which creates the views that
 * setBean needs.
 */
package com.elreto.ui.member.view.rigisterview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.CustomAdapter;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.base.view.check.SmoothCheckBox;
import com.elreto.ui.member.R;

import java.util.Map;

public class RadioViewV5 extends FrameLayout implements ValueCollector {
    private TextView titleView;
    private FrameLayout container;

    private DetailAdapter adapter;

    /**
     * Property shown by this view; it stays null until setBean, and both getCount and collect
     * handle that case.
     */
    private MemberInfoBeanV5.MemberInfoPropV5 bean;

    public RadioViewV5(Context context) {
        super(context);
        initView();
    }

    /**
     * Marks only the first detail whose posDetailId equals currentValueId; an empty or null
     * currentValueId marks none, and it clears no flags that are already true on other details.
     */
    public void setBean(MemberInfoBeanV5.MemberInfoPropV5 data) {
        bean = data;
        titleView.setText(data.name);

        if (!TextUtils.isEmpty(data.currentValueId)) {
            for (int i = 0; i < data.details.size(); i++) {
                if (TextUtils.equals(data.details.get(i).posDetailId, data.currentValueId)) {
                    data.details.get(i).isCheck = true;
                    break;
                }
            }
        }

        // Redraws the rows so the pre-marked option shows as checked.
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter is created before setBean, so it must cope with a null bean; DetailAdapter.getCount()
     * reports zero rows in that case.
     */
    private void initListView() {
        CustomListView listView = new CustomListView(getContext(), null);
        adapter = new DetailAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });

        container.addView(listView);
    }


    @Override
    public boolean collect(Map<String, String> map) {
        if (bean != null) {
            String key = "f_" + bean.posPropertyId;
            for (int i = 0; bean.details != null && i < bean.details.size(); i++) {
                if (bean.details.get(i).isCheck) {
                    map.put(key, "detailId_" + bean.details.get(i).posDetailId);
                    return true;
                }
            }

            return !TextUtils.equals(bean.required, "1");
        } else {
            return true;
        }
    }

    static class ViewHolder {
        TextView valueText;
        SmoothCheckBox checkBox;
    }

    class DetailAdapter extends CustomAdapter {
        private Context context;

        public DetailAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {

            return bean != null && bean.details != null ? bean.details.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent; the holder caches both child lookups so recycled
                // rows skip findViewById.
                convertView = View.inflate(context, R.layout.item_register_radio_lv, null);
                holder.checkBox = (SmoothCheckBox) convertView.findViewById(R.id.smoothCheckBox);
                holder.valueText = (TextView) convertView.findViewById(R.id.text_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.valueText.setText(bean.details.get(position).value);
            // Made non-clickable so a tap reaches the row's item click listener, which owns the
            // toggling; the box only mirrors isCheck.
            holder.checkBox.setClickable(false);
            holder.checkBox.setChecked(bean.details.get(position).isCheck);
            return convertView;
        }
    }

    private class ItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.smoothCheckBox);
            TextView text = (TextView) view.findViewById(R.id.text_tv);
            // Reads the tapped row's shown state, so tapping the selected option unchecks it and
            // leaves nothing selected: with option 2 checked, tapping 2 gives isCheck false after
            // every row is cleared.
            boolean isCheck = !checkBox.isChecked();

            // single selection: clear every item, then toggle the tapped one
            for (int i = 0; i < bean.details.size(); i++) {
                bean.details.get(i).isCheck = false;
            }

            bean.details.get(position).isCheck = isCheck;
            // Row state comes only from the bean data, so redrawing is what updates the boxes.
            adapter.notifyDataSetChanged();
        }
    }

    public RadioViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public RadioViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Inflates view_radio into this view and then builds the list; initListView adds to container,
     * so it must run after container is looked up.
     */
    private void initView() {
        setBackgroundColor(0xffffffff);
        View v = View.inflate(getContext(), R.layout.view_radio, this);
        titleView = (TextView) v.findViewById(R.id.radio_title);
        container = (FrameLayout) v.findViewById(R.id.radio_layout);
        initListView();
    }

}
