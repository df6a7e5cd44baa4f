/*
 * Lets the user edit one profile field, chosen by the integer "type" extra, and sends the new
 * value to the server. onCreate finds the views, then loadIntentData maps the type to a server
 * key, a localized title and an input mode, and fills the edit box with the "currentValue" extra.
 * The title bar's save action calls submitUpdate, which posts the value through
 * AllRequestUtils.onUpdateInfo. On a zero result code it broadcasts MemberInfoUpdateEvent and
 * closes. The fax type adds an area-code selector that is split from, and later rejoined to, the
 * number.
 */
package com.elreto.ui.member.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.elreto.ui.member.profile2.MemberInfoItems;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ABLEMemberModifyActivityV3 extends ABLENormalActivity implements View.OnClickListener{
    private EditText inputView;
    private View areaCodeLayout;
    private TextView areaCodeText;

    /**
     * Read from the "type" extra, or -1 when absent; it selects the server key and title, and type
     * 13 also switches on the area-code handling.
     */
    private int fieldType;
    /**
     * Server field name sent on save; left empty for unrecognized types, which makes submitUpdate
     * return without sending anything.
     */
    private String fieldKey;
    private String fieldTitle;

    /**
     * Must run after initView, because it writes to inputView, areaCodeLayout and areaCodeText;
     * before that they are null.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        fieldType = intent.getIntExtra("type", -1);
        String currentValue = intent.getStringExtra("currentValue");

        fieldKey = "";
        fieldTitle = "";
        // Only types 6, 7, 13, 14, 15 and 17 are recognized; any other value leaves fieldKey and
        // fieldTitle empty.
        switch (fieldType) {
            case 6:
                fieldKey = "memberName";
                fieldTitle = LanguageDaoUtils.getStrByFlag(this, "MemberName");
                break;
            case 7:
                fieldKey = "lastName";
                fieldTitle = LanguageDaoUtils.getStrByFlag(this, "LastName");
                break;
            case 13:
                fieldKey = "fax";
                fieldTitle = LanguageDaoUtils.getStrByFlag(this, "Fax");
                // Fax, like zip code below, restricts the keyboard to digits; the area code is
                // kept outside this box.
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 14:
                fieldKey = "address";
                fieldTitle = LanguageDaoUtils.getStrByFlag(this, "Address");
                break;
            case 15:
                fieldKey = "city";
                fieldTitle = LanguageDaoUtils.getStrByFlag(this, "City");
                break;
            case 17:
                fieldKey = "zipCode";
                fieldTitle = LanguageDaoUtils.getStrByFlag(this, "ZipCode");
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }

        if (fieldType == 13) {
            // Fax numbers are edited as a separate area code and number
            areaCodeLayout.setVisibility(View.VISIBLE);
            // The selector gets a click handler only for fax, so onClick's area-code branch can
            // only fire here.
            areaCodeLayout.setOnClickListener(this);
            // Element 0 is shown after a "+" prefix in the area-code label and element 1 goes into
            // the edit box, with the cursor moved to its end.
            String[] areaCodes = new MemberInfoItems().splitAreaCodePhone(this, currentValue);
            areaCodeText.setText("+" + areaCodes[0]);
            inputView.setText(areaCodes[1]);
            inputView.setSelection(areaCodes[1].length());
        } else {
            areaCodeLayout.setVisibility(View.GONE);
            // A null or empty current value leaves the edit box as the layout defines it.
            if (!TextUtils.isEmpty(currentValue)) {
                inputView.setText(currentValue);
                inputView.setSelection(currentValue.length());
            }
        }
    }

    private void submitUpdate() {
        if (TextUtils.isEmpty(fieldKey)) {
            return;
        }

        String value = inputView.getText().toString();
        // An empty entry is sent as "" with no area code, even for fax.
        if (TextUtils.isEmpty(value)) {
            value = "";
        } else if (fieldType == 13) {
            // The "+" is stripped and the code wrapped in parentheses, so label "+86" and input
            // "12345" are sent as "(86)12345".
            value = "(" + areaCodeText.getText().toString().replace("+", "").trim() + ")" + value;
        }

        DiaLogUtils.showProgress(this, false);
        new AllRequestUtils().onUpdateInfo(this, fieldKey, value, new AllRequestUtils.RequestCallBack() {
            @Override
            public void successListener(boolean isCache, Object result) {
                DiaLogUtils.dismissProgress();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    // Only code 0 counts as success; any other code keeps the screen open and
                    // shows the server's message.
                    if (code == 0) {
                        EventBus.getDefault().post(new MemberInfoUpdateEvent());
                        ABLEMemberModifyActivityV3.this.finish();
                    } else {
                        DiaLogUtils.dismissProgress();
                        DiaLogUtils.showInfo(ABLEMemberModifyActivityV3.this, message);
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is only logged; the activity stays open with
                    // the progress dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void failListener() {
                DiaLogUtils.dismissProgress();
                ABLEToastUtils.showToast(ABLEMemberModifyActivityV3.this, LanguageDaoUtils.getStrByFlag(ABLEMemberModifyActivityV3.this, "NetworkError"));
            }
        });
    }

    private void initView() {
        inputView = findViewById(R.id.modify_et);
        areaCodeLayout = findViewById(R.id.area_code_layout);
        areaCodeText = findViewById(R.id.area_code_tv);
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
    public void onClick(View v) {
        if (v.getId() == R.id.area_code_layout) {
            new AllRequestUtils().onGetCountryCode(ABLEMemberModifyActivityV3.this, new AllRequestUtils.RequestCallBack() {
                @Override
                public void successListener(boolean isCache, Object result) {
                    // The returned code replaces the label with a "+" prefix; on failure the label
                    // keeps its previous code.
                    areaCodeText.setText("+" + result);
                }

                @Override
                public void failListener() {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.able_activity_member_modify_v3);
        initView();
        // Runs before the title bar is set up because it fills fieldTitle, which the bar displays.
        loadIntentData();
        setEventTextBar((TitlebarFrameLayout) findViewById(R.id.public_title_layout),
                fieldTitle,
                LanguageDaoUtils.getStrByFlag(this, "save"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitUpdate();
                    }
                });
    }
}
