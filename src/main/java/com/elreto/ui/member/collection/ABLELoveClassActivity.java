/*
 * Lets the user pick favorite product categories and submit them. onCreate builds the title bar,
 * whose Done action saves, then fetches the category list; a non-empty response fills classBean
 * and a three-column grid. Tapping a tile flips its like flag in classBean, and saving posts every
 * class whose flag is 1. classBean is the state shared by loading, tapping and saving.
 */
package com.elreto.ui.member.collection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.product.LoveClassBean;
import com.elreto.base.request.CommonParams;
import com.elreto.base.request.RequestManager;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.background.BgUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;
import com.elreto.ui.member.bean.Favorite;
import com.fingerth.commonadapter.recycleradapter.CommonRecyclerAdapter;
import com.fingerth.commonadapter.recycleradapter.Holder;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.Gson;
import org.json.JSONObject;

/**
 * 修改喜爱类别
 */

public abstract class ABLELoveClassActivity extends ABLENormalActivity implements CommonRecyclerAdapter.OnItemClickListener {
    /**
     * initView must run before loadClassList, because the load's success path reaches initAdapter,
     * which uses the recyclerView that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_love_class);
        initView();
        loadClassList();
    }


    /**
     * Created once by initAdapter; stays null until a non-empty list arrives.
     */
    private CommonRecyclerAdapter<LoveClassBean.ClassData> adapter;
    private RecyclerView recyclerView;
    /**
     * Parsed category list; null until a load succeeds, and reset to null at the start of each
     * response.
     */
    private LoveClassBean classBean;

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        TitlebarFrameLayout titlebar = findViewById(R.id.public_title_layout);
        String likeCategory = LanguageDaoUtils.getStrByFlag(this, "LikeCategory");
        String done = LanguageDaoUtils.getStrByFlag(this, "Done");
        // The Done text action on the title bar is the only trigger for saving.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFavoriteClasses();
            }
        };
        setEventTextBar(titlebar, likeCategory, done, listener);
    }

    /**
     * 保存喜爱的类别
     */
    private void saveFavoriteClasses() {
        // nothing to save until the class list has been loaded
        if (classBean == null || classBean.data == null || classBean.data.list == null) {
            return;
        }
        // Collects only classes whose like flag is exactly 1; with none liked the list is empty
        // and serializes to [].
        ArrayList<Favorite> favorites = new ArrayList<>();
        for (int i = 0; i < classBean.data.list.size(); i++) {
            LoveClassBean.ClassData data = classBean.data.list.get(i);
            if (data.like == 1) {
                favorites.add(new Favorite(data.classID));
            }
        }
        DiaLogUtils.showProgress(this, false);
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        // Gson writes the list as a JSON array string, so liked ids "3" and "7" become
        // [{"classId":"3"},{"classId":"7"}].
        params.put("classIds", new Gson().toJson(favorites));
        RequestManager.getInstance(this).post("https://api.shop.example/shop/api/class/UpdateFavoriteCategoryV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                // Dismissing first closes the progress dialog even when the parsing below throws.
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("ABLELoveClassActivity", "更新收藏类别 :" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw if a key is missing; that lands in the catch,
                    // which only prints the trace and leaves the screen open.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Code 0 counts as success: the server message is toasted and the screen
                    // closes; any other code shows the message in a dialog and keeps the choices
                    // for another try.
                    if (code == 0) {
                        ABLEToastUtils.showToast(ABLELoveClassActivity.this, message);
                        ABLELoveClassActivity.this.finish();
                    } else {
                        DiaLogUtils.showInfo(ABLELoveClassActivity.this, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                // On network failure the progress closes and a localized NetworkError toast shows;
                // the activity stays open.
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLELoveClassActivity.this, LanguageDaoUtils.getStrByFlag(ABLELoveClassActivity.this, "NetworkError"));
            }
        });

    }

    @Override
    public void onItemClick(int pos, Object extra) {
        // Clicks come only after initAdapter registers this listener, which requires classBean to
        // hold a non-empty list, so classBean.data.list is set here.
        LoveClassBean.ClassData data = (LoveClassBean.ClassData) extra;
        // Flips the flag: 1 becomes 0, and 0 or any other value becomes 1; the value is read from
        // extra but written into classBean at pos.
        int like = 1;
        if (data.like == 1) {
            like = 0;
        }
        classBean.data.list.get(pos).like = like;
        if (adapter != null) {
            // The same list is handed back through addDatas, the call initAdapter also uses to
            // refresh an existing adapter.
            adapter.addDatas(classBean.data.list);
        }
    }

    /**
     * 获取商品分类列表
     */
    private void loadClassList() {
        DiaLogUtils.showProgress(this, false);
        Map<String, String> params = CommonParams.buildParamsWithVersion(this);
        RequestManager.getInstance(this).get("https://api.shop.example/shop/api/Class/GetCategoryListV5", params, new RequestManager.JsonListener() {
            @Override
            public void xxJson(String response) {
                DiaLogUtils.dismissProgress();
                LogUtil.verbose("ABLELoveClassActivity", "收藏类别:" + response);
                // Clearing first makes a parse failure leave classBean null instead of keeping the
                // previous list, which also makes saving return early.
                classBean = null;
                try {
                    classBean = new Gson().fromJson(response, LoveClassBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null, empty or missing list stops here silently: no grid is built and no
                // message is shown.
                if (classBean == null || classBean.data == null || classBean.data.list == null || classBean.data.list.size() <= 0) {
                    return;
                }
                initAdapter();
            }
        }, new RequestManager.FailureListener() {
            @Override
            public void failUrl(String url) {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLELoveClassActivity.this, LanguageDaoUtils.getStrByFlag(ABLELoveClassActivity.this, "NetworkError"));
            }
        });
    }

    private void initAdapter() {
        // A new three-column layout manager is set on every call, including when the adapter
        // already exists.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The first call builds the adapter around classBean's list; later calls pass the new list
        // to addDatas instead.
        if (adapter == null) {
            (adapter = new CommonRecyclerAdapter<LoveClassBean.ClassData>(this, classBean.data.list) {
                @Override
                public int setLayoutId(int type) {
                    return R.layout.item_love_class_recycler_view;
                }

                @Override
                public void onBind(Holder holder, int pos, LoveClassBean.ClassData o) {
                    FrameLayout itemLayout = (FrameLayout) holder.getView(R.id.tv_layout);
                    TextView tv = (TextView) holder.getView(R.id.tv);
                    tv.setText(o.name);
                    // Liked tiles take the app button color for text and background; others get
                    // gray text on a #F4F5F7 background.
                    if (o.like == 1) {
                        itemLayout.setBackground(BgUtils.getMeLoginBgV6(ABLELoveClassActivity.this, Color.parseColor(AppInfoUtils.getButtonColor())));
                        tv.setTextColor(Color.parseColor(AppInfoUtils.getButtonColor()));
                    } else {
                        tv.setTextColor(Color.GRAY);
                        itemLayout.setBackground(BgUtils.getBgV5(ABLELoveClassActivity.this, Color.parseColor("#F4F5F7")));
                    }

                }
            }).setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addDatas(classBean.data.list);
        }
    }

}
