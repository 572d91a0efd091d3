/*
 * Stand-in for the ad SDK, which is not rebuilt here: it shows no ads, only a plain coloured
 * placeholder in an empty container, so the screen shows where the ad goes.
 */
package com.koodroid;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdInstanceImpl {

    public static void activityPause(Activity activity) {
    }

    /** The banner placeholder is 50 dp high, the height of a phone banner. */
    public static void activityResume(Activity activity, ViewGroup bannerContainer) {
        fill(bannerContainer, Color.YELLOW, (int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public static void okToShowAd(Activity activity) {
    }

    public static void addPromoteView(Activity activity, ViewGroup promoteContainer) {
        fill(promoteContainer, Color.MAGENTA, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void fill(ViewGroup container, int color, int height) {
        if (container.getChildCount() == 0) {
            View placeholder = new View(container.getContext());
            placeholder.setBackgroundColor(color);
            container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
}
