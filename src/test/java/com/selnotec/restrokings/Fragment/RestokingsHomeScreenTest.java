/*
 * Checks the General home tab inside BottomNavigation as Screens.homeTab opens it. It covers the
 * popular, cuisine, recommended, cafe and banner lists, the tracking bar, the rating prompt and
 * picking a place through the Places autocomplete screen. The rows helper counts adapter items
 * rather than laid-out rows and gives 0 while a list has no adapter yet, so waits can poll it
 * before data arrives.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Activity.Tracking;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RestokingsHomeScreenTest {

    private static int rows(BottomNavigation home, int list) {
        RecyclerView view = home.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void theHomeTabListsWhatIsNearTheDeviceAndOpensIt() {
        Screens.deviceAt(12.9352, 77.6245);
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        // Waits on the popular list as the sign that the home data has loaded.
        TestApp.idleUntil(() -> rows(home, R.id.popular_recycler_view) > 0);

        // The cuisine grid must hold exactly four items.
        assertEquals(4, rows(home, R.id.grid_cousine));

        // The first row of each list opens a RestaurantMenuItem intent that carries that
        // restaurant's extras.
        Intent menu = Screens.tapRow((RecyclerView) home.findViewById(R.id.recommendentlistview), 0);
        assertEquals(RestaurantMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("62", menu.getStringExtra("r_id"));
        assertEquals("600", menu.getStringExtra("amt_per_person"));

        menu = Screens.tapRow((RecyclerView) home.findViewById(R.id.cafe_recycler_view), 0);
        assertEquals("Koramangala Coffee Works", menu.getStringExtra("r_name"));

        menu = Screens.tapRow((RecyclerView) home.findViewById(R.id.bannerRecyclerview), 0);
        assertEquals("Indiranagar Grill House", menu.getStringExtra("r_name"));
    }

    @Test
    public void anAdvertOfTwoRestaurantsNearbyOpensTheNearestOnesMenuAlone() {
        // The device is placed where the first banner's advert covers two nearby restaurants.
        Screens.deviceAt(22.5526, 88.3525);
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        Intent menu = Screens.tapRow((RecyclerView) home.findViewById(R.id.bannerRecyclerview), 0);

        assertEquals("Park Street Grill", menu.getStringExtra("r_name"));
        // The nearest restaurant's id is stored under Resturent_ID.
        assertEquals("1", PreferenceConnector.readString(home, "Resturent_ID", ""));
        // No activity waits to start beyond the one intent tapRow returned.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theTrackingBarShowsWhileTheLastOrderIsOnItsWay() {
        // An order number whose order is still on its way.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "Order_number", "RKO6102");
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        View bar = home.findViewById(R.id.trackingOrder);
        TestApp.idleUntil(() -> bar.getVisibility() == View.VISIBLE);

        bar.performClick();
        assertEquals(Tracking.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRatingPromptRecordsTheDeliveredOrdersRating() {
        // An order that is delivered and not yet rated.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "Order_number", "RKO6101");
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        // Waits until the latest dialog is the rating prompt.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.smile_rating) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((LinearLayout) prompt.findViewById(R.id.smile_rating)).getChildAt(4).performClick();
        ((LinearLayout) prompt.findViewById(R.id.smile_rating1)).getChildAt(3).performClick();
        // The fifth face is recorded as food rating 5, as asserted below.
        prompt.findViewById(R.id.okBillBtn).performClick();
        // Submitting finishes the home, and BottomNavigation is started again.
        TestApp.idleUntil(home::isFinishing);

        assertEquals(BottomNavigation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The order number is cleared to an empty string, so the "x" default is not returned.
        assertEquals("", PreferenceConnector.readString(home, "Order_number", "x"));
        assertEquals("5", TestApp.SERVER.store().find("ratings", "order_id", "RKO6101").get("food_rating").getAsString());
    }

    @Test
    public void aPlacePickedFromTheLocationBarIsStoredAndItsRestaurantsListed() {
        // With location off the home has no place to search around, so it shows the no-restaurants
        // text.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        BottomNavigation home = Screens.homeTab("9830061061", "sourav123");
        TestApp.idleUntil(() -> home.findViewById(R.id.noRestTvvv).getVisibility() == View.VISIBLE);

        // The place bar sits in the action bar's custom view, not in the content.
        home.getSupportActionBar().getCustomView().findViewById(R.id.locationChangelayout).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        AutocompleteActivity picker = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        // The first child of the picker's content holds an edit text followed by the list of
        // suggestions.
        ViewGroup search = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) search.getChildAt(0)).setText("Koramangala");
        ListView places = (ListView) search.getChildAt(1);
        // Picks the first suggestion as a tap on its row would.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        // Hands the picker's result back to the home as its activity result.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked place has exactly one recommended restaurant.
        TestApp.idleUntil(() -> rows(home, R.id.recommendentlistview) == 1);

        assertEquals("12.9352", PreferenceConnector.readString(home, "latitude", ""));
        assertEquals("77.6245", PreferenceConnector.readString(home, "longitude", ""));
        // The picked place's full address is stored under AddressArea.
        assertEquals("Koramangala, Bengaluru, Karnataka 560034, India", PreferenceConnector.readString(home, "AddressArea", ""));
        assertEquals(View.GONE, home.findViewById(R.id.noRestTvvv).getVisibility());

        // Switching to offers and back must rebuild the home tab from the stored place, again with
        // one recommended row.
        Screens.touch(home.findViewById(R.id.navigation_offer));
        Screens.touch(home.findViewById(R.id.navigation_home));
        TestApp.idleUntil(() -> rows(home, R.id.recommendentlistview) == 1);
    }
}
