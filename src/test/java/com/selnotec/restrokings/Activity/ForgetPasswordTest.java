/*
 * Walks a password reset from the login screen to a new sign-in. The forgot-password screen asks
 * the server to text a code, refuses a wrong code with a toast and, with the right one, starts the
 * reset screen, which saves the new password and returns to login. The test then checks that the
 * new password signs in and that the old one no longer does.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSent() {
        // Each step below uses this number, both to ask for the code and to read the texted code
        // from the store.
        String mobile = "9830044444";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPasswordTv).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class, forgot).setup().get();

        ((EditText) screen.findViewById(R.id.mobileET)).setText(mobile);
        screen.findViewById(R.id.signInBtnn).performClick();
        // The code request is answered once an OTP value is saved in preferences; the code is
        // entered only after that.
        TestApp.idleUntil(() -> !PreferenceConnector.readString(screen, "OTP", "").isEmpty());

        // a wrong code is refused
        EditText code = screen.findViewById(R.id.otpEtt);
        // Prefixing the texted code with "x" makes a code that cannot match.
        code.setText("x" + TestApp.SERVER.store().lastCode(mobile));
        screen.findViewById(R.id.verifyOtpbtn).performClick();
        // Verification finishes on a timer, so the looper clock is moved on 3 s before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Incorrect OTP Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        code.setText(TestApp.SERVER.store().lastCode(mobile));
        screen.findViewById(R.id.verifyOtpbtn).performClick();
        // A 4 s advance lets the correct code pass and start the reset screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent reset = shadowOf(screen).getNextStartedActivity();
        ResetPassword resetScreen = Robolectric.buildActivity(ResetPassword.class, reset).setup().get();
        ((EditText) resetScreen.findViewById(R.id.newPassET)).setText("kabir456");
        resetScreen.findViewById(R.id.newpassBtnn).performClick();
        // The reset screen finishes after the server accepts the new password, and it starts the
        // login screen on its way out.
        TestApp.idleUntil(resetScreen::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(resetScreen).getNextStartedActivity().getComponent().getClassName());

        // the new password signs in, the old one no longer does
        assertEquals(MainActivity.class.getName(),
                TestApp.signIn(mobile, "kabir456").getComponent().getClassName());
        // Clearing is_login makes the new login screen ask for credentials again instead of
        // treating the user as signed in.
        PreferenceConnector.writeBoolean(screen, "is_login", false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.mobileEt)).setText(mobile);
        ((EditText) again.findViewById(R.id.passwordEt)).setText("kabir123");
        again.findViewById(R.id.loginBtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // With the old password a dialog shows and no screen starts.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
