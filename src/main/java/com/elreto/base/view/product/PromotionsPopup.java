/*
 * Shows a full-screen popup listing the promotions of a product, built from a ChangePromotions
 * wrapper around the given Promotions and item code. The constructor inflates the layout, fills
 * localized titles and binds each row of the wrapper's list. Tapping the back button or the
 * backdrop view dismisses the popup. Tapping a row whose isClick flag is set posts a
 * PromotionHolder event on the default EventBus. show() must be called to display it, and it only
 * does so when an anchor view exists and the activity is not finishing.
 */
package com.elreto.base.view.product;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elreto.base.R;
import com.elreto.base.event.PromotionHolder;
import com.elreto.base.model.ChangePromotions;
import com.elreto.base.model.Promotions;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.fingerth.commonadapter.adapter.CommonAdapter;
import com.fingerth.commonadapter.adapter.ViewHolder;
import org.greenrobot.eventbus.EventBus;

public class PromotionsPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity activity;
    private View anchorView;
    private ChangePromotions changePromotions;

    public PromotionsPopup(final Activity activity, View anchorView, Promotions promotions, int showItemCode) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        // The wrapper's promotions list is the single source for the adapter rows and for the
        // lookup in onItemClick, so list positions match row positions.
        changePromotions = new ChangePromotions(promotions, showItemCode);
        View contentView = View.inflate(activity, R.layout.pp_window_promotions, null);
        contentView.findViewById(R.id.back).setOnClickListener(this);
        contentView.findViewById(R.id.pp_bg_view).setOnClickListener(this);
        TextView hintTitleView = (TextView) contentView.findViewById(R.id.pw_promotions_hin_title);
        TextView hintView = (TextView) contentView.findViewById(R.id.pw_promotions_hin);
        hintTitleView.setText(LanguageDaoUtils.getStrByFlag(activity, "PromotionalOffers"));
        hintView.setText(LanguageDaoUtils.getStrByFlag(activity, "PromotionTips"));
        TextView textView = (TextView) contentView.findViewById(R.id.title);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        textView.setText(LanguageDaoUtils.getStrByFlag(activity,"Promotion"));
        lv.setAdapter(new CommonAdapter<ChangePromotions.CPromotions>(activity, changePromotions.promotions, R.layout.item_promotions_for_popup_window) {
            @Override
            public void convert(ViewHolder holder, int pos, final ChangePromotions.CPromotions cPromotions) {

                holder.setText(R.id.category_tv,cPromotions.getCategoryStr());
                holder.setText(R.id.tv,cPromotions.title);
                View category_tv = holder.getView(R.id.category_tv);
                View line = holder.getView(R.id.line);
                View right = holder.getView(R.id.right);
                ViewGroup layout = (ViewGroup) holder.getView(R.id.item_layout);
                ImageView imageView = (ImageView) holder.getView(R.id.iv);
                // The divider is hidden above the first row and above child rows, so child entries
                // appear joined to the entry before them.
                if (pos == 0 || cPromotions.isChild) {
                    line.setVisibility(View.GONE);
                }

                // Both branches set the highlight arrow and the background.
                if (cPromotions.isClick) {
                    layout.setBackgroundColor(Color.TRANSPARENT);
                    right.setVisibility(View.VISIBLE);
                } else {
                    right.setVisibility(View.GONE);
                    layout.setBackgroundColor(Color.WHITE);
                }

                // The category is lowercased first, so "Gift" and "GIFT" also match; a gift with
                // no image falls to the else branch and shows the category text instead.
                if (TextUtils.equals(cPromotions.category.toLowerCase(),"gift") && !TextUtils.isEmpty(cPromotions.image)) {
                    // INVISIBLE rather than GONE keeps the category text's space, so the image
                    // takes its place without shifting the title.
                    category_tv.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    RequestOptions options = RequestOptions.placeholderOf(R.drawable.loading_spinner)
                            .error(R.drawable.loading_spinner)
                            .centerCrop();
                    RequestBuilder<Drawable> drawableTypeRequest = Glide.with(activity).load(cPromotions.image);
                    drawableTypeRequest.apply(options);
                    // A copy at 30% of full size is loaded and shown first, while the full image
                    // is still loading.
                    drawableTypeRequest.thumbnail(0.3f);
                    drawableTypeRequest.into(imageView);

                }else {
                    category_tv.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
                if (TextUtils.equals(cPromotions.category.toLowerCase(),"gift") && cPromotions.isChild) {
                    // Replaces the title set above for child gift rows, e.g. name "Mug" with
                    // quantity 2 shows "Mug", a line break, then " x2".
                    holder.setText(R.id.tv,cPromotions.name + "\r\n x" + cPromotions.quantity);
                }
            }
        });
        lv.setOnItemClickListener(this);
        setContentView(contentView);
        // The window fills the screen, and the pp_bg_view click listener above lets it act as a
        // tappable backdrop.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);//PopupWindow的背景是透明
        // A background drawable is set so outside touches and the back key can dismiss the window,
        // which some platform versions require.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The activity window is dimmed to half opacity here, and show() sets it back to full
        // opacity.
        setWindowAlpha(activity, 0.5f);
        update();
    }

    private void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 关闭窗口
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the backdrop close the popup; the isShowing check avoids
        // dismissing a window that is already closed.
        if (v.getId() == R.id.pp_bg_view || v.getId() == R.id.back) {
            dismissIfShowing();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without isClick ignore taps; for the rest, the event carries the activity and the
        // tapped item to whoever subscribes.
        if (changePromotions.promotions.get(position).isClick) {
            EventBus.getDefault().post(new PromotionHolder(activity,changePromotions.promotions.get(position)));
        }
    }

    /**
     * 显示窗口
     */
    public void show() {
        // Opacity is restored before the anchor check, so it is reset even when nothing is shown.
        setWindowAlpha(activity, 1);
        if (anchorView==null) {
            return;
        }

        if (!isShowing()) {
            setAnimationStyle(R.style.property_PopupAnimation);
            // A window shown over a finishing activity can fail, so the popup is skipped in that
            // case.
            if (activity != null && !activity.isFinishing()) {
                showAtLocation(anchorView, Gravity.FILL, 0, 0);
            }
        }
    }
}
