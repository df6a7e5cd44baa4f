/*
 * Registration field that lets the user pick an address from a bottom-sheet picker and hands the
 * result to a form through collect. setBean shows the field name and any saved value. A tap on the
 * address view opens the picker, and its selection callback writes the joined place names into the
 * text and closes the picker. collect then reads that text back, so the shown text is the only
 * record of the chosen address.
 */
package com.elreto.ui.member.view.rigisterview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elreto.base.model.member.MemberInfoBeanV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.R;
import com.elreto.ui.member.profile.address.LoadingAddressProvider;
import com.elreto.ui.member.profile.address.RemoteAddressProvider;
import com.fingerth.jdaddressselector.interfac.OnAddressSelectedListener;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

import java.util.Map;

public class AddressViewV5 extends FrameLayout implements ValueCollector, OnAddressSelectedListener,
        View.OnClickListener {

    private TextView titleView;
    private TextView addressText;
    private MemberInfoBeanV5.MemberInfoPropV5 bean;
    /**
     * Kept so that onAddressSelected can dismiss the dialog that onClick opened; it stays null
     * until the first tap.
     */
    private com.fingerth.jdaddressselector.BottomDialog picker;

    public AddressViewV5(Context context) {
        super(context);
        initView();
    }

    public AddressViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddressViewV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity for the dialog and the remote provider, so this view
        // must be created with an Activity context or the tap throws ClassCastException.
        if (v.getId() == R.id.address_view) {
            picker = com.fingerth.jdaddressselector.BottomDialog
                    .show(
                            (Activity) getContext(),
                            new RemoteAddressProvider(
                                    (Activity) getContext()),
                            this,
                            new LoadingAddressProvider(getContext()),
                            LanguageDaoUtils.getStrByFlag(getContext(),"pleaseChoose"));
        }
    }

    @Override
    public void onAddressSelected(Province province, com.fingerth.jdaddressselector.model.City city,
                  com.fingerth.jdaddressselector.model.County county, Street town) {
        // Names are joined with no separator, and missing levels add nothing. Province "P", city
        // "C", no county and street "S" give "PCS".
        StringBuilder b = new StringBuilder();
        b.append(province == null ? "" : province.name);
        b.append(city == null ? "" : city.name);
        b.append(county == null ? "" : county.name);
        b.append(town == null? "" :town.name);
        addressText.setText(b.toString());
        if (picker != null) {
            picker.dismiss();
        }
    }

    /**
     * bean must be non-null; an empty saved value leaves the current text untouched.
     */
    public void setBean(MemberInfoBeanV5.MemberInfoPropV5 bean){
        this.bean = bean;
        titleView.setText(bean.name);
        if(!TextUtils.isEmpty(bean.currentValue)){
            addressText.setText(bean.currentValue);
        }
    }

    private void initView(){
        View view = View.inflate(getContext(),R.layout.view_address,this);
        setBackgroundColor(Color.WHITE);
        addressText = (TextView)view.findViewById(R.id.address_et);
        titleView = (TextView)view.findViewById(R.id.address_title);
        view.findViewById(R.id.address_view).setOnClickListener(this);
    }

    @Override
    public boolean collect(Map<String, String> map) {
        // Returns false only for a bound, required ("1") field whose text is empty. A filled field
        // is stored under "f_" plus the property id, so id 7 becomes key "f_7". An unbound view
        // adds nothing and passes.
        if(bean != null){
            String key = "f_" + bean.posPropertyId;
            if(!TextUtils.isEmpty(addressText.getText().toString())){
                map.put(key,"" + addressText.getText().toString());
                return true;
            }else{
                return !TextUtils.equals(bean.required, "1");
            }
        }
        return true;
    }
}
