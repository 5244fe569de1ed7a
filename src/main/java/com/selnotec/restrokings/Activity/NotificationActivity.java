/*
 * Shows a fixed notifications screen. onCreate installs the toolbar as the action bar, sets the
 * font of the message text, and puts a custom "Notifications" title in the bar; no data is loaded
 * and nothing is stored.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnotec.restrokings.R;

/**
 * The notifications screen opened from the bell on the home screens. The backend has no notification
 * endpoint, so it says that there is nothing new.
 */
public class NotificationActivity extends AppCompatActivity {

    private ActionBar actionBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before setupActionBar, because getSupportActionBar returns null until the
        // toolbar has been installed.
        setSupportActionBar(toolbar);
        setupUi();
        setupActionBar();
        // The arrow behaves like the system back key and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupUi() {
        TextView notificationTv = (TextView) findViewById(R.id.notificationTv);
        notificationTv.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf"));
    }

    private void setupActionBar() {
        // The white status bar with dark icons is only applied from Android 6.0 (API 23), where
        // the light status bar flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears only the title bit, so the activity label is hidden and the inflated custom view
        // is the only title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Inflated with no parent, so the MATCH_PARENT params given to setCustomView decide its
        // size.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);
        TextView title = view.findViewById(R.id.title_txt);
        title.setText("Notifications");
        title.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(view, layoutParams);
    }
}
