/*
 * Stand-in for the Unity engine's player, which is not rebuilt here: a plain view that logs what
 * the activity asks of the engine, under the tag UnityPlayer.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        // Focusable, so that the activity can give it the focus and the keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Empty, so the activity's defaults apply. */
    public Bundle getSettings() {
        return new Bundle();
    }

    public void init(int glesMode, boolean trueColor) {
        Log.i(TAG, "init gles_mode " + glesMode);
    }

    public View getView() {
        return this;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown " + keyCode);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyUp " + keyCode);
        return true;
    }
}
