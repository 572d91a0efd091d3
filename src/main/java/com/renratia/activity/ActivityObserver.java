package com.renratia.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Receives the results that an ObservableActivity gets back from the activities it started.
 */
public interface ActivityObserver {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
