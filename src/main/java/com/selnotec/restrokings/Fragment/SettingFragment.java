/*
 * Builds the settings screen shown inside the BottomNavigation activity. onCreateView inflates the
 * layout, sets up the host's action bar with a custom title view, then calls setUpUi. setUpUi
 * fills a menu list and shows the saved name, email, app version and avatar, all read from stored
 * preferences. Each menu tap is dispatched by list position: it opens another screen, shares a
 * store link, offers a phone call through helplinePhone, or signs out by blanking the stored login
 * keys. The labels, the icons and the branch chain all follow one position order.
 */
package com.selnotec.restrokings.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.AboutActivity;
import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.LoginActivity;
import com.selnotec.restrokings.Activity.OrderHistry;
import com.selnotec.restrokings.Activity.SupportActivity;
import com.selnotec.restrokings.Activity.WalletHome;
import com.selnotec.restrokings.Adapter.CustomList;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment extends Fragment implements View.OnClickListener{

    private Toolbar toolbar;
    /**
     * The inflated root and the host's action bar are kept in fields so that setUpUi and
     * setupActionBar can reach them. Both fields are assigned in onCreateView before either method
     * runs.
     */
    private View view;
    private ActionBar actionBar;
    private TextView nametv,emailTv,appVersionTv;
    /**
     * These strings are filled in setUpUi from preferences. USERNAME also decides which sign-out
     * path a tap on the last menu item takes.
     */
    private String USERNAME,USER_FIRST_NAME,USER_LAST_NAME,EMAIL,USER_MOBILE,appVersion;
    private ImageView editimageView;
    private TextView myAccountTv;
    private CircleImageView userImageView;
    /**
     * refer_code1 is read again from preferences on every referral tap, not once at setup, so the
     * newest stored code is shared.
     */
    private String user_name,refer_code1;
    /**
     * Request code passed to requestPermissions in helplinePhone, so the permission result can be
     * matched to this request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * web and imageId are parallel arrays: label i is drawn with icon i, and the onItemClick
     * branches match on the same indexes. Adding, removing or reordering an entry means changing
     * both arrays and the position checks together.
     */
    String[] web = {
            "My Order",
            "Restro Wallet",
            "Refer And Earn",
            "Aboutus",
            "Help Line",
            "Share",
            "Support",
            "Signout"
    };
    Integer[] imageId = {R.drawable.orderhisty1,R.drawable.wallet1,R.drawable.refer1,R.drawable.about1,R.drawable.call1,R.drawable.share1,R.drawable.ic_customer_support,R.drawable.signout1};

    ListView list;
    /**
     * Runs in a fixed order: inflate first, because both setup methods look up views or fields
     * that depend on the inflated view and on actionBar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.setting_fragment,container,false);
        // The cast requires this fragment to be hosted by BottomNavigation; any other host
        // activity throws ClassCastException here.
        actionBar = ((BottomNavigation) getActivity()).getSupportActionBar();
        setupActionBar();
        setUpUi();
        return view;
    }

    /**
     * Looks up the views and installs the list adapter and tap handler. It then applies fonts,
     * fills the text fields and loads the avatar.
     */
    public void setUpUi(){
        myAccountTv = view.findViewById(R.id.myAccountTv);
        nametv = view.findViewById(R.id.nametv);
        emailTv = view.findViewById(R.id.emailTv);
        appVersionTv = view.findViewById(R.id.appVersionTv);
        userImageView = view.findViewById(R.id.userImageView);
        // The adapter gets the labels and icons together, so the list rows follow the order of the
        // two arrays.
        CustomList adapter = new CustomList(getActivity(), web,imageId);
        list=view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index in web. For example, tapping the third row, "Refer And
                // Earn", gives position 2 and takes the referral-share branch.
                if (position==0){
                    Intent intent = new Intent(getActivity(), OrderHistry.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }else if (position==1){
                    // A non-empty stored "id" counts as signed in and opens the wallet. An empty
                    // value, which is also the default when the key is missing, shows a warning
                    // whose confirm button dismisses it and opens LoginActivity.
                    String wallet = PreferenceConnector.readString(getContext(), "id","");
                    if (!wallet.equals("")){
                        Intent intent = new Intent(getActivity(), WalletHome.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setContentText("PLease Sign In")
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }

                                }).show();
                    }

                }else if (position==2){
                    // Sharing is offered only when chkStatus reports a connection; otherwise an
                    // alert is shown and no chooser opens.
                    if (NetworkAvailablity.chkStatus(getContext())){
                        refer_code1 = PreferenceConnector.readString(getContext(), "refer_code","");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        // The referral code is appended as a query parameter. For example, code
                        // "AB12" gives "...id=com.selnotec.restrokings&Code=AB12", and an empty code
                        // leaves "&Code=" with nothing after it.
                        String sAux = "Download the RestroKings App NOW! "+"https://play.google.com/store/apps/details?id=com.selnotec.restrokings"+"&Code="+ refer_code1;
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App");
                        intent.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }else {
                        new SweetAlertDialog(getContext())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }

                }else if (position==3){
                    Intent intent = new Intent(getActivity(), AboutActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }else if (position==4){
                    // Asks before calling. The "No" button has a null listener, so it only closes
                    // the dialog.
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setIcon(R.drawable.icon);
                    alert.setTitle("Restro kings");
                    alert.setMessage("Do you want to call us?"+ "5550100000");
                    alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoag, int id) {
                            // Only the positive button reaches helplinePhone, so no call or
                            // permission request happens without a "Yes".
                            helplinePhone();
                        }
                    });
                    alert.setNegativeButton("No", null);
                    alert.show();

                }else if (position==5){
                    // Same connection check and chooser as the referral branch, but the shared
                    // text carries no code.
                    if (NetworkAvailablity.chkStatus(getContext())){
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App ");
                        intent.putExtra(Intent.EXTRA_TEXT, "Download Restro Kings App https://play.google.com/store/apps/details?id=com.selnotec.restrokings");
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }else {
                        new SweetAlertDialog(getContext())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                }else if (position==6){
                    Intent intent = new Intent(getActivity(), SupportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else if (position==7){
                    try {
                        // USERNAME was loaded in setUpUi after this listener was installed, but
                        // before any tap can arrive. A non-empty name asks for confirmation first;
                        // an empty name signs out at once.
                        if (!USERNAME.equals("")){
                            new AlertDialog.Builder(getContext())
                                    .setIcon(R.drawable.icon)
                                    .setTitle("Restro kings")
                                    .setMessage("Are you sure you want to close App?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialoag, int id) {

                                            // Clears the login flag and blanks every stored
                                            // session key before leaving, so the next screen sees
                                            // a signed-out state.
                                            PreferenceConnector.writeBoolean(getContext(), "is_login", false);
                                            PreferenceConnector.writeString(getContext(), "id","");
                                            PreferenceConnector.writeString(getContext(), "user","");
                                            PreferenceConnector.writeString(getContext(), "email","");
                                            PreferenceConnector.writeString(getContext(), "Profile","");
                                            PreferenceConnector.writeString(getContext(), "fid","");
                                            PreferenceConnector.writeString(getContext(), "pass", "");
                                            PreferenceConnector.writeString(getContext(), "USER_MOBILE","");
                                            PreferenceConnector.writeString(getContext(), "Order_number","");
                                            Intent intent = new Intent(getContext(), LoginActivity.class);
                                            // NEW_TASK together with CLEAR_TASK starts
                                            // LoginActivity in a fresh task and removes the
                                            // activities already in it. finish() also ends the
                                            // hosting activity, so Back cannot return to this
                                            // screen.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            getActivity().finish();

                                        }
                                    })
                                    .setNegativeButton("No", null)
                                    .show();
                        }else {
                            // This immediate path blanks the same keys as the confirmed path,
                            // "pass" and "USER_MOBILE" included.
                            PreferenceConnector.writeBoolean(getContext(), "is_login", false);
                            PreferenceConnector.writeString(getContext(), "id","");
                            PreferenceConnector.writeString(getContext(), "user","");
                            PreferenceConnector.writeString(getContext(), "email","");
                            PreferenceConnector.writeString(getContext(), "Profile","");
                            PreferenceConnector.writeString(getContext(), "fid","");
                            PreferenceConnector.writeString(getContext(), "pass", "");
                            PreferenceConnector.writeString(getContext(), "USER_MOBILE","");
                            PreferenceConnector.writeString(getContext(), "Order_number","");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        // Fonts are loaded from the app's assets. A file missing from "font/" would make
        // createFromAsset fail here, before the text fields are filled.
        Typeface light = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Poppins-Light.ttf");
        Typeface regular = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Poppins-Regular.ttf");

        myAccountTv.setTypeface(regular);
        nametv.setTypeface(regular);
        emailTv.setTypeface(regular);
        appVersionTv.setTypeface(regular);

        // Read after the list listener is set up; the sign-out branch reads this field when a tap
        // comes in.
        USERNAME = PreferenceConnector.readString(getContext(), "user","");
        USER_MOBILE = PreferenceConnector.readString(getActivity(), "USER_MOBILE","");
        EMAIL = PreferenceConnector.readString(getActivity(), "email","");
        nametv.setText(USERNAME);
        emailTv.setText(EMAIL);
        appVersion = PreferenceConnector.readString(getActivity(), "App_Version","");
        // An unset version still shows the prefix. For example, "" gives "App Version " and "2.1"
        // gives "App Version 2.1".
        appVersionTv.setText("App Version "+appVersion);

        // The avatar source is chosen in order: a stored Profile URL, then a stored fid, then the
        // bundled profile drawable.
        String profile = PreferenceConnector.readString(getActivity(), "Profile","");
        String fid = PreferenceConnector.readString(getActivity(), "fid","");

        if (!profile.equals("")) {
            Picasso.with(getActivity())
                    .load(profile)
                    .fit()
                    .centerCrop()
                    .into(userImageView);

        } else {
            if (!fid.equals("")) {
                Picasso.with(getActivity())
                        .load("https://graph.facebook.com/" + fid + "/picture?type=large")
                        .into(userImageView);
            } else {
                Picasso.with(getActivity())
                        .load(R.drawable.profile)
                        .fit()
                        .centerCrop()
                        .into(userImageView);
            }
        }
    }

    /**
     * Places a direct call to the help line only if CALL_PHONE is already granted. Otherwise it
     * asks for the permission and does nothing more in that call.
     */
    public void helplinePhone() {

        if (ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // In this branch no call is made; this method does not start a call after the user
            // grants the permission.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            String phoneNumber = "5550100000";
            String uri = "tel:" + phoneNumber;
            // ACTION_CALL dials at once without showing a dialer screen, which is why CALL_PHONE
            // is checked above. If starting the activity fails, the exception is printed and the
            // screen stays as it is.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(uri));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Needs actionBar to be set, so it runs only after the assignment in onCreateView. It applies
     * the status-bar style, the up arrow and a custom title view.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clearing the DISPLAY_SHOW_TITLE bit undoes the setDisplayShowTitleEnabled(true) above.
        // The built-in title is hidden, and the title text comes from the custom view set below.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions makes the custom title view fill the whole action bar
        // area.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customNav = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = customNav.findViewById(R.id.title_txt);
        textView.setText("Restro Kings");
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(font);
        actionBar.setCustomView(customNav, layoutParams);

    }
}
