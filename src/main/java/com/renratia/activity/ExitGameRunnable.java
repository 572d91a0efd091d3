/*
 * Hands exit to the game centre SDK for the given activity, with a callback that finishes that
 * activity when the SDK calls back.
 */
package com.renratia.activity;

import com.nearme.game.sdk.GameCenterSDK;

class ExitGameRunnable implements Runnable {

    final RenraTiaNativeActivity activity;

    ExitGameRunnable(final RenraTiaNativeActivity activity){
        this.activity = activity;
    }

    public void run() {
        GameCenterSDK.getInstance().onExit(activity, new ExitGameCallback(this));
    }
}
