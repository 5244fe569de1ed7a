/*
 * Shows a fixed list of 26 names in a ListView and smoothly scrolls it to one fixed row when the
 * button is pressed.
 */
package com.selnotec.restrokings.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.selnotec.restrokings.R;

public class DemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        ListView listView = (ListView) findViewById(R.id.listView);
        Button button = (Button) findViewById(R.id.btn);

        String players[] = {"Cristiano Ronaldo", "Lionel Messi", "Neymar Jnr", "Eden Hazard", "Isco", "Gareth Bale", "Sergio Buesquets", "Zlatan Ibrahimovic", "GG Buffon", "Iker Casillas", "Rafael Varane", "Zinedine Zidane", "Menphis Depay", "Gerard Pique", "Victor Valdes", "David De Gea", "Mo Salah", "Ronaldinio", "Marco Rues", "Asencio", "Luis Figo", "Sergio Ramos", "Maldini", "Marcelo", "Karim Benzema", "Sir Alex Firguson"};

        // simple_list_item_1 shows each string as a single text row, in array order.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, players);

        listView.setAdapter(adapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 17 is the 18th of the 26 entries; the scroll is animated and stops once
                // that row is visible.
                listView.smoothScrollToPosition(17);
            }
        });
    }

}
