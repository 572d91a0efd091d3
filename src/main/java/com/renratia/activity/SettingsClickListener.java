/*
 * Opens the settings screen when the gear button is tapped, building the intent against the given
 * starter activity and launching it from there.
 */
package com.renratia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final RenraTiaNativeActivity activity;
    final Activity starter;

    SettingsClickListener(RenraTiaNativeActivity activity, Activity starter) {
        this.activity = activity;
        this.starter = starter;
    }

    public void onClick(View v) {
        // Opens the settings screen with every extra left empty
        Intent settingsIntent = new Intent(starter, TocaSettingsActivity.class);
        // Each extra is stored as a String, so a reader must fetch it with getStringExtra under
        // these exact keys.
        settingsIntent.putExtra("com.renratia.settings.json", "");
        settingsIntent.putExtra("unityVersion", "");
        settingsIntent.putExtra("growtoolVersion", "");
        settingsIntent.putExtra("crosspromoMode", "");
        settingsIntent.putExtra("analyticsMode", "");
        settingsIntent.putExtra("sdk", "");
        settingsIntent.putExtra("parentsUrl", "");
        starter.startActivity(settingsIntent);
    }
}
