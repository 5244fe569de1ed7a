package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.CommonStatusCodes;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Stand-in for the Places SDK's autocomplete screen, opened by both stand-in Places SDKs: a search
 * box over the localities in places.json beside this class. Tapping one returns RESULT_OK with
 * that place (only the fields asked for, when a field list was given); leaving returns
 * RESULT_CANCELED; an unreadable places file returns RESULT_ERROR.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_STATUS = "places.status";
    static final String EXTRA_NAME = "places.name";
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_LAT = "places.lat";
    static final String EXTRA_LNG = "places.lng";

    private JSONArray places;
    private final List<JSONObject> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.CANCELED));
        try {
            InputStream in = AutocompleteActivity.class.getResourceAsStream("places.json");
            places = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR));
            finish();
            return;
        }

        EditText query = new EditText(this);
        query.setHint("Search");
        query.setSingleLine();
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches(s.toString());
            }
        });

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(shown.get(position));
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Unlike the Places SDK's screen, which lists nothing until something is typed, the empty
        // query here lists every place in the file at once.
        showMatches("");
    }

    private void showMatches(String text) {
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            String label = place.optString("name") + "\n" + place.optString("address");
            if (label.toLowerCase(Locale.ROOT).contains(wanted)) {
                shown.add(place);
                adapter.add(label);
            }
        }
    }

    private void pick(JSONObject place) {
        List<String> fields = getIntent().getStringArrayListExtra(EXTRA_FIELDS);
        Intent result = new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.SUCCESS);
        if (fields == null || fields.contains("NAME")) {
            result.putExtra(EXTRA_NAME, place.optString("name"));
        }
        if (fields == null || fields.contains("ADDRESS")) {
            result.putExtra(EXTRA_ADDRESS, place.optString("address"));
        }
        if (fields == null || fields.contains("LAT_LNG")) {
            result.putExtra(EXTRA_LAT, place.optDouble("lat"));
            result.putExtra(EXTRA_LNG, place.optDouble("lng"));
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
