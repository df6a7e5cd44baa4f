/*
 * Callback that receives the selected view, its position and an arbitrary parameter object.
 */
package com.ralnoto.ui.product.navbarview.impl;

import android.view.View;

public interface NavBarPopupSelectListener {
	
	void onSelect(View v,int position,Object param);

}
