/*
 * Shows a popup panel of hot search keywords: a title line above a CustomListView whose entries
 * come from the static ABLESearchActivity.scBean.data.keywords array. That array is read while the
 * panel is built, so it must be loaded before either constructor runs. Tapping an entry logs it
 * and sends that keyword to the NavBarPopupSelectListener with code 1. The popup height is only
 * stored and returned for INavBarPopupView.
 */
package com.ralnoto.ui.product.navbarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.ui.product.R;
import com.ralnoto.ui.product.navbarview.impl.INavBarPopupView;
import com.ralnoto.ui.product.navbarview.impl.NavBarPopupSelectListener;
import com.ralnoto.ui.product.search.ABLESearchActivity;
import com.custom.vg.list.CustomAdapter;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;

public class ViewHotSelect extends LinearLayout implements INavBarPopupView {

    private CustomListView autoListLayout;

    private NavBarPopupSelectListener navBarPopupSelectListener;
    private int navBarPopupViewHeight = 210;//Default

    public ViewHotSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewHotSelect(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // Title width is the sysWidth value from ABLEStaticUtils, with 10 dp margins on every side
        // converted to pixels through dp2px.
        LayoutParams parms = new LayoutParams(ABLEStaticUtils.sysWidth, LayoutParams.WRAP_CONTENT);
        parms.setMargins(ABLEStaticUtils.dp2px(getContext(), 10), ABLEStaticUtils.dp2px(getContext(), 10),
                ABLEStaticUtils.dp2px(getContext(), 10), ABLEStaticUtils.dp2px(getContext(), 10));

        TextView tvTitle = new TextView(getContext());
        tvTitle.setPadding(ABLEStaticUtils.dp2px(getContext(), 10), 0, 0, 0);
        tvTitle.setTextSize(16);
        tvTitle.setText("熱門搜索");
        tvTitle.setLayoutParams(parms);
        addView(tvTitle);

        // The keyword list gets a fixed 100 dp height, 20 dp side margins and a 30 dp bottom
        // margin.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ABLEStaticUtils.dp2px(getContext(), 100));
        lp.setMargins(ABLEStaticUtils.dp2px(getContext(), 20), 0, ABLEStaticUtils.dp2px(getContext(), 20), ABLEStaticUtils.dp2px(getContext(), 30));
        autoListLayout = new CustomListView(getContext(), null);
        autoListLayout.setLayoutParams(lp);
        // Divider gaps are the px2dip conversions of 60 and 40.
        autoListLayout.setDividerHeight(ABLEStaticUtils.px2dip(getContext(), 60));
        autoListLayout.setDividerWidth(ABLEStaticUtils.px2dip(getContext(), 40));
        addView(autoListLayout);

        // The adapter holds the array object read now, so a later replacement of
        // scBean.data.keywords is not seen by this list.
        MyCustomAdapter adapter = new MyCustomAdapter(getContext(), ABLESearchActivity.scBean.data.keywords);
        autoListLayout.setAdapter(adapter);
        autoListLayout.setOnItemClickListener(new com.custom.vg.list.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                ABLELogUtils.i("屬性", ABLESearchActivity.scBean.data.keywords[position]);
                // The position indexes the shared keywords array, which matches the adapter's
                // array only while scBean.data.keywords has not been replaced. The listener must
                // be set before any tap, since it is called directly here.
                navBarPopupSelectListener.onSelect(ViewHotSelect.this, 1, ABLESearchActivity.scBean.data.keywords[position]);
            }
        });
        autoListLayout.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                           int position, long id) {
                return false;
            }
        });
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

    /**
     * Row holder that caches the keyword TextView so a reused row skips findViewById.
     */
    public class ViewHolder0 {
        private TextView tvAtt;
    }

    class MyCustomAdapter extends CustomAdapter {

        private Context context;
        private String[] arr;

        public MyCustomAdapter(Context context, String[] arr) {
            this.context = context;
            this.arr = arr;
        }

        public int getCount() {
            return arr.length;
        }

        public Object getItem(int position) {
            return arr[position];
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder0 viewHolder;
            // A recycled row already carries its holder in the tag; only a new row is inflated and
            // tagged.
            if (convertView == null) {
                viewHolder = new ViewHolder0();
                convertView = View.inflate(context, R.layout.item_search_keyword_tv, null);
                viewHolder.tvAtt = (TextView) convertView.findViewById(R.id.tv_att);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder0) convertView.getTag();
            }
            viewHolder.tvAtt.setText(arr[position]);
            return convertView;
        }

    }
}
