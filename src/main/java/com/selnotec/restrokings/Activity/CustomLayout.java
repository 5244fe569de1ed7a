package com.selnotec.restrokings.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selnotec.restrokings.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a form from views created in code. Each view gets a sequential id from viewsCount and is
 * recorded in allViews, in creation order.
 */
public class CustomLayout extends AppCompatActivity {

    LinearLayout layout1;
    LinearLayout.LayoutParams params;
    private RadioGroup radioGrp;
    private RadioGroup radioGroup2;
    /**
     * Static, but reset in onCreate, so every instance of this activity numbers its views from 0.
     */
    private static int viewsCount = 0;
    private List<View> allViews = new ArrayList<View>();
    private LinearLayout layout2,layout3,layout4,layout5,layout6;
    private LinearLayout.LayoutParams valueParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_layout);
        viewsCount = 0;

        // params is for rows in layout1 and layout4. valueParams, with a 300 px left margin, is for
        // the value columns in layout6 and layout2. Every view added with one of these shares that
        // same object, so changing it later changes all of those views.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //setting margins (left, top, right, bottom);
        params.setMargins(5,5, 5, 5);

        valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //setting margins (left, top, right, bottom);
        valueParams.setMargins(300,20, 10, 5);

        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout3 = (LinearLayout) findViewById(R.id.layout3);
        layout4 = (LinearLayout) findViewById(R.id.layout4);
        layout5 = (LinearLayout) findViewById(R.id.layout5);
        layout6 = (LinearLayout) findViewById(R.id.layout6);
        radioGrp = (RadioGroup) findViewById(R.id.radioGroup1);
        radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);

        // City list
        ArrayList<String> stuff = new ArrayList<String>();
        stuff.add("Select");
        stuff.add("Hyderabad");
        stuff.add("Banglore");
        stuff.add("Chennai");
        stuff.add("Delhi");
        stuff.add("Mumbai");

        // Creating check boxes
        createCheckBox("V1");
        createCheckBox("V2");
        createCheckBox("V3");
        createTextView("Price 1");
        createTextView("Price 2");
        createTextView("Price 3");

        // Creating radio buttons
        createRadio("T1");
        createRadio("T2");
        createRadio("T3");

        createCheckBox1("Name 1");
        createCheckBox1("Name 2");
        createCheckBox1("Name 3");
        createCheckBox1("Name 4");
        createCheckBox1("Name 5");
        createCheckBox1("Name 6");

        // Creating radio buttons
        createRadioButton("Q1");
        createRadioButton("Q2");
        createRadioButton("Q3");
        createTextView1("Price 1");
        createTextView1("Price 2");
        createTextView1("Price 3");

        String data[] = {"10", "20", "30", "40"};
        int listLength = data.length;
        List<TextView> textViewList = new ArrayList<TextView>();

        // One TextView per value, stacked in layout6 with valueParams.
        for (int i=0; i<listLength; ++i)
        {
            // creating text views
            TextView tv = new TextView(this);
            tv.setText(data[i]);

            layout6.addView(tv,valueParams);
            textViewList.add(tv);
        }

        String Pricedata[] = {"50", "60", "70"};
        int PricedataLength = Pricedata.length;
        List<TextView> PricetextViewList = new ArrayList<TextView>();

        for (int i=0; i<PricedataLength; ++i)
        {
            // creating text views
            TextView priceTv = new TextView(this);
            priceTv.setText(Pricedata[i]);

            layout2.addView(priceTv,valueParams);
            PricetextViewList.add(priceTv);
        }
    }

    /**
     * Adds a Save button to layout1 that runs submitListener.
     */
    private void saveButton() {

        // Creating new button
        Button btnSave = new Button(this);

        // Setting height of the button
        btnSave.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Setting text for the button
        btnSave.setText("Save");

        // Setting click listener of the button
        btnSave.setOnClickListener(submitListener);

        // Adding button to linearlayout
        layout1.addView(btnSave,params);
    }

    // Creates an EditText.
    public void createEditText(String hint) {
        // Creating EditText dynamically
        EditText edittext = new EditText(this);
        // Post-increment: this view takes the current count and the next view gets one more.
        edittext.setId(viewsCount++);
        edittext.setHint(hint);

        // Adding editText to all views for future reference
        allViews.add(edittext);

        // setting editText to the layout
        layout1.addView(edittext,params);
    }

    // This code creates spinners for the drop downs
    public void createSpinner(List<String> cityList) {
        // Creating Spinner for Drop downs
        Spinner spinner = new Spinner(this);
        spinner.setId(viewsCount++);

        // Creating adapter for drop down
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, cityList);

        // Setting adapter
        spinner.setAdapter(adapter);

        // Adding spinner to all views for future reference
        allViews.add(spinner);

        // setting spinner to the layout
        layout1.addView(spinner,params);
    }

    // This code creates checkboxes
    public void createCheckBox(String title) {
        // Creating Checkbox
        CheckBox checkbox = new CheckBox(this);
        checkbox.setId(viewsCount++);
        checkbox.setText(title);

        // Shows the checkbox text whenever its state changes
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Toast.makeText(CustomLayout.this, buttonView.getText(),
                        Toast.LENGTH_SHORT).show();

            }
        });


        // Add check box to all views for future reference
        allViews.add(checkbox);

        // setting checkbox to the layout

        layout1.addView(checkbox,params);
    }

    // This code creates checkboxes
    public void createCheckBox1(String title) {
        // Creating Checkbox
        CheckBox checkbox = new CheckBox(this);
        checkbox.setId(viewsCount++);
        checkbox.setText(title);

        // Shows the checkbox text whenever its state changes
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Toast.makeText(CustomLayout.this, buttonView.getText(),
                        Toast.LENGTH_SHORT).show();

            }
        });


        // Add check box to all views for future reference
        allViews.add(checkbox);

        // setting checkbox to the layout

        layout4.addView(checkbox,params);
    }

    // Creates a text view that is kept in allViews but not added to a layout
    public void createTextView(String title) {
        // Creating TextView
        TextView txtv = new TextView(this);
        txtv.setId(viewsCount++);
        txtv.setText(title);

        txtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Add text view to all views for future reference
        allViews.add(txtv);
    }



    public void createRadio(String title) {
        // Creating Radio button
        RadioButton radiobutton = new RadioButton(this);
        radiobutton.setId(viewsCount++);
        radiobutton.setText(title);


        // Shows the text of the selected radio button
        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int radioId = radioGrp.getCheckedRadioButtonId();

                // The checked id resolves through findViewById because the buttons are attached to
                // radioGrp inside the content view.
                RadioButton rBtn = (RadioButton) findViewById(radioId);
                Toast.makeText(CustomLayout.this, rBtn.getText(),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Add radioButton to all views for future reference
        allViews.add(radiobutton);

        // setting radio button to the layout
        radioGrp.addView(radiobutton);
    }



    // This code creates a Radio Button
    // Radio button is being added to the view or which is RadioGroup here.

    public void createRadioButton(String title) {
        // Creating Radio button
        RadioButton radiobutton = new RadioButton(this);
        radiobutton.setId(viewsCount++);
        radiobutton.setText(title);


        // Shows the text of the selected radio button
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int radioId = radioGroup2.getCheckedRadioButtonId();

                RadioButton rBtn = (RadioButton) findViewById(radioId);
                Toast.makeText(CustomLayout.this, rBtn.getText(),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Add radioButton to all views for future reference
        allViews.add(radiobutton);

        // setting radio button to the layout
        radioGroup2.addView(radiobutton);
    }


    // Creates a text view that is kept in allViews but not added to a layout
    public void createTextView1(String title) {
        // Creating TextView
        TextView txtv = new TextView(this);
        txtv.setId(viewsCount++);
        txtv.setText(title);

        txtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Add text view to all views for future reference
        allViews.add(txtv);
    }


    // Will get called when Submit button will be clicked
    private View.OnClickListener submitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Get All Views that was added to
            //Linear layout
            StringBuilder sb = new StringBuilder();
            for (View view : allViews) {
                String viewType = Utilsss.getClassName(view.getClass());
                // View types are matched case-insensitively against "EditText", "Spinner" and
                // "CheckBox".
                if (viewType.equalsIgnoreCase("EditText")) {
                    sb.append(" " + ((EditText) view).getText().toString());
                } else if (viewType.equalsIgnoreCase("Spinner")) {
                    sb.append(" " + ((Spinner) view).getSelectedItem());
                } else if (viewType.equalsIgnoreCase("CheckBox")) {
                    sb.append(" " + ((CheckBox) view).isChecked());
                }
            }

            Log.i("All Data ", sb.toString());
            Utilsss.showAlertDialog(v.getContext(), "Data",
                    sb.toString());
        }
    };
}
