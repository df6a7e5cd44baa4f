/*
 * Starts the delivery-note screen after storing a logo bean whose theme colour each test picks,
 * then checks the title bar that the screen finds by public_title_layout. It checks the title
 * text, the title colour chosen from how light the theme is, the hidden menu and right-hand text,
 * and that the back button finishes the screen. start must store the app info before it builds the
 * activity, because the bar is dressed from the stored theme while the activity is set up.
 */
package com.elreto.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elreto.base.R;
import com.elreto.base.model.setting.LogoBeanV5;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.view.TitlebarFrameLayout;
import com.elreto.line.ui.member.order.DeliveNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A line screen on ABLENormalActivity (the delivery notes) finds its title bar by
 * R.id.public_title_layout, and ABLENavigationActivity dresses it from the stored theme.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    /**
     * Stores the theme first, then builds through setup(), so create, start and resume have all
     * run and the bar is dressed before the caller looks at it.
     */
    private DeliveNoteActivity start(String themeColour) {
        LogoBeanV5 logo = new LogoBeanV5();
        // LogoData is an inner class, so it can only be made through the outer instance with
        // logo.new.
        logo.data = logo.new LogoData();
        logo.data.themeResource = themeColour;
        AppInfoUtils.setAppInfo(RuntimeEnvironment.getApplication(), logo);
        // The screen is given the "orderId" extra, here "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveNoteActivity.class).putExtra("orderId", "1");
        return Robolectric.buildActivity(DeliveNoteActivity.class, intent).setup().get();
    }

    @Test
    public void normalScreenGetsTitleAndBackButNoMoreMenu() {
        DeliveNoteActivity screen = start("#FFFFFF");
        TitlebarFrameLayout bar = screen.findViewById(R.id.public_title_layout);

        TextView title = bar.findViewById(R.id.title);
        assertEquals("Invoice", title.getText().toString());
        // A light theme colour gets dark text.
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        // On this screen both the menu and the right-hand text are hidden.
        assertEquals(View.GONE, bar.findViewById(R.id.toobar_menu).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.right_tv).getVisibility());

        // Clicking the back image must finish the activity; isFinishing turns true as soon as
        // finish() is called.
        bar.findViewById(R.id.backIv).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void darkThemeGetsWhiteTitle() {
        // #202020 is a dark colour, so the title must turn white instead of black.
        DeliveNoteActivity screen = start("#202020");
        TextView title = screen.findViewById(R.id.public_title_layout).findViewById(R.id.title);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }
}
