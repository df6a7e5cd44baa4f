/*
 * Single-choice register field that shows a title and a list of options with SmoothCheckBox
 * indicators, built from a MemberInfoProp. setBean stores the prop, checks the option whose id
 * equals CurrentValueId and refreshes the list. Taps rewrite the isCheck flags on the prop's
 * details, and getStringForUrl reads those same flags to produce "detailId_" plus the chosen id.
 * The detail flags are the only selection state, shared by the adapter, the click listener and
 * validation.
 */
package com.ralnoto.ui.member.view.rigisterview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.base.view.check.SmoothCheckBox;
import com.ralnoto.ui.member.R;
import com.custom.vg.list.CustomAdapter;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;

import java.util.Map;

public class RadioView extends FrameLayout implements BaseRigisterView {

    private TextView radioTitle;
    private FrameLayout radioLayout;
    private MemberInfo.MemberInfoProp bean;
    /**
     * Built in initView through setRadioUI, before any setBean call notifies it.
     */
    private RadioCustomAdapter radioCustomAdapter;

    public RadioView(Context context) {
        super(context);
        initView();
    }

    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean getStringForUrl(Map<String, String> urlFlags) {
        if (bean !=null) {
            String key = "f_" + bean.POSPropertyId;
            // Takes the first checked option and stops, so only one entry is written even if
            // several flags are set, for example by setBean after earlier taps.
            for (int i = 0; i < bean.details.size(); i++) {
                if (bean.details.get(i).isCheck){
                    urlFlags.put(key ,"detailId_" + bean.details.get(i).PosDetailId);
                    return true;
                }
            }
            // When nothing is checked, a required field fails and an optional one passes without
            // an entry.
            if (TextUtils.equals(bean.Required, "1")) {
                return false;
            }
        }
        return true;
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_radio, this);
        this.radioTitle = (TextView) view.findViewById(R.id.radio_title);
        this.radioLayout = (FrameLayout) view.findViewById(R.id.radio_layout);
        setRadioUI();
    }

    public void setBean(MemberInfo.MemberInfoProp bean) {
        this.bean = bean;
        if (TextUtils.equals(bean.Required, "1")) {
            radioTitle.setText("*" + bean.Name);
        } else {
            radioTitle.setText(bean.Name);
        }
        if (!TextUtils.isEmpty(bean.CurrentValueId)) {
            for (int i = 0; i < bean.details.size(); i++) {
                // Matches the id exactly, unlike CheckView's token search. Only the first matching
                // option is checked, and the other flags are left untouched.
                if (TextUtils.equals(bean.details.get(i).PosDetailId, bean.CurrentValueId)) {
                    bean.details.get(i).isCheck = true;
                    break;
                }
            }
        }
        // Rebinds the rows so the restored choice shows.
        radioCustomAdapter.notifyDataSetChanged();
    }

    private void setRadioUI() {
        final CustomListView autoListLayout = new CustomListView(getContext(), null);
        radioCustomAdapter = new RadioCustomAdapter(getContext());
        autoListLayout.setAdapter(radioCustomAdapter);
        autoListLayout.setOnItemClickListener(new PItemClickListener());
        // Returning false leaves long presses unconsumed.
        autoListLayout.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
        radioLayout.addView(autoListLayout);
    }

    static class ViewHolder {
        TextView titleTv;
        SmoothCheckBox checkBox;
    }

    class RadioCustomAdapter extends CustomAdapter {

        private Context context;

        public RadioCustomAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reports zero rows until setBean supplies a prop with details.
            return bean != null && bean.details != null ? bean.details.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_register_radio_lv, null);
                holder.checkBox = (SmoothCheckBox) convertView.findViewById(R.id.smoothCheckBox);
                holder.titleTv = (TextView) convertView.findViewById(R.id.text_tv);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder)convertView.getTag();
            }
            holder.titleTv.setText(bean.details.get(position).Value);
            // The box is not clickable, so selection changes go only through PItemClickListener
            // and the model.
            holder.checkBox.setClickable(false);
            // The state comes from the model on each bind, so recycled rows show the right option.
            holder.checkBox.setChecked(bean.details.get(position).isCheck);
            return convertView;
        }
    }

    private class PItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                final int position, long id) {
            SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.smoothCheckBox);
            TextView textView = (TextView) view.findViewById(R.id.text_tv);
            // Inverts the state shown in the tapped row. Tapping the selected option unchecks it
            // and leaves no choice, while tapping another option selects only that one.
            boolean check = checkBox.isChecked() ? false : true;
            // single choice: clear every option before applying the toggled one
            for (int i = 0; i < bean.details.size(); i++) {
                bean.details.get(i).isCheck = false;
            }
            bean.details.get(position).isCheck = check;
            radioCustomAdapter.notifyDataSetChanged();
        }
    }
}
