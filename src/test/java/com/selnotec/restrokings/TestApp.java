package com.selnotec.restrokings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selnotec.restrokings.Activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests share: the backend stand-in the app talks to, waiting for its answers, signing in. */
public final class TestApp {
    // started, and restrokings.site set, before WebServiceDetails is loaded
    public static final BackendServer SERVER = BackendServer.shared();

    private TestApp() {
    }

    /** Runs the main looper, where Volley delivers, until the condition holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("no answer in 10 s");
        }
    }

    /** Signs in on the sign-in screen, as the launcher shows it; returns the intent it starts next. */
    public static Intent signIn(String mobile, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.mobileEt)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        Screens.touch(login.findViewById(R.id.loginBtn));
        idleUntil(() -> login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }
}
