/*
 * Sends news-item taps, the lazy-load hook and the search action of ABLENewsFragment to their
 * activities, each followed by a smooth slide transition.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.elreto.line.R;
import com.elreto.line.ui.news.NewsCategoryActivity;
import com.elreto.line.ui.news.NewsDetailsActivity;
import com.elreto.line.ui.news.NewsSearchActivity;
import com.elreto.ui.main.fragment.bean.NewsResponseBean;
import com.elreto.ui.main.fragment.news.ABLENewsFragment;

public class NewsFragment extends ABLENewsFragment {

    @Override
    public void openNewsDetail(NewsResponseBean.NewsItemBean newsItemBean) {
        Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
        intent.putExtra("NewsItemBean", newsItemBean);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
    }

    @Override
    public void checkLazyLoad() {
        // The category screen is launched on every call; the inherited action field only picks the
        // slide direction. "activity" slides in from the right, and any other value, including
        // null, slides from the left.
        startActivity(new Intent(getActivity(), NewsCategoryActivity.class));
        if (TextUtils.equals("activity", action)) {
            getActivity().overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
        } else {
            getActivity().overridePendingTransition(R.anim.smooth_left_to_right, R.anim.smooth_right_to_right);
        }
    }

    @Override
    public void onSearchAction() {
        startActivity(new Intent(getActivity(), NewsSearchActivity.class));
        getActivity().overridePendingTransition(R.anim.smooth_right_to_left, R.anim.smooth_left_to_left);
    }
}
