/*
 * Base launch screen that gates startup on privacy consent, then starts the theme download service
 * and the subclass hook onStartReady, and reacts to EventBus events that the startup work posts.
 * Once app info is ready and the start picture path has settled, tryStartCountdown either runs a
 * per-second skip countdown over the cached start picture or goes straight on. Navigation always
 * ends in enterApp, which checks that area, language, app info and the Me module are present
 * before passing any tapped ad to the subclass's openAd and finishing. Other events open exit,
 * language and area dialogs, and each choice restarts the theme service.
 */
package com.elreto.ui.start;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elreto.base.event.AppInfoReadyEvent;
import com.elreto.base.event.StartDataEvent;
import com.elreto.base.event.ExitPromptEvent;
import com.elreto.base.event.LanguageCurrencyListHolder;
import com.elreto.base.event.LanguageHolder;
import com.elreto.base.event.ExitRequestEvent;
import com.elreto.base.event.StartPicReadyEvent;
import com.elreto.base.model.LanguageCurrency;
import com.elreto.base.model.setting.Language;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLESharedPreferencesUtils;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.BaseCacheUtil;
import com.elreto.base.util.MeFragmentModuleUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.base.util.image.StartPicSaveUtils;
import com.elreto.ui.start.service.DownAdPicService;
import com.elreto.ui.start.service.DownThemeServiceV2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply onStartReady, which runs only after consent, and openAd, which receives the
 * tapped ad or null.
 */
public abstract class ABLEStartActivityV3 extends AppCompatActivity implements View.OnClickListener{
    private ImageView startPicView;
    private TextView skipView;
    /**
     * Kept from the privacy dialog's WebView.
     */
    private WebSettings webSettings;

    /**
     * Set by AppInfoReadyEvent; tryStartCountdown does nothing until both this and imageReady are
     * true.
     */
    public boolean appInfoReady = false;
    /**
     * Set once the start picture path has settled, whether it loaded, failed, was not cached or
     * there were no ad images.
     */
    public boolean imageReady = false;
    /**
     * True only when Glide actually showed the picture; without it the countdown is skipped and
     * the app moves on.
     */
    private boolean startPicLoaded = false;


    /**
     * Each tick carries remaining seconds in arg1 and a token in obj; a tick whose token differs
     * from countdownToken is dropped. Clearing the token therefore cancels a pending tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler(){
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // Late ticks after the screen is finishing or destroyed must not touch views or
            // navigate.
            if(isFinishing()){
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean isDestroyed = ABLEStartActivityV3.this.isDestroyed();
                if(isDestroyed){
                    return;
                }
            }
            if(msg.what == countdownWhat && msg.obj!=null && (long) msg.obj == countdownToken){
                int remain = msg.arg1;
                skipView.setText(LanguageDaoUtils.getStrByFlag(ABLEStartActivityV3.this, "Skip") + "(" + remain + ")");
                skipView.setVisibility(View.VISIBLE);
                // With adTime 3 the labels read 3, 2, 1 and 0 at about 0, 1, 2 and 3 seconds, and
                // navigation happens on the 0 tick.
                if(remain > 0) {
                    Message message = countdownHandler.obtainMessage();
                    message.what = countdownWhat;
                    message.arg1 = (remain - 1);
                    // A fresh token per tick keeps this chain as the only live one.
                    countdownToken = SystemClock.currentThreadTimeMillis();
                    message.obj = countdownToken;
                    countdownHandler.sendMessageDelayed(message, 1000L);
                }else {
                    navigateNext();
                }
            }
        }
    };

    /**
     * Message code that marks countdown ticks.
     */
    private int countdownWhat = 17;

    private long countdownToken;
    /**
     * Makes showStartPic run at most once per activity, though both StartPicReadyEvent and
     * StartDataEvent may call it.
     */
    private boolean adPending = true;
    /**
     * Index of the picture shown, read again when the picture is tapped to find its ad.
     */
    private int startPicIndex = 0;

    private void tryStartCountdown(){
        // Both the app-info event and the picture path call this; only the later of the two
        // proceeds.
        if(!appInfoReady || !imageReady) return;
        int adTime = 0;
        if(AppInfoUtils.getAppInfo(this)!=null && AppInfoUtils.getAppInfo(this).data!=null){
            adTime = AppInfoUtils.getAppInfo(this).data.adTime;
        }

        // The first tick is sent with no delay so the label appears at once.
        if(adTime > 0 && startPicLoaded){
            Message message = countdownHandler.obtainMessage();
            message.what = countdownWhat;
            message.arg1 = adTime ;
            countdownToken = SystemClock.currentThreadTimeMillis();
            message.obj = countdownToken;
            countdownHandler.sendMessage(message);
        }else {
            navigateNext();
        }
    }

    /**
     * Not cancelable, so the user must either quit or retry the theme download.
     */
    private void showExitDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.tip).setMessage(R.string.msg)
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(R.string.load_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startService(new Intent(ABLEStartActivityV3.this, DownThemeServiceV2.class));
            }
        });
        Dialog createDialog = dialog.create();
        createDialog.setCancelable(false);
        createDialog.show();
    }

    private void startThemeService(){
        if (TextUtils.equals("534","461")){
            findViewById(R.id.img_logo).setVisibility(View.INVISIBLE);
        }

        startService(new Intent(this, DownThemeServiceV2.class));
    }

    /**
     * Plain navigation passes no ad, so openAd gets null.
     */
    private void navigateNext(){
        enterApp(null);
    }

    public void showStartPic(){
        if(!adPending) return;
        adPending = false;
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(this);
        // With no ad images there is nothing to show, so the picture path counts as settled and
        // the countdown check runs.
        if(appInfo == null || appInfo.data == null || appInfo.data.adImageList==null || appInfo.data.adImageList.size()<=0){
            imageReady = true;
            tryStartCountdown();
            return;
        }
        // Shows only a picture already saved for the stored rotation index.
        if(!isFinishing() && StartPicSaveUtils.getStartPic(this, ABLESharedPreferencesUtils.getStartPicIndex(this))!=null){
            startPicIndex = ABLESharedPreferencesUtils.getStartPicIndex(this);
            RequestBuilder<Drawable> builder = Glide.with(this).load( StartPicSaveUtils.getStartPic(this, startPicIndex));
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    startPicLoaded = false;
                    imageReady = true;
                    tryStartCountdown();
                    // Returning false in both callbacks lets Glide go on with its default
                    // handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    startPicLoaded = true;
                    imageReady = true;
                    tryStartCountdown();
                    return false;
                }
            });
            builder.into(startPicView);
            // Moves the rotation on for the next launch before the load finishes; with 3 saved
            // pictures, index 2 wraps to 0.
            ABLESharedPreferencesUtils.setStartPicIndex(this, (startPicIndex + 1) % StartPicSaveUtils.getStartPicSize(this));
        }else {
            imageReady = true;
            tryStartCountdown();
        }
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.start_tv){
            // Clearing the token drops the pending tick so it cannot navigate a second time.
            countdownToken = 0;
            navigateNext();
        }else if(view.getId() == R.id.img_bg ){
            // Taps on the picture count only once the countdown label is showing.
            if(skipView.getVisibility() != View.VISIBLE) return;
            LogoBeanV5.AdImage adImage = StartPicSaveUtils.getStartPicAdImage(this, startPicIndex);
            if(adImage == null) return;
            // Only these three actions open the ad; other actions are ignored and the countdown
            // goes on.
            switch (adImage.action) {
                case "URL":
                case "PDETAIL":
                case "PLIST":
                    countdownToken = 0;
                    enterApp(adImage);
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Captures screen metrics before the layout is set.
        ABLEStaticUtils.getScreen(this);
        setContentView(R.layout.able_activity_start_v2);
        startPicView = (ImageView) findViewById(R.id.img_bg);
        skipView = (TextView) findViewById(R.id.start_tv);
        skipView.setOnClickListener(this);
        startPicView.setOnClickListener(this);

        // Until the privacy terms are accepted, neither the theme service nor onStartReady runs;
        // accepting in the dialog starts both and stores the flag so later launches skip the
        // dialog.
        if (TextUtils.isEmpty(BaseCacheUtil.getString(this, "privacy_data"))){
            showPrivacyDialog(this);
        }else {
            startThemeService();
            onStartReady();
        }

        // Registered after the startup work begins, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        try {
            // The clear is guarded by the activity state check, and any exception it throws is
            // caught and printed.
            if (isActivityAlive(this)){
                Glide.with(this).clear(startPicView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set also initializes ImmersionBar, which onDestroy releases.
        ImmersionBar.with(this).init();
    }

    private void enterApp(LogoBeanV5.AdImage adImage){
        // If any required setting or module is missing, this returns without finishing, so the
        // screen stays and the countdown does not restart.
        if (!new AppAreaUtils().hasSetting(this)
                || !LanguageDaoUtils.hasLanguage(this)
                || AppInfoUtils.getAppInfo(this) == null
                || AppInfoUtils.getAppInfo(this).data == null
                || MeFragmentModuleUtils.getMeModule(this) == null){
            return;
        }
        // Counts launches that reached the app.
        ABLESharedPreferencesUtils.setIsFirstOpen(this , ABLESharedPreferencesUtils.getIsFirstOpen(this)+1);
        openAd(adImage);
        // openAd runs before finish, so the subclass can start its next screen from this activity.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe
    public void onEvent(ExitRequestEvent event){
        showExitDialog();
    }

    @Subscribe
    public void onEvent(StartPicReadyEvent event){
        showStartPic();
    }


    public abstract void onStartReady();

    @Subscribe
    public void onEvent(ExitPromptEvent event){
        showExitDialog();
    }

    public void showPrivacyDialog(Activity context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_style, null);
        TextView title_tv = inflate.findViewById(R.id.tv_title);

        // Language "tw" picks one of two texts for the title, page and toast; other values take
        // the second.
        String language = new AppAreaUtils().getLanguage(context);
        if(language.contentEquals("tw")){
            title_tv.setText("隱私和條款");
        }else {
            title_tv.setText("隐私和条款");
        }

        final WebView webView = inflate.findViewById(R.id.tv_content);
        webSettings = webView.getSettings();
        // JavaScript and DOM storage are on and caching is off, so the terms page is fetched fresh
        // on each show.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        webSettings.setSupportZoom(true);//// 支持缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if(language.contentEquals("tw")){
            webView.loadUrl("http://privacy.example/zh-hant/7399");
        }else {
            webView.loadUrl("http://privacy.example/zh-hans/7399");
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(inflate).show();
        int i = ABLEStaticUtils.getSysWidth(this) / 2;
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Not cancelable: the dialog closes only through the two buttons.
        alertDialog.setCancelable(false);

        final TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        final TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        final CheckBox cb_privacy = inflate.findViewById(R.id.cb_privacy);

        if(language.contentEquals("tw")){
            tv_cancle.setText("不同意");
            tv_confirm.setText("同意");
        }else {
            tv_cancle.setText("不同意");
            tv_confirm.setText("同意");
        }

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the launch screen without storing consent.
                finish();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent needs the checkbox ticked; storing the non-empty privacy_data value lets
                // onCreate skip this dialog from then on.
                if (cb_privacy.isChecked()){
                    startThemeService();
                    onStartReady();
                    BaseCacheUtil.setString(ABLEStartActivityV3.this,"privacy_data","privacy");
                    alertDialog.dismiss();
                }else {
                    if(language.contentEquals("tw")){
                        Toast.makeText(ABLEStartActivityV3.this,"請勾選同意按鈕",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ABLEStartActivityV3.this,"请勾选同意按钮",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(LanguageHolder holder){
        showLanguageDialog(holder.language);
    }

    @Subscribe
    public void onEvent(LanguageCurrencyListHolder holder){
        showAreaDialog(holder.list);
    }

    /**
     * Marks app info ready and retries the countdown gate.
     */
    @Subscribe
    public void onEvent(AppInfoReadyEvent event){
        appInfoReady = true;
        tryStartCountdown();
    }

    @Subscribe
    public void onEvent(StartDataEvent event){
        LogoBeanV5 appInfo = AppInfoUtils.getAppInfo(this);
        // With no ad images, this navigates straight away, bypassing the readiness gate.
        if(appInfo == null || appInfo.data == null || appInfo.data.adImageList==null || appInfo.data.adImageList.size()<=0){
            navigateNext();
            return;
        }
        // If the picture for the current index is not cached, a download starts for later launches
        // and this launch goes on without a picture, so startPicLoaded stays false.
        if(StartPicSaveUtils.getStartPic(this, ABLESharedPreferencesUtils.getStartPicIndex(this))==null) {
            Intent intent = new Intent(this, DownAdPicService.class);
            startService(intent);
            imageReady = true;
            tryStartCountdown();
        }else {
            showStartPic();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityAlive(Context mContext) {
        boolean result = true;
        if(null == mContext){
            return false;
        }
        if (mContext instanceof Activity) {
            Activity mActivity = (Activity) mContext;
            if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 语言切换
     */
    private void showLanguageDialog(Language language) {
        String[] lanName = new String[language.data.size()];
        for (int i = 0; i < language.data.size(); i++) {
            lanName[i] = language.data.get(i).Name;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogAppTheme);
        builder.setTitle("請選擇語言/Please select your language");

        int default_select = -1;//默认选中的
        // No item is preselected; picking one saves that language, restarts the theme service and
        // closes the dialog.
        builder.setSingleChoiceItems(lanName, default_select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new AppAreaUtils().setSettingLanguage(ABLEStartActivityV3.this, language.data.get(which));
                startService(new Intent(ABLEStartActivityV3.this, DownThemeServiceV2.class));
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 地区切换
     */
    private void showAreaDialog(final List<LanguageCurrency> list) {
        String[] areaName = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            areaName[i] = list.get(i).title;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogAppTheme);
        builder.setTitle("請選擇地區/Please select your area");

        int default_select = -1;//默认选中的
        // Picking an area saves it, restarts the theme service and closes the dialog; the dialog
        // cannot be dismissed otherwise.
        builder.setSingleChoiceItems(areaName, default_select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new AppAreaUtils().setSettingArea(ABLEStartActivityV3.this, list.get(which));
                startService(new Intent(ABLEStartActivityV3.this, DownThemeServiceV2.class));
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Receives the tapped ad for URL, PDETAIL or PLIST actions, or null after a skip or countdown
     * end.
     */
    protected abstract void openAd(LogoBeanV5.AdImage adImage);

}
