package com.selnotec.restrokings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.CloudKitchenDetail;
import com.selnotec.restrokings.Activity.MainActivity;
import com.selnotec.restrokings.Fragment.CloudKitchenOrderByItemsFragment;

import org.robolectric.Robolectric;

/** What the cloud-kitchen tests share: a signed-in "Cloud Kitchen" customer's home, ordering by item. */
public final class CloudKitchenApp {

    private CloudKitchenApp() {
    }

    /** Signs in and follows MainActivity's relaunch to the screen it shows this customer type. */
    public static MainActivity signInToHome(String mobile, String password) {
        Screens.deviceAt(22.5150, 88.3545); // Lake Road, Kolkata, beside the seeded cloud kitchen 1
        MainActivity first = Robolectric.buildActivity(MainActivity.class, TestApp.signIn(mobile, password)).setup().get();
        Intent relaunch = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
    }

    /** Opens the category of that name on the order-by-item screen the home opened. */
    public static void openCategory(AppCompatActivity host, String name) {
        TestApp.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CloudKitchenOrderByItemsFragment
                && ((RecyclerView) host.findViewById(R.id.recyclelistview1)).getChildCount() > 0);
        RecyclerView categories = host.findViewById(R.id.recyclelistview1);
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (((TextView) categories.getChildAt(i).findViewById(R.id.textView)).getText().toString().equals(name)) {
                Screens.tap(categories, categories.getChildAdapterPosition(categories.getChildAt(i)));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /**
     * Orders Veg Cutlets (Rs 60 each, Rohit's Cloud Kitchen) by item from the customer's home,
     * goes on from the cart and returns the checkout screen once its charges have come.
     */
    public static CloudKitchenDetail checkout(String mobile, String password, int cutlets) {
        MainActivity main = signInToHome(mobile, password);
        main.findViewById(R.id.orderByItemLayout).performClick();
        openCategory(main, "Snacks");
        TestApp.idleUntil(() -> shown(main, R.id.plusTvv) != null);
        for (int i = 0; i < cutlets; i++) {
            shown(main, R.id.plusTvv).performClick();
        }
        Screens.touch(shown(main, R.id.viewcartTV));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.touch(shown(main, R.id.nextTv));
        CloudKitchenDetail detail = Robolectric.buildActivity(CloudKitchenDetail.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.idleUntil(() -> ((TextView) detail.findViewById(R.id.grant_total123)).getText().length() > 0);
        return detail;
    }

    /** The first view with the id that is shown (lists keep hidden rows, pages keep hidden bars). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Activity screen, int id) {
        return (T) shown(screen.getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
