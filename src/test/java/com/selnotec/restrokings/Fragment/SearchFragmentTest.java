/*
 * Drives the restaurant search two ways against the test backend: through the search tab of the
 * signed-in home screen, and through the search activity opened with coordinates. Each test waits
 * with TestApp.idleUntil for the three nearby restaurants, types a query into searchView1 and
 * waits for the list to narrow. It then taps a row with Screens.tapRow and reads the extras of the
 * started intent. The last test lands a tap between the filtered list's arrival and its next
 * layout, and expects that tap to open nothing.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Activity.RestaurantSearchview;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Idling the main looper lets the tab switch settle before collectionlistview is looked up.
     */
    private static RecyclerView searchTab(BottomNavigation home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.collectionlistview);
    }

    @Test
    public void theSearchTabSearchesWhatIsTypedNearTheDeviceAndOpensAResult() {
        // Gives the device a GPS fix at this point; the tab's nearby search is expected to find
        // three restaurants there.
        Screens.deviceAt(12.9352, 77.6245);
        RecyclerView results = searchTab(Screens.homeTab("9830061061", "sourav123"));
        TestApp.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);

        ((SearchView) results.getRootView().findViewById(R.id.searchView1)).setQuery("grill", false);
        // Advancing the looper clock two seconds lets delayed work from the typed query fall due.
        // idleUntil sleeps in real time, which does not move the paused looper's clock, so it only
        // runs tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 1);

        Intent menu = Screens.tapRow(results, 0);
        assertEquals(RestaurantMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("Indiranagar Grill House", menu.getStringExtra("r_name"));
    }

    @Test
    public void withNoStoredLocationTheTabSearchesAtItsOwnCoordinates() {
        // With location disabled no fix is known, so the tab searches at its own coordinates,
        // where the backend finds nothing.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        RecyclerView results = searchTab(Screens.homeTab("9830061061", "sourav123"));
        TextView none = results.getRootView().findViewById(R.id.nofound);
        // Waiting for any text, not the exact message, lets a wrong message fail in assertEquals
        // with its value shown.
        TestApp.idleUntil(() -> none.getText().length() > 0);
        assertEquals("No restaurant found", none.getText().toString());
    }

    @Test
    public void theSearchScreenFiltersItsListAsTheUserTypes() {
        // The coordinates go in as String extras, the same point as the first test, so the same
        // three restaurants load.
        Intent open = new Intent().putExtra("latitude", "12.9352").putExtra("longitude", "77.6245");
        RestaurantSearchview search = Robolectric.buildActivity(RestaurantSearchview.class, open).setup().get();
        RecyclerView results = search.findViewById(R.id.collectionlistview);
        TestApp.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);

        ((SearchView) search.findViewById(R.id.searchView1)).setQuery("dosa", false);
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 1);
        Intent menu = Screens.tapRow(results, 0);
        assertEquals("Whitefield Dosa Corner", menu.getStringExtra("r_name"));
        // The price per person also travels as a String extra.
        assertEquals("200", menu.getStringExtra("amt_per_person"));
    }

    @Test
    public void aRowTappedJustAsTheTypedFilterArrivesOpensNothing() throws InterruptedException {
        Intent open = new Intent().putExtra("latitude", "12.9352").putExtra("longitude", "77.6245");
        RestaurantSearchview search = Robolectric.buildActivity(RestaurantSearchview.class, open).setup().get();
        RecyclerView results = search.findViewById(R.id.collectionlistview);
        TestApp.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        // Keeps the view of row 0 as it was laid out for the unfiltered list.
        View shown = results.getChildAt(0);

        ((SearchView) search.findViewById(R.id.searchView1)).setQuery("dosa", false);
        // the filtered list arrives, and the shown row is tapped before the list is laid out again
        while (results.getAdapter().getItemCount() == 3) {
            // Runs one main-looper task at a time, sleeping while idle for the network answer. It
            // stops as soon as the count leaves 3, before a later layout pass can rebind the kept
            // view.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        shown.performClick();
        // peekNextStartedActivity leaves the queue as it is, so tapRow below still sees only its
        // own intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // tapRow scrolls and waits for layout, so the single filtered row is bound afresh before
        // it is tapped.
        assertEquals("Whitefield Dosa Corner", Screens.tapRow(results, 0).getStringExtra("r_name"));
    }
}
