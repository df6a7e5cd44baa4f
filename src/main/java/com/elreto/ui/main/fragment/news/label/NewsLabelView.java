/*
 * Receives the label beans the model delivers, including empty ones after a failed request.
 */
package com.elreto.ui.main.fragment.news.label;

import com.elreto.ui.main.fragment.bean.NewsLabelBean;

public interface NewsLabelView {
    void showLabels(NewsLabelBean labelBean);
}
