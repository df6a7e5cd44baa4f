/*
 * Shows one level of a product category tree as a vertical list and lets the user either open a
 * product list or go down another level. onCreateView registers the fragment on the EventBus and
 * binds the views. setValue then picks the parent class id from the arguments, "0" when there are
 * none, and getFirstData fetches that level, parses it with Gson into the shared fpb field and
 * hands it to setRecyclerViewData. Only the top level is cached in shared preferences, and it is
 * read back when its request fails. Subclasses decide what a name tap, an arrow tap and a close do
 * through the three abstract hooks.
 */
package com.ralnoto.ui.main.fragment.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.base.error.ABLELogUtils;
import com.ralnoto.base.eventbus.ChangeLanguageEvent;
import com.ralnoto.base.model.setting.AppConstants;
import com.ralnoto.base.net.RequestDataTool;
import com.ralnoto.base.util.ABLESharedPreferencesUtils;
import com.ralnoto.base.util.ABLEStaticUtils;
import com.ralnoto.base.util.ABLEToastUtils;
import com.ralnoto.base.util.dialog.DiaLogUtils;
import com.ralnoto.ui.main.fragment.R;
import com.ralnoto.ui.main.fragment.base.ABLEBaseFragment;
import com.ralnoto.ui.main.fragment.bean.CateGoryFirstParentIdBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ABLECategoryFragment extends ABLEBaseFragment implements View.OnClickListener {

    private static final String TAG = "ABLECategoryFragment";
    /**
     * category界面自己的数据缓存，键
     */
    private static final String DATA_CACHE = "data_cache";
    /**
     * category界面自己的数据缓存，文件名
     */
    private static final String ABLE_CATEGORY_FRAGMENT_CACHE = "able_category_fragment_cache";


    RecyclerView recyclerView;

    LinearLayout categoryFragmentRootView;

    TextView backTv;

    /**
     * Parsed data for the level on screen; replaced on each successful fetch or cache read, and
     * read by setRecyclerViewData when it builds the adapter.
     */
    private CateGoryFirstParentIdBean fpb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View categoryView = inflater.inflate(R.layout.able_fragment_category, container, false);
        // The guard avoids a second register call when the view is recreated for a fragment
        // instance that is still registered, since the bus rejects registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(categoryView);
        return categoryView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so language events stop arriving once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        categoryFragmentRootView = (LinearLayout) v.findViewById(R.id.category_fragment_root_view);
        backTv = ((TextView) v.findViewById(R.id.backTv));
        // The fragment is the listener; onClick reacts only to this view's id.
        backTv.setOnClickListener(this);

        // Must run after the views above are bound, because setValue writes into backTv.
        setValue();

    }

    private void setValue() {
        // No arguments means the top level: the title is the localized "product" string and parent
        // id "0" is requested. With arguments, built by an arrow tap in setRecyclerViewData, the
        // title is the tapped category's name and a left arrow drawable is shown beside it.
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            backTv.setText(AppConstants.appStrMap.get("product"));
            getFirstData("0");
        } else {

            String classID = bundle.getString("serviceTypeId");
            String typeName = bundle.getString("serviceTypeName");

            backTv.setText(typeName);
            backTv.setCompoundDrawablePadding(30);
            backTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_left_black), null, null, null);
            getFirstData(classID);
        }
    }

    /**
     * Requests the children of classId; both callbacks dismiss the progress dialog shown here, so
     * every request path ends by closing it.
     */
    private void getFirstData(String classId) {

        DiaLogUtils.showProgress(getActivity(), true);

        // The language flag is read on each call, so a refetch after a language change returns
        // names in the new language; parentId selects which level comes back.
        String Url_ListByParentId = "https://api.storefront.example/storefront/api/class/GetListByParentId" +
                "?siteId=45" +
                "&key=" +
                "&langflag=" + ABLEStaticUtils.getLanguage(getContext()) +
                "&parentId=" + classId +
                "&DeviceType=0";
        RequestDataTool.getInstance(getContext()).requestDataUseGet(Url_ListByParentId,
                new RequestDataTool.SuccessfulRequestData() {
                    @Override
                    public void xxJson(String json) {

                        DiaLogUtils.dismissProgress();
                        Gson gson = new Gson();
                        // Reset first so that a parse failure leaves fpb null and the check below
                        // skips the update rather than reusing the previous level.
                        fpb = null;
                        try {
                            fpb = gson.fromJson(json, CateGoryFirstParentIdBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A response counts only when its list has a non-null first entry; an
                        // empty list leaves the current rows on screen and does not overwrite the
                        // cache.
                        if (fpb != null && fpb.data != null && fpb.data.size() > 0 && fpb.data.get(0) != null) {

                            // 缓存
                            if (TextUtils.equals(classId, "0")) {
                                ABLESharedPreferencesUtils.setSharedPreferences(getContext(), ABLE_CATEGORY_FRAGMENT_CACHE, DATA_CACHE, json);
                            }
                            // 设置数据给adapter
                            setRecyclerViewData();

                        }
                    }
                }, new RequestDataTool.FailRequestData() {
                    @Override
                    public void failUrl(String url) {

                        DiaLogUtils.dismissProgress();
                        ABLEToastUtils.showToast(getActivity(), AppConstants.appStrMap.get("NetworkError"));

                        // 如果是顶级分类且请求失败,那么尝试去读取缓存
                        if (TextUtils.equals(classId, "0")) {

                            String dataCache = ABLESharedPreferencesUtils.getSharedPreferencesString(getContext(), ABLE_CATEGORY_FRAGMENT_CACHE, DATA_CACHE);
                            if (!TextUtils.isEmpty(dataCache)) {
                                Gson gson = new Gson();
                                fpb = null;
                                try {
                                    fpb = gson.fromJson(dataCache, CateGoryFirstParentIdBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Same validity rule as the network path, so a cached empty or
                                // unparsable response shows nothing.
                                if (fpb != null && fpb.data != null && fpb.data.size() > 0 && fpb.data.get(0) != null) {

                                    // 设置数据给adapter
                                    setRecyclerViewData();

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on each call, so the list always reflects the
     * current fpb.
     */
    private void setRecyclerViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FirstRecyclerViewAdapter adapterFirst = new FirstRecyclerViewAdapter(getContext(), fpb);
        recyclerView.setAdapter(adapterFirst);
        adapterFirst.setMyFirstItemOnclikLisener(new MyFirstItemOnclikLisener() {
            @Override
            public void setItemLisener(View v, int position) {

                // The position comes from the view's tag set in onBindViewHolder and indexes the
                // same bean the adapter was built from.
                String typeName = adapterFirst.bean.data.get(position).Name;
                String classId = adapterFirst.bean.data.get(position).ClassID;

                // 点击页面是文字
                if (v instanceof TextView) {

                    startToProductList(classId ,typeName);

                } else if (v instanceof ImageView) {//点击页面是图片

                    //将子分类信息传递给下一个页面
                    Bundle b = new Bundle();
                    b.putSerializable("serviceTypeId", classId);
                    b.putSerializable("serviceTypeName", typeName);
                    turnToFragment(b);
                }
            }
        });
    }

    /**
     * Called when a category name is tapped, with that entry's ClassID and Name.
     */
    protected abstract void startToProductList(String classId, String typeName);

    /**
     * Called when the arrow is tapped; the bundle's serviceTypeId and serviceTypeName become the
     * next level's parent id and title in setValue.
     */
    protected abstract void turnToFragment(Bundle b);
    protected abstract void closeFragment();//关闭当前fragment

    public interface MyFirstItemOnclikLisener {
        void setItemLisener(View v, int position);
    }

    public class FirstRecyclerViewAdapter extends RecyclerView.Adapter<FirstRecyclerViewAdapter.FirstViewHolder> implements
            View.OnClickListener {

        private Context context;
        private CateGoryFirstParentIdBean bean;
        private MyFirstItemOnclikLisener mylisener;

        public FirstRecyclerViewAdapter(Context context, CateGoryFirstParentIdBean bean) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public FirstRecyclerViewAdapter.FirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(context, R.layout.item_fragment_category_recyclerview, null);
            return new FirstViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final FirstViewHolder holder, int position) {
            holder.tv.setText(bean.data.get(position).Name);
            // Only entries with HasChild equal to 1 show the arrow and separator. Both branches
            // set visibility because holders are reused across rows, and INVISIBLE keeps the space
            // so rows line up.
            if (bean.data.get(position).HasChild != 1) {
                holder.iv.setVisibility(View.INVISIBLE);
                holder.view.setVisibility(View.INVISIBLE);
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.VISIBLE);
            }
            // onClick reads these tags back as the row position; they are rewritten on every bind
            // because a holder may have shown another row before.
            holder.tv.setTag(position);
            holder.tv.setOnClickListener(this);
            holder.iv.setTag(position);
            holder.iv.setOnClickListener(this);

            String url = bean.data.get(position).IconPath;
            ABLELogUtils.i(TAG, "iconpath字体图标" + url);
            if (!TextUtils.isEmpty(url)) {
                // IconPath is either an http URL, loaded as an image, or a glyph code rendered as
                // an HTML hex character reference in an icon font. A code starting with "f" uses
                // the first font asset and any other code the second.
                if (!url.startsWith("http")) {
                    holder.ivLogo.setVisibility(View.GONE);
                    holder.tvLogo.setVisibility(View.VISIBLE);
                    Typeface face;
                    if (url.startsWith("f")) {
                        face = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
                    } else {
                        face = Typeface.createFromAsset(context.getAssets(), "fonts/glyphicons-halflings-regular.ttf");
                    }
                    holder.tvLogo.setTypeface(face);
                    holder.tvLogo.setTextColor(Color.BLACK);
                    holder.tvLogo.setTextSize(20);
                    holder.tvLogo.setText(Html.fromHtml("&#x" + url + ";"));
                } else {
                    holder.tvLogo.setVisibility(View.GONE);
                    holder.ivLogo.setVisibility(View.VISIBLE);
                    // Loads the URL with a fixed size suffix appended, showing a one-tenth-size
                    // thumbnail until the full image arrives.
                    Glide.with(context).load(url + "_110x110.ashx").thumbnail(0.1f)
                            .into(holder.ivLogo);
                }
            }


        }

        @Override
        public int getItemCount() {
            return bean.data.size();
        }


        class FirstViewHolder extends RecyclerView.ViewHolder {

            private ImageView iv;
            private TextView tv;
            private View view;
            private ImageView ivLogo;
            private TextView tvLogo;

            public FirstViewHolder(View itemView) {
                super(itemView);
                this.iv = ((ImageView) itemView.findViewById(R.id.ivIcon));
                this.ivLogo = (ImageView) itemView.findViewById(R.id.ivLogo);
                this.tvLogo = (TextView) itemView.findViewById(R.id.tvLogo);
                this.tv = (TextView) itemView.findViewById(R.id.tvName);
                this.view = itemView.findViewById(R.id.line);
            }
        }


        //添加监听
        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in onBindViewHolder; the listener has to be set
            // before any tap, which setRecyclerViewData does right after creating the adapter.
            int pos = (int) v.getTag();
            mylisener.setItemLisener(v, pos);
        }

        public void setMyFirstItemOnclikLisener(MyFirstItemOnclikLisener mylisener) {
            this.mylisener = mylisener;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backTv) {
            // 关闭当前Fragment
            closeToTopFragment();
        }
    }

    // 当前不是顶级"product"页面时，关闭当前category
    private void closeToTopFragment() {
        // The title equals the localized "product" string only on the top level, so this check
        // keeps the top-level screen from closing itself.
        if (!TextUtils.equals(backTv.getText().toString(), AppConstants.appStrMap.get("product"))) {
            closeFragment();
        }
    }

    /**
     * 切换语言
     */
    @Subscribe
    public void onEvent(ChangeLanguageEvent event) {
        // Re-running setValue resets the title from the same arguments and refetches the same
        // level, so names come back in the new language.
        setValue();
    }
}
