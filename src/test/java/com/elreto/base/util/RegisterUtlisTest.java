/*
 * Saves a registered member as Gson JSON through RegisterUtlis, sets the email-bound flag and
 * reads both back. The flag is read per member, so after member 43 replaces member 42 it reads
 * false.
 */
package com.elreto.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elreto.base.model.login.RegisterBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The registered member is kept as Gson JSON, and the "email bound" flag is read back per member
 * through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterUtlisTest {

    @Test
    public void bindFlagBelongsToTheRegisteredMember() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the static share field, so this test does not start from whatever an earlier test
        // left in it.
        RegisterUtlis.share = null;

        // as the confirm-order screen saves it
        RegisterUtlis.saveRegister(app, new Gson().toJson(new RegisterBean("42", "a@shop.example", "")));
        // The flag is set after member 42 is saved, so it belongs to 42.
        RegisterUtlis.saveHasBindEmail(app);
        assertEquals("42", RegisterUtlis.getRegisterData(app).data.memberId);
        assertTrue(RegisterUtlis.getHasBindEmail(app));

        // Saving member 43 replaces 42; the flag saved for 42 must not carry over.
        RegisterUtlis.saveRegister(app, new Gson().toJson(new RegisterBean("43", "", "")));
        assertEquals("43", RegisterUtlis.getRegisterData(app).data.memberId);
        assertFalse(RegisterUtlis.getHasBindEmail(app));
    }
}
