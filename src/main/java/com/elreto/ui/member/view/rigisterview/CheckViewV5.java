/*
 * Multiple-choice registration field: the bound property's details fill a list of check rows, row
 * taps flip each detail's isCheck flag, and collect turns the checked details into one map entry.
 * The details list on the bean is the shared state. setBean seeds the flags from the saved id
 * string, the adapter reads them to draw each row, the item click listener writes them, and
 * collect reads them back. Each change to the flags is followed by notifyDataSetChanged so the
 * rows redraw from the model.
 */
package com.elreto.ui.member.view.rigisterview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.ui.member.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckViewV5 extends FrameLayout implements ValueCollector{

    private TextView titleView;
    private CheckAdapter adapter;
    private FrameLayout listContainer;
    private MemberInfoBeanV5.MemberInfoPropV5 bean;

    public CheckViewV5(Context context) {
        super(context);
        initView();
    }

    public CheckViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Marks the details as checked when their id appears in currentValueId as a whole id, not as
     * part of a longer one. Entries are never unchecked here, and details must not be
     * null.
     */
    public void setBean(MemberInfoBeanV5.MemberInfoPropV5 bean){
        this.bean = bean;
        titleView.setText(bean.name);

        if(!TextUtils.isEmpty(bean.currentValueId)){
            for (int i = 0; i < bean.details.size(); i++){
                if(containsId(bean.currentValueId, bean.details.get(i).posDetailId)){
                    bean.details.get(i).isCheck = true;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Finds id in values as a whole token: a match needs the string edge or a character that is
     * neither letter nor digit on both sides. For values "12,3", id "2" is found at index 1 after
     * the digit '1' and rejected, with no later match, so the result is false. Id "3" sits after
     * ',' at the end, so the result is true. Searching again from from + 1 skips a rejected match
     * without missing overlapping ones. An empty id ends up true, because indexOf finds it at the
     * end of the string.
     */
    private static boolean containsId(String values, String id){
        int from = values.indexOf(id);
        while (from >= 0) {
            int end = from + id.length();
            boolean startOk = from == 0 || !Character.isLetterOrDigit(values.charAt(from - 1));
            boolean endOk = end == values.length() || !Character.isLetterOrDigit(values.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = values.indexOf(id, from + 1);
        }
        return false;
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(),R.layout.view_check,this);
        titleView = (TextView) view.findViewById(R.id.check_title);
        listContainer = (FrameLayout)view.findViewById(R.id.check_layout);
        initList();
    }

    private void initList(){
        // The list is built in code and added to the container during construction, so the adapter
        // exists before setBean calls notifyDataSetChanged.
        CustomListView lv = new CustomListView(getContext(),null);
        adapter = new CheckAdapter(getContext());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new ItemClickListener());
        lv.setOnItemLongClickListener(new com.custom.vg.list.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
        listContainer.addView(lv);
    }

    @Override
    public boolean collect(Map<String, String> map) {
        // Each checked detail becomes a "detailId_" token, and the list's toString form is stored.
        // Checked ids 5 and 8 give "[detailId_5, detailId_8]" under "f_" plus the property id.
        // Returns false only when the bound field is required ("1") and nothing is checked; null
        // details count as nothing checked.
        List<String> selectList = new ArrayList<>();
        if(bean != null){
            String key = "f_" + bean.posPropertyId;
            for (int i = 0; bean.details != null && i < bean.details.size(); i++) {
                if(bean.details.get(i).isCheck){
                    selectList.add("detailId_" + bean.details.get(i).posDetailId);
                }
            }
            if(selectList.size()>0){
                LogUtil.info("log","多选" + selectList.toString());
                map.put(key,selectList.toString());
                return true;
            }else{
                return !TextUtils.equals(bean.required, "1");
            }
        }
        return true;
    }

    class CheckAdapter extends com.custom.vg.list.CustomAdapter {

        private Context context;

        public CheckAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            // Zero rows until a bean with details is bound, so the list starts empty.
            if (bean != null && bean.details != null) {
                return bean.details.size();
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckViewHolder holder;
            View view;
            // Rows are reused through the holder stored as the view tag. Since both the text and
            // the check state are set below on each call, a recycled row shows the current detail,
            // not the one it last displayed.
            if (convertView == null) {
                holder = new CheckViewHolder();
                view = View.inflate(context, R.layout.item_register_check_lv, null);
                holder.checkBox = (CheckBox) view.findViewById(R.id.material_check_box);
                holder.textView = (TextView) view.findViewById(R.id.text_check_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CheckViewHolder) view.getTag();
            }
            holder.textView.setText(bean.details.get(position).value);
            holder.checkBox.setChecked(bean.details.get(position).isCheck);
            // The box itself ignores taps, so its state changes only through the row click, which
            // updates the model and redraws.
            holder.checkBox.setClickable(false);

            return view;
        }

    }

    static class CheckViewHolder {

        CheckBox checkBox;
        TextView textView;
    }

    private class ItemClickListener implements com.custom.vg.list.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            CheckBox chk = (CheckBox) view.findViewById(R.id.material_check_box);
            TextView tv = (TextView) view.findViewById(R.id.text_check_tv);
            // The new state is the inverse of what the row shows, which getView drew from isCheck,
            // so this toggles the detail's flag.
            boolean isChecked = !chk.isChecked();
            bean.details.get(position).isCheck = isChecked;
            adapter.notifyDataSetChanged();
        }
    }
}
