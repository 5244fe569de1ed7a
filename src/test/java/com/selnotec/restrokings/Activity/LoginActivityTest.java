/*
 * Checks the sign-in screen: a correct mobile number and password lead to MainActivity with the
 * session written into preferences, while a wrong password shows an error dialog and writes
 * nothing. The success case goes through TestApp.signIn; the failure case fills the screen's
 * fields and presses its button directly.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signInStoresTheSessionAndGoesOnToTheHome() {
        // The intent handed back is the next screen the sign-in starts, so its target class is
        // what proves the navigation.
        Intent next = TestApp.signIn("9830012345", "ananya123");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue(PreferenceConnector.readBoolean(app, "is_login", false));
        assertEquals("1", PreferenceConnector.readString(app, "id", ""));
        assertEquals("Ananya Sen", PreferenceConnector.readString(app, "user", ""));
        // The stored customer type is what MainActivityTest later relies on to choose between the
        // tab home and the cloud kitchen home.
        assertEquals("General", PreferenceConnector.readString(app, "customer_type", ""));
        assertEquals("RK1001", PreferenceConnector.readString(app, "refer_code", ""));
    }

    @Test
    public void aWrongPasswordIsReported() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileEt)).setText("9830012345");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("wrong");
        login.findViewById(R.id.loginBtn).performClick();
        // The answer to the click arrives asynchronously, so the main looper is run until a
        // SweetAlertDialog is the latest dialog; reading it sooner could find no dialog.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        assertEquals("Invalid mobile number or password",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(login.isFinishing());
        // No started activity plus an unset is_login together show that a failed attempt neither
        // moves on nor stores a session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferenceConnector.readBoolean(login, "is_login", false));
    }
}
