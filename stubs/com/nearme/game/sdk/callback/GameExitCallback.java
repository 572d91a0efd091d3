/*
 * Stand-in for the game-centre SDK's exit callback: called once the player confirms the exit.
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}
