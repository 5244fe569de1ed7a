package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selnotec.restrokings.R;

/**
 * Scans the guest house's QR code and goes on to payment with it as "intentData" (sent as
 * ref_user_id), carrying the order extras that DetailActivity handed over. The camera is a device
 * that can't be had here: its plain stand-in is the code field, where the scanned text lands.
 */
public class ScannedBarcodeActivity extends AppCompatActivity {

    private EditText txtBarcodeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);
        txtBarcodeValue = (EditText) findViewById(R.id.txtBarcodeValue);
        Button btnAction = (Button) findViewById(R.id.btnAction);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentData = txtBarcodeValue.getText().toString().trim();
                if (intentData.length() == 0) {
                    txtBarcodeValue.setError("Scan the QR code");
                    return;
                }
                Intent intent = new Intent(ScannedBarcodeActivity.this, PaymentActivity.class);
                intent.putExtras(getIntent());
                intent.putExtra("intentData", intentData);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
