/*
 * Follows one offer from the drawer's action bar to OfferActivity: the signed-in user's welcome
 * coupon is shown with an apply button, and applying it hides the offer, clears promo_status and
 * marks the user's auto promo as applied in the server store.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {

    @Test
    public void theOffersScreenAppliesTheUsersWelcomeOffer() {
        TestApp.signIn("9830061061", "sourav123");
        MainActivity drawer = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("customer_type", "General")).setup().get();
        // The offers screen is reached by touching notificationTV in the action bar's custom view,
        // not through a drawer item.
        Screens.touch(drawer.getSupportActionBar().getCustomView().findViewById(R.id.notificationTV));
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        assertEquals("WELCOME50", ((TextView) offer.findViewById(R.id.couponCodeTV)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.applyBtn).getVisibility());

        offer.findViewById(R.id.applyBtn).performClick();
        // Applying goes through the server, so the looper runs until the no-offer layout is
        // showing.
        TestApp.idleUntil(() -> offer.findViewById(R.id.no_offer_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offer.findViewById(R.id.offerLayoout).getVisibility());
        // The default "x" lets this check tell a stored empty value apart from a key that is
        // absent.
        assertEquals("", PreferenceConnector.readString(offer, "promo_status", "x"));
        // User id 61 is the account signed in at the top; its server record now reads applied.
        assertEquals("applied", TestApp.SERVER.store().find("users", "id", "61").get("auto_promo_status").getAsString());
    }
}
