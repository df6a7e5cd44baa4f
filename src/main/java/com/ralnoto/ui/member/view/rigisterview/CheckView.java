/*
 * Multi-choice register field that shows a title and a list of options, each with a check box,
 * built from a MemberInfoProp. setBean stores the prop, marks the options named in CurrentValueId
 * and refreshes the list. Taps flip each option's isCheck flag on the prop itself, and
 * getStringForUrl later reads those flags to build the request entry. The flags on the prop's
 * details are the only selection state, so the adapter, the click listener and validation all read
 * and write the same detail objects.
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

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.model.member.MemberInfo;
import com.ralnoto.ui.member.R;
import com.custom.vg.list.CustomAdapter;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

public class CheckView extends FrameLayout implements BaseRigisterView {


    private TextView checkTitle;
    private FrameLayout checkLayout;
    private MemberInfo.MemberInfoProp bean;
    /**
     * Created in initView through setCheckUI, so it exists before setBean calls
     * notifyDataSetChanged on it.
     */
    private CheckCustomAdapter checkCustomAdapter;

    public CheckView(Context context) {
        super(context);
        initView();
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public boolean getStringForUrl(Map<String, String> urlFlags) {
        // A view whose bean is not set yet counts as valid and adds nothing.
        if (bean != null) {
            // 如果value为空，是非必填项
            ArrayList<String> check = new ArrayList<>();
            String key;
            key = "f_" + bean.POSPropertyId;
            // Collects the checked options in list order. With options 3 and 7 checked, the value
            // becomes "[detailId_3, detailId_7]", which is the ArrayList toString form.
            for (int i = 0; i < bean.details.size(); i++) {
                if (bean.details.get(i).isCheck) {
                    check.add("detailId_" + bean.details.get(i).PosDetailId);
                }
            }
            if (check.size() > 0) {
                ABLELogUtils.i("log", "多选" + check.toString());
                urlFlags.put(key, check.toString());
                return true;
            } else if (TextUtils.equals(bean.Required, "1")) {
                return false;
            }
        }
        return true;
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_check, this);
        this.checkTitle = (TextView) view.findViewById(R.id.check_title);
        this.checkLayout = (FrameLayout) view.findViewById(R.id.check_layout);
        // Must run after the checkLayout lookup, because setCheckUI adds the list into that
        // layout.
        setCheckUI();
    }

    public void setBean(MemberInfo.MemberInfoProp bean) {
        this.bean = bean;
        // Required "1" turns a title X into "*X". Any other value, including null, leaves the name
        // unchanged.
        if (TextUtils.equals(bean.Required, "1")) {
            checkTitle.setText("*" + bean.Name);
        } else {
            checkTitle.setText(bean.Name);
        }
        if (!TextUtils.isEmpty(bean.CurrentValueId)) {
            for (int i = 0; i < bean.details.size(); i++) {
                // The id must appear as a whole token in the stored id string, so id "1" does not
                // match a value such as "12". Flags are only set here, never cleared.
                if (Pattern.compile("(?<![A-Za-z0-9])" + Pattern.quote(bean.details.get(i).PosDetailId)
                        + "(?![A-Za-z0-9])").matcher(bean.CurrentValueId).find()) {
                    bean.details.get(i).isCheck = true;
                }
            }
        }
        // Rebinds the rows so the flags set above show in the check boxes.
        checkCustomAdapter.notifyDataSetChanged();
    }

    private void setCheckUI(){
        final CustomListView autoListLayout = new CustomListView(getContext(), null);
        checkCustomAdapter = new CheckCustomAdapter(getContext());
        autoListLayout.setAdapter(checkCustomAdapter);
        autoListLayout.setOnItemClickListener(new CheckItemClickListener());
        // Returning false leaves long presses unconsumed.
        autoListLayout.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
        checkLayout.addView(autoListLayout);
    }

    static class ViewHolderCheck {
        TextView titleTv;
        CheckBox checkBox;
    }

    class CheckCustomAdapter extends CustomAdapter {

        private Context context;

        public CheckCustomAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reports zero rows until setBean supplies a prop with details.
            return bean != null && bean.details != null ? bean.details.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are identified only by position, and getView reads the prop directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderCheck holder;
            if (convertView == null) {
                holder = new ViewHolderCheck();
                convertView = View.inflate(context, R.layout.item_register_check_lv, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.material_check_box);
                holder.titleTv = (TextView) convertView.findViewById(R.id.text_check_tv);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolderCheck)convertView.getTag();
            }
            holder.titleTv.setText(bean.details.get(position).Value);
            // The checked state comes from the model on every bind, so a recycled row never keeps
            // the state of the option it showed before.
            holder.checkBox.setChecked(bean.details.get(position).isCheck);
            // The box does not toggle itself on tap. State changes go through
            // CheckItemClickListener and the model.
            holder.checkBox.setClickable(false);
            return convertView;
        }
    }

    private class CheckItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                final int position, long id) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.material_check_box);
            TextView textView = (TextView) view.findViewById(R.id.text_check_tv);
            // Inverts the state shown in the tapped row, stores it in that option and rebinds.
            // Other options keep their flags, which allows several choices at once.
            boolean check = !checkBox.isChecked();
            bean.details.get(position).isCheck = check;
            checkCustomAdapter.notifyDataSetChanged();
        }
    }
}
