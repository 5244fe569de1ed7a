/*
 * Covers what MainActivity does after sign-in and from its drawer. A General customer is forwarded
 * to BottomNavigation with four tab fragments. A Cloud Kitchen customer stays on MainActivity with
 * the cloud kitchen fragment and its own sign-out item. Both sign-out items clear the session.
 * Drawer items open About, order history, wallet, a share chooser and a phone call. Small helpers
 * build the activity, accept the latest AlertDialog and name the fragment in content_frame after
 * idling the main looper.
 */
package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import com.selnotec.restrokings.Fragment.AllOfferFragment;
import com.selnotec.restrokings.Fragment.CloudkitchenFragmentHomeScreen;
import com.selnotec.restrokings.Fragment.RestokingsHomeScreen;
import com.selnotec.restrokings.Fragment.SearchFragment;
import com.selnotec.restrokings.Fragment.SettingFragment;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity as the sign-in starts it, then the screen it hands over to. */
    private static Intent startAfterSignIn(String mobile, String password) {
        // The sign-in intent is fed straight into MainActivity, which picks where to go by
        // customer type; the forward is read back rather than started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestApp.signIn(mobile, password)).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Presses the positive button of the latest AlertDialog, then idles the main looper so that
     * work posted by the click has run before the test asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first because fragment transactions from setup or from a tab selection are committed
     * later; without it the lookup could still see the previous fragment or none.
     */
    private static String fragmentIn(android.support.v4.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getName();
    }

    @Test
    public void aGeneralCustomerLandsOnTheFourTabs() {
        Intent next = startAfterSignIn("9830012345", "ananya123");
        // A General customer is not kept on MainActivity: the next screen is BottomNavigation.
        assertEquals(BottomNavigation.class.getName(), next.getComponent().getClassName());

        BottomNavigation tabs = Robolectric.buildActivity(BottomNavigation.class, next).setup().get();
        BottomNavigationView navigation = tabs.findViewById(R.id.navigation);
        assertEquals(RestokingsHomeScreen.class.getName(), fragmentIn(tabs));
        // Each selection replaces the fragment in content_frame: home, offer, notifications and
        // account map to RestokingsHomeScreen, AllOfferFragment, SearchFragment and
        // SettingFragment in that order.
        navigation.setSelectedItemId(R.id.navigation_offer);
        assertEquals(AllOfferFragment.class.getName(), fragmentIn(tabs));
        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertEquals(SearchFragment.class.getName(), fragmentIn(tabs));
        navigation.setSelectedItemId(R.id.navigation_account);
        assertEquals(SettingFragment.class.getName(), fragmentIn(tabs));
    }

    @Test
    public void aCloudKitchenCustomerLandsOnTheCloudKitchenHomeWithItsDrawer() {
        Intent next = startAfterSignIn("9831054321", "rohit123");
        // For this customer the forward target is MainActivity itself, and building it from that
        // intent gives the cloud kitchen home.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(CloudkitchenFragmentHomeScreen.class.getName(), fragmentIn(main));
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view1)).getMenu();
        // Only the cloud kitchen group's sign-out item is visible, so the General group's sign-out
        // is hidden for this customer.
        assertTrue(drawer.findItem(R.id.cloud_kichen_signout).isVisible());
        assertFalse(drawer.findItem(R.id.signout).isVisible());
    }

    @Test
    public void signingOutFromEitherDrawerGroupShowsSignInOnTheNextStart() {
        // users[i] and items[i] pair up: the General user signs out through signout, the Cloud
        // Kitchen user through cloud_kichen_signout.
        String[][] users = {{"9830012345", "ananya123", "General"}, {"9831054321", "rohit123", "Cloud Kitchen"}};
        int[] items = {R.id.signout, R.id.cloud_kichen_signout};
        for (int i = 0; i < 2; i++) {
            TestApp.signIn(users[i][0], users[i][1]);
            // Here MainActivity gets only a customer_type extra, which is enough to show the
            // drawer group for that customer.
            Intent drawerHome = new Intent().putExtra("customer_type", users[i][2]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, drawerHome).setup().get();
            NavigationView drawer = main.findViewById(R.id.nav_view1);
            main.onNavigationItemSelected(drawer.getMenu().findItem(items[i]));
            // Sign-out asks first; confirm() accepts, after which the login screen is started and
            // the session keys are read back empty.
            confirm();

            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(PreferenceConnector.readBoolean(main, "is_login", false));
            assertEquals("", PreferenceConnector.readString(main, "id", ""));
            // A new LoginActivity is expected to stay open rather than finish, now that the
            // session is cleared.
            LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertFalse(next.isFinishing());
        }
    }

    @Test
    public void drawerItemsReachTheirScreens() {
        TestApp.signIn("9830012345", "ananya123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("customer_type", "General")).setup().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view1)).getMenu();
        // items and screens are parallel arrays; each started intent is checked before the next
        // selection, because getNextStartedActivity removes it from the queue.
        int[] items = {R.id.nav_manage, R.id.histry, R.id.nav_wallet};
        Class<?>[] screens = {AboutActivity.class, OrderHistry.class, WalletHome.class};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(drawer.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.onNavigationItemSelected(drawer.findItem(R.id.nav_refer));
        // The refer item starts a chooser; the real share intent sits in its EXTRA_INTENT, and its
        // text ends with the referral code stored at sign-in, RK1001.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("&Code=RK1001"));

        // the help line asks for the phone permission first, and calls once it is granted
        main.onNavigationItemSelected(drawer.findItem(R.id.call));
        // With the permission not yet held, accepting the dialog requests CALL_PHONE instead of
        // calling.
        confirm();
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the grant, the same item and confirmation lead straight to an ACTION_CALL intent
        // with the help line number.
        main.onNavigationItemSelected(drawer.findItem(R.id.call));
        confirm();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18005550100", call.getDataString());
    }
}
