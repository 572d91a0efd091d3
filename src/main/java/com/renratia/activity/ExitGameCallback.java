/*
 * Finishes the activity held by the given runnable when the game centre SDK calls its exitGame
 * callback.
 */
package com.renratia.activity;

import com.nearme.game.sdk.callback.GameExitCallback;

class ExitGameCallback implements GameExitCallback {

    final ExitGameRunnable runnable;

    ExitGameCallback(final ExitGameRunnable runnable) {
        this.runnable = runnable;
    }

    public void exitGame() {
        runnable.activity.finish();
    }
}
