/*
 * Subclass of OrderTitleValueView that adds only a code-only constructor.
 */
package com.elreto.base.view;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 标题加内容的一行，与订单页的OrderTitleValueView相同
 */
public class TitleValueView extends OrderTitleValueView {

    public TitleValueView(@NonNull Context context) {
        super(context);
    }
}
