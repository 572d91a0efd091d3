package com.renratia.activity;

/**
 * An activity that hands its results to the observer that the game's caller gives it.
 */
public interface ObservableActivity {

    void setActivityObserver(ActivityObserver observer);
}
