/*
 * Shows the chat for one support case: it sends typed messages and refreshes the conversation by
 * polling the server about every 10 seconds. setUpUi reads case_id and starts the first
 * CHAT_BACKGROUND_API. Each successful poll arms a CountDownTimer, and when that timer finishes it
 * starts the next poll. Parse failures and a missing network go through pollLater, which arms a
 * retry timer instead. The timer field, backRunning and pollStopped are shared by these paths:
 * after onStop the next tick ends the chain and sets pollStopped, and onStart restarts polling
 * from that flag. Both a send reply and a poll reply replace the whole message list and rebuild
 * the adapter.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.TeacherDiaryAdapter;
import com.selnotec.restrokings.Controller.AppController;
import com.selnotec.restrokings.Interface.JsonCallBack;
import com.selnotec.restrokings.Modeldata.ParentDiaryModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
import com.selnotec.restrokings.constants.PreferenceConnector;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class helpChattingActivity extends AppCompatActivity implements View.OnClickListener {
    private android.support.v7.widget.Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Request parameters for a poll. Each poll rebuilds this list in onPreExecute on the main
     * thread, before its doInBackground reads it on a worker thread.
     */
    private ArrayList<NameValuePair> params;
    private RecyclerView recyclerView, recyclerView1;
    private TeacherDiaryAdapter adapter;
    private ArrayList<ParentDiaryModelData> diaryArrayList;
    private EditText writeTV;
    /**
     * Case identifier from the launching intent's "case_id" extra. It stays null when the intent
     * has no extras, and it is sent with every send and poll request.
     */
    private String case_id;
    /**
     * Last text taken from the input box by onClick. setUpUi resets it to an empty string before
     * passing it to the first poll.
     */
    private String personalText = "";
    private ImageView sendImg;
    /**
     * Pending poll or retry timer. pollLater cancels whatever it holds before arming a new one.
     */
    private CountDownTimer timer;
    /**
     * Set to true in onStart, onResume and onPause and to false in onStop. Each timer's finish
     * reads it to decide whether to poll again.
     */
    private boolean backRunning;
    /**
     * Set when a timer finished while backRunning was false and so started no poll. onStart clears
     * it and starts polling again.
     */
    private boolean pollStopped;
    private AppController appController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_chatting);
        appController = new AppController(this);
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        // setupActionBar reads getSupportActionBar, which reflects this toolbar only after this
        // call, so this must come first.
        setSupportActionBar(toolbar);
        setUpUi();
        setupActionBar();
        // The toolbar's navigation arrow goes through onBackPressed, so it behaves like the system
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //widgets instance set op here
    public void setUpUi() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            case_id = extras.getString("case_id");
        }
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        writeTV = (EditText) findViewById(R.id.writeTV);
        sendImg = (ImageView) findViewById(R.id.sendImg);
        sendImg.setOnClickListener(this);
        // The first poll starts here when the network is up. Without a connection at this point, a
        // retry is scheduled instead.
        personalText = "";
        if (NetworkAvailablity.chkStatus(helpChattingActivity.this)) {

            new CHAT_BACKGROUND_API(personalText).execute();
        } else {
            new SweetAlertDialog(helpChattingActivity.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
            // The dialog appears once here. The retry timer then keeps trying every 10 seconds
            // without further dialogs while the network stays down and the activity is started.
            pollLater(personalText);

        }

    }

    // config actiobar according to material design
    private void setupActionBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) on, so below that the status bar
        // is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // This clears the title flag that setDisplayShowTitleEnabled(true) set above, so the
        // built-in title is hidden and the text comes only from the custom title_bar_view.
        actionBar.setDisplayOptions(0, actionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions makes the custom view fill the whole bar.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) view.findViewById(R.id.title_txt);
        textView.setText("Restro Kings");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(typeface);
        actionBar.setCustomView(view, layoutParams);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.sendImg:
                // Text is trimmed, and blank input is not sent.
                personalText = writeTV.getText().toString().trim();
                if (personalText.isEmpty()) {
                    break;
                }
                if (NetworkAvailablity.chkStatus(helpChattingActivity.this)) {

                    // A send goes through CHAT_API only. Its reply refreshes the list directly
                    // without waiting for the next poll, and no poll timer is touched. With no
                    // network, nothing is sent and the text stays in the box.
                    CHAT_API(personalText);
                } else {
                    new SweetAlertDialog(helpChattingActivity.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();

                }


                break;
        }
    }

    private void CHAT_API(String value) {
        // A local list, separate from the params field the polls use, so a send does not replace a
        // poll's parameters.
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("message", value));
        params.add(new BasicNameValuePair("case_id", case_id));
        // user_id comes from the preference key "id", with an empty string when it is absent.
        params.add(new BasicNameValuePair("user_id", PreferenceConnector.readString(helpChattingActivity.this, "id", "")));
        appController.callApi("submit_tocken_message", params, new JsonCallBack() {
            public void onJsonCallBack(String result) {
                String error_message, message;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    error_message = jsonObject.optString("error");
                    message = jsonObject.optString("message");
                    // The list is replaced before the status check, so on a non-"success" reply
                    // this field holds an empty list while the screen keeps showing the previous
                    // adapter.
                    diaryArrayList = new ArrayList<>();

                    if (message.equals("success")) {
                        // The input is cleared only once the server accepts the message. If
                        // parsing fails or the message is refused, the typed text stays.
                        writeTV.setText("");
                        // The list is rebuilt only from "data" in this reply, so earlier rows that
                        // are not in it disappear from the screen.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // optJSONArray gives null when "data" is missing or is not an array. The
                        // length call then throws into the empty catch, which leaves the old
                        // adapter on screen even though the input is already cleared.
                        if (jsonArray.length() != 0) {
                            for (int dataLoop = 0; dataLoop < jsonArray.length(); dataLoop++) {
                                JSONObject loopStatus = jsonArray.optJSONObject(dataLoop);
                                // getString throws when an item lacks sender_type, message or
                                // date. That abandons the whole rebuild rather than skipping the
                                // one item.
                                String chat_from = loopStatus.getString("sender_type");
                                String chat_message = loopStatus.getString("message");
                                String chat_date = loopStatus.getString("date");

                                ParentDiaryModelData parentDiaryModelData = new ParentDiaryModelData();
                                parentDiaryModelData.setChat_from(chat_from);
                                parentDiaryModelData.setChat_message(chat_message);
                                parentDiaryModelData.setChat_date(chat_date);
                                diaryArrayList.add(parentDiaryModelData);
                            }
                        }
                        adapter = new TeacherDiaryAdapter(helpChattingActivity.this, diaryArrayList);
                        recyclerView1.setAdapter(adapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helpChattingActivity.this);
                        // Stacking from the end lays the rows out from the bottom, so the last
                        // entry is visible without scrolling.
                        linearLayoutManager.setStackFromEnd(true);
                        recyclerView1.setLayoutManager(linearLayoutManager);
                    }

                } catch (Exception e) {

                }

            }
        });
    }

    // Schedules the next poll in 10 seconds, replacing any timer still pending.
    private void pollLater(final String personalText) {
        // The old timer is cancelled so that two timers cannot both finish and start two polls.
        if (timer != null) {
            timer.cancel();
        }
        // The timer runs 10000 ms with 1000 ms ticks. onTick does nothing, so only onFinish after
        // 10 seconds matters.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When the activity is stopped, the chain ends here. pollStopped lets onStart
                // resume it; without the flag, polling would stay off after the user returns.
                if (!backRunning) {
                    pollStopped = true;
                } else if (NetworkAvailablity.chkStatus(helpChattingActivity.this)) {
                    new CHAT_BACKGROUND_API(personalText).execute();
                } else {
                    // No dialog is shown on this path, so repeated retries without a network stay
                    // silent.
                    pollLater(personalText);
                }
            }
        };
        timer.start();
    }

    // Polls the recent chat messages in the background
    private class CHAT_BACKGROUND_API extends AsyncTask<Void, String, String> {
        /**
         * Handed on unchanged to every follow-up poll or retry that this task schedules.
         */
        private String personalText;

        public CHAT_BACKGROUND_API(String personalText) {
            this.personalText = personalText;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the main thread before doInBackground runs. The request carries only
            // case_id and user_id.
            params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("case_id", case_id));
            params.add(new BasicNameValuePair("user_id", PreferenceConnector.readString(helpChattingActivity.this, "id", "")));


        }

        @Override
        protected String doInBackground(Void... arg0) {

            WebServiceHandler sh = new WebServiceHandler();
            // The blocking call to "recent_tocken_message", appended to WS_URL, runs on the worker
            // thread with WebServiceHandler.POST as the method.
            return sh.makeServiceCall(WebServiceDetails.WS_URL + "recent_tocken_message", WebServiceHandler.POST, params);
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            String error_message, message;
            try {
                // A non-"success" message schedules no timer, so polling stops. A null or malformed
                // result schedules a retry from the catch below.
                JSONObject jsonObject = new JSONObject(result);
                error_message = jsonObject.optString("error");
                message = jsonObject.optString("message");
                // The list is replaced before the status check, so a non-"success" reply leaves
                // this field empty while the old adapter stays on screen.
                diaryArrayList = new ArrayList<>();

                if (message.equals("success")) {
                    // The next poll is armed before the data is parsed, so a reply that fails to
                    // parse still has this timer pending. The catch then calls pollLater, which
                    // cancels this timer and arms its own, leaving a single pending poll.
                    timer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            timer.cancel();
                            // backRunning is false only between onStop and onStart. A tick that
                            // finds it false ends the chain, and onStart then starts a new poll.
                            if (backRunning) {
                                if (NetworkAvailablity.chkStatus(helpChattingActivity.this)) {

                                    // The new task repeats the cycle, because its onPostExecute
                                    // arms the next timer.
                                    new CHAT_BACKGROUND_API(personalText).execute();
                                } else {
                                    // With no network at a tick, the dialog is shown and a
                                    // retry is scheduled.
                                    new SweetAlertDialog(helpChattingActivity.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                    pollLater(personalText);

                                }


                            } else {
                                pollStopped = true;
                            }

                        }
                    };
                    timer.start();
                    // A missing "data" array makes the length call throw, which sends control to
                    // the catch and its retry.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray.length() != 0) {
                        for (int dataLoop = 0; dataLoop < jsonArray.length(); dataLoop++) {
                            JSONObject loopStatus = jsonArray.optJSONObject(dataLoop);
                            String chat_from = loopStatus.getString("sender_type");
                            String chat_message = loopStatus.getString("message");
                            String chat_date = loopStatus.getString("date");

                            ParentDiaryModelData parentDiaryModelData = new ParentDiaryModelData();
                            parentDiaryModelData.setChat_from(chat_from);
                            parentDiaryModelData.setChat_message(chat_message);
                            parentDiaryModelData.setChat_date(chat_date);
                            diaryArrayList.add(parentDiaryModelData);
                        }
                    }
                    // The adapter and a new layout manager are set after every successful poll, so
                    // the view returns to the last row each time.
                    adapter = new TeacherDiaryAdapter(helpChattingActivity.this, diaryArrayList);
                    recyclerView1.setAdapter(adapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helpChattingActivity.this);
                    linearLayoutManager.setStackFromEnd(true);
                    recyclerView1.setLayoutManager(linearLayoutManager);


                }

            } catch (Exception e) {
                pollLater(personalText);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // At launch, onCreate has already started the first poll and pollStopped is still false
        // here, so no second poll starts.
        backRunning = true;
        if (pollStopped) {
            pollStopped = false;
            if (NetworkAvailablity.chkStatus(helpChattingActivity.this)) {
                // The restart passes an empty personalText, like the first poll in setUpUi.
                new CHAT_BACKGROUND_API("").execute();
            } else {
                // Without a network, the restart waits for pollLater's 10-second retry and shows
                // no dialog.
                pollLater("");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling is not cancelled here. The pending timer still finishes, sees false and ends the
        // chain.
        backRunning = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps backRunning true, so a paused but still started activity keeps polling.
        backRunning = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        backRunning = true;
    }

}
