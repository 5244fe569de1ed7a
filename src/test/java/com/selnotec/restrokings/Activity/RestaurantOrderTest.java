/*
 * End-to-end ordering tests against the in-process test server. Each test opens the menu as the
 * restaurant list would, after writing the signed-in user's address, coordinates, restaurant id
 * and order type into preferences. A step that starts another activity is read back with
 * shadowOf(...).getNextStartedActivity, and next builds the following screen from that intent.
 * Each step therefore relies on the previous one having started exactly the expected activity.
 * checkout, signIn and summary build on one another to reach the order summary. Tests that edit
 * the server's seed data restore it in a finally block.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Ordering from Park Street Grill: menu, cart, checkout sign-in, order summary, promo codes. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantOrderTest {
    private static final String MOBILE = "9830012345";

    /** Opens the menu as the restaurant list does, for a signed-in user whose home is Camac Street. */
    private static RestaurantMenuItem openMenu() {
        TestApp.signIn(MOBILE, "ananya123");
        Context app = RuntimeEnvironment.getApplication();
        // Written to the application's preferences before the activity is built, so the values are
        // in place when the menu is created; the restaurant id matches the r_id extra.
        PreferenceConnector.writeString(app, "Address", "Camac Street, Kolkata");
        PreferenceConnector.writeString(app, "latitude", "22.5476");
        PreferenceConnector.writeString(app, "longitude", "88.3523");
        PreferenceConnector.writeString(app, "Resturent_ID", "1");
        PreferenceConnector.writeString(app, "order_type", "Order Delivery");
        Intent intent = new Intent(app, RestaurantMenuItem.class)
                .putExtra("r_id", "1").putExtra("r_name", "Park Street Grill")
                .putExtra("address", "24 Park Street, Kolkata 700016").putExtra("status", "on")
                .putExtra("services", "Delivery, Pickup, Table Booking").putExtra("food_type", "Both")
                .putExtra("image", "").putExtra("openTime", "11:00").putExtra("closeTime", "23:00")
                .putExtra("cuisines", "North Indian, Mughlai").putExtra("discount", "10")
                .putExtra("amt_per_person", "");
        // setup runs the lifecycle through resume, which starts the menu's dish load; the dishes
        // arrive later, so the next line waits for the list's adapter.
        RestaurantMenuItem menu = Robolectric.buildActivity(RestaurantMenuItem.class, intent).setup().get();
        TestApp.idleUntil(() -> list(menu, R.id.recycleviewlistview1).getAdapter() != null);
        return menu;
    }

    /**
     * Measures and lays out the list at 1080 by 40000 pixels so that, without a real window,
     * enough rows are bound as children for getChildAt to reach every dish; a short height would
     * bind only the first few.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** The first row of the list whose name view shows that text. */
    private static View row(Activity activity, int listId, int nameId, String name) {
        RecyclerView list = list(activity, listId);
        // Only the rows currently attached as children are searched, which is why list re-lays out
        // at full height on every call.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(nameId);
            // Only visible name views count, so a row whose name view is hidden is passed over
            // even if its text matches.
            if (view != null && view.isShown() && name.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Null when no bound row matches; callers that chain findViewById on the result then
        // throw, which fails the test.
        return null;
    }

    /**
     * Clicks a button inside the named dish's row; used with plus and minus for dishes added
     * without a size sheet.
     */
    private static void tap(Activity menu, String dish, int button) {
        row(menu, R.id.recycleviewlistview1, R.id.dish_name, dish).findViewById(button).performClick();
    }

    /** Adds a dish with variants: plus opens the sheet, a variant is picked, the card confirms. */
    private static void addVariant(Activity menu, String dish, int variant) {
        addVariant(menu, R.id.recycleviewlistview1, dish, variant);
    }

    /**
     * Overload for any screen with a dish list, such as the search results. The size sheet is
     * taken as the latest dialog, so the plus click must show it before this returns.
     */
    private static void addVariant(Activity screen, int listId, String dish, int variant) {
        row(screen, listId, R.id.dish_name, dish).findViewById(R.id.plusTvv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView variants = sheet.findViewById(R.id.list);
        // performItemClick needs the row's view, so the adapter builds the view for that position
        // on the spot.
        variants.performItemClick(variants.getAdapter().getView(variant, null, variants), variant, variant);
        Screens.touch(sheet.findViewById(R.id.itemCardFramLayout));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the from-screen's next started intent, checks it targets the expected class, and builds
     * that class from the same intent so its extras arrive. Each call consumes one started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the message of the newest dialog, which must be a SweetAlertDialog or the cast throws.
     */
    private static String alert() {
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /** Menu, Paneer Tikka (Full, Rs 240) in the cart, checkout: the checkout sign-in. */
    private static LoginOtp checkout() {
        RestaurantMenuItem menu = openMenu();
        addVariant(menu, "Paneer Tikka", 0);
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        // The cart is built from the intent that the view-cart touch started.
        BillItemList cart = next(menu, BillItemList.class);
        Screens.touch(cart.findViewById(R.id.nextTv));
        // Going on from the cart starts the sign-in screen only after asynchronous work, so the
        // test waits until a started intent is queued before popping it.
        TestApp.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return next(cart, LoginOtp.class);
    }

    /** After the checkout sign-in: the order summary, quoted. */
    private static DetailActivity summary() {
        // Sign-in runs inside this call before the summary is expected.
        DetailActivity detail = next(signIn(checkout()), DetailActivity.class);
        // The grand total is filled after the server's quote arrives; empty text means the quote
        // is still pending.
        TestApp.idleUntil(() -> text(detail, R.id.grant_total123).length() > 0);
        return detail;
    }

    /** Sends the code to the mobile shown, types the code that arrived, verifies. */
    private static LoginOtp signIn(LoginOtp login) {
        // Reads the mobile as the field shows it, so the code is looked up for whichever number
        // the screen holds.
        String mobile = text(login, R.id.customer_mobile);
        login.findViewById(R.id.signInBtnn).performClick();
        // The send click stores the code in the OTP preference; waiting until that equals the code
        // the test server recorded for this mobile ensures the request has finished before the
        // code is typed.
        TestApp.idleUntil(() -> PreferenceConnector.readString(login, "OTP", "").equals(TestApp.SERVER.store().lastCode(mobile)));
        ((EditText) login.findViewById(R.id.otpEtt)).setText(TestApp.SERVER.store().lastCode(mobile));
        login.findViewById(R.id.verifyOtpbtn).performClick();
        // Advances the main looper by three simulated seconds so that delayed work after
        // verification runs, including starting the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return login;
    }

    @Test
    public void theMenuListsTheDishesAndTheCartBarFollowsAddsAndRemoves() {
        RestaurantMenuItem menu = openMenu();
        // The licence line comes from the restaurant's data loaded with the menu.
        assertEquals("License No. 12819999000101", text(menu, R.id.licenseTv));

        // Butter Naan has no sizes, so its plus adds directly without a sheet.
        tap(menu, "Butter Naan", R.id.plusTvv);
        assertEquals("1  ITEM IN CART", text(menu, R.id.addItemTv));
        assertEquals("Rs. 45", text(menu, R.id.addPrices));
        addVariant(menu, "Mutton Rogan Josh", 2);
        // Size index 2 of Mutton Rogan Josh adds 140: 45 + 140 = 185.
        assertEquals("Rs. 185", text(menu, R.id.addPrices));
        // the sheet of a dish with fewer sizes than the last one picked from
        addVariant(menu, "Paneer Tikka", 1);
        assertEquals("3  ITEM IN CART", text(menu, R.id.addItemTv));
        // Paneer Tikka's size index 1 adds 140: 185 + 140 = 325, across three items.
        assertEquals("Rs. 325", text(menu, R.id.addPrices));
        tap(menu, "Butter Naan", R.id.minusTvv);
        assertEquals("2  ITEM IN CART", text(menu, R.id.addItemTv));
        // Removing the naan: 325 - 45 = 280, leaving two items.
        assertEquals("Rs. 280", text(menu, R.id.addPrices));

        RecyclerView.Adapter<?> all = list(menu, R.id.recycleviewlistview1).getAdapter();
        // The toggle reloads the dishes with a new adapter, so the wait compares against the old
        // adapter instance rather than checking for null.
        menu.findViewById(R.id.switch_show_protected).performClick();
        TestApp.idleUntil(() -> list(menu, R.id.recycleviewlistview1).getAdapter() != all);
        assertTrue(row(menu, R.id.recycleviewlistview1, R.id.dish_name, "Butter Naan") != null);
        assertEquals(null, row(menu, R.id.recycleviewlistview1, R.id.dish_name, "Mutton Rogan Josh"));
    }

    @Test
    public void aSizePricedAfterACommaAndSpaceIsAddedAtItsPrice() {
        // Edits the first menu item of restaurant 1 in the server store so its price list has a
        // space after a comma; finally restores it so later tests see the original seed.
        JsonObject dish = TestApp.SERVER.store().find("restaurants", "id", "1").getAsJsonObject("menu")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        dish.addProperty("food_price", "240, 140,0");
        try {
            RestaurantMenuItem menu = openMenu();
            addVariant(menu, "Paneer Tikka", 1);
            // Size index 1 must be read as 140 despite the leading space.
            assertEquals("Rs. 140", text(menu, R.id.addPrices));
        } finally {
            dish.addProperty("food_price", "240,140,0");
        }
    }

    @Test
    public void theVegToggleOfAMenuOpenedOfflineLoadsTheVegDishesOnceOnline() {
        // Reuses the intent of a menu opened online, then builds a second menu with no active
        // network so its first load finds no connection.
        Intent intent = openMenu().getIntent();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored once the offline menu exists.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        RestaurantMenuItem menu = Robolectric.buildActivity(RestaurantMenuItem.class, intent).setup().get();
        // Connectivity returns before the toggle, so the veg reload can reach the server; the
        // dishes then load from the toggle alone.
        shadowOf(network).setActiveNetworkInfo(online);
        menu.findViewById(R.id.switch_show_protected).performClick();
        TestApp.idleUntil(() -> list(menu, R.id.recycleviewlistview1).getAdapter() != null);
        assertTrue(row(menu, R.id.recycleviewlistview1, R.id.dish_name, "Butter Naan") != null);
        assertEquals(null, row(menu, R.id.recycleviewlistview1, R.id.dish_name, "Mutton Rogan Josh"));
    }

    @Test
    public void theMenuScrollsWhileTheVegToggleReloadsIt() {
        RestaurantMenuItem menu = openMenu();
        RecyclerView rows = menu.findViewById(R.id.recycleviewlistview1);
        RecyclerView.Adapter<?> all = rows.getAdapter();
        // A height of 100 pixels binds only a few rows, so the 5000-pixel scroll runs while the
        // reload is still pending between the toggle click and the new adapter.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 100);
        menu.findViewById(R.id.switch_show_protected).performClick();
        rows.scrollBy(0, 5000);
        TestApp.idleUntil(() -> rows.getAdapter() != all);
        // row re-lays the list out at full height, so the check sees every veg dish after the
        // reload.
        assertTrue(row(menu, R.id.recycleviewlistview1, R.id.dish_name, "Butter Naan") != null);
    }

    @Test
    public void searchWithinTheMenuAddsFromItsResults() {
        RestaurantMenuItem menu = openMenu();
        menu.findViewById(R.id.searchIconIv).performClick();
        ItemWiseSearchActivity search = next(menu, ItemWiseSearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView1)).setQuery("tikka", false);
        // The query matches two dishes in the seed menu; the count is awaited because the search
        // filters asynchronously.
        TestApp.idleUntil(() -> list(search, R.id.searchItemRecycler).getAdapter().getItemCount() == 2);
        addVariant(search, R.id.searchItemRecycler, "Paneer Tikka", 1);
        search.finish();
        // receiveResult delivers the search screen's result intent to the menu's result handling,
        // as the system would after the search finishes.
        shadowOf(menu).receiveResult(search.getIntent(), Activity.RESULT_OK,
                shadowOf(search).getResultIntent());

        assertEquals("1  ITEM IN CART", text(menu, R.id.addItemTv));
        assertEquals("Rs. 140", text(menu, R.id.addPrices));
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        BillItemList cart = next(menu, BillItemList.class);
        // The cart row keeps the size chosen in the search; index 1 is shown as Half.
        assertEquals("Half", text(row(cart, R.id.recyclerview_item_select, R.id.foodItemTitleTV_cartitem,
                "Paneer Tikka"), R.id.varientNameTv));
    }

    @Test
    public void aSizePickedInASearchKeepsItsPriceOnceTheSearchIsCleared() {
        RestaurantMenuItem menu = openMenu();
        menu.findViewById(R.id.searchIconIv).performClick();
        ItemWiseSearchActivity search = next(menu, ItemWiseSearchActivity.class);
        SearchView query = search.findViewById(R.id.searchView1);
        query.setQuery("tikka", false);
        TestApp.idleUntil(() -> list(search, R.id.searchItemRecycler).getAdapter().getItemCount() == 2);
        addVariant(search, R.id.searchItemRecycler, "Paneer Tikka", 1);
        // Clearing the query brings back the full list, which the wait detects as more than two
        // rows.
        query.setQuery("", false);
        TestApp.idleUntil(() -> list(search, R.id.searchItemRecycler).getAdapter().getItemCount() > 2);
        // Plus on the dish already sized in the search adds a second Half portion: 2 × 140 = 280,
        // not 140 + 240 for the first size.
        row(search, R.id.searchItemRecycler, R.id.dish_name, "Paneer Tikka").findViewById(R.id.plusTvv).performClick();
        search.finish();
        shadowOf(menu).receiveResult(search.getIntent(), Activity.RESULT_OK,
                shadowOf(search).getResultIntent());

        assertEquals("2  ITEM IN CART", text(menu, R.id.addItemTv));
        assertEquals("Rs. 280", text(menu, R.id.addPrices));
    }

    /**
     * Overload for a view inside a row; it is chosen over the Activity version by the argument's
     * type.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theCartChecksTheMinimumOrderAndAnEmptiedCartLeadsBackToTheRestaurants() {
        RestaurantMenuItem menu = openMenu();
        tap(menu, "Butter Naan", R.id.plusTvv);
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        BillItemList cart = next(menu, BillItemList.class);
        assertEquals("45", text(cart, R.id.grand_total));
        // Three more taps make four naans: 4 × 45 = 180, under the 200 minimum named in the alert.
        for (int i = 0; i < 3; i++) {
            row(cart, R.id.recyclerview_item_select, R.id.foodItemTitleTV_cartitem, "Butter Naan")
                    .findViewById(R.id.plusBtn_cart).performClick();
        }
        assertEquals("180", text(cart, R.id.grand_total));
        Screens.touch(cart.findViewById(R.id.nextTv));
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Minimum order amount is Rs 200. Please add more items.", alert());

        // A fifth naan gives 5 × 45 = 225, which passes the minimum and lets checkout start the
        // sign-in screen.
        row(cart, R.id.recyclerview_item_select, R.id.foodItemTitleTV_cartitem, "Butter Naan")
                .findViewById(R.id.plusBtn_cart).performClick();
        Screens.touch(cart.findViewById(R.id.nextTv));
        TestApp.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginOtp.class.getName(), checkout.getComponent().getClassName());
        // The cart list extra holds the item label with its size, then fields including the
        // quantity 5, the unit price 45 and the line total 225.
        assertEquals(Arrays.asList("Butter Naan(Piece)", "104", "5", "45", "225"),
                checkout.getStringArrayListExtra("cartItemArray"));

        // Five removals empty the cart, which then shows the resSelect control leading back to the
        // home screen.
        for (int i = 0; i < 5; i++) {
            row(cart, R.id.recyclerview_item_select, R.id.foodItemTitleTV_cartitem, "Butter Naan")
                    .findViewById(R.id.minusBtn_cart).performClick();
        }
        assertTrue(cart.findViewById(R.id.resSelect).isShown());
        cart.findViewById(R.id.resSelect).performClick();
        assertEquals(BottomNavigation.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutSignInVerifiesTheMobileAndGoesOnToTheSummary() {
        LoginOtp login = checkout();
        assertEquals("Ananya Sen", text(login, R.id.customer_name));
        ((EditText) login.findViewById(R.id.customer_mobile)).setText("9830099999");
        login.findViewById(R.id.signInBtnn).performClick();
        TestApp.idleUntil(() -> PreferenceConnector.readString(login, "OTP", "").equals(TestApp.SERVER.store().lastCode("9830099999")));
        ((EditText) login.findViewById(R.id.otpEtt)).setText("x");
        login.findViewById(R.id.verifyOtpbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Incorrect OTP Number", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.otpEtt)).setText(TestApp.SERVER.store().lastCode("9830099999"));
        login.findViewById(R.id.verifyOtpbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DetailActivity detail = next(login, DetailActivity.class);
        assertEquals("9830099999", text(detail, R.id.cosmobileno));
        // The summary lists one cart line, the Paneer Tikka that checkout added.
        assertEquals(1, list(detail, R.id.recyclerview_item_select).getAdapter().getItemCount());
    }

    @Test
    public void theSummaryQuotesTheChargesAndGoesOnToPaymentWithTheGuestHouseCode() {
        DetailActivity detail = summary();
        assertEquals("30", text(detail, R.id.deliveryChargeTv));
        assertEquals("15", text(detail, R.id.packingyChargeTv));
        assertEquals("12", text(detail, R.id.gsttaxTv));
        // 240 for the Full Paneer Tikka + 30 delivery + 15 packing + 12 GST = 297.00.
        assertEquals("297.00", text(detail, R.id.grant_total123));

        Screens.touch(detail.findViewById(R.id.place_order_rs));
        // Placing the order shows a dialog whose scan icon opens the barcode screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.scanIv).performClick();
        ScannedBarcodeActivity scan = next(detail, ScannedBarcodeActivity.class);
        ((EditText) scan.findViewById(R.id.txtBarcodeValue)).setText("GH-204");
        scan.findViewById(R.id.btnAction).performClick();
        Intent payment = shadowOf(scan).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The code typed on the barcode screen reaches payment as intentData, and the quoted
        // delivery charge is passed along with it.
        assertEquals("GH-204", payment.getStringExtra("intentData"));
        assertEquals("30", payment.getStringExtra("delivery_charge"));
    }

    @Test
    public void changingTheAddressReQuotesTheDelivery() {
        DetailActivity detail = summary();
        // Granted before the map opens, so the map screen finds fine location permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.touch(detail.findViewById(R.id.changeTv));
        MapLocationActivity map = next(detail, MapLocationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = map.findViewById(1);
        long now = SystemClock.uptimeMillis();
        // A drag on the view with id 1 from y 100 to y 2500 changes the position the map confirms,
        // so the summary quotes delivery for a new place.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, 2500, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 2500, 0));
        shadowOf(Looper.getMainLooper()).idle();
        map.findViewById(R.id.confirmLocationBtn).performClick();

        DetailActivity moved = next(map, DetailActivity.class);
        TestApp.idleUntil(() -> text(moved, R.id.grant_total123).length() > 0);
        // The new position is quoted at 60, where the original address was quoted at 30.
        assertEquals("60", text(moved, R.id.deliveryChargeTv));
    }

    @Test
    public void aPromoCodeFromTheListSetsTheDiscountAndCancelLeavesTheSummaryAsItWas() {
        DetailActivity detail = summary();
        Screens.touch(detail.findViewById(R.id.applyTv));
        // The code list is loaded asynchronously, so the next lines wait for its adapter.
        PromocodeActivity promo = next(detail, PromocodeActivity.class);
        ListView codes = promo.findViewById(R.id.listView);
        TestApp.idleUntil(() -> codes.getAdapter() != null);
        assertEquals(1, codes.getAdapter().getCount());
        ((EditText) promo.findViewById(R.id.CouponCodeEt)).setText("FLAT75");
        promo.findViewById(R.id.applyBtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // The quoted 297 is below the code's 400 threshold, so the code is refused.
        assertEquals("This promo code is valid on orders above Rs 400", alert());
        promo.findViewById(R.id.cancelBtn).performClick();
        DetailActivity unchanged = next(promo, DetailActivity.class);
        TestApp.idleUntil(() -> text(unchanged, R.id.grant_total123).length() > 0);
        // Cancelling rebuilds the summary with no discount row and the original 297.00.
        assertFalse(unchanged.findViewById(R.id.discountLayout).isShown());
        assertEquals("297.00", text(unchanged, R.id.grant_total123));

        Screens.touch(unchanged.findViewById(R.id.applyTv));
        PromocodeActivity again = next(unchanged, PromocodeActivity.class);
        ListView list = again.findViewById(R.id.listView);
        TestApp.idleUntil(() -> list.getAdapter() != null);
        // Picks the only listed code; confirming the success alert returns to a fresh summary.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        again.findViewById(R.id.applyBtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && alert().startsWith("Your promocode"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        DetailActivity discounted = next(again, DetailActivity.class);
        TestApp.idleUntil(() -> text(discounted, R.id.grant_total123).length() > 0);
        assertEquals("WELCOME50", text(discounted, R.id.promocodeTvv));
        assertEquals("Gulab Jamun( WELCOME50)", text(discounted, R.id.ExtraItemTv));
        assertEquals("100", text(discounted, R.id.discountTv));
        // 297 - 100 discount = 197.00; the promo's extra item is named in the summary.
        assertEquals("197.00", text(discounted, R.id.grant_total123));
    }

    @Test
    public void removingThePromoTakesItsExtraItemOffTheTotal() {
        DetailActivity detail = summary();
        // Stores the promo as the code screen would leave it, and adds the extra item's name and
        // price to a copy of the summary's intent.
        PreferenceConnector.writeString(detail, "PromoCode", "WELCOME50");
        PreferenceConnector.writeString(detail, "PromoRs", "100");
        Intent intent = new Intent(detail.getIntent())
                .putExtra("extra_item_name", "Gulab Jamun").putExtra("extra_item_price", "30");
        DetailActivity promoted = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TestApp.idleUntil(() -> text(promoted, R.id.grant_total123).length() > 0);
        // 297 - 100 discount + 30 for the extra item = 227.00.
        assertEquals("227.00", text(promoted, R.id.grant_total123));
        promoted.findViewById(R.id.cancelImageIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Waits for any change first, then expects 297.00, with both the discount and the extra
        // item's 30 gone.
        TestApp.idleUntil(() -> !text(promoted, R.id.grant_total123).equals("227.00"));
        assertEquals("297.00", text(promoted, R.id.grant_total123)); // as before the promo
    }

    @Test
    public void aStoredPromoComesOffTheSummaryTheCodeCheckOpens() {
        DetailActivity detail = summary();
        PreferenceConnector.writeString(detail, "PromoCode", "WELCOME50");
        PreferenceConnector.writeString(detail, "PromoRs", "100");
        // the code check hands on the cart's extras, which name no extra item
        DetailActivity promoted = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
        // With no extra item in the extras, the stored promo gives 297 - 100 = 197.00.
        TestApp.idleUntil(() -> text(promoted, R.id.grant_total123).equals("197.00"));
        promoted.findViewById(R.id.cancelImageIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the removal restores the undiscounted 297.00.
        TestApp.idleUntil(() -> text(promoted, R.id.grant_total123).equals("297.00"));
    }
}
