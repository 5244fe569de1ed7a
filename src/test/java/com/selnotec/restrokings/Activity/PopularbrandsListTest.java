/*
 * A Robolectric test that places the device at fixed coordinates and signs in to the home tab. It
 * taps the first popular-brand row and builds the outlet list from the intent that tap yields. It
 * then taps that list's second row and checks the brand header and the menu intent's extras.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularbrandsListTest {

    @Test
    public void aPopularBrandListsItsOutletsNearbyAndOpensTheirMenus() {
        Screens.deviceAt(12.9352, 77.6245);
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        // Screens.tapRow returns the intent the tap started rather than showing a new screen, so
        // the outlet list is built by hand from it and the brand's extras reach it.
        Intent brand = Screens.tapRow((RecyclerView) home.findViewById(R.id.popular_recycler_view), 0);
        PopularbrandsList outlets = Robolectric.buildActivity(PopularbrandsList.class, brand).setup().get();

        // Row 1 is the second outlet; the menu intent carries that outlet's own id and name, which
        // differ from the brand name shown in the header.
        Intent menu = Screens.tapRow((RecyclerView) outlets.findViewById(R.id.popularlistview), 1);
        assertEquals("Grill House", ((TextView) outlets.findViewById(R.id.p_nameTV)).getText().toString());
        assertEquals(RestaurantMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("63", menu.getStringExtra("r_id"));
        assertEquals("Whitefield Dosa Corner", menu.getStringExtra("r_name"));
    }
}
