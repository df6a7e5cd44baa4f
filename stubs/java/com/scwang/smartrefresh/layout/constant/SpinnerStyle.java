/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh, which no registry serves):
 * constant.SpinnerStyle (obfuscated b.c_2 in the tree), how a header or footer moves as it is
 * pulled. The stand-in's views do not move differently by it.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Only two values; the library's enum also has FixedBehind, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate, Scale
}
