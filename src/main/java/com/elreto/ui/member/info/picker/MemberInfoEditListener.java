package com.elreto.ui.member.info.picker;

/**
 * Notification event when the user's data is updated
 */
public interface MemberInfoEditListener {
    /**
     * Called after member data changes or is reloaded.
     */
    void refresh();
}
