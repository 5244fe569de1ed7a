/*
 * Drives the cloud-kitchen order-by-item flow as a signed-in customer. It opens categories, adds
 * dishes with the plus button, reads the running total and item count, opens the cart and goes on
 * to checkout. The category and sheet helpers build on CloudKitchenApp's sign-in, category opening
 * and shown-view lookup. For dishes sold by portion, sheet works the dialog that plus and minus
 * open.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.CloudKitchenDetail;
import com.selnotec.restrokings.Activity.MainActivity;
import com.selnotec.restrokings.CloudKitchenApp;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CloudKitchenOrderByItemsFragmentTest {

    @Test
    public void dishesOfTwoCategoriesGoIntoOneCartAndOnToCheckout() {
        MainActivity main = CloudKitchenApp.signInToHome("9836098360", "priya123");
        main.findViewById(R.id.orderByItemLayout).performClick();
        CloudKitchenApp.openCategory(main, "Meals");
        // Waits both for the category fragment to take the content frame and for a visible plus
        // button, since openCategory only taps the row.
        TestApp.idleUntil(() -> shown(main) instanceof TabHostCloudKitchenCategoryFragment && CloudKitchenApp.shown(main, R.id.plusTvv) != null);
        CloudKitchenApp.shown(main, R.id.plusTvv).performClick();
        CloudKitchenApp.shown(main, R.id.plusTvv).performClick();
        // Two plates at 150 each, the unit price the cart extras carry below, give Rs. 300.
        assertEquals("Rs. 300", CloudKitchenApp.<TextView>shown(main, R.id.addPrices).getText().toString());

        // Back returns to the category list so a second category can be opened while the cart
        // keeps its items.
        main.onBackPressed();
        CloudKitchenApp.openCategory(main, "Snacks");
        // Snacks opens in a different fragment class from Meals.
        TestApp.idleUntil(() -> shown(main) instanceof CloudFoodCategoryFragment);
        CloudKitchenApp.shown(main, R.id.plusTvv).performClick();
        // 300 plus one cutlet at 60 gives Rs. 360 over 3 items in all.
        assertEquals("Rs. 360", CloudKitchenApp.<TextView>shown(main, R.id.addPrices).getText().toString());
        assertEquals("3", CloudKitchenApp.<TextView>shown(main, R.id.itemCountTV).getText().toString());

        Screens.touch(CloudKitchenApp.shown(main, R.id.viewcartTV));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The cart's grand total shows the bare number, without the Rs. prefix.
        assertEquals("360", ((TextView) main.findViewById(R.id.grand_total)).getText().toString());
        Screens.touch(CloudKitchenApp.shown(main, R.id.nextTv));
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudKitchenDetail.class.getName(), checkout.getComponent().getClassName());
        // Each cart line is flattened into five strings in a row: name, a number field, quantity,
        // unit price and line total, e.g. 2 x 150 = 300.
        assertEquals(Arrays.asList("Rajma Chawal", "901", "2", "150", "300", "Veg Cutlet", "903", "1", "60", "60"),
                checkout.getStringArrayListExtra("cartItemArray"));
        // One entry per cart line; here both lines come from the same kitchen.
        assertEquals(Arrays.asList("1", "1"), checkout.getStringArrayListExtra("resIdArray"));
    }

    @Test
    public void plusInTheCartAddsOneMoreOfADishSoldByThePlate() {
        MainActivity main = category("Snacks");
        CloudKitchenApp.shown(main, R.id.plusTvv).performClick();
        Screens.touch(CloudKitchenApp.shown(main, R.id.viewcartTV));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The cart's own plus raises the cutlet from 1 to 2, so the total goes from 60 to 120.
        CloudKitchenApp.shown(main, R.id.plusBtn_cart).performClick();
        assertEquals("120", ((TextView) main.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void confirmingTheRemoveSheetAgainWithoutAPortionRemovesNothing() {
        // Biryani dishes open a portion sheet instead of adding straight away.
        MainActivity main = category("Biryani");
        sheet(main, R.id.plusTvv, R.id.radiofull);
        sheet(main, R.id.plusTvv, R.id.radiohalf);
        // Adding a full and a half portion and then removing the half leaves a total of Rs. 200
        // for the remaining portion.
        sheet(main, R.id.minusTvv, R.id.radiohalf);
        assertEquals("Rs. 200", CloudKitchenApp.<TextView>shown(main, R.id.addPrices).getText().toString());

        // Confirming the remove sheet with no portion picked must leave both quantity and total
        // unchanged.
        sheet(main, R.id.minusTvv, 0);
        assertEquals("1", CloudKitchenApp.<TextView>shown(main, R.id.qtyTv).getText().toString());
        assertEquals("Rs. 200", CloudKitchenApp.<TextView>shown(main, R.id.addPrices).getText().toString());
    }

    /** Signs in as a kitchen owner, orders by item and opens that category once its dishes show. */
    private static MainActivity category(String name) {
        MainActivity main = CloudKitchenApp.signInToHome("9836098360", "priya123");
        main.findViewById(R.id.orderByItemLayout).performClick();
        CloudKitchenApp.openCategory(main, name);
        // Returns only once a visible plus button, the first dish's add control, is on screen.
        TestApp.idleUntil(() -> CloudKitchenApp.shown(main, R.id.plusTvv) != null);
        return main;
    }

    /** Opens a dish's portion sheet with that button, picks the portion (none for 0) and confirms. */
    private static void sheet(MainActivity main, int button, int portion) {
        CloudKitchenApp.shown(main, button).performClick();
        // The sheet is taken to be the most recent dialog shown after the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // 0 stands for no portion, because generated resource ids are never zero.
        if (portion != 0) {
            sheet.findViewById(portion).performClick();
        }
        // Confirms by touching the sheet's item card frame.
        Screens.touch(sheet.findViewById(R.id.itemCardFramLayout));
    }

    private static Fragment shown(MainActivity main) {
        // The fragment that currently fills the main content frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
