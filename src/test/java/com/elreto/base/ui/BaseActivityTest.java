package com.elreto.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.elreto.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            calls.add("getLayoutId");
            return R.layout.view_order_title_value;
        }

        @Override
        protected void initView() {
            // The layout is already in place when the views are looked up.
            assertNotNull(findViewById(R.id.title));
            calls.add("initView");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void createSetsLayoutThenViewsThenData() {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        assertEquals(List.of("getLayoutId", "initView", "initData"), screen.calls);
    }
}
