/*
 * Shows the hero's picture and name, and adds each typed message as a new TextView at the end of
 * the messages layout. Messages exist only as views in that layout, so they are lost if the
 * activity is recreated. No reply is ever added.
 */
package com.nortetra.tentaclecloset.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bora.toma.uma.call.R;

/**
 * Chat with the hero. Each sent message is added to the list and the field is emptied.
 */
public class ScreenChat extends AppCompatActivity {

    public ImageView heroImage;
    public TextView heroName;
    public LinearLayout messages;
    public EditText messageField;
    public Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_chat);

        heroImage = findViewById(R.id.img_hero_1);
        heroName = findViewById(R.id.name_hero_1);

        heroImage.setBackgroundResource(R.drawable.icon2);
        heroName.setText(getString(R.string.Chat_name));

        messages = findViewById(R.id.messages);
        messageField = findViewById(R.id.message);
        sendButton = findViewById(R.id.send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the text is trimmed, a field holding only spaces counts as empty, and a
                // sent message loses its outer whitespace: "  hi " is shown as "hi".
                String message = messageField.getText().toString().trim();

                // An empty message is not sent.
                if (message.isEmpty())
                    return;

                // Each message gets its own TextView built on this activity and is added last, so
                // messages appear in the order they were sent.
                TextView messageView = new TextView(ScreenChat.this);
                messageView.setText(message);
                messages.addView(messageView);

                // The field is cleared only after the view is added, so a refused empty send
                // leaves the field as it was.
                messageField.setText("");
            }
        });
    }
}
