/*
 * Checks the cloud-kitchen bottom-tab screen as a signed-in customer placed near a fixed device
 * location. tabs() signs in, sets the device position and starts the screen, and shown() reads
 * whichever fragment fills the content frame. The tests switch tabs through the
 * BottomNavigationView and check the fragment each tab puts in place, the lists those fragments
 * load, the search tab's place picking and the home's order-by-item path.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnotec.restrokings.CloudKitchenApp;
import com.selnotec.restrokings.Fragment.CloudFoodCategoryFragment;
import com.selnotec.restrokings.Fragment.CloudKitchenAllOfferFragment;
import com.selnotec.restrokings.Fragment.CloudKitchenSearchFragment;
import com.selnotec.restrokings.Fragment.CloudKitchenSettingFragment;
import com.selnotec.restrokings.Fragment.CloudkitchenFragmentHomeScreen;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CloudkitchenBottomNavigationTest {

    /** As the home starts it after a rating, and tracking after an order (its cart file cleared). */
    private static CloudkitchenBottomNavigation tabs() {
        // Signs in and places the device before the screen starts, so the home and search lists
        // load for that position.
        TestApp.signIn("9831054321", "rohit123");
        Screens.deviceAt(22.5150, 88.3545);
        return Robolectric.buildActivity(CloudkitchenBottomNavigation.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudkitchenBottomNavigation.class)).setup().get();
    }

    @Test
    @Config(qualifiers = "h2000dp") // the search rows are tall
    public void theTabsSwitchBetweenHomeOffersSearchAndAccount() {
        CloudkitchenBottomNavigation tabs = tabs();
        BottomNavigationView navigation = tabs.findViewById(R.id.navigation);
        // The home fragment fills the content frame from the start; its kitchen list loads
        // afterwards.
        assertTrue(shown(tabs) instanceof CloudkitchenFragmentHomeScreen);
        TestApp.idleUntil(() -> ((RecyclerView) tabs.findViewById(R.id.recyclelistview)).getChildCount() > 0);

        navigation.setSelectedItemId(R.id.navigation_offer);
        // Idling lets the fragment transaction run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs) instanceof CloudKitchenAllOfferFragment);
        TabLayout offers = tabs.findViewById(R.id.tabs);
        // The offers tab holds two labelled tabs; the list checked below is the cloud kitchen's
        // own offer list.
        assertEquals("Restro Kings", offers.getTabAt(0).getText());
        assertEquals("Cloud Kitchen", offers.getTabAt(1).getText());
        RecyclerView ownOffers = tabs.findViewById(R.id.offerList);
        TestApp.idleUntil(() -> ownOffers.getChildCount() > 0);
        // The first offer's code is the same CLOUD20 used in the order tests.
        assertEquals("CLOUD20", ((TextView) ownOffers.getChildAt(0).findViewById(R.id.offerCode)).getText().toString());

        navigation.setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs) instanceof CloudKitchenSearchFragment);
        RecyclerView results = tabs.findViewById(R.id.collectionlistview);
        // The wait is for more than one result row, so the list holds more than a single entry.
        TestApp.idleUntil(() -> results.getChildCount() > 1);
        results.getChildAt(0).performClick();
        Intent menu = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CloudPartnerMenuItem.class.getName(), menu.getComponent().getClassName());
        // Tapping the first result starts the menu screen for kitchen id "1".
        assertEquals("1", menu.getStringExtra("r_id"));

        navigation.setSelectedItemId(R.id.navigation_account);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs) instanceof CloudKitchenSettingFragment);
        // Back from the account tab brings back the home fragment instead of closing the screen.
        tabs.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs) instanceof CloudkitchenFragmentHomeScreen);
    }

    @Test
    public void theSearchTabListsTheKitchensOfAPlacePickedAfterOneWithNone() {
        CloudkitchenBottomNavigation tabs = tabs();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = tabs.findViewById(R.id.collectionlistview);
        // The search list's adapter is set only after loading, so the place change starts after
        // that.
        TestApp.idleUntil(() -> results.getAdapter() != null);
        tabs.findViewById(R.id.locationChangeLayout).performClick();
        Screens.pickPlace(tabs, "Koramangala");
        // A place with no kitchens shows the nofound view.
        TestApp.idleUntil(() -> tabs.findViewById(R.id.nofound).getVisibility() == View.VISIBLE);

        tabs.findViewById(R.id.locationChangeLayout).performClick();
        Screens.pickPlace(tabs, "Bandra");
        // A place with kitchens hides nofound again and keeps the result list visible.
        TestApp.idleUntil(() -> tabs.findViewById(R.id.nofound).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, results.getVisibility());
    }

    @Test
    public void theHomeHereOrdersByItemToo() {
        CloudkitchenBottomNavigation tabs = tabs();
        // The order-by-item entry on this home opens the food categories, and the helper then
        // opens the Snacks category.
        tabs.findViewById(R.id.orderByItemLayout).performClick();
        CloudKitchenApp.openCategory(tabs, "Snacks");
        TestApp.idleUntil(() -> shown(tabs) instanceof CloudFoodCategoryFragment);
        // The category fragment's shown dish name must be Veg Cutlet.
        assertEquals("Veg Cutlet", CloudKitchenApp.<TextView>shown(tabs, R.id.dish_name).getText().toString());
    }

    /**
     * The fragment currently in content_frame, null if none has been added.
     */
    private static Fragment shown(CloudkitchenBottomNavigation tabs) {
        return tabs.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
