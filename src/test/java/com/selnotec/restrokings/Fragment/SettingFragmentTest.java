/*
 * Checks the account tab that both bottom-navigation hosts show. Each row's tap should start the
 * expected screen, the wallet row should prompt a signed-out user to sign in, and the sign-out row
 * should clear the stored session. accountTab builds a host, switches it to navigation_account and
 * returns its ListView. tap clicks a row and names the started intent by its class or, when the
 * intent has no component, by its action. Tests that sign in first do so through TestApp, because
 * some rows lead elsewhere without a session.
 */
package com.selnotec.restrokings.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.selnotec.restrokings.Activity.AboutActivity;
import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.CloudKitchenHistory;
import com.selnotec.restrokings.Activity.CloudkitchenBottomNavigation;
import com.selnotec.restrokings.Activity.FoodDistribution;
import com.selnotec.restrokings.Activity.LoginActivity;
import com.selnotec.restrokings.Activity.NotificationActivity;
import com.selnotec.restrokings.Activity.OrderHistry;
import com.selnotec.restrokings.Activity.Profile;
import com.selnotec.restrokings.Activity.SupportActivity;
import com.selnotec.restrokings.Activity.WalletHome;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** The account tab of the tab host, as the bottom navigation opens it. */
    private static ListView accountTab(Class<? extends AppCompatActivity> host) {
        FragmentActivity tabs = Robolectric.buildActivity(host, new Intent().putExtra("customer_type", "x")).setup().get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_account);
        // Idling lets the navigation change finish before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.findViewById(R.id.list);
    }

    private static String tap(ListView list, int position) {
        // The listener gets a null view and an id equal to the position, so only listeners that
        // ignore the view can be driven this way.
        list.performItemClick(null, position, position);
        // getNextStartedActivity removes the intent from the host's queue, so each tap reads its
        // own. A tap that starts nothing gives null, and the next line then fails with a
        // NullPointerException.
        Intent next = shadowOf((FragmentActivity) list.getContext()).getNextStartedActivity();
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void accountTabItemsAndTheBellReachTheirScreens() {
        TestApp.signIn("9830012345", "ananya123");
        ListView list = accountTab(BottomNavigation.class);
        assertEquals(OrderHistry.class.getName(), tap(list, 0));
        assertEquals(WalletHome.class.getName(), tap(list, 1));
        // Row 2 starts a chooser intent with no component, so tap returns its action.
        assertEquals(Intent.ACTION_CHOOSER, tap(list, 2));
        assertEquals(AboutActivity.class.getName(), tap(list, 3));
        assertEquals(SupportActivity.class.getName(), tap(list, 6));

        // The cloud kitchen host puts other screens at positions 0, 1 and 6.
        ListView cloud = accountTab(CloudkitchenBottomNavigation.class);
        assertEquals(Profile.class.getName(), tap(cloud, 0));
        assertEquals(CloudKitchenHistory.class.getName(), tap(cloud, 1));
        assertEquals(FoodDistribution.class.getName(), tap(cloud, 6));

        // The bell lives in the action bar's custom view of a home host built with customer_type
        // General; idling puts that view in place before the click.
        BottomNavigation home = Robolectric.buildActivity(BottomNavigation.class, new Intent().putExtra("customer_type", "General")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportActionBar().getCustomView().findViewById(R.id.imageView).performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWalletSendsASignedOutUserToSignIn() {
        // Nobody is signed in here, so the wallet row shows a SweetAlertDialog instead of starting
        // WalletHome.
        ListView list = accountTab(BottomNavigation.class);
        list.performItemClick(null, 1, 1);
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Only confirming the prompt starts LoginActivity.
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf((FragmentActivity) list.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingOutFromEitherAccountTabClearsTheSession() {
        Class<?>[] hosts = {BottomNavigation.class, CloudkitchenBottomNavigation.class};
        // Sign out sits at row 7 on the home host and row 8 on the cloud kitchen host; the two
        // arrays pair up by index.
        int[] signOut = {7, 8};
        for (int i = 0; i < 2; i++) {
            // Signing in on each pass restores the session that the previous pass cleared.
            TestApp.signIn("9831054321", "rohit123");
            @SuppressWarnings("unchecked")
            ListView list = accountTab((Class<? extends AppCompatActivity>) hosts[i]);
            list.performItemClick(null, signOut[i], signOut[i]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The list's context is the host activity that accountTab built.
            FragmentActivity host = (FragmentActivity) list.getContext();
            assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            assertTrue(host.isFinishing());
            // The defaults passed equal the signed-out values, so a key that was removed outright
            // passes these checks too.
            assertFalse(PreferenceConnector.readBoolean(host, "is_login", false));
            assertEquals("", PreferenceConnector.readString(host, "user", ""));
        }
    }
}
