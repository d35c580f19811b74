/*
 * Shows the hero's picture, name and number, all taken from app resources, and closes when the
 * end-call button is tapped. The views are kept in public fields, so they can be read after setup.
 * finish just returns to the screen that launched this one, and the class has no navigation of its
 * own.
 */
package com.nortetra.tentaclecloset.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bora.toma.uma.call.R;

/**
 * The accepted call with the hero. Ending it closes the screen.
 */
public class ScreenAcceptCall extends AppCompatActivity {

    public ImageView heroImage;
    public TextView heroName;
    public TextView heroNumber;
    public ImageView endCallButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_accept_call);

        heroImage = findViewById(R.id.img_hero_1);
        heroName = findViewById(R.id.name_hero_1);
        heroNumber = findViewById(R.id.num_hero_1);

        heroImage.setBackgroundResource(R.drawable.icon2);
        heroName.setText(getString(R.string.Chat_name));
        heroNumber.setText(getString(R.string.NumberPhone));

        // Ending the call only calls finish. Nothing here plays media or holds a resource, so
        // nothing has to be released first.
        endCallButton = findViewById(R.id.end_call);
        endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
