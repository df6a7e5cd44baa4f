/*
 * Sets up the membership card page's layout and title bar, then hands over to the subclass's
 * loadData. The title comes from the launching intent when it has one.
 */
package com.elreto.ui.main.fragment.membershipcard;

import android.os.Bundle;
import android.text.TextUtils;

import com.elreto.base.ui.ABLENavigationActivity;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.main.fragment.R;

/**
 * Hosts the membership card as a page of its own: subclasses supply loadData, which puts the card
 * fragment into membershipcard_frame_layout once the title bar is set up.
 */
public abstract class ABLEMembershipCardActivity extends ABLENavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_membership_card);

        String title = getIntent().getStringExtra("title");
        // Without a "title" extra the bar shows the localized "MembershipCard".
        title = TextUtils.isEmpty(title) ? LanguageDaoUtils.getStrByFlag(this, "MembershipCard") : title;
        setNavigationBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout), title);

        // Called last in onCreate, so the layout and title bar already exist when the subclass
        // fills membershipcard_frame_layout.
        loadData();
    }

    public abstract void loadData();
}
