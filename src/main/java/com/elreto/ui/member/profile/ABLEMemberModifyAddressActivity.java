/*
 * Edits the member's address as three separate lines and saves them as one "address" value on the
 * server. onCreate finds the views, then loadAddressData sets localized labels and hints and
 * splits the "currentValue" extra on the "%##%" separator into the three boxes. The title bar's
 * save action calls submitAddress, which joins the lines with the same separator and posts them
 * through AllRequestUtils.onUpdateInfo. On a zero result code it broadcasts MemberInfoUpdateEvent
 * and closes; otherwise it shows the server message, or a network-error toast on failure.
 */
package com.elreto.ui.member.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.base.event.MemberInfoUpdateEvent;
import com.elreto.base.ui.ABLENormalActivity;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.ABLEToastUtils;
import com.elreto.base.util.AllRequestUtils;
import com.elreto.base.util.dialog.DiaLogUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.ui.member.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ABLEMemberModifyAddressActivity extends ABLENormalActivity {
    private EditText addressOneEdit;
    private EditText addressTwoEdit;
    private EditText addressThreeEdit;
    private TextView addressOneLabel;
    private TextView addressTwoLabel;
    private TextView addressThreeLabel;

    /**
     * Must run after initView, since every label and edit box it touches is looked up there.
     */
    private void loadAddressData() {
        Intent intent = getIntent();
        String currentValue = intent.getStringExtra("currentValue");
        addressOneLabel.setText(LanguageDaoUtils.getStrByFlag(this, "AddressOne"));
        addressTwoLabel.setText(LanguageDaoUtils.getStrByFlag(this, "AddressTwo"));
        addressThreeLabel.setText(LanguageDaoUtils.getStrByFlag(this, "AddressThree"));
        addressOneEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "AddressOnePrompt"));
        addressTwoEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "AddressTwoPrompt"));
        addressThreeEdit.setHint(LanguageDaoUtils.getStrByFlag(this, "AddressThreePrompt"));

        String addressOne = "";
        String addressTwo = "";
        String addressThree = "";
        if (!TextUtils.isEmpty(currentValue)) {
            // The three address lines are stored joined by "%##%"
            String[] values = currentValue.split("%##%");
            if (values.length > 0) {
                addressOne = values[0];
            }
            if (values.length > 1) {
                addressTwo = values[1];
            }
            if (values.length > 2) {
                addressThree = values[2];
            }
        }
        addressOneEdit.setText(addressOne);
        addressTwoEdit.setText(addressTwo);
        addressThreeEdit.setText(addressThree);
    }

    private void submitAddress() {
        String addressOne = addressOneEdit.getText().toString();
        String addressTwo = addressTwoEdit.getText().toString();
        String addressThree = addressThreeEdit.getText().toString();
        String address = "";
        // If all three lines are empty, "" is sent; otherwise every line is joined, including
        // empty ones, so only line two "B" gives "%##%B%##%".
        if (!(TextUtils.isEmpty(addressOne) && TextUtils.isEmpty(addressTwo) && TextUtils.isEmpty(addressThree))) {
            address = addressOne + "%##%" + addressTwo + "%##%" + addressThree;
        }

        DiaLogUtils.showProgress(this, false);
        // The key is always "address", and each line's position in the stored value depends on the
        // separator order kept here.
        new AllRequestUtils().onUpdateInfo(this, "address", address, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isCache, Object result) {
                DiaLogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    // Only code 0 counts as success; the posted event lets other screens reload
                    // member info before this one finishes.
                    if (code == 0) {
                        EventBus.getDefault().post(new MemberInfoUpdateEvent());
                        ABLEMemberModifyAddressActivity.this.finish();
                    } else {
                        DiaLogUtils.dismissProgress();
                        DiaLogUtils.showInfo(ABLEMemberModifyAddressActivity.this, message);
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is only logged, and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                // On a request failure the localized "NetworkError" text is shown, and the typed
                // lines stay in place for another try.
                ABLEToastUtils.showToast(ABLEMemberModifyAddressActivity.this, LanguageDaoUtils.getStrByFlag(ABLEMemberModifyAddressActivity.this, "NetworkError"));
            }
        });
    }

    private void initView() {
        addressOneEdit = findViewById(R.id.address_one_et);
        addressTwoEdit = findViewById(R.id.address_two_et);
        addressThreeEdit = findViewById(R.id.address_three_et);
        addressOneLabel = findViewById(R.id.address_one);
        addressTwoLabel = findViewById(R.id.address_two);
        addressThreeLabel = findViewById(R.id.address_three);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ABLEStaticUtils.closeSoftInput(this);
    }

    @Override
    public void onEdgeTouch() {
        ABLEStaticUtils.closeSoftInput(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_member_modify_address);
        initView();
        // Fills the boxes before the title bar is wired, so a save tap always reads the loaded or
        // edited text.
        loadAddressData();
        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),
                LanguageDaoUtils.getStrByFlag(this, "Address"),
                LanguageDaoUtils.getStrByFlag(this, "save"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAddress();
                    }
                });
    }
}
