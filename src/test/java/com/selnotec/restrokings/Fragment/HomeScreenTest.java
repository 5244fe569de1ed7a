/*
 * Checks the general customer's home, as MainActivity shows it with customer_type General. It
 * covers nearby cafes and restaurants, the tracking bar for an order on its way, the search row,
 * place changes and the pending-rating prompt. Each test places the device, may store an order
 * number under Order_number, signs in, then builds MainActivity directly. The last test drives
 * CafeAdapter by hand to check that rows bound out of order each keep their own cafe.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.MainActivity;
import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Activity.RestaurantSearchview;
import com.selnotec.restrokings.Activity.Tracking;
import com.selnotec.restrokings.Adapter.CafeAdapter;
import com.selnotec.restrokings.Modeldata.CafeModeldata;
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

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void theDrawerHomeListsWhatIsNearTheDeviceAndOpensIt() {
        Screens.deviceAt(12.9352, 77.6245);
        // The same order number gives the tracking bar in RestokingsHomeScreenTest, so the bar is
        // expected here too.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "Order_number", "RKO6102");
        TestApp.signIn("9830061061", "sourav123");
        // the drawer screen's home, as its Home item opens it
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("customer_type", "General")).setup().get();
        View bar = home.findViewById(R.id.trackingOrder);
        // The bar becomes visible only after the order's status has loaded.
        TestApp.idleUntil(() -> bar.getVisibility() == View.VISIBLE);

        Intent menu = Screens.tapRow((RecyclerView) home.findViewById(R.id.cafe_recycler_view), 0);
        assertEquals(RestaurantMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("Koramangala Coffee Works", menu.getStringExtra("r_name"));
        // The menu intent carries the cafe's name and its amount per person as strings.
        assertEquals("350", menu.getStringExtra("amt_per_person"));

        bar.performClick();
        // The bar opens Tracking, and the search row opens RestaurantSearchview.
        assertEquals(Tracking.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.searchTv).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(RestaurantSearchview.class.getName(), search.getComponent().getClassName());
        // The search intent carries the device latitude as a string with the same digits passed to
        // deviceAt.
        assertEquals("12.9352", search.getStringExtra("latitude"));
    }

    @Test
    public void aPickedPlaceReloadsTheHomeForIt() {
        Screens.deviceAt(12.9352, 77.6245);
        TestApp.signIn("9830061061", "sourav123");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("customer_type", "General")).setup().get();
        RecyclerView recommended = home.findViewById(R.id.recommendentlistview);
        // Waits for an adapter, so the list has been set up before the place changes.
        TestApp.idleUntil(() -> recommended.getAdapter() != null);
        home.findViewById(R.id.locationChangelayout).performClick();
        Screens.pickPlace(home, "Gariahat");

        // The picked place's latitude is stored in preferences as a string.
        assertEquals("22.5186", PreferenceConnector.readString(home, "latitude", ""));
        // The first recommended row now belongs to the new place's restaurant.
        Intent menu = Screens.tapRow(recommended, 0);
        assertEquals("Gariahat Mishti Ghar", menu.getStringExtra("r_name"));
    }

    @Test
    public void aPendingRatingIsAskedOnceWhileTheChecksGoOn() throws InterruptedException {
        Screens.deviceAt(12.9352, 77.6245);
        // An order whose rating is pending makes the home ask for a rating.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "Order_number", "RKO10001");
        TestApp.signIn("9830061061", "sourav123");
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("customer_type", "General")).setup();
        // Waits for a dialog that holds the rating bar, so that an earlier, different dialog is
        // not taken.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.smile_rating) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // the next check, 15 s on, finds the order still unrated
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog instance must still be the latest, so the check 15 s later opened no
        // second prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCafeRowBoundAgainShowsItsOwnCafe() {
        ArrayList<CafeModeldata> cafes = new ArrayList<>();
        for (String name : new String[]{"Koramangala Coffee Works", "Indiranagar Tea House"}) {
            CafeModeldata cafe = new CafeModeldata();
            cafe.setCafe_name(name);
            cafe.setCafe_address("Bengaluru");
            cafe.setRatings("4");
            // Image and discount are left empty so binding does not depend on either value.
            cafe.setImages("");
            cafe.setDiscount("");
            cafes.add(cafe);
        }
        CafeAdapter adapter = new CafeAdapter(RuntimeEnvironment.getApplication(), cafes);
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both holders are created with the FrameLayout as parent; the second argument is the view
        // type.
        CafeAdapter.MyViewHolder first = adapter.onCreateViewHolder(list, 0);
        CafeAdapter.MyViewHolder second = adapter.onCreateViewHolder(list, 1);
        // Binding in reverse order, the second row first, shows that each holder displays the cafe
        // at its own position and not the one bound last.
        adapter.onBindViewHolder(second, 1);
        adapter.onBindViewHolder(first, 0); // scrolled back to the first row
        assertEquals("Koramangala Coffee Works", ((TextView) first.itemView.findViewById(R.id.cafe_name)).getText().toString());
        assertEquals("Indiranagar Tea House", ((TextView) second.itemView.findViewById(R.id.cafe_name)).getText().toString());
    }
}
