package com.renratia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renratia.R;

/**
 * The settings screen that SettingsClickListener opens; its close button returns to the game.
 */
public class TocaSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
