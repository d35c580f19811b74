/*
 * Inflates the info layout and starts ScreenMain from the application context when go_home is
 * tapped. It does not finish itself, so it stays on the back stack below home.
 */
package com.nortetra.tentaclecloset.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bora.toma.uma.call.R;

/**
 * Shown after StartActivity. Its button leads on to the home screen.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ScreenMain.class));
            }
        });
    }
}
