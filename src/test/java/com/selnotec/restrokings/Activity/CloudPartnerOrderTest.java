/*
 * Drives the cloud-kitchen ordering flow under Robolectric against the test server's store: the
 * menu screen, the cart, the order summary, the promo screen, payment and tracking. Before each
 * test a sign-in and a saved location are set. The helpers chain the screens: openMenu starts the
 * menu and waits for dishes, toSummary builds a Rs 320 cart and walks it to the summary, and
 * toPayment places the order. Each hop between screens goes through next, which takes the intent
 * the previous screen started and builds the target screen with it. row finds list rows by their
 * shown text, and alert remembers the dialog it last returned so that each call waits for a new
 * one.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Screens;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Ordering from Biryani Box's menu (cloud kitchen 11) as Meera, a cloud-kitchen customer, at Gariahat. */
@RunWith(RobolectricTestRunner.class)
public class CloudPartnerOrderTest {
    /**
     * Application context shared by the preference reads and writes and by the intents built here.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The alert that alert() last returned, null until its first call; JUnit makes a new instance
     * for each test, so it never carries over between tests.
     */
    private SweetAlertDialog lastAlert;

    @Before
    public void signInAtGariahat() {
        // Runs before every test, so each test starts as the same signed-in customer with the same
        // saved place.
        TestApp.signIn("9830111111", "meera123");
        // what the cloud-kitchen home keeps of the device's location
        PreferenceConnector.writeString(app, "Address", "Gariahat Road, Kolkata");
        PreferenceConnector.writeString(app, "AddressArea", "Gariahat Road, Kolkata");
        // Coordinates are stored as strings; one test later blanks latitude to check the payment
        // screen without them.
        PreferenceConnector.writeString(app, "latitude", "22.5186");
        PreferenceConnector.writeString(app, "longitude", "88.3661");
    }

    /** The menu as the cloud-kitchen home opens it when the kitchen is tapped. */
    private CloudPartnerMenuItem openMenu() {
        // Written the way the home writes them before it starts the menu; the kitchen id matches
        // the r_id extra below.
        PreferenceConnector.writeString(app, "Resturent_ID", "11");
        PreferenceConnector.writeString(app, "order_type", "Order Delivery");
        Intent intent = new Intent(app, CloudPartnerMenuItem.class).putExtra("r_id", "11")
                .putExtra("r_name", "Biryani Box").putExtra("address", "12 Hindustan Park, Kolkata 700029")
                .putExtra("status", "Open").putExtra("services", "Delivery").putExtra("food_type", "Veg & Non-Veg")
                .putExtra("image", "").putExtra("openTime", "11:00").putExtra("closeTime", "23:00")
                .putExtra("cuisines", "Biryani, Mughlai").putExtra("discount", "");
        // setup() takes the screen through create, start and resume, so its views exist when the
        // next line reads them.
        CloudPartnerMenuItem menu = Robolectric.buildActivity(CloudPartnerMenuItem.class, intent).setup().get();
        RecyclerView list = menu.findViewById(R.id.recycleviewlistview1);
        // The dishes arrive from the server store after start-up, so this waits until the adapter
        // exists and holds at least one row before any caller looks for a dish.
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return menu;
    }

    /** The shown row of that dish (or category header) in a list laid out tall enough for all. */
    private static View row(Activity screen, int listId, String name) {
        RecyclerView list = screen.findViewById(listId);
        // RecyclerView creates views only for rows inside its bounds, so measuring and laying it
        // out at 1000 by 20000 px makes rows far down the list exist as children; a list taller
        // than that would still leave rows out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // These three ids cover menu dish rows, category headers and cart rows, so one helper
            // serves both the menu list and the cart list.
            for (int id : new int[]{R.id.dish_name, R.id.titleTextView, R.id.foodItemTitleTV_cartitem}) {
                TextView text = child.findViewById(id);
                // The match is on the whole text and the view must be shown, so "Biryani" finds
                // the header and not "Chicken Biryani", and a row whose matching label is hidden
                // is skipped.
                if (text != null && text.isShown() && text.getText().toString().equals(name)) {
                    return child;
                }
            }
        }
        // null means no shown row carries that text; the filter test relies on this to tell that a
        // dish has left the list.
        return null;
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView on that screen; the cast fails otherwise.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Adds a Half Chicken Biryani through the variant sheet, then a Raita. */
    private static void addBiryaniAndRaita(CloudPartnerMenuItem menu) {
        // Chicken Biryani's plus opens a variant sheet instead of adding the dish directly, so the
        // next steps answer that sheet.
        row(menu, R.id.recycleviewlistview1, "Chicken Biryani").findViewById(R.id.plusTvv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Selects the second entry in the sheet's list, the size priced at Rs 160 in the cart-bar
        // totals.
        shadowOf((ListView) sheet.findViewById(R.id.list)).performItemClick(1);
        // Touching the card frame confirms the selected size and puts the dish in the cart.
        Screens.touch(sheet.findViewById(R.id.itemCardFramLayout));
        // Raita's plus is followed by no sheet step; the bar then reads 2 items, Rs 200 (160 +
        // 40).
        row(menu, R.id.recycleviewlistview1, "Raita").findViewById(R.id.plusTvv).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Starting the next screen can wait on server replies, so this idles until a start is
        // queued.
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the queued start, so a later peek sees only starts made
        // after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the same intent, so it receives every extra the previous screen
        // put in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next alert the app shows. */
    private SweetAlertDialog alert() {
        // The latest dialog must be a SweetAlertDialog and must differ from the one returned last
        // time; without the second check, two alerts in a row would both return the first.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog() != lastAlert);
        lastAlert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        return lastAlert;
    }

    /** Two Half Chicken Biryanis (Rs 320) from the menu, through the cart and its minimum-order check. */
    private CloudPartnerDetail toSummary() {
        CloudPartnerMenuItem menu = openMenu();
        addBiryaniAndRaita(menu);
        // Trace: the Half biryani and the Raita make Rs 200; removing the Raita leaves 160, and
        // the plus on the next line brings the biryani to two, 2 × 160 = 320.
        row(menu, R.id.recycleviewlistview1, "Raita").findViewById(R.id.minusTvv).performClick();
        row(menu, R.id.recycleviewlistview1, "Chicken Biryani").findViewById(R.id.plusTvv).performClick();
        // Rs 320 is above the Rs 300 minimum the cart checks, so its next button opens the summary
        // instead of an alert.
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        CloudPartnerCartItem cart = next(menu, CloudPartnerCartItem.class);
        Screens.touch(cart.findViewById(R.id.nextTv));
        CloudPartnerDetail detail = next(cart, CloudPartnerDetail.class);
        // Waiting for the button label to start with "Place Order" lets the summary finish loading
        // before callers read its charges and totals.
        TestApp.idleUntil(() -> text(detail, R.id.place_order_rs).startsWith("Place Order"));
        return detail;
    }

    /** Places the order on the summary and opens the payment choice once it shows the balance. */
    private CloudPartnerPayment toPayment(CloudPartnerDetail detail) {
        Screens.touch(detail.findViewById(R.id.place_order_rs));
        CloudPartnerPayment payment = next(detail, CloudPartnerPayment.class);
        // The payment screen fetches the wallet balance, so an empty balance label means it has
        // not loaded yet.
        TestApp.idleUntil(() -> text(payment, R.id.balaceTv).length() > 0);
        return payment;
    }

    /** Picks the first place the address picker finds for the query and hands it to the summary. */
    private static void changeAddress(CloudPartnerDetail detail, String query) {
        Screens.touch(detail.findViewById(R.id.changeTv));
        // The start is taken directly because the same request intent is needed to answer it with
        // receiveResult.
        Intent request = shadowOf(detail).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(AutocompleteActivity.class, request).setup().get();
        // The picker's first content view; this helper depends on its first child being the query
        // field and its second the result list.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(query);
        // Picks the first result for the query.
        shadowOf((ListView) root.getChildAt(1)).performItemClick(0);
        // Delivers the picker's result code and data to the summary as the answer to the original
        // request, as when the picker finishes.
        shadowOf(detail).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static JsonObject order(String orderId) {
        // Looks up the stored order whose order_id equals the given id, which the tests take from
        // the Order_number preference or from the gateway's extras.
        return TestApp.SERVER.store().find("orders", "order_id", orderId);
    }

    @Test
    public void menuListsTheDishesAndTheCartBarFollowsDishesAndVariants() {
        CloudPartnerMenuItem menu = openMenu();
        // The license line comes from the kitchen's data and must show with its label.
        assertEquals("License No. 12819999000202", text(menu, R.id.licenseTv));
        for (String header : new String[]{"Top Dishes", "Biryani", "Sides"}) {
            // Category headers are rows of the same list, so row() finds them by their title text.
            assertTrue(header, row(menu, R.id.recycleviewlistview1, header) != null);
        }
        // With an empty cart the cart bar stays hidden.
        assertFalse(menu.findViewById(R.id.cardFragment).isShown());

        addBiryaniAndRaita(menu);
        // 160 for the Half biryani plus 40 for the Raita gives Rs. 200; the two spaces before ITEM
        // are part of the bar's format.
        assertEquals("2  ITEM IN CART", text(menu, R.id.addItemTv));
        assertEquals("Rs. 200", text(menu, R.id.addPrices));
        row(menu, R.id.recycleviewlistview1, "Raita").findViewById(R.id.minusTvv).performClick();
        assertEquals("1  ITEM IN CART", text(menu, R.id.addItemTv));
        // Removing the Raita leaves only the 160 biryani.
        assertEquals("Rs. 160", text(menu, R.id.addPrices));
        row(menu, R.id.recycleviewlistview1, "Chicken Biryani").findViewById(R.id.minusTvv).performClick();
        // Taking out the last item hides the bar again.
        assertFalse(menu.findViewById(R.id.cardFragment).isShown());

        // The switch filters the list, and the rows change only after it reloads, so the check
        // waits until Veg Biryani shows and Chicken Biryani is gone.
        menu.findViewById(R.id.switch_show_protected).performClick();
        TestApp.idleUntil(() -> row(menu, R.id.recycleviewlistview1, "Veg Biryani") != null
                && row(menu, R.id.recycleviewlistview1, "Chicken Biryani") == null);
    }

    @Test
    public void aPlusOnTheLastDishLeavesTheMenuScrolledToIt() {
        CloudPartnerMenuItem menu = openMenu();
        RecyclerView rows = menu.findViewById(R.id.recycleviewlistview1);
        int last = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(last);
        // Idling runs the layout pass so the last row's view holder exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.plusTvv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the plus and another idle, the first visible position must still be the last row,
        // so adding an item does not move the list back to the top.
        assertEquals(last, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void eachDishRowShowsItsOwnCountAfterPluses() {
        // The test edits the menu inside the server store in place, so openMenu serves the changed
        // data; the finally block writes values back.
        JsonArray dishes = TestApp.SERVER.store().find("cloud_kitchens", "id", "11").getAsJsonObject("menu")
                .getAsJsonArray("items");
        // the menu rebuilds a dish's row from the cart only for customization "no"; Veg Biryani's
        // first size is then Half, Raita's stays Bowl
        for (JsonElement dish : dishes) {
            dish.getAsJsonObject().addProperty("customization", "no");
        }
        // Swapping the order to "Half,Full" makes Half the first size of the second dish, as the
        // comment above says.
        dishes.get(1).getAsJsonObject().addProperty("quantity", "Half,Full");
        try {
            CloudPartnerMenuItem menu = openMenu();
            // One plus each on the two biryanis and two on Raita: 1 + 1 + 2 = 4 items in the cart
            // bar.
            for (String dish : new String[]{"Chicken Biryani", "Veg Biryani", "Raita", "Raita"}) {
                row(menu, R.id.recycleviewlistview1, dish).findViewById(R.id.plusTvv).performClick();
            }
            assertEquals("1", ((TextView) row(menu, R.id.recycleviewlistview1, "Veg Biryani").findViewById(R.id.qtyTv)).getText().toString());
            assertEquals("2", ((TextView) row(menu, R.id.recycleviewlistview1, "Raita").findViewById(R.id.qtyTv)).getText().toString());
            assertEquals("4  ITEM IN CART", text(menu, R.id.addItemTv));
        } finally {
            // Puts back the first three dishes' values so later tests see the menu as before;
            // Raita's is written back as "No".
            dishes.get(0).getAsJsonObject().addProperty("customization", "yes");
            dishes.get(1).getAsJsonObject().addProperty("customization", "yes");
            dishes.get(1).getAsJsonObject().addProperty("quantity", "Full,Half");
            dishes.get(2).getAsJsonObject().addProperty("customization", "No");
        }
    }

    @Test
    public void cartChecksTheMinimumOrderAndHandsTheEditedCartBackToTheMenu() {
        CloudPartnerMenuItem menu = openMenu();
        addBiryaniAndRaita(menu);
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        // The start is taken directly instead of through next() because this request intent is
        // needed later to hand the cart's result back to the menu.
        Intent request = shadowOf(menu).getNextStartedActivity();
        CloudPartnerCartItem cart = Robolectric.buildActivity(CloudPartnerCartItem.class, request).setup().get();
        // 160 + 40 = 200.
        assertEquals("200", text(cart, R.id.grand_total));

        Screens.touch(cart.findViewById(R.id.nextTv));
        // 200 is below the Rs 300 minimum, so an alert shows and no screen starts.
        assertEquals("Minimum order amount is Rs 300. Please add more items.", alert().getContentText());
        assertNull(shadowOf(cart).getNextStartedActivity());

        row(cart, R.id.recyclerview_item_select, "Chicken Biryani").findViewById(R.id.plusBtn_cart).performClick();
        // The plus in the cart raises the biryani to two: 2 × 160 + 40 = 360, which passes the
        // minimum.
        assertEquals("360", text(cart, R.id.grand_total));
        Screens.touch(cart.findViewById(R.id.nextTv));
        TestApp.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent summary = shadowOf(cart).getNextStartedActivity();
        assertEquals(CloudPartnerDetail.class.getName(), summary.getComponent().getClassName());
        // The cart goes to the summary as a flat list of five entries per dish, for example 2 ×
        // 160 = 320 in Chicken Biryani's last three entries.
        assertEquals("[Chicken Biryani, 951, 2, 160, 320, Raita, 953, 1, 40, 40]",
                summary.getStringArrayListExtra("cartItemArray").toString());
        // One line total per dish, in the same order as the dishes in cartItemArray.
        assertEquals("[320, 40]", summary.getStringArrayListExtra("subTotalArray").toString());

        // back ends in finish(), which hands the cart back (Robolectric's back of a task's first
        // screen skips it)
        cart.finish();
        // Gives the menu the cart's result under the original request, and the menu rebuilds its
        // bar from it: 3 items, Rs. 360.
        shadowOf(menu).receiveResult(request, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        assertEquals("3  ITEM IN CART", text(menu, R.id.addItemTv));
        assertEquals("Rs. 360", text(menu, R.id.addPrices));
    }

    @Test
    public void summaryTakesAPromoCodeAndANewAddressThenACashOrderIsTrackedAndShown() {
        CloudPartnerDetail detail = toSummary();
        assertEquals("30", text(detail, R.id.deliveryChargeTv));
        assertEquals("20", text(detail, R.id.packingyChargeTv));
        assertEquals("16", text(detail, R.id.gsttaxTv));
        // 320 for the dishes + 30 delivery + 20 packing + 16 tax = 386.00.
        assertEquals("386.00", text(detail, R.id.grant_total123));

        changeAddress(detail, "Bandra");
        // A place outside the kitchen's delivery area is refused with an alert.
        assertEquals("Biryani Box does not deliver to this address", alert().getContentText());
        // Advancing the looper clock by 8 s lets the change row accept taps again before the
        // second pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)); // the row takes taps again after 8 s
        // Park Street is accepted, and the stored order later carries this address.
        changeAddress(detail, "Park Street");

        Screens.touch(detail.findViewById(R.id.applyTv));
        CloudPartnerPromocode promo = next(detail, CloudPartnerPromocode.class);
        ListView codes = promo.findViewById(R.id.listView);
        // The codes load from the server, so the list's adapter is set only after they arrive.
        TestApp.idleUntil(() -> codes.getAdapter() != null);
        // Tapping a code fills the coupon field with it.
        shadowOf(codes).performItemClick(0);
        assertEquals("CLOUD20", ((EditText) promo.findViewById(R.id.CouponCodeEt)).getText().toString());
        promo.findViewById(R.id.applyBtn).performClick();
        alert().findViewById(R.id.confirm_button).performClick();
        // Confirming the alert makes the promo screen start a new summary; the checks below read
        // that new screen, not the earlier one.
        CloudPartnerDetail discounted = next(promo, CloudPartnerDetail.class);
        TestApp.idleUntil(() -> text(discounted, R.id.grant_total123).length() > 0);
        assertEquals("60", text(discounted, R.id.discountTv));
        // 386 − 60 discount = 326.00.
        assertEquals("326.00", text(discounted, R.id.grant_total123));

        CloudPartnerPayment payment = toPayment(discounted);
        // The payment screen shows the discounted total handed on by the summary.
        assertEquals("326.00", text(payment, R.id.total_pay));
        payment.findViewById(R.id.codLayout).performClick();
        // Cash on delivery asks for confirmation before the order is placed.
        alert().findViewById(R.id.confirm_button).performClick();
        CloudPartnerTracking tracking = next(payment, CloudPartnerTracking.class);
        // Order_number holds the id of the order just placed, which is used to look it up in the
        // store.
        String orderId = PreferenceConnector.readString(app, "Order_number", "");
        JsonObject order = order(orderId);
        assertEquals("Cloud Partner", order.get("order_group").getAsString());
        assertEquals("CLOUD20", order.get("promo_code").getAsString());
        assertEquals("20", order.get("wallet_cashback_val").getAsString());
        assertEquals("Park Street, Kolkata, West Bengal 700016, India", order.get("address").getAsString());
        // The tracking screen loads the order status after it opens.
        TestApp.idleUntil(() -> text(tracking, R.id.statusTv).length() > 0);

        tracking.findViewById(R.id.viewOrderTv).performClick();
        CloudPartnerSummry shown = next(tracking, CloudPartnerSummry.class);
        // Waiting until the order number equals the placed id means the summary has loaded that
        // order.
        TestApp.idleUntil(() -> text(shown, R.id.order_no_costumerTv).equals(orderId));
        assertEquals("Biryani Box", text(shown, R.id.rest_nameTv));
        // The shown total is the same 326, without decimals.
        assertEquals("326", text(shown, R.id.grant_totalTvCart));
        assertEquals("Cash on Delivery", text(shown, R.id.payment_mode));
    }

    @Test
    public void walletPaymentTakesTheTextedCodeAndPaysFromTheBalance() {
        CloudPartnerPayment payment = toPayment(toSummary());
        // The signed-in customer's wallet starts at 1000 in the store.
        assertEquals("1000", text(payment, R.id.balaceTv));
        // The wallet option opens a code sheet and asks the server to text a code to the
        // customer's number.
        payment.findViewById(R.id.RestroLayout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // walletOtp is written once the code request has been answered, so the texted code exists
        // before the test reads it.
        TestApp.idleUntil(() -> PreferenceConnector.readString(app, "walletOtp", "").length() > 0);
        ((EditText) sheet.findViewById(R.id.otpEtt)).setText(TestApp.SERVER.store().lastCode("9830111111"));
        sheet.findViewById(R.id.verifyOtpbtn).performClick();
        // The final confirmation is an AlertDialog, not a SweetAlertDialog, so alert() cannot be
        // used here.
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(payment, CloudPartnerTracking.class);
        JsonObject order = order(PreferenceConnector.readString(app, "Order_number", ""));
        assertTrue(order.get("payment_id").getAsString().startsWith("WALLET"));
        // 1000 − 386 = 614 left in user 111's wallet.
        assertEquals("614", TestApp.SERVER.store().find("users", "id", "111").get("wallet_balance").getAsString());
    }

    @Test
    public void withoutSavedCoordinatesThePaymentShowsTheTotalAndTakesACashOrder() {
        CloudPartnerDetail detail = toSummary();
        // Latitude is blanked after the summary is shown, so only the payment screen runs without
        // saved coordinates.
        PreferenceConnector.writeString(app, "latitude", "");
        CloudPartnerPayment payment = toPayment(detail);
        // The payment screen still shows the full 386.00 total, and the cash order below still
        // reaches tracking.
        assertEquals("386.00", text(payment, R.id.total_pay));
        payment.findViewById(R.id.codLayout).performClick();
        alert().findViewById(R.id.confirm_button).performClick();
        next(payment, CloudPartnerTracking.class);
    }

    @Test
    public void onlinePaymentsLeaveTheOrderUnpaid() {
        CloudPartnerPayment payment = toPayment(toSummary());
        // The first online option starts WebViewActivity1 with the amount and an order id in its
        // extras.
        payment.findViewById(R.id.ccavenuueLayout).performClick();
        TestApp.idleUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(payment).getNextStartedActivity();
        assertEquals(WebViewActivity1.class.getName(), gateway.getComponent().getClassName());
        assertEquals("386.00", gateway.getStringExtra("amount"));
        String ccAvenueOrder = gateway.getStringExtra("order_id");
        // The order is stored before payment, marked payment_pending while the web payment is
        // open.
        assertEquals("payment_pending", order(ccAvenueOrder).get("status").getAsString());

        // the Paytm stand-in comes back unpaid, as when the customer leaves Paytm's screen
        payment.findViewById(R.id.paytmLayout).performClick();
        // The second option writes a new Order_number, so the wait is for an id different from the
        // first and for its stored status to be payment_fail.
        TestApp.idleUntil(() -> {
            String paytmOrder = PreferenceConnector.readString(app, "Order_number", "");
            return !paytmOrder.equals(ccAvenueOrder) && order(paytmOrder).get("status").getAsString().equals("payment_fail");
        });
        // No screen starts after the failed payment, so the customer stays on the payment screen.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
