/*
 * Callback that receives the ValueTextModel of a tapped row.
 */
package com.elreto.ui.member.view.membermore;

import com.elreto.ui.member.bean.ValueTextModel;

public interface OnModelClickListener {

    void onModelClick(ValueTextModel model);
}
