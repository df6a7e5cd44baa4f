package com.elreto.line.ui.member.order;

import com.elreto.ui.member.order.ABLEDeliveNoteActivity;

/** 送货单页面 */
public class DeliveNoteActivity extends ABLEDeliveNoteActivity {
}
