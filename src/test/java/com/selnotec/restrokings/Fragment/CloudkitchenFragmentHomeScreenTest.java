/*
 * Checks the cloud-kitchen home that MainActivity shows a signed-in cloud-kitchen customer. It
 * covers the grid of nearby kitchens, opening a kitchen's menu, changing place, searching kitchens
 * and the prompt that rates the last order. Each test signs in through
 * CloudKitchenApp.signInToHome, which places the device beside the seeded kitchen, and the names
 * helper reads kitchen names from the grid rows. The rating test reads its result back from the
 * shared TestApp.SERVER store.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnotec.restrokings.Activity.CloudKitchenSearchview;
import com.selnotec.restrokings.Activity.CloudkitchenBottomNavigation;
import com.selnotec.restrokings.Activity.CloudPartnerMenuItem;
import com.selnotec.restrokings.Activity.MainActivity;
import com.selnotec.restrokings.CloudKitchenApp;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudkitchenFragmentHomeScreenTest {

    @Test
    public void homeListsTheKitchensNearTheCustomerOpensOneAndFollowsANewPlace() {
        MainActivity main = CloudKitchenApp.signInToHome("9831054321", "rohit123");
        // Confirms that the relaunch chose the cloud-kitchen home fragment for this customer.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CloudkitchenFragmentHomeScreen);
        RecyclerView grid = main.findViewById(R.id.recyclelistview);
        TestApp.idleUntil(() -> grid.getChildCount() > 0);
        // The kitchen beside the device comes first, another nearby kitchen is listed, and a
        // kitchen in another city is not.
        assertEquals("Rohit's Cloud Kitchen", names(grid).get(0));
        assertTrue(names(grid).contains("Gariahat Tiffin Box"));
        assertFalse(names(grid).contains("Bandra Roll House"));

        // Tapping the first row yields the menu intent, which carries the kitchen's id as r_id.
        Intent menu = Screens.tapRow(grid, 0);
        assertEquals(CloudPartnerMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("r_id"));
        CloudPartnerMenuItem kitchen = Robolectric.buildActivity(CloudPartnerMenuItem.class, menu).setup().get();
        // ClosedStatus being GONE means the menu does not mark the kitchen as closed.
        assertEquals(View.GONE, kitchen.findViewById(R.id.ClosedStatus).getVisibility());

        // A place with no kitchen nearby shows the no-kitchens text. A second pick, of a place
        // with a kitchen, must then replace the grid's rows.
        Screens.touch(main.findViewById(R.id.locationChangelayout));
        Screens.pickPlace(main, "Koramangala");
        TestApp.idleUntil(() -> main.findViewById(R.id.noRestTvvv).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.locationChangelayout).performClick();
        Screens.pickPlace(main, "Bandra");
        // Waits for the old rows to go; the grid must then hold only the new place's kitchen.
        TestApp.idleUntil(() -> !names(grid).contains("Rohit's Cloud Kitchen"));
        assertEquals(Arrays.asList("Bandra Roll House"), names(grid));
        // After the empty result, both the kitchen section and the search row must be visible
        // again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cloudKitchenLayouts).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchLayout).getVisibility());
    }

    @Test
    public void aPlaceWithNoKitchenNearLeavesTheShownKitchensOpenable() {
        MainActivity main = CloudKitchenApp.signInToHome("9831054321", "rohit123");
        RecyclerView grid = main.findViewById(R.id.recyclelistview);
        TestApp.idleUntil(() -> grid.getChildCount() > 0);
        main.findViewById(R.id.locationChangelayout).performClick();
        Screens.pickPlace(main, "Koramangala");
        // The no-kitchens text shows, yet the grid keeps its earlier rows, and the first one still
        // opens kitchen 1's menu.
        TestApp.idleUntil(() -> main.findViewById(R.id.noRestTvvv).getVisibility() == View.VISIBLE);

        Intent menu = Screens.tapRow(grid, 0);
        assertEquals(CloudPartnerMenuItem.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("r_id"));
    }

    @Test
    @Config(qualifiers = "h2000dp") // the search rows are tall
    public void theSearchRowOpensTheKitchenSearchWhereTypingFilters() {
        MainActivity main = CloudKitchenApp.signInToHome("9831054321", "rohit123");
        // The search row starts CloudKitchenSearchview, which is built here from the started
        // intent.
        main.findViewById(R.id.searchTv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        CloudKitchenSearchview search = Robolectric.buildActivity(CloudKitchenSearchview.class, open).setup().get();
        RecyclerView results = search.findViewById(R.id.collectionlistview);
        // More than one result must load first, so that the filter visibly narrows the list.
        TestApp.idleUntil(() -> results.getChildCount() > 1);

        ((SearchView) search.findViewById(R.id.searchView1)).setQuery("tiffin", false);
        // Setting the query without submitting it must already filter the list to a single row.
        TestApp.idleUntil(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        Intent menu = shadowOf(search).getNextStartedActivity();
        assertEquals(CloudPartnerMenuItem.class.getName(), menu.getComponent().getClassName());
        // The picked kitchen's id and name travel as r_id and r_name.
        assertEquals("21", menu.getStringExtra("r_id"));
        assertEquals("Gariahat Tiffin Box", menu.getStringExtra("r_name"));
    }

    @Test
    public void theRatingPromptRecordsARatingForTheLastOrderAndOpensTheTabs() throws InterruptedException {
        // the customer's last order (the app keeps its number), now delivered and not yet rated
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "Order_number", "CK109103");
        MainActivity main = CloudKitchenApp.signInToHome("9836098360", "priya123");
        // The prompt is a dialog shown after sign-in; waits until it is actually showing.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The restaurant name arrives after the dialog opens, so waits until it has text.
        TestApp.idleUntil(() -> ((TextView) prompt.findViewById(R.id.restNameTv)).getText().length() > 0);
        assertEquals("Rohit's Cloud Kitchen", ((TextView) prompt.findViewById(R.id.restNameTv)).getText().toString());
        // the next check, 15 s on, finds the order still unrated: the prompt shown stays the only one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Sleeps so that work the check started off the main thread can answer before the looper
        // is idled again.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(prompt, ShadowDialog.getLatestDialog());
        ((ViewGroup) prompt.findViewById(R.id.smile_rating)).getChildAt(4).performClick();
        ((ViewGroup) prompt.findViewById(R.id.smile_rating1)).getChildAt(3).performClick();
        ((EditText) prompt.findViewById(R.id.reviewET)).setText("Hot and fresh");
        // The faces picked are the fifth and fourth child of each bar and are recorded as 5 and 4,
        // so the value is the child index plus one.
        prompt.findViewById(R.id.okBillBtn).performClick();

        // Submitting starts the cloud-kitchen tab screen and clears the stored order number.
        TestApp.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CloudkitchenBottomNavigation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The number is cleared to an empty string, not removed, so the "-" default is not
        // returned.
        assertEquals("", PreferenceConnector.readString(main, "Order_number", "-"));
        // The server store must hold a rating row found by this order id, with both scores and the
        // review.
        JsonObject rating = TestApp.SERVER.store().find("ratings", "order_id", "CK109103");
        assertEquals("5", rating.get("food_rating").getAsString());
        assertEquals("4", rating.get("delivery_rating").getAsString());
        assertEquals("Hot and fresh", rating.get("review").getAsString());
    }

    /**
     * Reads the name text of each laid-out grid row in order; rows that are not laid out are left
     * out.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.textree)).getText().toString());
        }
        return names;
    }
}
