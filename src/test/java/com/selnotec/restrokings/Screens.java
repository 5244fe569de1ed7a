package com.selnotec.restrokings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.libraries.places.widget.AutocompleteActivity;

import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Finding restaurants: the device's position, the home tab after signing in, taps on list rows. */
public final class Screens {

    private Screens() {
    }

    /** The device's GPS is on and knows where it is. */
    public static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Signs in, and opens the bottom-navigation home as the drawer screen hands a General user on. */
    public static BottomNavigation homeTab(String mobile, String password) {
        Intent main = TestApp.signIn(mobile, password);
        MainActivity drawer = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent next = shadowOf(drawer).getNextStartedActivity();
        return Robolectric.buildActivity(BottomNavigation.class, next).setup().get();
    }

    /** Waits for the list to show rows, taps the row at that position, and returns the intent of the screen it opens. */
    public static Intent tapRow(RecyclerView list, int position) {
        tap(list, position);
        return started();
    }

    /** Waits for the list to show rows and taps the row at that position. */
    public static void tap(RecyclerView list, int position) {
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        TestApp.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Touches the view where the screen shows it, through its window as a finger does: the tap reaches whatever lies there. */
    public static void touch(View shown) {
        shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        View window = shown.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the Places picker the screen just opened, picks the first place matching the text; the screen gets the result. */
    public static void pickPlace(Activity screen, String text) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(AutocompleteActivity.class, request).setup().get();
        ViewGroup views = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) views.getChildAt(0)).setText(text);
        shadowOf((ListView) views.getChildAt(1)).performItemClick(0);
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits for the app to start its next screen, and returns the intent that starts it. */
    public static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestApp.idleUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}
