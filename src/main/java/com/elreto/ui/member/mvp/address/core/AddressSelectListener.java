/*
 * Implemented by the editor activity, which AddressManagerImpl casts its context to.
 */
package com.elreto.ui.member.mvp.address.core;

/**
 * The address editor screen: AddressManager.checkMode tells it which mode to open in.
 */
public interface AddressSelectListener {

    void initAddMode();

    void initEditMode();
}
