/*
 * Builds the account settings screen inside its host activity. It shows a custom action bar, the
 * stored user's name, email and app version, and a nine-row menu where the tapped position picks
 * the action. Labels and icons come from two parallel arrays handed to CustomList. The click
 * handler maps each position to opening a screen, sharing text, calling the helpline or signing
 * out. User state lives in PreferenceConnector keys such as "id", "user" and "is_login", and
 * signing out blanks them and restarts at LoginActivity. onCreateView must store actionBar before
 * setupActionBar runs, and setUpUi reads the preferences once each time the view is created.
 */
package com.selnotec.restrokings.Fragment;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.AboutActivity;
import com.selnotec.restrokings.Activity.CloudKitchenHistory;
import com.selnotec.restrokings.Activity.CloudkitchenBottomNavigation;
import com.selnotec.restrokings.Activity.FoodDistribution;
import com.selnotec.restrokings.Activity.LoginActivity;
import com.selnotec.restrokings.Activity.Profile;
import com.selnotec.restrokings.Activity.WalletHome;
import com.selnotec.restrokings.Adapter.CustomList;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.constants.PreferenceConnector;

public class CloudKitchenSettingFragment extends Fragment implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Root from onCreateView; setUpUi finds every child view through it, so it must be assigned
     * before setUpUi is called.
     */
    private View view;
    private TextView appVersionTv,emailTv,nametv,myAccountTv;
    private ImageView editimageView;
    /**
     * Name read from "user" in setUpUi. The sign-out row checks it to choose between asking for
     * confirmation and clearing at once. It is not re-read on click, so it holds the stored value
     * from when the view was built.
     */
    private String USERNAME;
    private String USER_MOBILE;
    private String USER_FIRST_NAME;
    private String USER_LAST_NAME;
    private String EMAIL;
    private String refer_code1,user_name;
    private ActionBar actionBar;
    private String appVersion;
    /**
     * Request code sent with the CALL_PHONE permission request in helplinePhone so the result can
     * be matched to that request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    ListView list;
    /**
     * Row labels. Index i pairs with imageId[i] and with the position tested in onItemClick, so
     * reordering or inserting a row means changing all three together. For example, tapping the
     * fourth row gives position 3, the referral share.
     */
    String[] web = {
            "My Profile",
            "My Order",
            "Restro Wallet",
            "Refer And Earn",
            "Aboutus",
            "Help Line",
            "Food Distribution",
            "Share",
            "Signout"
    } ;
    /**
     * Icons for the rows in web, in the same length and order. Some drawables repeat for different
     * rows.
     */
    Integer[] imageId = {
            R.drawable.refer1,
            R.drawable.orderhisty1,
            R.drawable.wallet1,
            R.drawable.refer1,
            R.drawable.about1,
            R.drawable.call1,
            R.drawable.orderhisty1,
            R.drawable.share1,
            R.drawable.signout1

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.setting_fragment, container, false);
        // Casts the host, so another activity type throws ClassCastException here. The bar is
        // stored before setupActionBar because that method dereferences it on every line.
        actionBar = ((CloudkitchenBottomNavigation) getActivity()).getSupportActionBar();
        setupActionBar();
        setUpUi();
        return view;
    }

    public void setUpUi() {
        myAccountTv = (TextView) view.findViewById(R.id.myAccountTv);
        nametv = (TextView) view.findViewById(R.id.nametv);
        emailTv = (TextView) view.findViewById(R.id.emailTv);
        appVersionTv = (TextView) view.findViewById(R.id.appVersionTv);
        // CustomList receives both arrays and renders one row per label with the icon at the same
        // index.
        CustomList adapter = new CustomList(getActivity(), web, imageId);
        list = (ListView)view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 uses a plain if rather than else-if, but the positions are distinct,
                // so at most one branch runs per tap.
                if(position==0)
                {
                    Intent i= new Intent(getContext(), Profile.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                if(position==1)
                {
                    Intent i= new Intent(getActivity(), CloudKitchenHistory.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if(position==2)
                {
                    // The wallet opens only when a user id is stored. An empty id means nobody is
                    // signed in, so a warning offers the login screen instead.
                    if(!PreferenceConnector.readString(getContext(), "id", "").equals(""))
                    {
                        Intent i= new Intent(getActivity(), WalletHome.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else
                    {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setContentText("PLease Sign In")
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        Intent i= new Intent(getContext(), LoginActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }
                                });
                        sweetAlertDialog.show();
                    }
                }
                else if(position==3)
                {
                    // Sharing goes ahead only when NetworkAvailablity reports a connection;
                    // otherwise an alert is shown and nothing is sent.
                    boolean flag = NetworkAvailablity.chkStatus(getContext());
                    if (flag) {
                        // Read at tap time, so a code saved after the view was built is still
                        // used. With no stored code, the text ends right after "Code=".
                        refer_code1 = PreferenceConnector.readString(getContext(), "refer_code", "");
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        String shareBody = "Download the RestroKings App NOW! https://play.google.com/store/apps/details?id=com.selnotec.restrokings&Code=" + refer_code1;
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App");
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // createChooser makes the user pick the target app each time rather than
                        // using a remembered default.
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        new SweetAlertDialog(getContext())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection").show();
                    }
                }
                else if(position==4)
                {
                    Intent i= new Intent(getActivity(), AboutActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                else if(position==5)
                {
                    // Confirmation comes first: only Yes reaches helplinePhone, and No (null
                    // listener) just closes the dialog.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setIcon(R.drawable.icon);
                    dialog.setTitle("Restro kings");
                    dialog.setMessage("Do you want to call us?"+"18005550199");
                    dialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helplinePhone();
                        }
                    });
                    dialog.setNegativeButton("No", null);
                    dialog.show();
                }
                else if(position==6)
                {
                    Intent i= new Intent(getActivity(), FoodDistribution.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                else if(position==7)
                {
                    // Same network check as the referral share, but the shared text carries no
                    // referral code.
                    boolean flag = NetworkAvailablity.chkStatus(getContext());
                    if (flag) {
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        String shareBody="Download Restro Kings App https://play.google.com/store/apps/details?id=com.selnotec.restrokings";
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Download Restro Kings App ");
                        intent.putExtra(Intent.EXTRA_TEXT,shareBody);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } else {
                        new SweetAlertDialog(getContext())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection").show();
                    }

                }
                else if(position==8)
                {

                    try{
                        // A stored name leads to a confirmation dialog. With an empty name the
                        // preferences are cleared at once, without asking.
                        if (!USERNAME.equals("")) {
                            new AlertDialog.Builder(getContext())
                                    .setIcon(R.drawable.icon)
                                    .setTitle("Restro kings")
                                    .setMessage("Are you sure you want to close App?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                    {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Runs only after confirmation. This path clears "id",
                                            // "user", "email", "Profile", "fid", "pass",
                                            // "USER_MOBILE" and "Order_number".
                                            boolean is_login = false;
                                            PreferenceConnector.writeBoolean(getContext(), "is_login", is_login);
                                            PreferenceConnector.writeString(getContext(), "id", "");
                                            PreferenceConnector.writeString(getContext(), "user", "");
                                            PreferenceConnector.writeString(getContext(), "email", "");
                                            PreferenceConnector.writeString(getContext(), "Profile", "");
                                            PreferenceConnector.writeString(getContext(), "fid", "");
                                            PreferenceConnector.writeString(getContext(), "pass", "");
                                            PreferenceConnector.writeString(getContext(), "USER_MOBILE", "");
                                            PreferenceConnector.writeString(getContext(), "Order_number", "");
                                            Intent intent = new Intent(getContext(), LoginActivity.class);
                                            // NEW_TASK together with CLEAR_TASK starts
                                            // LoginActivity as the root of a fresh task, so Back
                                            // cannot return to the signed-in screens.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                    Intent.FLAG_ACTIVITY_NEW_TASK);

                                            startActivity(intent);
                                            // The host activity is finished as well, so the
                                            // settings screen does not stay alive behind the login
                                            // screen.
                                            getActivity().finish();
                                        }
                                    })

                                    .setNegativeButton("No", null).show();
                        } else
                        {

                            // Same reset and restart as the confirmed path above, run straight
                            // away without a dialog.
                            boolean is_login = false;
                            PreferenceConnector.writeBoolean(getContext(), "is_login", is_login);
                            PreferenceConnector.writeString(getContext(), "id", "");
                            PreferenceConnector.writeString(getContext(), "user", "");
                            PreferenceConnector.writeString(getContext(), "email", "");
                            PreferenceConnector.writeString(getContext(), "Profile", "");
                            PreferenceConnector.writeString(getContext(), "fid", "");
                            PreferenceConnector.writeString(getContext(), "pass", "");
                            PreferenceConnector.writeString(getContext(), "USER_MOBILE", "");
                            PreferenceConnector.writeString(getContext(), "Order_number", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }catch (Exception e)
                    {

                    }
                }
            }
        });
        // createFromAsset throws if a font file is missing from the app's assets, so these paths
        // must match the packaged files. Light is used for the header and the email, Regular for
        // the name and the version.
        Typeface myaccount = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        myAccountTv.setTypeface(myaccount);
        nametv.setTypeface(typeface);
        emailTv.setTypeface(myaccount);
        appVersionTv.setTypeface(typeface);
        // Each value is read with an empty default, so a signed-out user sees blank name and email
        // rather than null text.
        USERNAME = PreferenceConnector.readString(getContext(), "user", "");
        USER_MOBILE = PreferenceConnector.readString(getActivity(), "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(getActivity(), "email", "");
        nametv.setText(USERNAME);
        emailTv.setText(EMAIL);
        appVersion = PreferenceConnector.readString(getActivity(), "App_Version", "");
        // With no stored version the label reads just "App Version " followed by nothing.
        appVersionTv.setText("App Version " + appVersion);
    }

    /**
     * Places the call directly with ACTION_CALL, which dials without first showing the dialer and
     * so needs the CALL_PHONE permission.
     */
    public void helplinePhone(){
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
           // Without the permission, only the system prompt appears and nothing is dialed on this
           // tap. The request is made on the activity, so the result goes to the host activity's
           // permission callback, not to this fragment.
           ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            String number = "tel:" + "18005550199";
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(number));
            // A failed launch is printed and ignored, so the tap ends with no visible result.
            try {
                startActivity(callIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view1) {
        switch (view1.getId()) {
        }
    }
    /**
     * Only the status-bar calls wait for API 23; the action-bar setup below runs on all versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();

            // A white status bar combined with LIGHT_STATUS_BAR turns the status icons dark so
            // they stay visible on white.
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the DISPLAY_SHOW_TITLE flag that was just set, so only the custom view's title is
        // drawn and the activity title does not appear beside it.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // FILL_PARENT in both directions makes the custom title view span the whole bar.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
        LayoutInflater inflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because setCustomView attaches it afterwards using lp1.
        View viewActionBar = inflator.inflate(R.layout.title_bar_view, null);
        TextView textviewTitle = (TextView) viewActionBar.findViewById(R.id.title_txt);
        textviewTitle.setText("Restro Kings");
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        textviewTitle.setTypeface(tf);
        actionBar.setCustomView(viewActionBar, lp1);
    }
  }
