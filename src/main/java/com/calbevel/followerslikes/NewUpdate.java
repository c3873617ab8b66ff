/*
 * Shows an update notice built only from the starting intent's string extras: title, new version,
 * message, what's new and the button label each fill their own view, and a tap on the button hands
 * the download_url extra to whichever app handles ACTION_VIEW.
 */
package com.calbevel.followerslikes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells that a newer version is needed; its button opens the download address.
 */
public class NewUpdate extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_update);
        // Kept final so that the click listener below can read download_url from the intent when
        // the button is tapped.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.updateTitle)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.newVersion)).setText(intent.getStringExtra("newversion"));
        ((TextView) findViewById(R.id.updateMessage)).setText(intent.getStringExtra("message"));
        ((TextView) findViewById(R.id.whatsNew)).setText(intent.getStringExtra("whatsnew"));
        Button updateButton = (Button) findViewById(R.id.updateButton);
        updateButton.setText(intent.getStringExtra("buttonText"));
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address leaves the app as an ACTION_VIEW intent, which
                // StartTest.oldVersionOpensTheUpdateScreen reads back from Device.left.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("download_url"))));
            }
        });
    }
}
