/*
 * Callback that receives the MemberInfoPropV5 bound to a tapped row view.
 */
package com.elreto.ui.member.view.membermore;

import com.elreto.base.model.member.MemberInfoBeanV5;

public interface OnPropClickListener {

    void onPropClick(MemberInfoBeanV5.MemberInfoPropV5 prop);
}
