/*
 * Shows a list of help topics loaded from the server and opens the selected one in HelpTopic.
 * onCreate installs the toolbar, then setUpUi reads the launching extras, queues a POST to the
 * "support" endpoint when a connection is available, and registers a tap listener. The reply
 * callback parses the JSON into selectHelpModelDataArrayList and binds it to a new adapter. The
 * tap listener reads the tapped row from that same list, so positions match only because the list
 * is filled in reply order. setupActionBar then replaces the plain toolbar title with a custom
 * inflated title view.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.SelectHelpAdapter;
import com.selnotec.restrokings.Modeldata.SelectHelpModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class HelpSupport extends AppCompatActivity {
    /**
     * Both come from the launching intent and stay null when it has no extras. cc_team_id is sent
     * in the request body, and order_id is only forwarded to HelpTopic.
     */
    private String cc_team_id,order_id;
    private RecyclerView recyclerView;
    /**
     * Created anew inside the reply callback, so it is null until the first reply has been parsed.
     */
    private ArrayList<SelectHelpModelData> selectHelpModelDataArrayList;
    private TextView titleTv1;
    private ActionBar actionBar;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Must run before setupActionBar, because getSupportActionBar there returns the bar backed
        // by this toolbar.
        setSupportActionBar(toolbar);

        setUpUi();
        setupActionBar();
        // The navigation arrow routes to onBackPressed, so it behaves exactly like the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setUpUi() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            cc_team_id = extras.getString("cc_team_id");
            order_id = extras.getString("order_id");
        }
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        titleTv1 = (TextView)findViewById(R.id.titleTv1);
        // The request is made only when a connection is available at creation time. Otherwise the
        // alert is the only feedback, nothing retries, and the list stays unset.
        if (NetworkAvailablity.chkStatus(this)) {
            SubCategoryItemList_Api1();
        }else{
            new SweetAlertDialog(HelpSupport.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
        // The typeface is loaded from the assets folder on every call rather than being cached.
        Typeface typeface=Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        titleTv1.setTypeface(typeface);
        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list filled by the reply callback, whose order is the
                // same one handed to SelectHelpAdapter.
                SelectHelpModelData h = selectHelpModelDataArrayList.get(position);
                String  scenario_topic = h.getScenario_topic();
                String  related_to = h.getRelated_to();
                String  scenario_descriptipon = h.getScenario_descriptipon();
                // HelpTopic reads these same four extra keys, so a key renamed here must also be
                // renamed there.
                Intent privacyInt = new Intent(HelpSupport.this, HelpTopic.class);
                privacyInt.putExtra("scenario_topic",scenario_topic);
                privacyInt.putExtra("scenario_descriptipon",scenario_descriptipon);
                privacyInt.putExtra("related_to",related_to);
                privacyInt.putExtra("order_id",order_id);
                startActivity(privacyInt);
            }
        }));
    }

    /**
     * The body is sent as multipart form fields from getParams, and the result arrives
     * asynchronously on the two listeners below.
     */
    private void SubCategoryItemList_Api1() {

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                Request.Method.POST,
                WebServiceDetails.WS_URL + "support",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset, not one taken from
                        // the response headers.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            // optString returns an empty string for an absent key, so a reply with
                            // no "message" takes the failure branch.
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            String title = jsonObject.optString("title");
                            // The list is replaced before the check, so a failed reply leaves an
                            // empty list rather than the previous rows.
                            selectHelpModelDataArrayList = new ArrayList<>();
                            if(message.equals("success")){
                                // The heading is updated only on success; on failure it keeps its
                                // layout text.
                                titleTv1.setText(title);
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if(jsonArray.length()!=0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = jsonArray.optJSONObject(i);
                                        // getString throws on a missing key, which abandons the
                                        // loop into the catch below with the rows added so far and
                                        // no adapter set.
                                        String support_id = dataObject.getString("support_id");
                                        String related_to =dataObject.getString("related_to");
                                        String cc_team_name = dataObject.getString("cc_team_name");
                                        String scenario_topic = dataObject.getString("scenario_topic");
                                        String scenario_descriptipon = dataObject.getString("scenario_descriptipon");

                                        SelectHelpModelData selectHelpModelData = new SelectHelpModelData();
                                        selectHelpModelData.setSupport_id(support_id);
                                        selectHelpModelData.setRelated_to(related_to);
                                        selectHelpModelData.setCc_team_name(cc_team_name);
                                        selectHelpModelData.setScenario_topic(scenario_topic);
                                        selectHelpModelData.setScenario_descriptipon(scenario_descriptipon);
                                        selectHelpModelDataArrayList.add(selectHelpModelData);
                                    }
                                    // A new adapter and layout manager are built for each
                                    // successful reply instead of updating an existing adapter.
                                    recyclerView.setHasFixedSize(true);
                                    SelectHelpAdapter offersListAdapter = new SelectHelpAdapter(HelpSupport.this,selectHelpModelDataArrayList);
                                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(HelpSupport.this,
                                            LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(linearLayoutManager1);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(offersListAdapter);
                                    offersListAdapter.notifyDataSetChanged();
                                }
                                else{
                                    // A successful reply with an empty array hides the list, just
                                    // as a failed reply does.
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                            else{
                                recyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // A parse error is only logged, and the user sees no alert.
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // Every Volley failure, whether a timeout, no connection or an HTTP error status,
                // gets the same generic message.
                new SweetAlertDialog(HelpSupport.this)
                        .setTitleText("Alert!")
                        .setContentText("Something went wrong, please try again")
                        .show();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body. user_id comes from the "id"
                // preference and falls back to an empty string when it is not stored.
                Map<String, String> params = new HashMap<>();
                params.put("cc_team_id",cc_team_id);
                params.put("user_id",PreferenceConnector.readString(HelpSupport.this,"id",""));
                return params;
            }



        };
        // The request goes on the app-wide shared queue, so it is not cancelled when this activity
        // closes.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            // The light status bar flag takes effect from API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Returns the bar installed from the toolbar in onCreate, which is why this method runs
        // after setSupportActionBar.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the title flag enabled a few lines above, so only the custom view's text appears
        // as the title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        // MATCH_PARENT in both directions lets the custom title view fill the whole bar.
        ActionBar.LayoutParams params = new
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so its layout params come from the params passed to
        // setCustomView below.
        View view = layoutInflater.inflate(R.layout.title_bar_view, null);
        TextView titleTxt = (TextView)view.findViewById(R.id.title_txt);
        titleTxt.setText("Tasty Crown");
        Typeface typeface=Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
        titleTxt.setTypeface(typeface);
        actionBar.setCustomView(view, params);
    }


}
