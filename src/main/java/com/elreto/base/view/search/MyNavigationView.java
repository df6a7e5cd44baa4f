/*
 * Subclasses the support library NavigationView without changing behaviour: each of the three
 * constructors only forwards its arguments to the matching NavigationView constructor.
 */
package com.elreto.base.view.search;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

/**
 * @类名：MyNavigationView.java
 */
public class MyNavigationView extends NavigationView {

    public MyNavigationView(Context context) {
        super(context);
    }

    public MyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
