/*
 * Runs the drawer-based main screen. onCreate sets up the toolbar and drawer, reads the stored
 * login data through PreferenceConnector to fill the drawer header, and shows one menu group
 * picked by the stored customer_type. When the activity is started with intent extras, it places
 * HomeScreen or CloudkitchenFragmentHomeScreen in content_frame; without extras it may start
 * another activity and finish. onNavigationItemSelected turns drawer taps into activity starts,
 * share choosers, a call prompt that ends in helplinePhone, or sign-out. customer_type and
 * USERNAME are read in onCreate and used by the later handlers, and a back-stack listener switches
 * the toolbar button between going back and opening the drawer.
 */
package com.selnotec.restrokings.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Fragment.CloudkitchenFragmentHomeScreen;
import com.selnotec.restrokings.Fragment.HomeScreen;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private ActionBar actionBar;
    /**
     * Always empty here. onCreate stores its Gson JSON under key in the "1" preferences, so each
     * creation resets the saved cart to "[]", and the same empty list is handed to the cloud
     * kitchen fragment.
     */
    ArrayList<CartItemModelData> list=new ArrayList<>();
    Toolbar toolbar;
    private FragmentManager fm;
    private ActionBarDrawerToggle toggle;
    /**
     * Fragment back-stack depth, recorded by the listener in onCreate each time the stack changes.
     */
    private int backCount;
    /**
     * Drawer menu, kept so onCreate can make exactly one item group visible.
     */
    private Menu menu_option;
    /**
     * USERNAME is the stored "user" value read in onCreate; both sign-out handlers branch on
     * whether it is empty, and version fills the two version labels.
     */
    private String USERNAME, version;
    private CircleImageView userImageView;
    private TextView userNameTV, nav_version, nav_version1;
    private Bundle bundle;
    /**
     * Request code that tags the CALL_PHONE permission request made in helplinePhone.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Referral code, read from preferences just before each referral share text is built.
     */
    private String refer_code1;
    /**
     * Holds "General", "Cloud Kitchen" or "" in the branches below; it picks the visible menu
     * group and the home fragment, and it is passed on as an extra by the home and offer
     * navigation paths.
     */
    private String customer_type;
    private String promo_status;
    private ProgressBarHandler mProgressBarHandler;
    /**
     * Private preferences file named "1", written through editor under key; it holds the cart
     * JSON.
     */
    SharedPreferences shref;
    SharedPreferences.Editor editor;
    String key="Key";
    private TextView offerAndFreeRides;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar is called, or
        // actionBar would be null and setupActionBar would fail.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
       actionBar.setDisplayHomeAsUpEnabled(true);

        // The white bar is set only from API 23, where the light-status-bar flag darkens its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mProgressBarHandler = new ProgressBarHandler(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Previous Activity.
                onBackPressed();
            }
        });
        // Needs actionBar from the lines above. It runs outside the try block below, so a missing
        // font asset or view id in the custom title view ends onCreate with an exception.
        setupActionBar();
        // The same file name and key must be used by any screen that reads the cart JSON written
        // further down.
        shref=getApplicationContext().getSharedPreferences("1",MODE_PRIVATE);
        // Clears the promo code and its amount on every creation, so a previously applied promo
        // does not carry over into a new visit.
        PreferenceConnector.writeString(this, "PromoCode", "");
        PreferenceConnector.writeString(this, "PromoRs", "");
        // Read once here; the no-extras branch further down reads the same key again before
        // deciding where to go.
        customer_type=PreferenceConnector.readString(this,"customer_type","");
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout1);
        // Given the toolbar, the toggle drives the toolbar's navigation icon, and registering it
        // as a drawer listener lets it follow the drawer's slide and open or close state.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Context.getColor(int) exists only from API 23, so the check is SDK_INT > 22
        // (LOLLIPOP_MR1); older devices keep the default arrow color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // back icon color for devices above LOLLIPOP_MR1
            toggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorBlack));
        }
        // Matches the hamburger or arrow indicator to the drawer's current state; this must come
        // after the listener is added.
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view1);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list shows each menu icon in its own colors instead of the navigation view's
        // default tint.
        navigationView.setItemIconTintList(null);
        menu_option = navigationView.getMenu();
        // An exception anywhere inside this block stops the rest of setup without any message; the
        // activity keeps whatever was configured before the failing line.
        try {
            View headerView = navigationView.getHeaderView(0);
            userNameTV = (TextView) headerView.findViewById(R.id.userNameTV);
            userImageView = (CircleImageView) headerView.findViewById(R.id.userImageView);

            USERNAME = PreferenceConnector.readString(this, "user", "");
            String profile = PreferenceConnector.readString(this, "Profile", "");
            String fid = PreferenceConnector.readString(this, "fid", "");
            version = PreferenceConnector.readString(this, "App_Version", "");

            // Avatar source in order of preference: the stored "Profile" URL, else a picture URL
            // built from fid, else the bundled drawable. For example, with profile "" and fid
            // "123" the second branch loads the picture for id 123.
            if (!profile.equals("")) {
                Picasso.with(this).load(profile).fit().centerCrop().into(userImageView);
            } else if (!fid.equals("")) {
                Picasso.with(this).load("https://graph.facebook.com/" + fid + "/picture?type=large").into(userImageView);
            } else {
                Picasso.with(this).load(R.drawable.profile).fit().centerCrop().into(userImageView);
            }

            // An empty stored name falls back to the fixed app title text in the header.
            if (!USERNAME.equals("")) {
                userNameTV.setText(USERNAME);
            } else {
                userNameTV.setText("Restro Kings");
            }

            // Gson turns the empty list into "[]". commit() writes it synchronously, so code that
            // reads the preference right after this sees the reset cart.
            String json = new Gson().toJson(list);
            editor = shref.edit();

            editor.putString(key, json);
            editor.commit();

            // Resets "Sub_Cat_Null" to empty and sets "COUPON_NUMBER" to "1" on each creation of
            // this screen.
            PreferenceConnector.writeString(getApplicationContext(), "Sub_Cat_Null","");
            PreferenceConnector.writeString(this, "COUPON_NUMBER", "1");
            // Each version label is the action view of a menu item cast to TextView. If either
            // item has no TextView action view, the cast or setText throws and the catch below
            // ends setup.
            nav_version = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_version));

            nav_version1 = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.cloud_kichen_nav_version));

            nav_version.setText("App Version " + version);
            nav_version1.setText("App Version " + version);
            // The labels only display text, so they are made not clickable.
            nav_version.setClickable(false);
            nav_version1.setClickable(false);
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so the screen
            // starts with an empty fragment stack.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Only one group is made visible: "General" and "" both get the customer group, "Cloud
            // Kitchen" gets the cloud kitchen group, and this code makes neither visible for any
            // other value.
            if (this.customer_type.equals("General")) {
                menu_option.setGroupVisible(R.id.customer_group, true);

            }
            else if (this.customer_type.equals("Cloud Kitchen")){
                menu_option.setGroupVisible(R.id.cloud_kichen_group, true);

            } else if (this.customer_type.equals("")){
                menu_option.setGroupVisible(R.id.customer_group, true);

            }

            // Only whether extras exist is checked. The "customer_type" extra put by other starts
            // is never read here; the stored preference value decides the fragment.
            if (getIntent().getExtras() != null) {
                // The logged-in and logged-out branches give the same result: "General" shows
                // HomeScreen, "Cloud Kitchen" shows the cloud kitchen fragment, and any other
                // value, including "", leaves content_frame empty.
                if(PreferenceConnector.readBoolean(getBaseContext(),"is_login",false)) {
                    if (!this.customer_type.equals("")) {
                        switch (this.customer_type) {
                            case "General": {
                                HomeScreen homeScreen = new HomeScreen();
                                fm = this.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.
                                        beginTransaction();
                                // replace removes any fragment already in content_frame. The tag
                                // "check" lets other code find this fragment with
                                // findFragmentByTag.
                                fragmentTransaction.replace(R.id.content_frame, homeScreen, "check");
                                // The transaction is not added to the back stack, so pressing back
                                // from this root fragment leaves the activity.
                                fragmentTransaction.commit();
                                break;
                            }
                            case "Cloud Kitchen": {
                                Bundle bundle=new Bundle();
                                // Passes the empty cart list as parcelables, which requires
                                // CartItemModelData to implement Parcelable.
                                bundle.putParcelableArrayList("cartItemList", list);
                                CloudkitchenFragmentHomeScreen cloudkitchenFragment = new CloudkitchenFragmentHomeScreen();
                                cloudkitchenFragment.setArguments(bundle);
                                fm = this.getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.
                                        beginTransaction();
                                fragmentTransaction.replace(R.id.content_frame, cloudkitchenFragment, "check");
                                fragmentTransaction.commit();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }else {
                    if (this.customer_type.equals("General")) {
                        HomeScreen homeScreen = new HomeScreen();
                        fm = this.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.
                                beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, homeScreen, "check");
                        fragmentTransaction.commit();

                    }else if (customer_type.equals("Cloud Kitchen")){
                        Bundle bundle=new Bundle();
                        bundle.putParcelableArrayList("cartItemList", list);
                        CloudkitchenFragmentHomeScreen cloudkitchenFragment = new CloudkitchenFragmentHomeScreen();
                        cloudkitchenFragment.setArguments(bundle);
                        fm = this.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.
                                beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, cloudkitchenFragment, "check");
                        fragmentTransaction.commit();
                    }
                }
            } else {
                // Without extras, "General" moves on to BottomNavigation. "Cloud Kitchen" starts
                // this activity again with an extra, so the new instance takes the fragment branch
                // above. Any other value starts nothing and leaves content_frame empty.
                this.customer_type = PreferenceConnector.readString(this, "customer_type", "");
                if (this.customer_type.equals("General")) {
                    Intent bottom_navigation = new Intent(this, BottomNavigation.class);
                    bottom_navigation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    bottom_navigation.putExtra("customer_type", this.customer_type);
                    startActivity(bottom_navigation);
                    // Finishing keeps this instance from staying beneath the screen that was just
                    // started.
                    finish();
                } else if (this.customer_type.equals("Cloud Kitchen")) {
                    Intent bottom_navigation1 = new Intent(this, MainActivity.class);
                    bottom_navigation1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    bottom_navigation1.putExtra("customer_type", this.customer_type);
                    startActivity(bottom_navigation1);
                    finish();
                }
            }
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // Any nonzero depth gives the toolbar an up arrow that acts as back; depth
                    // zero gives it the drawer behavior.
                    backCount = getSupportFragmentManager().getBackStackEntryCount();
                    if (backCount > 0) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //Previous Activity.
                                onBackPressed();
                            }
                        });
                    } else if (backCount == 0) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        getSupportFragmentManager().popBackStack();
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // Back at the root, the toggle redraws its hamburger indicator and the
                        // navigation click opens the drawer instead of going back.
                        toggle.syncState();
                        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                drawer.openDrawer(Gravity.START);
                                if (drawer.isDrawerOpen(GravityCompat.START)) {
                                    drawer.closeDrawer(GravityCompat.START);
                                }
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press. Otherwise super pops a fragment back-stack entry if
        // there is one, or else finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The action bar item opens OfferActivity and passes customer_type along.
        if (id == R.id.action_settings) {
            Intent applyOfferIntent=new Intent(MainActivity.this,OfferActivity.class);
            applyOfferIntent.putExtra("customer_type", this.customer_type);
            applyOfferIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(applyOfferIntent);
            // The item is reported as not consumed, even though the activity has already been
            // started.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Starting this activity again with an extra makes onCreate take the fragment branch.
        // CLEAR_TOP removes any activities above an existing instance.
        if (id == R.id.nav_camera) {
            Intent home = new Intent(MainActivity.this, MainActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.putExtra("customer_type", this.customer_type);
            startActivity(home);
        } else if (id == R.id.nav_manage) {
            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.nav_share) {

            // Sharing is offered only when NetworkAvailablity.chkStatus reports a connection;
            // otherwise an alert asks the user to check their internet connection.
            if (NetworkAvailablity.chkStatus(this)) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The chosen share target is cleared from the task the next time the task is
                // reset.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareBody = "Download Restro Kings App https://play.google.com/store/apps/details?id=com.selnotec.restrokings";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } else {
                (new SweetAlertDialog(this)).setTitleText("Alert!")
                        .setContentText("Please check your internet connection").show();
            }

        } else if (id == R.id.histry) {
            Intent orderhistry = new Intent(MainActivity.this, OrderHistry.class);
            orderhistry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(orderhistry);


        } else if (id == R.id.nav_wallet) {
            // The wallet opens only when a non-empty user "id" is stored. Otherwise a sign-in
            // prompt appears, and its confirm button dismisses it and opens LoginActivity.
            if (!PreferenceConnector.readString(this, "id", "").equals("")) {
                Intent promo = new Intent(MainActivity.this, WalletHome.class);
                promo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(promo);
            } else {
                (new SweetAlertDialog(this, 3)).setContentText("PLease Sign In").setConfirmText("ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).show();
            }
        }else if (id == R.id.nav_refer) {
            if (NetworkAvailablity.chkStatus(this)) {
                // The referral code is appended as the Code parameter of the shared link; an empty
                // code leaves the text ending in "Code=".
                refer_code1 = PreferenceConnector.readString(this, "refer_code", "");
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareBody = "Download the RestroKings App NOW! https://play.google.com/store/apps/details?id=com.selnotec.restrokings&Code=" + refer_code1;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            } else {
                (new SweetAlertDialog(this)).setTitleText("Alert!")
                        .setContentText("Please check your internet connection").show();


            }
        }else if (id == R.id.call) {
            // Asks before calling. "Yes" goes through helplinePhone, which handles the CALL_PHONE
            // permission, and "No" only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setIcon(R.drawable.icon);
            builder.setTitle("Restro kings");
            builder.setMessage("Do you want to call us?" + "18005550100");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    helplinePhone();
                }
            });

            builder.setNegativeButton("No", null);
            builder.show();

        } else if (id == R.id.signout) {

            try {
                // With a stored user name, sign-out waits for confirmation. Without one, it clears
                // at once. Both paths clear "pass" and "USER_MOBILE" along with the other login
                // keys.
                if (!USERNAME.equals("")) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.icon)
                            .setTitle("Restro kings")
                            .setMessage("Are you sure you want to close App?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears the login flag and every identity key, including the
                                    // stored password, before opening LoginActivity. A later
                                    // onCreate then sees is_login false and an empty "user".
                                    PreferenceConnector.writeBoolean(MainActivity.this, "is_login", false);
                                    PreferenceConnector.writeString(MainActivity.this, "id", "");
                                    PreferenceConnector.writeString(MainActivity.this, "user", "");
                                    PreferenceConnector.writeString(MainActivity.this, "email", "");
                                    PreferenceConnector.writeString(MainActivity.this, "Profile", "");
                                    PreferenceConnector.writeString(MainActivity.this, "fid", "");
                                    PreferenceConnector.writeString(MainActivity.this, "pass", "");
                                    PreferenceConnector.writeString(MainActivity.this, "USER_MOBILE", "");
                                    PreferenceConnector.writeString(MainActivity.this, "Order_number", "");
                                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    // Finishing removes this screen, so the login screen is what
                                    // remains on top.
                                    finish();
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();


                } else {
                    PreferenceConnector.writeBoolean(this, "is_login", false);
                    PreferenceConnector.writeString(this, "id", "");
                    PreferenceConnector.writeString(this, "user", "");
                    PreferenceConnector.writeString(this, "email", "");
                    PreferenceConnector.writeString(this, "Profile", "");
                    PreferenceConnector.writeString(this, "fid", "");
                    PreferenceConnector.writeString(this, "pass", "");
                    PreferenceConnector.writeString(this, "USER_MOBILE", "");
                    PreferenceConnector.writeString(this, "Order_number", "");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            } catch (Exception e) {

            }

        } else if (id == R.id.cloud_kichen_nav_camera) {
            // The cloud kitchen group's items mirror the general ones, with separate ids, so both
            // groups lead to the same screens unless a branch below differs.
            Intent home = new Intent(MainActivity.this, MainActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            home.putExtra("customer_type", this.customer_type);
            startActivity(home);
        } else if (id == R.id.cloud_kichen_nav_manage) {
            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.cloud_kichen_nav_share) {

            if (NetworkAvailablity.chkStatus(this)) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareBody = "Download Restro Kings App https://play.google.com/store/apps/details?id=com.selnotec.restrokings";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } else {
                (new SweetAlertDialog(this)).setTitleText("Alert!")
                        .setContentText("Please check your internet connection").show();
            }

        } else if (id == R.id.cloud_kichen_histry) {
            // Order history for the cloud kitchen group opens CloudKitchenHistory instead of
            // OrderHistry.
            Intent orderhistry = new Intent(MainActivity.this, CloudKitchenHistory.class);
            orderhistry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(orderhistry);


        }else if (id == R.id.cloud_kichen_profile) {
            // The profile screen can be reached only from the cloud kitchen group.
            Intent profile = new Intent(MainActivity.this, Profile.class);
            profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(profile);


        } else if (id == R.id.cloud_kichen_nav_wallet) {
            if (!PreferenceConnector.readString(this, "id", "").equals("")) {
                Intent promo = new Intent(MainActivity.this, WalletHome.class);
                promo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(promo);
            } else {
                (new SweetAlertDialog(this, 3)).setContentText("PLease Sign In").setConfirmText("ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }).show();
            }
        }  else if (id == R.id.cloud_kichen_nav_refer) {
            if (NetworkAvailablity.chkStatus(this)) {
                refer_code1 = PreferenceConnector.readString(this, "refer_code", "");
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareBody = "Download the RestroKings App NOW! https://play.google.com/store/apps/details?id=com.selnotec.restrokings&Code=" + refer_code1;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            } else {
                (new SweetAlertDialog(this)).setTitleText("Alert!")
                        .setContentText("Please check your internet connection").show();


            }
        } else if (id == R.id.cloud_kichen_nav_selectRoom) {
            // The cloud_kichen_nav_selectRoom item opens FoodDistribution.
            Intent enquiry=new Intent(this,FoodDistribution.class);
            enquiry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(enquiry);


        } else if (id == R.id.cloud_kichen_nav_suppot) {

            Intent support=new Intent(this,SupportActivity.class);
            support.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(support);
        }

        else if (id == R.id.cloud_kichen_call) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setIcon(R.drawable.icon);
            builder.setTitle("Restro kings");
            builder.setMessage("Do you want to call us?" + "18005550100");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    helplinePhone();
                }
            });

            builder.setNegativeButton("No", null);
            builder.show();

        } else if (id == R.id.cloud_kichen_signout) {

            try {
                if (!USERNAME.equals("")) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.icon)
                            .setTitle("Restro kings")
                            .setMessage("Are you sure you want to close App?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PreferenceConnector.writeBoolean(MainActivity.this, "is_login", false);
                                    PreferenceConnector.writeString(MainActivity.this, "id", "");
                                    PreferenceConnector.writeString(MainActivity.this, "user", "");
                                    PreferenceConnector.writeString(MainActivity.this, "email", "");
                                    PreferenceConnector.writeString(MainActivity.this, "Profile", "");
                                    PreferenceConnector.writeString(MainActivity.this, "fid", "");
                                    PreferenceConnector.writeString(MainActivity.this, "pass", "");
                                    PreferenceConnector.writeString(MainActivity.this, "USER_MOBILE", "");
                                    PreferenceConnector.writeString(MainActivity.this, "Order_number", "");
                                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();


                } else {
                    PreferenceConnector.writeBoolean(this, "is_login", false);
                    PreferenceConnector.writeString(this, "id", "");
                    PreferenceConnector.writeString(this, "user", "");
                    PreferenceConnector.writeString(this, "email", "");
                    PreferenceConnector.writeString(this, "Profile", "");
                    PreferenceConnector.writeString(this, "fid", "");
                    PreferenceConnector.writeString(this, "pass", "");
                    PreferenceConnector.writeString(this, "USER_MOBILE", "");
                    PreferenceConnector.writeString(this, "Order_number", "");
                    // Only this immediate sign-out path also clears "role"; the other three
                    // sign-out paths leave it as it is.
                    PreferenceConnector.writeString(this, "role", "");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            } catch (Exception e) {

            }

        }

        // This local variable shadows the drawer field but finds the same view id. The drawer
        // closes after any item, and returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout1);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    protected void onDestroy() {
        // System.gc only asks the VM to collect; the VM may ignore the request.
        System.gc();
        super.onDestroy();
    }

    private void initializeCountDrawer() {
    }

    private void setupActionBar() {
        // Turns on home, up, title and custom-view display; without setDisplayShowCustomEnabled
        // the custom view set at the end of this method would not be shown.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);



        // FILL_PARENT in both dimensions lets the custom title view take up the whole space the
        // action bar gives it.
        android.support.v7.app.ActionBar.LayoutParams layoutparams = new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.FILL_PARENT,
                android.support.v7.app.ActionBar.LayoutParams.FILL_PARENT);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_views, null);

        TextView title = (TextView) v.findViewById(R.id.title_txt);

        TextView offers = (TextView) v.findViewById(R.id.notificationTV);
        // The font is loaded from assets on each call, and createFromAsset throws if the file is
        // missing.
        Typeface tf = Typeface.createFromAsset(this.getAssets(),
                "font/Poppins-Regular.ttf");
        title.setTypeface(tf);
        offers.setTypeface(tf);


        LinearLayout offerLayoout=(LinearLayout) v.findViewById(R.id.offerLayoout);
        // The offer area is forced visible whatever its layout default is, and tapping it opens
        // the offers screen.
        offerLayoout.setVisibility(View.VISIBLE);
        // This path starts OfferActivity without the "customer_type" extra, unlike the
        // options-menu action.
        offerLayoout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent=new Intent(MainActivity.this,OfferActivity.class);
            startActivity(intent);
            }
        });
        title.setText("Restro Kings");
        // Installs the custom view with its title text and font already set, replacing the default
        // title display.
        actionBar.setCustomView(v, layoutparams);
    }

    /**
     * Places the helpline call directly with ACTION_CALL, which needs the CALL_PHONE permission.
     * When the permission has not been granted, it only requests it and places no call; tapping
     * "Yes" again after granting reaches the else branch.
     */
    public void helplinePhone() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            // Permission has already been granted
            String phone_no = "tel:" + "18005550100";
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(phone_no));
            // If starting the call fails, for example because no app handles ACTION_CALL, the
            // exception is printed and no call is made.
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
