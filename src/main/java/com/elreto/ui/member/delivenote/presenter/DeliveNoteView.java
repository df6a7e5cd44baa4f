/*
 * Callback contract receiving a delivery note result with its hasProxyed flag.
 */
package com.elreto.ui.member.delivenote.presenter;

import com.elreto.ui.member.bean.DeliveNoteBean;

public interface DeliveNoteView {
    void onDeliveNoteResult(boolean hasProxyed, DeliveNoteBean deliveNoteBean);
}
