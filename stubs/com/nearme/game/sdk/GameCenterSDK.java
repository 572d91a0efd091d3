/*
 * Stand-in for the game-centre SDK, which is not rebuilt here: its exit dialog is taken as a
 * player who confirms the exit.
 */
package com.nearme.game.sdk;

import android.app.Activity;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
