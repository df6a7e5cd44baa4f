package com.ralnoto.base.view.zoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Contract for a pull-to-zoom container: a root view of type T, an optional header, and a zoom
 * view that scales while the user pulls.
 */
public interface IPullToZoom<T extends View> {
    /**
     * 获取根view
     *
     * @return 根View
     */
    public T getPullRootView();

    /**
     * 获取HeaderiView
     *
     * @return HeaderView
     */
    public View getHeaderView();

    /**
     * 获取ZoomView
     *
     * @return ZoomView
     */
    public View getZoomView();

    /**
     * 是否启用zoom
     *
     * @return 是否启用zoom
     */
    public boolean isPullToZoomEnabled();

    /**
     * 是否隐藏Header
     *
     * @return 是否隐藏Header
     */
    public boolean isHideHeader();

    /**
     * 属性
     *
     * @param arrayStyle 属性
     */
    public void handleStyledAttributes(TypedArray arrayStyle);

    /**
     * 是否正在zoom
     *
     * @return 是否正在zoom
     */
    public boolean isZooming();

    /**
     * zoom是否需要视差
     *
     * @return zoom是否需要视差
     */
    public boolean isParallax();
}
