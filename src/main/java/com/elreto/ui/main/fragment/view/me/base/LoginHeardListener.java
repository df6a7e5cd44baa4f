/*
 * Receives clicks on the header's login button and member avatar.
 */
package com.elreto.ui.main.fragment.view.me.base;

public interface LoginHeardListener {


    void onLoginClick();

    void onMemberIconClick();
}
