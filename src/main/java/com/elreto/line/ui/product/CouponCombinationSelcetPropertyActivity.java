package com.elreto.line.ui.product;

import com.elreto.ui.product.ABLECouponCombinationSelcetPropertyActivity;

/**
 * 组合商品的特性选择
 */
public class CouponCombinationSelcetPropertyActivity extends ABLECouponCombinationSelcetPropertyActivity {

}
