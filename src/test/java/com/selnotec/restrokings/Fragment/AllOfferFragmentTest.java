/*
 * Checks the offers tab of the bottom-navigation home. After the tab is selected, the fragment
 * tagged "check" holds child pages: the first lists the app's offer codes and the second the
 * restaurants with offers near the device. The shown helper waits until a page's offer list has
 * rows, then reads one text view from each row.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllOfferFragmentTest {

    /** The texts of one view in each row the page's offer list shows. */
    private static List<String> shown(Fragment page, int id) {
        RecyclerView list = page.getView().findViewById(R.id.offerList);
        // Rows appear only once the page's data has loaded. Only the rows the RecyclerView has
        // laid out are read, not every adapter item.
        TestApp.idleUntil(() -> list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theOffersTabShowsTheAppsOffersAndThoseOfTheRestaurantsNearby() {
        Screens.deviceAt(12.9352, 77.6245);
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_offer);
        // Idles so the tab switch's fragment transaction has committed before the child pages are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are taken in the child manager's order: index 0 holds the app's offers and index 1
        // the nearby restaurants.
        List<Fragment> pages = home.getSupportFragmentManager().findFragmentByTag("check").getChildFragmentManager().getFragments();

        assertTrue(shown(pages.get(0), R.id.offerCode).contains("WELCOME50"));
        // Exactly one restaurant row must show, so the one-element list's string form is compared
        // whole.
        assertEquals("[Indiranagar Grill House]", shown(pages.get(1), R.id.restName).toString());
    }
}
