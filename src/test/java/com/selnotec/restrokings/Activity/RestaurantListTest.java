/*
 * Drives two paths from the home tab to a restaurant menu through RestaurantList: one starts from
 * the collection list and one from the cuisine grid. menuVia chains the steps. A tap on row 0 of a
 * home list yields the restaurant-list intent, and that screen is built from it. A chosen row
 * there then yields the menu intent that the assertions read.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestaurantListTest {

    /** From the home tab's list, the restaurant list it opens, then the menu of the row tapped there. */
    private static Intent menuVia(BottomNavigation home, int homeList, int row) {
        // Always taps the first entry of the home list; only the row picked on the restaurant list
        // varies between calls.
        Intent list = Screens.tapRow((RecyclerView) home.findViewById(homeList), 0);
        // Checks the tap opened RestaurantList before building it, so a wrong target fails here
        // rather than on a missing view.
        assertEquals(RestaurantList.class.getName(), list.getComponent().getClassName());
        RestaurantList restaurants = Robolectric.buildActivity(RestaurantList.class, list).setup().get();
        return Screens.tapRow((RecyclerView) restaurants.findViewById(R.id.collectionlistview), row);
    }

    @Test
    public void aCollectionOrACuisineListsItsRestaurantsNearbyAndOpensTheirMenus() {
        Screens.deviceAt(12.9352, 77.6245);
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");

        Intent menu = menuVia(home, R.id.collectionlistview, 1);
        assertEquals(RestaurantMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("Indiranagar Grill House", menu.getStringExtra("r_name"));
        // The collection path also stores the order type in shared preferences, read back through
        // the home activity's context.
        assertEquals("Order Delivery", com.selnotec.restrokings.constants.PreferenceConnector.readString(home, "order_type", ""));

        // Reuses the same home activity, so both paths share one sign-in and one device location;
        // the cuisine path lands on a restaurant whose status extra is off.
        menu = menuVia(home, R.id.grid_cousine, 0);
        assertEquals("Whitefield Dosa Corner", menu.getStringExtra("r_name"));
        assertEquals("off", menu.getStringExtra("status"));
    }
}
