/*
 * Styles a fragment's title bar from the app theme record that AppInfoUtils.getAppInfo returns for
 * the current context. Every styling method reads that record's themeResource. A value containing
 * "http" is loaded with Glide as a background image into the toolbar image view, with white text
 * and icons. Any other value is parsed as a color, falling back to black when parsing fails, and
 * getColorGrayLevel then picks black or white text and icons. Each method ends by giving the top
 * view and a dark-font flag to the inherited immersionBar and calling init() last.
 */
package com.elreto.base.basefragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elreto.base.R;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.ABLEStaticUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.view.TitlebarFrameLayout;

/**
 * Abstract base whose public methods are called from subclasses once their title bar views exist.
 * Each method looks views up by id inside the passed TitlebarFrameLayout, so that layout must
 * contain every id the chosen method uses; otherwise findViewById returns null and the first use
 * of that view throws.
 */
public abstract class ABLEBaseFragment extends BaseNoLazyFragment {
    //应用顶部颜色
    public void applyThemeBackground(View view) {
        // Colors a single view rather than a full title bar layout, and an image theme is not
        // loaded here: the view just turns black. Unlike the other methods, the immersionBar calls
        // sit inside the null check, so with no theme record the status bar settings are left
        // untouched.
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            // A theme value containing "http" is treated as an image address. The check is a
            // substring test, so any value with those four letters anywhere in it takes this
            // branch.
            if (logoBean.data.themeResource.contains("http")) {
                view.setBackgroundColor(Color.BLACK);
            } else {
                // Color.parseColor accepts forms such as "#3366CC" or "#803366CC" and throws
                // IllegalArgumentException for text it cannot read, such as "blue-ish". The catch
                // turns that failure into a black background instead of a crash.
                try {
                    view.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    view.setBackgroundColor(Color.BLACK);
                }
            }
            // Here the dark-font flag comes straight from getColorGrayLevel on themeResource, so
            // an image URL value is passed to it as well. A true result asks for dark status bar
            // text.
            immersionBar.titleBar(view);
            immersionBar.statusBarDarkFont(ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource));
            immersionBar.init();
        }
    }

    /**
     * 应用顶部图片颜色(新闻页面)
     */
    public void styleNewsTitlebar(TitlebarFrameLayout titlebarFrameLayout, boolean isDetails) {
        // All six lookups happen before the theme is read, so a missing id only fails once that
        // view is used.
        View topView = titlebarFrameLayout.findViewById(R.id.top_view);
        ImageView toolbarIv = titlebarFrameLayout.findViewById(R.id.toolbar_iv);
        ImageView backIv = titlebarFrameLayout.findViewById(R.id.top_news_more_mune_left);
        ImageView logoIV = titlebarFrameLayout.findViewById(R.id.top_news_more_mune_right);
        ImageView searchIV = titlebarFrameLayout.findViewById(R.id.top_news_search);
        TextView textView = titlebarFrameLayout.findViewById(R.id.top_news_title);
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                // Glide requests the full image by appending "_800x800.ashx" to the theme URL. The
                // next line attaches a "_40x40.ashx" request as a thumbnail that Glide shows until
                // the large image arrives, and toolbarIv keeps its black background behind both.
                // topView goes transparent so the image underneath shows through.
                RequestBuilder<Drawable> thumbnail = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                thumbnail.into(toolbarIv);
                //处理图标
                if (isDetails) {
                    // Detail pages and list pages use the same three image slots differently. With
                    // isDetails, the right slot is shown with the search icon, the left slot
                    // becomes a back arrow and the search slot holds the more-menu icon. Otherwise
                    // the right slot is hidden with INVISIBLE, which keeps its space, the left
                    // slot shows the more-menu icon and the search slot shows the search icon.
                    logoIV.setVisibility(View.VISIBLE);
                    backIv.setImageResource(R.mipmap.back_arrow_white);
                    logoIV.setImageResource(R.drawable.search_icon_white);
                    searchIV.setImageResource(R.drawable.news_more_mune);
                } else {
                    logoIV.setVisibility(View.INVISIBLE);
                    backIv.setImageResource(R.drawable.news_more_mune);
                    searchIV.setImageResource(R.drawable.search_icon_white);
                }
                textView.setTextColor(Color.WHITE);
            } else {
                // Both the top strip and toolbarIv get the same parsed color, so no image shows.
                // Parsing fails on the first call, which skips the second, and the catch then sets
                // both to black.
                try {
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }
                // A true gray-level result selects the black icon set and black title text, and
                // false selects the white set. The white branch repeats the icon choices of the
                // image branch above, so both must change together to stay matching.
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    //处理图标
                    if (isDetails) {
                        logoIV.setVisibility(View.VISIBLE);
                        backIv.setImageResource(R.mipmap.back_arrow_black);
                        logoIV.setImageResource(R.drawable.search_icon_black);
                        searchIV.setImageResource(R.drawable.news_more_mune_black);
                    } else {
                        logoIV.setVisibility(View.INVISIBLE);
                        backIv.setImageResource(R.drawable.news_more_mune_black);
                        searchIV.setImageResource(R.drawable.search_icon_black);
                    }
                    textView.setTextColor(Color.BLACK);
                } else {
                    //处理图标
                    if (isDetails) {
                        logoIV.setVisibility(View.VISIBLE);
                        backIv.setImageResource(R.mipmap.back_arrow_white);
                        logoIV.setImageResource(R.drawable.search_icon_white);
                        searchIV.setImageResource(R.drawable.news_more_mune);
                    } else {
                        logoIV.setVisibility(View.INVISIBLE);
                        backIv.setImageResource(R.drawable.news_more_mune);
                        searchIV.setImageResource(R.drawable.search_icon_white);
                    }
                    textView.setTextColor(Color.WHITE);
                }
            }
        }
        // These calls sit outside the null check; the dark font follows the same gray-level result
        // as the branches above only when logoBean and its data are present.
        immersionBar.titleBar(topView);
        immersionBar.statusBarDarkFont(isDarkFont(logoBean));
        immersionBar.init();
    }

    /**
     * 顶部首页图片颜色(首页)
     */
    public void styleSearchTitlebar(TitlebarFrameLayout titlebarFrameLayout) {
        // Besides theme colors, this home search title bar chooses which of three header variants
        // is visible: the bsx logo, the center logo or the search box.
        View topView = titlebarFrameLayout.findViewById(R.id.top_view);
        ImageView toolbarIv = titlebarFrameLayout.findViewById(R.id.toolbar_iv);
        LinearLayout searchLayout = titlebarFrameLayout.findViewById(R.id.search_layout);
        ImageView leftIcon = titlebarFrameLayout.findViewById(R.id.search_left_icon);
        TextView searchET = titlebarFrameLayout.findViewById(R.id.search_et);
        ImageView saoyisao = titlebarFrameLayout.findViewById(R.id.head_menu);
        ImageView searchCenter = titlebarFrameLayout.findViewById(R.id.logo_search_iv);
        ImageView saoyisaoCenter = titlebarFrameLayout.findViewById(R.id.logo_saolyisao_iv);
        ImageView searchIcon = titlebarFrameLayout.findViewById(R.id.bsx_logo_search_iv);
        //按应用编号选择顶部样式
        if (TextUtils.equals("386", "461")) {
            // Each branch makes exactly one of the three variant layouts VISIBLE and hides the
            // others with GONE, so they take no space. Only this first branch also hides
            // padding_right_view and shows logo_icon.
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.VISIBLE);
            titlebarFrameLayout.findViewById(R.id.padding_right_view).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.logo_icon).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("461", "461") || TextUtils.equals("641", "461")) {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.VISIBLE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.GONE);
            ((ImageView) titlebarFrameLayout.findViewById(R.id.center_logo)).setImageResource(R.drawable.home_logo);
        } else if (TextUtils.equals("534", "461")) {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.VISIBLE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.GONE);
            ((ImageView) titlebarFrameLayout.findViewById(R.id.bsx_center_logo)).setImageResource(R.drawable.home_logo);
        } else {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.VISIBLE);
        }
        // The hint color is set before the theme check, so the search box gets the light gray hint
        // even when no theme record exists.
        searchET.setHintTextColor(Color.parseColor("#DDDDDD"));
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                RequestBuilder<Drawable> thumbnail = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                thumbnail.into(toolbarIv);
                //处理图标
                saoyisao.setImageResource(R.drawable.scan);
                leftIcon.setImageResource(R.drawable.search_icon_white);
                searchET.setTextColor(Color.WHITE);
                searchLayout.setBackgroundResource(R.drawable.drawable_home_round_white);
                // The center search and scan icons belong to the center-logo variant, and
                // searchIcon belongs to the bsx variant, so these conditions mirror the layout
                // choice at the top. A change to that choice needs the same change here and in the
                // two branches below.
                if (TextUtils.equals("461", "461")
                        || TextUtils.equals("641", "461")) {
                    searchCenter.setImageResource(R.drawable.search_icon_white);
                    saoyisaoCenter.setImageResource(R.drawable.scan);
                } else if (TextUtils.equals("534", "461")) {
                    searchIcon.setImageResource(R.drawable.search_icon_white);
                }
            } else {
                try {
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }
                // A true result pairs black icons and text with the gray round search background.
                // False pairs white icons and text with the white round background, the same set
                // used for image themes.
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    //处理图标
                    saoyisao.setImageResource(R.drawable.scan_black);
                    leftIcon.setImageResource(R.drawable.search_icon_black);
                    searchET.setTextColor(Color.BLACK);
                    searchLayout.setBackgroundResource(R.drawable.drawable_home_round_gray);
                    if (TextUtils.equals("461", "461")
                            || TextUtils.equals("641", "461")) {
                        searchCenter.setImageResource(R.drawable.search_icon_black);
                        saoyisaoCenter.setImageResource(R.drawable.scan_black);
                    } else if (TextUtils.equals("534", "461")) {
                        searchIcon.setImageResource(R.drawable.search_icon_black);
                    }
                } else {
                    //处理图标
                    saoyisao.setImageResource(R.drawable.scan);
                    leftIcon.setImageResource(R.drawable.search_icon_white);
                    searchET.setTextColor(Color.WHITE);
                    searchLayout.setBackgroundResource(R.drawable.drawable_home_round_white);
                    if (TextUtils.equals("461", "461")
                            || TextUtils.equals("641", "461")) {
                        searchCenter.setImageResource(R.drawable.search_icon_white);
                        saoyisaoCenter.setImageResource(R.drawable.scan);
                    } else if (TextUtils.equals("534", "461")) {
                        searchIcon.setImageResource(R.drawable.search_icon_white);
                    }
                }
            }
        }
        // Same rule as the other methods: the dark font needs logoBean.data to be present.
        immersionBar.titleBar(topView);
        immersionBar.statusBarDarkFont(isDarkFont(logoBean));
        immersionBar.init();
    }

    /**
     * 处理顶部样式
     */
    public void styleTitleBar(TitlebarFrameLayout titlebarFrameLayout) {
        // The back button is hidden first, so it stays GONE whatever theme applies.
        View topView = titlebarFrameLayout.findViewById(R.id.top_view);
        ImageView toolbarIv = titlebarFrameLayout.findViewById(R.id.toolbar_iv);
        ImageButton leftButton = titlebarFrameLayout.findViewById(R.id.backIv);
        leftButton.setVisibility(View.GONE);
        TextView centerTextView = titlebarFrameLayout.findViewById(R.id.fragment_head_title);
        // As written, this comparison is false, so the text title is shown. The true branch would
        // swap the title for the home_logo image, hiding the text with INVISIBLE so its space is
        // kept.
        if (TextUtils.equals("641", "461")) {
            centerTextView.setVisibility(View.INVISIBLE);
            ImageView logoImage = titlebarFrameLayout.findViewById(R.id.title_bar_logo);
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setImageResource(R.drawable.home_logo);
        } else {
            centerTextView.setVisibility(View.VISIBLE);
        }
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                RequestBuilder<Drawable> thumbnail = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                thumbnail.into(toolbarIv);
                // An image theme always gets white title text; only color themes consult
                // getColorGrayLevel.
                centerTextView.setTextColor(Color.WHITE);
            } else {
                try {
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    centerTextView.setTextColor(Color.BLACK);
                } else {
                    centerTextView.setTextColor(Color.WHITE);
                }
            }
        }
        // These calls run on every call of the method, after the views are styled. titleBar
        // receives the top view, and init() comes last because it applies the settings given
        // before it.
        immersionBar.titleBar(topView);
        immersionBar.statusBarDarkFont(isDarkFont(logoBean));
        immersionBar.init();
    }

    /**
     * 应用顶部分类图片颜色
     *
     * @param titlebarFrameLayout titlebarFrameLayout
     * @param isCategory          isCategory
     */
    public void styleCategoryTitlebar(TitlebarFrameLayout titlebarFrameLayout, boolean isCategory) {
        // Combines the home search header variants with a switch between a category strip and a
        // back-button row. The back arrow and back text colors also follow the theme.
        View topView = titlebarFrameLayout.findViewById(R.id.top_view);
        ImageView toolbarIv = titlebarFrameLayout.findViewById(R.id.toolbar_iv);
        ViewGroup categoryLayout = titlebarFrameLayout.findViewById(R.id.top_category_layout);
        LinearLayout searchLayout = titlebarFrameLayout.findViewById(R.id.search_layout);
        ImageView leftIcon = titlebarFrameLayout.findViewById(R.id.search_left_icon);
        TextView searchET = titlebarFrameLayout.findViewById(R.id.search_et);
        ImageView saoyisao = titlebarFrameLayout.findViewById(R.id.head_menu);
        ImageView searchCenter = titlebarFrameLayout.findViewById(R.id.logo_search_iv);
        ImageView saoyisaoCenter = titlebarFrameLayout.findViewById(R.id.logo_saolyisao_iv);
        ImageView searchIcon = titlebarFrameLayout.findViewById(R.id.bsx_logo_search_iv);

        // The back row's views are looked up even when isCategory will hide that row, because
        // every theme branch below sets their colors.
        LinearLayout topBackLayout = titlebarFrameLayout.findViewById(R.id.top_back_layout);
        ImageButton backButton = titlebarFrameLayout.findViewById(R.id.backIv);
        TextView backTv = titlebarFrameLayout.findViewById(R.id.backTv);

        //按应用编号选择顶部样式
        if (TextUtils.equals("386", "461")) {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.VISIBLE);
            titlebarFrameLayout.findViewById(R.id.padding_right_view).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.logo_icon).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("461", "461") || TextUtils.equals("641", "461")) {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.VISIBLE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.GONE);

            // Inside the center-logo variant, isHasProductV4 replaces the logo image with the
            // style_logo_tv text. The search icon and center logo become INVISIBLE, so they keep
            // their space in the row.
            if (AppInfoUtils.isHasProductV4(getContext())) {
                titlebarFrameLayout.findViewById(R.id.logo_search_iv).setVisibility(View.INVISIBLE);
                titlebarFrameLayout.findViewById(R.id.style_logo_tv).setVisibility(View.VISIBLE);
                titlebarFrameLayout.findViewById(R.id.center_logo).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) titlebarFrameLayout.findViewById(R.id.center_logo)).setImageResource(R.drawable.home_logo);
            }
        } else if (TextUtils.equals("534", "461")) {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.VISIBLE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.GONE);
            ((ImageView) titlebarFrameLayout.findViewById(R.id.bsx_center_logo)).setImageResource(R.drawable.home_logo);
        } else {
            titlebarFrameLayout.findViewById(R.id.style_bsx_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_logo_layout).setVisibility(View.GONE);
            titlebarFrameLayout.findViewById(R.id.style_search_layout).setVisibility(View.VISIBLE);
        }

        // isCategory decides which of the two rows shows, and the other becomes GONE, so exactly
        // one of them occupies the header.
        if (isCategory) {
            categoryLayout.setVisibility(View.VISIBLE);
            topBackLayout.setVisibility(View.GONE);
        } else {
            categoryLayout.setVisibility(View.GONE);
            topBackLayout.setVisibility(View.VISIBLE);
        }

        searchET.setHintTextColor(Color.parseColor("#DDDDDD"));
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                RequestBuilder<Drawable> thumbnail = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                thumbnail.into(toolbarIv);
                //处理图标
                saoyisao.setImageResource(R.drawable.scan);
                leftIcon.setImageResource(R.drawable.search_icon_white);
                searchET.setTextColor(Color.WHITE);
                // Compared with styleSearchTitlebar, each theme branch here also colors backTv and
                // the back arrow. The back row therefore matches the search icons whichever row
                // isCategory left visible.
                backTv.setTextColor(Color.WHITE);
                searchLayout.setBackgroundResource(R.drawable.drawable_home_round_white);
                backButton.setImageResource(R.mipmap.back_arrow_white);
                if (TextUtils.equals("461", "461")
                        || TextUtils.equals("641", "461")) {
                    searchCenter.setImageResource(R.drawable.search_icon_white);
                    saoyisaoCenter.setImageResource(R.drawable.scan);
                } else if (TextUtils.equals("534", "461")) {
                    searchIcon.setImageResource(R.drawable.search_icon_white);
                }
            } else {
                try {
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    //处理图标
                    saoyisao.setImageResource(R.drawable.scan_black);
                    leftIcon.setImageResource(R.drawable.search_icon_black);
                    searchET.setTextColor(Color.BLACK);
                    backTv.setTextColor(Color.BLACK);
                    searchLayout.setBackgroundResource(R.drawable.drawable_home_round_gray);
                    backButton.setImageResource(R.mipmap.back_arrow_black);
                    if (TextUtils.equals("461", "461")
                            || TextUtils.equals("641", "461")) {
                        searchCenter.setImageResource(R.drawable.search_icon_black);
                        saoyisaoCenter.setImageResource(R.drawable.scan_black);
                    } else if (TextUtils.equals("534", "461")) {
                        searchIcon.setImageResource(R.drawable.search_icon_black);
                    }
                } else {
                    //处理图标
                    saoyisao.setImageResource(R.drawable.scan);
                    leftIcon.setImageResource(R.drawable.search_icon_white);
                    searchET.setTextColor(Color.WHITE);
                    backTv.setTextColor(Color.WHITE);
                    searchLayout.setBackgroundResource(R.drawable.drawable_home_round_white);
                    backButton.setImageResource(R.mipmap.back_arrow_white);
                    if (TextUtils.equals("461", "461")
                            || TextUtils.equals("641", "461")) {
                        searchCenter.setImageResource(R.drawable.search_icon_white);
                        saoyisaoCenter.setImageResource(R.drawable.scan);
                    } else if (TextUtils.equals("534", "461")) {
                        searchIcon.setImageResource(R.drawable.search_icon_white);
                    }
                }
            }
        }
        immersionBar.titleBar(topView);
        immersionBar.statusBarDarkFont(isDarkFont(logoBean));
        immersionBar.init();
    }

    /**
     * 处理顶部样式(购物车)
     *
     * @param titlebarFrameLayout titlebarFrameLayout
     */
    public void styleCartTitlebar(TitlebarFrameLayout titlebarFrameLayout) {
        // The back button and the right text button are both hidden with GONE before the theme is
        // read, so only the title is left to color.
        View topView = titlebarFrameLayout.findViewById(R.id.top_view);
        ImageView toolbarIv = titlebarFrameLayout.findViewById(R.id.toolbar_iv);
        ImageButton leftButton = titlebarFrameLayout.findViewById(R.id.backIv);
        leftButton.setVisibility(View.GONE);
        TextView centerTextView = titlebarFrameLayout.findViewById(R.id.cart_fragment_head_title);
        TextView rightBtn = titlebarFrameLayout.findViewById(R.id.cart_fragment_head_btn_right);
        rightBtn.setVisibility(View.GONE);
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                RequestBuilder<Drawable> thumbnail = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                thumbnail.into(toolbarIv);
                centerTextView.setTextColor(Color.WHITE);
            } else {
                try {
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    centerTextView.setTextColor(Color.BLACK);
                } else {
                    centerTextView.setTextColor(Color.WHITE);
                }
            }
        }
        immersionBar.titleBar(topView);
        immersionBar.statusBarDarkFont(isDarkFont(logoBean));
        immersionBar.init();
    }

    /**
     * 处理顶部样式(购物车)
     */
    public void styleCartTitlebarWithBack(TitlebarFrameLayout titlebarFrameLayout) {
        // Unlike styleCartTitlebar, this leaves the back button and right button visibility as the
        // layout set them. It colors the title, the right button text and the back arrow together.
        View topView = titlebarFrameLayout.findViewById(R.id.top_view);
        ImageView toolbarIv = titlebarFrameLayout.findViewById(R.id.toolbar_iv);
        ImageButton backButton = titlebarFrameLayout.findViewById(R.id.backIv);
        TextView centerTextView = titlebarFrameLayout.findViewById(R.id.cart_fragment_head_title);
        TextView rightBtn = titlebarFrameLayout.findViewById(R.id.cart_fragment_head_btn_right);
        LogoBeanV5 logoBean = AppInfoUtils.getAppInfo(getContext());
        if (logoBean != null && logoBean.data != null) {
            if (logoBean.data.themeResource.contains("http")) {
                topView.setBackgroundColor(Color.TRANSPARENT);
                toolbarIv.setBackgroundColor(Color.BLACK);
                RequestBuilder<Drawable> thumbnail = Glide.with(this).load(logoBean.data.themeResource + "_800x800.ashx");
                thumbnail.thumbnail(Glide.with(this).load(logoBean.data.themeResource + "_40x40.ashx"));
                thumbnail.into(toolbarIv);
                //处理图标
                centerTextView.setTextColor(Color.WHITE);
                rightBtn.setTextColor(Color.WHITE);
                // Image themes use the white arrow, matching the white title and button text set
                // just above.
                backButton.setImageResource(R.mipmap.back_arrow_white);
            } else {
                try {
                    topView.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                    toolbarIv.setBackgroundColor(Color.parseColor(logoBean.data.themeResource));
                } catch (Exception e) {
                    topView.setBackgroundColor(Color.BLACK);
                    toolbarIv.setBackgroundColor(Color.BLACK);
                }
                if (ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource)) {
                    //处理图标
                    centerTextView.setTextColor(Color.BLACK);
                    rightBtn.setTextColor(Color.BLACK);
                    backButton.setImageResource(R.mipmap.back_arrow_black);
                } else {
                    //处理图标
                    centerTextView.setTextColor(Color.WHITE);
                    rightBtn.setTextColor(Color.WHITE);
                    backButton.setImageResource(R.mipmap.back_arrow_white);
                }
            }
        }
        immersionBar.titleBar(topView);
        immersionBar.statusBarDarkFont(isDarkFont(logoBean));
        immersionBar.init();
    }

    /**
     * The body is empty and super is not called, so this fragment does nothing with a result
     * unless a subclass overrides the method again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The title bars' dark font: the theme color's gray level, only when logoBean and its data
     * are present.
     */
    private static boolean isDarkFont(LogoBeanV5 logoBean) {
        // The null checks run first and && short-circuits, so getColorGrayLevel is never called
        // with a null record or null data. For example, a null logoBean yields false, so no dark
        // font is requested.
        return logoBean != null && logoBean.data != null && ABLEStaticUtils.getColorGrayLevel(logoBean.data.themeResource);
    }
}
