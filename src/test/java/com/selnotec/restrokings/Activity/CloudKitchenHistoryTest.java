/*
 * Drives the cloud kitchen order history screen end to end under Robolectric. The test signs in,
 * opens history from the navigation drawer and waits for the manager spinner to load. It then sets
 * a date range through two date picker dialogs, submits it, and checks the order count, the total
 * amount and the first listed order. Finally it selects the spinner's second entry and checks the
 * totals again for that manager. The private helpers only click fields, confirm dialogs and read
 * view text.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnotec.restrokings.CloudKitchenApp;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudKitchenHistoryTest {

    @Test
    public void anOwnerSeesOrdersBetweenTwoDatesAndThoseOfAManager() {
        MainActivity main = CloudKitchenApp.signInToHome("9831054321", "rohit123");
        // The drawer handler is called directly with the menu item; Robolectric records the intent
        // it starts rather than launching it, so the next line takes that intent to build the
        // history activity by hand.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view1)).getMenu().findItem(R.id.cloud_kichen_histry));
        Intent open = shadowOf(main).getNextStartedActivity();
        CloudKitchenHistory history = Robolectric.buildActivity(CloudKitchenHistory.class, open).setup().get();
        Spinner managers = history.findViewById(R.id.spinnerTv);
        // The spinner is filled after a load, so the test waits for both entries before reading
        // the name at index 1.
        TestApp.idleUntil(() -> managers.getCount() == 2);
        assertEquals("Priya Das", managers.getItemAtPosition(1));

        // DatePickerDialog.updateDate takes a zero-based month, so 2 here is the third month of
        // the year.
        pickDate(history, R.id.View_FormDate, 2026, 2, 10);
        pickDate(history, R.id.View_ToDate, 2026, 2, 31);
        history.findViewById(R.id.view_sid).performClick();
        // Totals appear only after the search returns, so the test waits on the order-count label
        // before asserting the amount and first row.
        TestApp.idleUntil(() -> text(history, R.id.totalOrderTv).equals("Total Order :1"));
        assertEquals("Total Amount :350.00", text(history, R.id.totalAmtTv));
        assertEquals("CK109101 (Order Delivery)", firstOrder(history));

        managers.setSelection(1);
        // Changing the selection refilters the list; waiting until the first row shows the other
        // order keeps the totals from being read while they still hold the earlier result.
        TestApp.idleUntil(() -> firstOrder(history).startsWith("CK109102"));
        assertEquals("Total Order :1", text(history, R.id.totalOrderTv));
        assertEquals("Total Amount :300.50", text(history, R.id.totalAmtTv));
    }

    /**
     * Clicking the field opens a DatePickerDialog, taken as the latest shown dialog; pressing its
     * positive button hands the updated date to the screen's listener.
     */
    private static void pickDate(CloudKitchenHistory history, int field, int year, int month, int day) {
        history.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String firstOrder(CloudKitchenHistory history) {
        RecyclerView orders = history.findViewById(R.id.recycleview);
        // Returns an empty string while the list has no child views, so polling conditions such as
        // startsWith can run before rows are laid out.
        return orders.getChildCount() == 0 ? "" : ((TextView) orders.getChildAt(0).findViewById(R.id.orderedId)).getText().toString();
    }

    private static String text(CloudKitchenHistory history, int id) {
        return ((TextView) history.findViewById(id)).getText().toString();
    }
}
