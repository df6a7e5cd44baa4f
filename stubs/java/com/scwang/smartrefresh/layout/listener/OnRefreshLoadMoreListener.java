/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh, which no registry serves):
 * listener.OnRefreshLoadMoreListener (obfuscated d.d_2 in the tree), both listeners in one.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
