/*
 * Shows the entries of the first promotion group as one multi-line text, and keeps the whole
 * Promotions object in a public field for other code to read.
 */
package com.elreto.ui.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.base.model.Promotions;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.product.R;

/**
 * The promotions row of a product detail page: the promotions of the product's first group, one
 * line each with its kind and title. The page opens the full list from a tap on the row.
 */
public class ShowPromotionsView extends LinearLayout {

    /**
     * The promotions shown, kept for the page's full list.
     */
    public Promotions promotions;

    private TextView contentText;

    public ShowPromotionsView(Context context) {
        this(context, null);
    }

    public ShowPromotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_show_promotions, this);
        ((TextView) view.findViewById(R.id.title)).setText(LanguageDaoUtils.getStrByFlag(context, "Promotion"));
        contentText = view.findViewById(R.id.tv);
    }

    /**
     * promotions.list must hold at least one group, since only list.get(0) is read; later groups
     * never show.
     */
    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
        StringBuilder lines = new StringBuilder();
        for (Promotions.PromotionsBean promotion : promotions.list.get(0).promotions) {
            // A newline goes before every line but the first, so the text has no trailing break.
            if (lines.length() > 0) {
                lines.append('\n');
            }
            // A null category gives just the title; otherwise the line is getCategoryStr, two
            // spaces, then the title. For example, two promotions where only the second lacks a
            // category give "C  first\nsecond".
            lines.append(promotion.category == null ? "" : promotion.getCategoryStr() + "  ").append(promotion.title);
        }
        contentText.setText(lines);
    }
}
