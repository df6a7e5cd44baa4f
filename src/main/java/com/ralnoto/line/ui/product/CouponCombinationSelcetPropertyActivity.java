/*
 * Adds no behavior to its base screen. ProductDetailActivity starts it for a result.
 */
package com.ralnoto.line.ui.product;

import com.ralnoto.ui.product.ABLECouponCombinationSelcetPropertyActivity;

public class CouponCombinationSelcetPropertyActivity extends ABLECouponCombinationSelcetPropertyActivity {
}
