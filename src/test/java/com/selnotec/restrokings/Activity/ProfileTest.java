/*
 * Signs a customer in, opens the profile screen and waits until the name field is filled, then
 * checks the name, email, mobile and order-commission fields against that customer's seed data.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theProfileShowsTheSignedInCustomer() {
        TestApp.signIn("9831054321", "rohit123");
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        EditText name = profile.findViewById(R.id.userFirstNameEt);
        // The fields are filled only after setup returns, so the test waits through
        // TestApp.idleUntil until the name has text; asserting at once would read empty fields.
        TestApp.idleUntil(() -> name.getText().length() > 0);

        assertEquals("Rohit Banerjee", name.getText().toString());
        assertEquals("rohit.banerjee@example.com", ((EditText) profile.findViewById(R.id.userEmailEt)).getText().toString());
        assertEquals("9831054321", ((EditText) profile.findViewById(R.id.userMobEt)).getText().toString());
        assertEquals("5", ((TextView) profile.findViewById(R.id.orderCommissionTv)).getText().toString());
    }
}
