/*
 * Robolectric tests that walk the booking services end to end: home tiles, the restaurant list, a
 * venue's details, the table, event and caterer forms, OTP checks, menus, carts, order summaries
 * and payment screens. Each step builds the next screen from the intent the previous one started.
 * Each test then checks that intent's extras, the values left through PreferenceConnector, and the
 * rows the test server keeps in its bookings and orders tables. Most waits go through
 * TestApp.idleUntil with a condition, and private helpers find and tap list rows, add dishes,
 * fetch the next started intent, and read the newest stored row or the last code sent to a mobile.
 * Tests that edit the server's stored data put it back in a finally block.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Table booking, event booking, catering and home chef, from the home screen's service tiles. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    // Esplanade, Kolkata
    private static final String LAT = "22.5645";
    /**
     * Coordinates stay strings because the screens pass them as string extras and preferences;
     * tests parse them only where they compare numbers.
     */
    private static final String LNG = "88.3510";

    /**
     * Each home tile must store its service name and pass it, with the device's latitude, to the
     * restaurant list, and the tapped restaurant must open that service's screen. Home chef
     * differs by asking for a delivery slot first.
     */
    @Test
    public void serviceTilesListNearbyRestaurantsAndOpenTheServiceScreen() {
        // The shadow location service gets an enabled GPS provider with a last fix at LAT/LNG
        // before the home screen starts, so the latitude it sends on can be checked below.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Double.parseDouble(LAT));
        here.setLongitude(Double.parseDouble(LNG));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity home = Robolectric.buildActivity(BottomNavigation.class,
                new Intent().putExtra("customer_type", "General")).setup().get();
        // Each row holds the tile's view id, the service name expected as both c_name and the
        // stored order_type, the restaurant to tap in the list, and the screen that tap must open.
        // Table and event booking share the details screen; pickup and delivery share the menu.
        Object[][] tiles = {
                {R.id.tablebookingLayout, "Table Booking", "Park Street Grill", EventRestaurantDetails.class},
                {R.id.eventbookingLayout, "Event Booking", "Gariahat Mishti Ghar", EventRestaurantDetails.class},
                {R.id.orderPickupLayout, "Pickup Order", "Howrah Biryani House", RestaurantMenuItem.class},
                {R.id.orderdeliverLayout, "Order Delivery", "Park Street Grill", RestaurantMenuItem.class},
                {R.id.cateringLayout, "Caterer", "Bhoj Caterers", CateringActivity.class},
                {R.id.cloudKitchenLayout, "Cloud_Kitchen", "Maa Annapurna Home Kitchen", HomeChefAndCatMenu.class}};
        for (Object[] tile : tiles) {
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one its own tile started.
            home.findViewById((Integer) tile[0]).performClick();
            Intent list = shadowOf(home).getNextStartedActivity();
            assertEquals(tile[1], list.getStringExtra("c_name"));
            assertEquals(tile[1], PreferenceConnector.readString(home, "order_type", ""));
            // The latitude extra is text, so it is parsed and compared within 1e-9.
            assertEquals(Double.parseDouble(LAT), Double.parseDouble(list.getStringExtra("latitude")), 1e-9);

            // The list intent is run as a real EventRestaurantList and the named row is tapped.
            // The intent it starts must target that row's screen and carry its r_name.
            Intent next = openFromList(list, (String) tile[2]);
            assertEquals(((Class<?>) tile[3]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], next.getStringExtra("r_name"));
        }

        // Home Chef asks for the delivery slot first
        home.findViewById(R.id.homeChefLayout).performClick();
        // Here tapping the kitchen opens a dialog listing delivery slots instead of starting a
        // screen at once.
        EventRestaurantList chefs = Robolectric.buildActivity(EventRestaurantList.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tapRow(chefs, R.id.collectionlistview, "Maa Annapurna Home Kitchen");
        ListView slots = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The slot adapter fills asynchronously; two slots are expected, the second being dinner.
        TestApp.idleUntil(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
        assertEquals("Dinner (7 PM - 10 PM)", slots.getAdapter().getItem(1));
        slots.performItemClick(slots.getChildAt(1), 1, 1);
        // Advances the main looper's clock one second, so anything the pick posts with a delay
        // runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent menu = shadowOf(chefs).getNextStartedActivity();
        assertEquals(HomeChefAndCatMenu.class.getName(), menu.getComponent().getClassName());
        // The dinner slot at position 1 arrives as delivery_category_id 2. The kitchen's id 5 is
        // stored under the key Resturent_ID, spelled as the screens spell it.
        assertEquals("2", menu.getStringExtra("delivery_category_id"));
        assertEquals("5", PreferenceConnector.readString(chefs, "Resturent_ID", ""));
        // The menu screen is built from that intent, and its list is read once the adapter is set.
        RecyclerView dinner = Robolectric.buildActivity(HomeChefAndCatMenu.class, menu).setup().get()
                .findViewById(R.id.recycleviewlistview1);
        TestApp.idleUntil(() -> dinner.getAdapter() != null);
        assertEquals(3, dinner.getAdapter().getItemCount()); // Home Meals: Chicken Kosha, Luchi Aloor Dom
    }

    /**
     * Checks the event venue's page: capacity and price per person as shown text, its three lists,
     * the slideshow each list opens, and the book button's intent.
     */
    @Test
    public void theBookingPageShowsTheVenueAndItsSlideshowsThenLeadsToTheEventForm() {
        // fromList stores order_type, lists restaurants for the service and returns the intent the
        // named row starts.
        EventRestaurantDetails details = Robolectric.buildActivity(EventRestaurantDetails.class,
                fromList("Event Booking", "Gariahat Mishti Ghar")).setup().get();
        RecyclerView album = details.findViewById(R.id.recyclerviewList);
        // Only the album adapter is waited for; the other two lists are read at once, so the same
        // load must already have filled them.
        TestApp.idleUntil(() -> album.getAdapter() != null);

        assertEquals("80", ((TextView) details.findViewById(R.id.capacityTv)).getText().toString());
        assertEquals("150 per person", ((TextView) details.findViewById(R.id.booking_priceTv)).getText().toString());
        assertEquals(3, album.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerviewList1)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerviewList2)).getAdapter().getItemCount());
        // Expected title of the slideshow opened from position 1 of each list, in list order. Its
        // counter reads 2 of the list's size, e.g. 2 of 3 for the album and 2 of 2 for the others.
        String[] shown = {"album_3_2.png", "Anniversary", "Candle Light"};
        int[] lists = {R.id.recyclerviewList, R.id.recyclerviewList1, R.id.recyclerviewList2};
        for (int i = 0; i < lists.length; i++) {
            tapRow(details, lists[i], 1);
            // The slideshow is a DialogFragment found by the tag slideshow.
            DialogFragment slideshow = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("slideshow");
            assertEquals(shown[i], ((TextView) slideshow.getView().findViewById(R.id.title)).getText().toString());
            assertEquals("2 of " + (i == 0 ? 3 : 2),
                    ((TextView) slideshow.getView().findViewById(R.id.lbl_count)).getText().toString());
            // Dismissed, and the looper idled, so the next list's tap does not find this fragment
            // under the same tag.
            slideshow.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }

        Screens.touch(details.findViewById(R.id.bookBtn));
        Intent form = shadowOf(details).getNextStartedActivity();
        // The form gets the venue's id as r_id and the service name as c_name.
        assertEquals(Eventbooking.class.getName(), form.getComponent().getClassName());
        assertEquals("3", form.getStringExtra("r_id"));
        assertEquals("Event Booking", form.getStringExtra("c_name"));
    }

    /**
     * A table booking: pick a day, a time and a party size, fail and then pass the mobile check,
     * confirm by OTP, then add a dish with sizes to the menu's cart.
     */
    @Test
    public void aTableIsBookedForADayAndSlotConfirmedByTheMemberThenTheMenuFollows() {
        // Signs in first, as every test here that books or pays does.
        TestApp.signIn("9830012345", "ananya123");
        EventRestaurantDetails details = Robolectric.buildActivity(EventRestaurantDetails.class,
                fromList("Table Booking", "Park Street Grill")).setup().get();
        Screens.touch(details.findViewById(R.id.bookBtn));
        TableBooking form = Robolectric.buildActivity(TableBooking.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // There are three lists: recyclerView for days, recyclerView1 for party size and
        // recyclerView2 for times, as the booking row's date, persons and time below show.
        RecyclerView times = form.findViewById(R.id.recyclerView2);
        // today's slots, asked for on opening; late in the day there are none, and a toast says so
        TestApp.idleUntil(() -> times.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        // Today's time adapter, possibly null, is kept so the wait below can tell when picking a
        // day has replaced it.
        RecyclerView.Adapter<?> today = times.getAdapter();
        // Position 1 is the next day, matching the booking date of today plus one; its times must
        // number 12.
        tapRow(form, R.id.recyclerView, 1);
        TestApp.idleUntil(() -> times.getAdapter() != today && times.getAdapter().getItemCount() == 12);
        // Positions count from 0: time position 2 becomes 13:00 and size position 3 becomes 4
        // persons.
        tapRow(form, R.id.recyclerView2, 2);
        tapRow(form, R.id.recyclerView1, 3);
        ((EditText) form.findViewById(R.id.userNameEt)).setText("Ananya Sen");
        ((EditText) form.findViewById(R.id.userMobileEt)).setText("98300123");
        // A mobile number of 8 digits is refused with a SweetAlert message, and the form stays
        // open until a 10-digit number is given.
        Screens.touch(form.findViewById(R.id.bookBtn));
        assertEquals("Please enter 10 digit mobile number!",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ((EditText) form.findViewById(R.id.userMobileEt)).setText("9830011111");
        Screens.touch(form.findViewById(R.id.bookBtn));
        // The form finishes once the booking is saved, so the stored row can be read.
        TestApp.idleUntil(form::isFinishing);

        // The newest bookings row is this one: its status is Pending until the OTP, its id is kept
        // as bat_id, and an extra_charge of 100 is stored for the order to come.
        JsonObject booking = last("bookings");
        assertEquals("Table", booking.get("type").getAsString());
        assertEquals(LocalDate.now().plusDays(1).toString(), booking.get("date").getAsString());
        assertEquals("13:00", booking.get("time").getAsString());
        assertEquals("4", booking.get("persons").getAsString());
        assertEquals("Pending", booking.get("status").getAsString());
        assertEquals(booking.get("id").getAsString(), PreferenceConnector.readString(form, "bat_id", ""));
        assertEquals("100", PreferenceConnector.readString(form, "extra_charge", ""));

        // The OTP screen is built from the form's started intent.
        TableBookingOtp otp = Robolectric.buildActivity(TableBookingOtp.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) otp.findViewById(R.id.otpEtt)).setText("0000".equals(code("9830011111")) ? "1111" : "0000");
        // The code typed just above is chosen to differ from the real one: 1111 when the real code
        // is 0000, and 0000 otherwise, so this first try always fails.
        otp.findViewById(R.id.verifyOtpbtn).performClick();
        // Two seconds of looper time let the check finish and its toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Incorrect OTP Number", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(R.id.otpEtt)).setText(code("9830011111"));
        otp.findViewById(R.id.verifyOtpbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits until the booking object read earlier shows Confirmed and the success dialog is
        // up.
        TestApp.idleUntil(() -> "Confirmed".equals(booking.get("status").getAsString())
                && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // The dialog's confirm button opens the menu for restaurant 1, with the service name still
        // carried.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent menu = shadowOf(otp).getNextStartedActivity();
        assertEquals(RestuarantMenuItemss.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("r_id"));
        assertEquals("Table Booking", menu.getStringExtra("c_name"));

        // + on a dish with sizes offers them; the half goes into the cart
        RestuarantMenuItemss dishes = Robolectric.buildActivity(RestuarantMenuItemss.class, menu).setup().get();
        // Adding a dish that has sizes opens a dialog. Position 1 is picked and the dialog's card
        // confirms it, which makes the cart total Rs. 140.
        addDish(dishes, "Paneer Tikka");
        ListView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        sizes.performItemClick(sizes.getChildAt(1), 1, 1);
        Screens.touch(ShadowDialog.getLatestDialog().findViewById(R.id.itemCardFramLayout));
        assertEquals("Rs. 140", ((TextView) dishes.findViewById(R.id.addPrices)).getText().toString());
    }

    /**
     * An event booking: type, theme, day and party size, with a too-large party refused. The food
     * is then ordered, the mobile checked by code, a promo applied, and payment tried online
     * before cash.
     */
    @Test
    public void anEventIsBookedThenItsFoodOrderedCheckedByMobileDiscountedAndPaidInCash() {
        TestApp.signIn("9830012345", "ananya123");
        // storePlace writes the position and address the home screen would have stored, since this
        // test starts past that screen.
        storePlace();
        EventRestaurantDetails details = Robolectric.buildActivity(EventRestaurantDetails.class,
                fromList("Event Booking", "Gariahat Mishti Ghar")).setup().get();
        Screens.touch(details.findViewById(R.id.bookBtn));
        Eventbooking form = Robolectric.buildActivity(Eventbooking.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        Spinner types = form.findViewById(R.id.eventype);
        // Event types come from the server; the other spinners are set after they load.
        TestApp.idleUntil(() -> types.getAdapter() != null);
        ((Spinner) form.findViewById(R.id.eventDate)).setSelection(3);
        // Date position 3, type 1 and theme 1 become today plus 3, Anniversary and Candle Light in
        // the stored booking.
        types.setSelection(1);
        ((Spinner) form.findViewById(R.id.themeType)).setSelection(1);
        ((EditText) form.findViewById(R.id.numberofpersonEt)).setText("100");
        // Fifty milliseconds let the spinners' selection callbacks run before the book button
        // reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // One hundred persons exceed the venue's capacity of 80, so a warning dialog names the
        // allowed range; 5 persons then pass.
        Screens.touch(form.findViewById(R.id.bookBtn));
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.WARNING_TYPE);
        assertEquals("Number of persons must be between 1 and 80",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ((EditText) form.findViewById(R.id.numberofpersonEt)).setText("5");
        Screens.touch(form.findViewById(R.id.bookBtn));
        TestApp.idleUntil(form::isFinishing);

        JsonObject booking = last("bookings");
        assertEquals("Event", booking.get("type").getAsString());
        assertEquals(LocalDate.now().plusDays(3).toString(), booking.get("date").getAsString());
        assertEquals("Anniversary", booking.get("event_type").getAsString());
        assertEquals("Candle Light", booking.get("theme").getAsString());
        // 750 matches 5 persons at the venue's 150 per person.
        assertEquals("750", booking.get("extra_charge").getAsString());

        RestuarantMenuItemss menu = Robolectric.buildActivity(RestuarantMenuItemss.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // Two taps add the dish twice. The cart then opens the mobile check, whose code comes from
        // the server for the signed-in member.
        addDish(menu, "Niramish Thali");
        addDish(menu, "Niramish Thali");
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        EventItemList cart = Robolectric.buildActivity(EventItemList.class, next(menu)).setup().get();
        Screens.touch(cart.findViewById(R.id.nextTv));
        BookingOtp mobileCheck = Robolectric.buildActivity(BookingOtp.class, next(cart)).setup().get();
        mobileCheck.findViewById(R.id.signInBtnn).performClick();
        // The code field only appears after the send button's request returns.
        TestApp.idleUntil(() -> mobileCheck.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE);
        ((EditText) mobileCheck.findViewById(R.id.otpEtt)).setText(code("9830012345"));
        mobileCheck.findViewById(R.id.verifyOtpbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Answer holds the payable total as a decimal string: 440 + 50 + 10 + 22 + 750 = 1272,
        // stored as 1272.0.
        EventDetail summary = summary(shadowOf(mobileCheck).getNextStartedActivity());
        // 440 of food, delivery 50, packing 10, GST 22, the booking's 750
        assertEquals("1272.0", PreferenceConnector.readString(summary, "Answer", ""));

        Screens.touch(summary.findViewById(R.id.applyTv));
        EventPromocode promo = Robolectric.buildActivity(EventPromocode.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        ListView codes = promo.findViewById(R.id.listView);
        TestApp.idleUntil(() -> codes.getAdapter() != null);
        // Picks the first listed code.
        codes.performItemClick(null, 0, 0);
        promo.findViewById(R.id.applyBtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the applied code starts a fresh summary, which replaces the old reference:
        // 1272 less the promo's 100 gives 1172.
        summary = summary(shadowOf(promo).getNextStartedActivity());
        assertEquals("1172.0", PreferenceConnector.readString(summary, "Answer", ""));

        Screens.touch(summary.findViewById(R.id.place_order_rs));
        EventPayment payment = Robolectric.buildActivity(EventPayment.class, next(summary)).setup().get();
        // Paytm left unpaid first; the cash order below still carries the booking, promo and charge
        JsonArray orders = TestApp.SERVER.store().table("orders");
        // Orders are counted before paying, so the new order sits at index before.
        int before = orders.size();
        // The paytmLayout option stores an order marked payment_fail when it is left unpaid, and
        // the screen stays open for another choice.
        Screens.touch(payment.findViewById(R.id.paytmLayout));
        TestApp.idleUntil(() -> orders.size() > before
                && orders.get(before).getAsJsonObject().get("status").getAsString().equals("payment_fail"));
        // Cash on delivery ends in a success dialog whose confirm button returns to
        // BottomNavigation.
        payment.findViewById(R.id.codLayout).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(BottomNavigation.class.getName(), next(payment).getComponent().getClassName());
        // The cash order is newest. It links the booking by bae_id and stores 1172 as a whole
        // number, unlike Answer's 1172.0.
        JsonObject order = last("orders");
        assertEquals("Event", order.get("order_group").getAsString());
        assertEquals(booking.get("id").getAsString(), order.get("bae_id").getAsString());
        assertEquals("Event Booking", order.get("order_type").getAsString());
        assertEquals("1172", order.get("payable_amount").getAsString());
        assertEquals("WELCOME50", order.get("promo_code").getAsString());
        assertEquals("750", order.get("extra_charge").getAsString());
        assertEquals("Cash on Delivery", order.get("payment_mode").getAsString());
    }

    /**
     * A caterer booking: pick a date, add a note and book, add a dish, leave and re-enter the
     * cart, fill in the address, and pay the 100 advance from the wallet after an OTP.
     */
    @Test
    public void aCatererIsBookedThenItsFoodOrderedAndTheAdvancePaidFromTheWallet() {
        TestApp.signIn("9830012345", "ananya123");
        storePlace();
        CateringActivity form = Robolectric.buildActivity(CateringActivity.class,
                fromList("Caterer", "Bhoj Caterers")).setup().get();
        // Touching the date field opens a DatePickerDialog.
        Screens.touch(form.findViewById(R.id.dateTvv));
        LocalDate day = LocalDate.now().plusDays(10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0, so LocalDate's month is lowered by one; e.g. a day in
        // March is set as month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Confirming and idling runs the picker's listener, so the form holds the date before
        // booking.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.remarkEt)).setText("Lunch for 60 guests");
        Screens.touch(form.findViewById(R.id.bookBtn));
        TestApp.idleUntil(form::isFinishing);

        JsonObject booking = last("bookings");
        assertEquals("Caterer", booking.get("type").getAsString());
        assertEquals(day.toString(), booking.get("date").getAsString());
        // The booking id is stored as bac_id, and an extra_charge of 100 is kept for the order.
        assertEquals(booking.get("id").getAsString(), PreferenceConnector.readString(form, "bac_id", ""));
        assertEquals("100", PreferenceConnector.readString(form, "extra_charge", ""));

        HomeChefAndCatMenu menu = Robolectric.buildActivity(HomeChefAndCatMenu.class, next(form)).setup().get();
        assertEquals("Bhoj Caterers", ((TextView) menu.findViewById(R.id.rest_name)).getText().toString());
        addDish(menu, "Veg Thali (per plate)");
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        // The cart's intent is kept because receiveResult finds the menu's request by the intent
        // that started the cart.
        Intent cart = next(menu);
        BillItemList back = Robolectric.buildActivity(BillItemList.class, cart).setup().get();
        // back to the menu, the dish still in the cart: back ends in finish(), which hands the cart
        // back (Robolectric's back of a task's first screen skips it)
        back.finish();
        // Passes the cart's finish result back to the menu, which must still count one item; the
        // text has two spaces after the count.
        shadowOf(menu).receiveResult(cart, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertEquals("1  ITEM IN CART", ((TextView) menu.findViewById(R.id.addItemTv)).getText().toString());
        Screens.touch(menu.findViewById(R.id.viewcartTV));
        BillItemList bill = Robolectric.buildActivity(BillItemList.class, next(menu)).setup().get();
        Screens.touch(bill.findViewById(R.id.nextTv));
        DetailActivity summary = Robolectric.buildActivity(DetailActivity.class, next(bill)).setup().get();
        // The summary shows its order layout once the charges load; address and landmark are then
        // typed into it.
        TestApp.idleUntil(() -> summary.findViewById(R.id.orderLayout).getVisibility() == View.VISIBLE);
        ((EditText) summary.findViewById(R.id.compAdresstv)).setText("Flat 3B, 12 Lindsay Street");
        ((EditText) summary.findViewById(R.id.nearByLandmarktv)).setText("New Market");
        Screens.touch(summary.findViewById(R.id.place_order_rs));
        // Placing the order opens a dialog whose skip button goes on to payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.skipButton).performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, next(summary)).setup().get();
        // The balance text fills once the wallet balance loads.
        TestApp.idleUntil(() -> !((TextView) payment.findViewById(R.id.balaceTv)).getText().toString().isEmpty());
        // The expected balance after paying is the server's stored balance minus the 100 advance,
        // e.g. 500 becomes 400.
        int balanceAfter = Integer.parseInt(TestApp.SERVER.store().find("users", "id", "1").get("wallet_balance").getAsString()) - 100;
        // The wallet option sends an OTP, shown by walletOtp being stored; typing the server's
        // code then opens the pay dialog.
        payment.findViewById(R.id.RestroLayout).performClick();
        TestApp.idleUntil(() -> !PreferenceConnector.readString(payment, "walletOtp", "").isEmpty());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.otpEtt)).setText(code("9830012345"));
        ShadowDialog.getLatestDialog().findViewById(R.id.verifyOtpbtn).performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.payTvv) != null);
        // The pay dialog shows 100 due, and 100 is typed and paid.
        assertEquals("100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.amountTVVV)).getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.amountEt)).setText("100");
        ShadowDialog.getLatestDialog().findViewById(R.id.payTvv).performClick();
        // Waits for the server's wallet balance to equal the expected figure.
        TestApp.idleUntil(() -> TestApp.SERVER.store().find("users", "id", "1").get("wallet_balance").getAsString().equals(String.valueOf(balanceAfter)));
        JsonObject order = last("orders");
        assertEquals(booking.get("id").getAsString(), order.get("bac_id").getAsString());
        assertEquals("Caterer", order.get("order_type").getAsString());
        // The stored item name ends with (Plate), appended to the menu name.
        assertEquals("Veg Thali (per plate)(Plate)", order.getAsJsonArray("items").get(0).getAsJsonObject().get("item_name").getAsString());
        assertEquals("Flat 3B, 12 Lindsay Street", order.get("complete_address").getAsString());
        assertEquals("New Market", order.get("near_landmark").getAsString());
    }

    /**
     * With its customization cleared, a dish added on the home chef menu must leave both the row
     * count and the cart count unchanged after a round trip through the cart.
     */
    @Test
    public void aDishWithoutCustomizationStaysOnTheHomeChefMenuAfterTheCart() {
        JsonObject dish = TestApp.SERVER.store().find("restaurants", "id", "5").getAsJsonObject("menu")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        // The stored dish is edited in place and set back to No in finally, so later tests see the
        // usual menu.
        dish.addProperty("customization", "");
        try {
            HomeChefAndCatMenu menu = Robolectric.buildActivity(HomeChefAndCatMenu.class,
                    fromList("Cloud_Kitchen", "Maa Annapurna Home Kitchen")).setup().get();
            addDish(menu, "Shukto with Rice");
            RecyclerView rows = menu.findViewById(R.id.recycleviewlistview1);
            // Row count before the cart, compared again after the result returns.
            int shown = rows.getAdapter().getItemCount();
            Screens.touch(menu.findViewById(R.id.viewcartTV));
            Intent cart = next(menu);
            BillItemList back = Robolectric.buildActivity(BillItemList.class, cart).setup().get();
            back.finish();
            shadowOf(menu).receiveResult(cart, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
            assertEquals(shown, rows.getAdapter().getItemCount());
            assertEquals("1  ITEM IN CART", ((TextView) menu.findViewById(R.id.addItemTv)).getText().toString());
        } finally {
            dish.addProperty("customization", "No");
        }
    }

    /**
     * Runs the event payment screen twice, once per online option, from preferences and extras
     * alone, and checks the order each run creates.
     */
    @Test
    public void anEventOrderPaidOnlineGoesToCcAvenueOrStaysUnpaidWhenPaytmIsLeft() {
        TestApp.signIn("9830012345", "ananya123");
        storePlace();
        for (int id : new int[]{R.id.paytmLayout, R.id.ccavenuueLayout}) {
            // what the event booking, the cart and the summary leave for the payment screen
            Context app = RuntimeEnvironment.getApplication();
            // The payment screen reads these preferences; Answer 523.0 must reach the gateway
            // unchanged as the amount.
            String[][] prefs = {{"Resturent_ID", "3"}, {"order_type", "Event Booking"}, {"bae_id", "7"},
                    {"extra_charge_name", "Event booking charge"}, {"extra_charge", "300"}, {"Answer", "523.0"},
                    {"gst", "8"}, {"packingcharge", "10"}, {"max_cod_amt", "2000"}};
            for (String[] pref : prefs) {
                PreferenceConnector.writeString(app, pref[0], pref[1]);
            }
            // One cart entry given as five strings; its last three read as 2 at 80 for 160.
            ArrayList<String> cart = new ArrayList<>(Arrays.asList("Rosogolla (4 pcs)", "301", "2", "80", "160"));
            // The delivery charge and an empty discount come as extras, along with the cart list.
            EventPayment payment = Robolectric.buildActivity(EventPayment.class, new Intent(app, EventPayment.class)
                    .putStringArrayListExtra("cartItemArray", cart).putExtra("address", "Esplanade, Kolkata")
                    .putExtra("delivery_charge", "45").putExtra("discount", "")).setup().get();
            JsonArray orders = TestApp.SERVER.store().table("orders");
            int before = orders.size();
            payment.findViewById(id).performClick();
            // For the paytmLayout option the wait also needs the new order marked payment_fail.
            // For the other option the new row is enough, since the screen then hands off to the
            // gateway screen.
            TestApp.idleUntil(() -> orders.size() > before && (id == R.id.ccavenuueLayout
                    || orders.get(before).getAsJsonObject().get("status").getAsString().equals("payment_fail")));
            JsonObject order = orders.get(before).getAsJsonObject();
            assertEquals("Event", order.get("order_group").getAsString());
            assertEquals(id == R.id.paytmLayout ? "Paytm" : "CC Avenue", order.get("payment_mode").getAsString());
            if (id == R.id.ccavenuueLayout) {
                // The gateway screen gets the stored order's id, and the amount unchanged as
                // 523.0.
                Intent gateway = next(payment);
                assertEquals(WebViewActivity2.class.getName(), gateway.getComponent().getClassName());
                assertEquals(order.get("order_id").getAsString(), gateway.getStringExtra("order_id"));
                assertEquals("523.0", gateway.getStringExtra("amount"));
            }
        }
    }

    /**
     * After the opening load fills the list, a pull-to-refresh that finds no venue must leave the
     * shown rows usable.
     */
    @Test
    public void aRefreshThatFindsNoRestaurantLeavesTheShownRowsOpenable() throws InterruptedException {
        EventRestaurantList screen = Robolectric.buildActivity(EventRestaurantList.class,
                new Intent(RuntimeEnvironment.getApplication(), EventRestaurantList.class)
                        .putExtra("c_name", "Event Booking").putExtra("latitude", LAT).putExtra("longitude", LNG)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.collectionlistview);
        TestApp.idleUntil(() -> rows.getAdapter() != null);
        Thread.sleep(500); // the opening's second load
        // Idling after the sleep delivers that load's result before the venue is changed.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the venue's services makes the server find no match for Event Booking; finally
        // restores them.
        JsonObject venue = TestApp.SERVER.store().find("restaurants", "id", "3");
        venue.addProperty("services", ""); // no venue near any more
        try {
            SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
            // The refresh state is set as a swipe would set it, and RestaurantListApi is called
            // directly; the wait ends when the state clears.
            refresh.setRefreshing(true);
            screen.RestaurantListApi();
            TestApp.idleUntil(() -> !refresh.isRefreshing());
        } finally {
            venue.addProperty("services", "Delivery, Pickup, Table Booking, Event Booking");
        }
        // The row shown before the empty refresh must still open the details screen.
        tapRow(screen, R.id.collectionlistview, "Gariahat Mishti Ghar");
        assertEquals(EventRestaurantDetails.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An extra item of 30 on a promo summary is removed together with the promo. The total is 1272
     * − 100 + 30 = 1202 before removal and 1272 after.
     */
    @Test
    public void removingThePromoTakesItsExtraItemOffTheTotal() {
        Context app = eventCartWithAPromo();
        EventDetail summary = summary(new Intent(app, EventDetail.class)
                .putExtra("extra_item_name", "Gulab Jamun").putExtra("extra_item_price", "30"));
        assertEquals("1202.0", PreferenceConnector.readString(app, "Answer", ""));
        // The cancel icon asks for confirmation; confirming removes the promo and recomputes
        // Answer.
        summary.findViewById(R.id.cancelImageIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.idleUntil(() -> !PreferenceConnector.readString(app, "Answer", "").equals("1202.0"));
        assertEquals("1272.0", PreferenceConnector.readString(app, "Answer", "")); // as before the promo
    }

    /**
     * Without an extra item the stored promo still comes off, 1272 − 100 = 1172, and removing it
     * restores 1272.
     */
    @Test
    public void aStoredPromoComesOffTheSummaryTheCodeCheckOpens() {
        Context app = eventCartWithAPromo();
        // as the mobile check opens it: the cart's lists, no extra item
        EventDetail summary = summary(new Intent(app, EventDetail.class).putStringArrayListExtra("cartItemArray", new ArrayList<String>()));
        assertEquals("1172.0", PreferenceConnector.readString(app, "Answer", ""));
        summary.findViewById(R.id.cancelImageIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestApp.idleUntil(() -> PreferenceConnector.readString(app, "Answer", "").equals("1272.0"));
    }

    /** What the summary reads of an event booking's cart (Rs 440, the booking's 750) and an applied promo (Rs 100). */
    private static Context eventCartWithAPromo() {
        // The preferences go to the application context, so every screen built later reads the
        // same values.
        storePlace();
        Context app = RuntimeEnvironment.getApplication();
        String[][] prefs = {{"Grand_total_bill", "440"}, {"price", "440"}, {"Resturent_ID", "3"}, {"order_type", "Event Booking"},
                {"extra_charge", "750"}, {"PromoCode", "WELCOME50"}, {"PromoRs", "100"}};
        for (String[] pref : prefs) {
            PreferenceConnector.writeString(app, pref[0], pref[1]);
        }
        return app;
    }

    /** The order summary, once its charges have come. */
    private static EventDetail summary(Intent intent) {
        EventDetail summary = Robolectric.buildActivity(EventDetail.class, intent).setup().get();
        TestApp.idleUntil(() -> summary.findViewById(R.id.orderLayout).getVisibility() == View.VISIBLE
                && !PreferenceConnector.readString(summary, "gst", "").isEmpty());
        return summary;
    }

    /** What the home screen stores of the device's place. */
    private static void storePlace() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceConnector.writeString(app, "latitude", LAT);
        PreferenceConnector.writeString(app, "longitude", LNG);
        PreferenceConnector.writeString(app, "Address", "Esplanade, Kolkata");
    }

    /** Taps the plus of the dish on the menu, scrolling down to it. */
    private static void addDish(FragmentActivity menu, String dish) {
        // Each position is scrolled to and laid out for 20 ms, so its view holder exists before
        // its name is read.
        RecyclerView rows = menu.findViewById(R.id.recycleviewlistview1);
        TestApp.idleUntil(() -> rows.getAdapter() != null);
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            TextView name = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.dish_name);
            if (name != null && dish.equals(name.getText().toString())) {
                rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.plusTvv).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test, naming the dish, when no row matches.
        throw new AssertionError(dish + " is not on the menu");
    }

    /** The next screen the activity starts, once it does. */
    private static Intent next(Activity screen) {
        // A one-slot array is used because the lambda can only change a captured array. It is
        // checked first so that a found intent is not read again, since getNextStartedActivity
        // removes what it returns.
        Intent[] next = {null};
        TestApp.idleUntil(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What EventRestaurantList opens for the row of that restaurant, listed for service cName (the home tile's). */
    private static Intent fromList(String cName, String restaurant) {
        // Stores order_type as the home tile does, since the screens further on read it.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), "order_type", cName);
        return openFromList(new Intent(RuntimeEnvironment.getApplication(), EventRestaurantList.class)
                .putExtra("c_name", cName).putExtra("latitude", LAT).putExtra("longitude", LNG), restaurant);
    }

    private static Intent openFromList(Intent list, String restaurant) {
        EventRestaurantList screen = Robolectric.buildActivity(EventRestaurantList.class, list).setup().get();
        tapRow(screen, R.id.collectionlistview, restaurant);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps, as a finger would, the row showing the text, once the list has it. */
    private static void tapRow(FragmentActivity screen, int list, String text) {
        // Scans only the attached children on each poll, after 20 ms of layout; if two rows match,
        // the later one wins.
        RecyclerView rows = screen.findViewById(list);
        int[] position = {-1};
        TestApp.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.restName)).getText().toString())) {
                    position[0] = rows.getChildAdapterPosition(rows.getChildAt(i));
                }
            }
            return position[0] >= 0;
        });
        tapRow(screen, list, position[0]);
    }

    /**
     * Waits until the row at that position is bound, then taps it.
     */
    private static void tapRow(FragmentActivity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        TestApp.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // Rows with a cardTvvv view get a click on it. Other rows get a down and an up touch at
        // the row's centre, sent to the list so its touch handling sees a real tap.
        if (row.findViewById(R.id.cardTvvv) != null) {
            row.findViewById(R.id.cardTvvv).performClick();
        } else {
            // Row edges are in the list's coordinates, so the centre is the left edge plus half
            // the width, e.g. 0 + 540 for a row 1080 wide.
            float x = row.getLeft() + row.getWidth() / 2f;
            float y = row.getTop() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Idles so the tap's effects, such as a started intent, happen before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The newest row of the named table; an empty table makes get(-1) throw.
     */
    private static JsonObject last(String table) {
        JsonArray rows = TestApp.SERVER.store().table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * The last code the test server recorded for that mobile, used to type the right OTP.
     */
    private static String code(String mobile) {
        return TestApp.SERVER.store().lastCode(mobile);
    }
}
