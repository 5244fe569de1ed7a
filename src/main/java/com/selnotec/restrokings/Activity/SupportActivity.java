/*
 * Lists help topics and the user's existing support cases, both loaded by one POST to "cc_master"
 * with the stored user id. The response fills a two-column grid of topics in recyclerView1 and a
 * vertical list of cases in recyclerView. Tapping a topic opens HelpSupport with its cc_team_id,
 * and tapping a case opens helpChattingActivity with its case_id. The touch listeners read the
 * item lists held in fields, which each response replaces.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.NeedHelpAdapter;
import com.selnotec.restrokings.Adapter.TockenData;
import com.selnotec.restrokings.Modeldata.NeedHelpModelData;
import com.selnotec.restrokings.Modeldata.TokenModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Support screen built from one asynchronous request, with taps on its two lists leading to topic
 * or case screens.
 */
public class SupportActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * recyclerView holds the user's cases under titleTv, and recyclerView1 holds the help topics
     * under titleTv1.
     */
    private RecyclerView recyclerView,recyclerView1;
    private TextView titleTv,titleTv1;
    /**
     * Replaced on each response and passed to the adapters, so a row's position is also its index
     * in these lists.
     */
    private ArrayList<NeedHelpModelData> needHelpModelDataList;
    private ArrayList<TokenModelData> tokenModelDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // Must run before setupActionBar, which configures whatever getSupportActionBar() returns.
        setSupportActionBar(toolbar);
        setUpUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setUpUi() {
         recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
         titleTv=(TextView)findViewById(R.id.titleTv);
        recyclerView1=(RecyclerView)findViewById(R.id.recyclerView1);
        titleTv1=(TextView)findViewById(R.id.titleTv1);
        // Offline, only the alert is shown; no request is sent, so both lists stay empty.
        if (NetworkAvailablity.chkStatus(this)) {
            SubCategoryItemList_Api1();
        } else {
            new SweetAlertDialog(this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }

        // Listeners are attached before any data arrives; a tap can only land on a rendered row,
        // and by then the list behind it is filled.
        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes tokenModelDataList because the TockenData adapter was given
                // this same list.
                String case_id=tokenModelDataList.get(position).getCase_id();
                Intent intent=new Intent(SupportActivity.this,helpChattingActivity.class);
                intent.putExtra("case_id",case_id);
                startActivity(intent);
            }
        }));

        recyclerView1.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same pattern for topics: the grid's adapter shares needHelpModelDataList, so the
                // position selects the tapped topic.
                String cc_team_id=needHelpModelDataList.get(position).getCc_team_id();
                Intent i=new Intent(SupportActivity.this,HelpSupport.class);
                i.putExtra("cc_team_id",cc_team_id);
                startActivity(i);
            }
        }));
        // Only the case heading gets the regular font; the topic heading keeps its layout font.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
       titleTv.setTypeface(myTypeface);


    }
    /**
     * Posts user_id to WS_URL + "cc_master" and fills both lists from one reply; there is no
     * progress indicator, and a network error leaves the screen as it was. The topics are parsed
     * first, so a failure while reading them also stops the case list from being built.
     */
    private void SubCategoryItemList_Api1() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,WebServiceDetails.WS_URL + "cc_master", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    // title, icon_image_url and tocken_title are read from the top level of the
                    // reply; missing keys become "".
                    String title = jsonObject.optString("title");
                    String icon_image_url = jsonObject.optString("icon_image_url");
                    String tocken_title = jsonObject.optString("tocken_title");
                    needHelpModelDataList = new ArrayList<>();
                    tokenModelDataList = new ArrayList<>();

                    // Only the exact message "success" fills the lists; any other reply hides
                    // both.
                    if (message.equals("success")) {
                        // The topic heading is set even when the topic array turns out empty.
                        titleTv1.setText(title);
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // A missing "data" array gives null from optJSONArray and throws into the
                        // catch, so the cases are never read; an empty array only hides the grid.
                        if (dataArray.length() == 0) {
                            recyclerView1.setVisibility(View.GONE);
                        } else {
                            recyclerView1.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject JsonObject = dataArray.optJSONObject(i);
                                // getString requires every key; one missing key throws, stopping
                                // the remaining topics and the whole case list.
                                String cc_team_id = JsonObject.getString("cc_team_id");
                                String cc_team_name = JsonObject.getString("cc_team_name");
                                String description = JsonObject.getString("description");
                                // The icon path is prefixed with the base URL, e.g. base "img/"
                                // and icon "a.png" give "img/a.png".
                                String icon_image = icon_image_url +JsonObject.getString("icon_image");
                                NeedHelpModelData helpModelData = new NeedHelpModelData();
                                helpModelData.setCc_team_id(cc_team_id);
                                helpModelData.setCc_team_name(cc_team_name);
                                helpModelData.setDescription(description);
                                helpModelData.setIcon_image(icon_image);
                                needHelpModelDataList.add(helpModelData);
                            }
                            // Two topics per row.
                            recyclerView1.setLayoutManager(new GridLayoutManager(SupportActivity.this, 2));
                            NeedHelpAdapter itemsThreeAdapter1 = new NeedHelpAdapter(SupportActivity.this, needHelpModelDataList);
                            recyclerView1.setAdapter(itemsThreeAdapter1);
                            recyclerView1.setHasFixedSize(true);
                            itemsThreeAdapter1.notifyDataSetChanged();
                        }
                        JSONArray tocken_data = jsonObject.optJSONArray("tocken_data");
                        // For an empty case list the list is hidden and tocken_title is not
                        // applied, so the heading keeps its layout text.
                        if (tocken_data.length() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            titleTv.setText(tocken_title);
                            for (int i = 0; i < tocken_data.length(); i++) {
                                JSONObject JsonObject = tocken_data.optJSONObject(i);
                                // All four case fields are required; a missing one ends parsing
                                // with the topics already shown.
                                String case_id = JsonObject.getString("case_id");
                                String order_id = JsonObject.getString("order_id");
                                String date = JsonObject.getString("date");
                                String case_status = JsonObject.getString("case_status");
                                TokenModelData tokenModelData=new TokenModelData();
                                tokenModelData.setCase_id(case_id);
                                tokenModelData.setOrder_id(order_id);
                                tokenModelData.setDate(date);
                                tokenModelData.setCase_status(case_status);
                                tokenModelDataList.add(tokenModelData);
                            }
                            recyclerView.setHasFixedSize(true);
                            TockenData tockenData = new TockenData(SupportActivity.this, tokenModelDataList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SupportActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(tockenData);
                            tockenData.notifyDataSetChanged();
                        }
                    }else {
                        // A non-success reply hides both lists but leaves the headings as they
                        // were.
                        recyclerView1.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // A network failure shows nothing, and both lists keep their current state.
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The user id comes from the "id" preference, and an empty string is posted when
                // none is stored.
                map.put("user_id", PreferenceConnector.readString(SupportActivity.this, "id",""));
                return map;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }
    /**
     * Replaces the default title with an inflated title view showing the app name, and clears the
     * built-in title so only the custom view appears.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layout=new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View v=inflator.inflate(R.layout.title_bar_view, null);
        TextView titleTv=(TextView)v.findViewById(R.id.title_txt);
        titleTv.setText("Restro Kings");
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        titleTv.setTypeface(myTypeface);
        actionBar.setCustomView(v, layout);
    }
}
