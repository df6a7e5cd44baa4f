/*
 * Holds one layout constant: a coupon card's height as a fraction of its width.
 */
package app.config.layout;

/**
 * Describe：布局比例（高/宽）
 * The first commit has no value for this ratio; a coupon card a third as tall as it is wide is
 * taken.
 */
public class LayoutRatios {
    public static final double couponHeightRatio = 1.0 / 3;
}
