package com.selnotec.restrokings.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.TestApp;
import com.selnotec.restrokings.constants.PreferenceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudPartnerOrderTest {

    @Before
    public void signInAndLocate() {
        TestApp.signIn("9831054321", "rohit123");
        Context app = RuntimeEnvironment.getApplication();
        PreferenceConnector.writeString(app, "Address", "Gariahat Road, Kolkata");
        PreferenceConnector.writeString(app, "AddressArea", "Gariahat Road, Kolkata");
        PreferenceConnector.writeString(app, "latitude", "22.5186");
        PreferenceConnector.writeString(app, "longitude", "88.3661");
    }

    private CloudPartnerMenuItem openMenu() {
        return openMenu("1");
    }

    private CloudPartnerMenuItem openMenu(String id) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceConnector.writeString(app, "Resturent_ID", id);
        PreferenceConnector.writeString(app, "order_type", "Order Delivery");
        Intent intent = new Intent(app, CloudPartnerMenuItem.class)
                .putExtra("r_id", id).putExtra("r_name", "Rohit's Cloud Kitchen")
                .putExtra("address", "45 Lake Road, Kolkata 700029").putExtra("status", "Open")
                .putExtra("services", "Delivery").putExtra("food_type", "Veg & Non-Veg")
                .putExtra("image", "").putExtra("openTime", "10:00").putExtra("closeTime", "22:00")
                .putExtra("cuisines", "Home Style, North Indian").putExtra("discount", "10");
        CloudPartnerMenuItem menu = Robolectric.buildActivity(CloudPartnerMenuItem.class, intent).setup().get();
        RecyclerView list = menu.findViewById(R.id.recycleviewlistview1);
        TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return menu;
    }

    private static void dump(View v, String indent) {
        if (v instanceof TextView) System.out.println(indent + ((TextView) v).getText() + " id=" + v.getId() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + " ");
        }
    }

    /** The dish row of that name among the menu's rows (laid out tall enough to hold them all). */
    private static View row(RecyclerView list, String dish) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.dish_name);
            if (name != null && name.getText().toString().equals(dish) && name.isShown()) {
                return child;
            }
        }
        throw new AssertionError("no dish " + dish);
    }

    @Test
    public void menu() {
        CloudPartnerMenuItem menu = openMenu();
        RecyclerView list = menu.findViewById(R.id.recycleviewlistview1);
        TextView items = menu.findViewById(R.id.addItemTv), prices = menu.findViewById(R.id.addPrices);
        row(list, "Rajma Chawal").findViewById(R.id.plusTvv).performClick();
        System.out.println("A " + items.getText() + " / " + prices.getText() + " vis " + menu.findViewById(R.id.cardFragment).getVisibility());
        row(list, "Rajma Chawal").findViewById(R.id.plusTvv).performClick();
        System.out.println("B " + items.getText() + " / " + prices.getText());
        row(list, "Veg Cutlet").findViewById(R.id.plusTvv).performClick();
        System.out.println("C " + items.getText() + " / " + prices.getText());
        row(list, "Rajma Chawal").findViewById(R.id.minusTvv).performClick();
        System.out.println("D " + items.getText() + " / " + prices.getText());
        dump(list, "");
    }

    @Test
    public void variants() {
        CloudPartnerMenuItem menu = openMenu("2");
        RecyclerView list = menu.findViewById(R.id.recycleviewlistview1);
        TextView items = menu.findViewById(R.id.addItemTv), prices = menu.findViewById(R.id.addPrices);
        row(list, "Chicken Biryani").findViewById(R.id.plusTvv).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView variants = sheet.findViewById(R.id.list);
        System.out.println("variants " + variants.getAdapter().getCount());
        shadowOf(variants).performItemClick(1);
        sheet.findViewById(R.id.itemCardFramLayout).performClick();
        System.out.println("A " + items.getText() + " / " + prices.getText() + " vis " + menu.findViewById(R.id.cardFragment).getVisibility());
        row(list, "Chicken Biryani").findViewById(R.id.plusTvv).performClick();
        System.out.println("B " + items.getText() + " / " + prices.getText());
        row(list, "Raita").findViewById(R.id.plusTvv).performClick();
        System.out.println("C " + items.getText() + " / " + prices.getText());
        row(list, "Chicken Biryani").findViewById(R.id.minusTvv).performClick();
        System.out.println("D " + items.getText() + " / " + prices.getText());
    }
}
