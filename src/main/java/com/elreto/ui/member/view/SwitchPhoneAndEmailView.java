/*
 * Provides a two-state toggle between phone and e-mail input. Tapping the switch area flips
 * currentPos between 0 and 1 and restyles both halves. The selected half gets a white rounded
 * background and a theme-tinted icon, while the other half is transparent with a grey icon. Each
 * change is reported to an optional SwitchCallback, and getCurrentPos reads the state directly.
 */
package com.elreto.ui.member.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elreto.base.util.image.ImageUtils;
import com.elreto.ui.member.R;

public class SwitchPhoneAndEmailView extends FrameLayout implements View.OnClickListener {

    private ViewGroup emailLayout;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ViewGroup phoneLayout;

    private int currentPos = 0;// 0: phone selected, 1: e-mail selected

    /**
     * Nullable: it stays unset during construction, so the initial selection made in initView is
     * never reported to it.
     */
    private SwitchCallback switchCallback;

    public SwitchPhoneAndEmailView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = FrameLayout.inflate(getContext(), R.layout.view_switch_phone_and_email, this);

        view.findViewById(R.id.a_layout).setOnClickListener(this);

        phoneLayout = view.findViewById(R.id.phone_layout);
        emailLayout = view.findViewById(R.id.email_layout);
        phoneIcon = view.findViewById(R.id.phone_iv);
        emailIcon = view.findViewById(R.id.email_iv);

        // Gives the halves their first styling; without this call both would keep their plain
        // layout appearance until the first tap.
        switchTo(true);
    }

    /**
     * Returns 0 for phone and 1 for e-mail; callers without a callback can read the mode here.
     */
    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.a_layout) {
            switchTo(false);
        }
    }

    public void setSwitchCallback(SwitchCallback callback) {
        this.switchCallback = callback;
    }

    public interface SwitchCallback {
        /**
         * pos is the newly selected side, 0 or 1.
         */
        void onSwitched(int pos);
    }

    public SwitchPhoneAndEmailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchPhoneAndEmailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void switchTo(boolean isInit) {
        // the initial call always selects the phone side
        if (currentPos == 0 && !isInit) {
            currentPos = 1;
            phoneLayout.setBackgroundColor(Color.TRANSPARENT);
            emailLayout.setBackgroundResource(R.drawable.drawable_color_round_white);
            // The unselected icon is tinted the fixed grey, and the selected one uses the theme
            // tint from getThemeHook.
            phoneIcon.setBackground(ImageUtils.getHook(getContext(), R.drawable.login_sms_icon2, Color.parseColor("#636363")));
            emailIcon.setBackground(ImageUtils.getThemeHook(getContext(), R.drawable.login_email_icon2));

        } else {
            currentPos = 0;
            phoneLayout.setBackgroundResource(R.drawable.drawable_color_round_white);
            emailLayout.setBackgroundColor(Color.TRANSPARENT);
            phoneIcon.setBackground(ImageUtils.getThemeHook(getContext(), R.drawable.login_sms_icon2));
            emailIcon.setBackground(ImageUtils.getHook(getContext(), R.drawable.login_email_icon2, Color.parseColor("#636363")));
        }

        // Fires on every tap-driven change; a listener set after construction sees only later
        // switches.
        if (switchCallback != null) {
            switchCallback.onSwitched(currentPos);
        }
    }
}
