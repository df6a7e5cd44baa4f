/*
 * Opens a service form in LinkWebActivity, passing its link and title under the same "link" and
 * "title" keys as MeFragment_model_2.openWebPage.
 */
package com.elreto.line.ui.main.fragment;

import android.content.Intent;

import com.elreto.line.ui.web.LinkWebActivity;
import com.elreto.ui.main.fragment.ABLEToyotaServicesFragment;

public class ToyotaServicesFragment extends ABLEToyotaServicesFragment {

    @Override
    public void openServiceForm(String title, String link) {
        Intent intent = new Intent(getContext(), LinkWebActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
