/*
 * Robolectric tests that launch the game activity through the manifest's launcher entry and check
 * its behaviour from outside. They check the layout, the lifecycle calls reaching the player and
 * the ad code, the sensor-driven orientation, the promo container, key handling, activity results
 * and the settings screen. Most checks read the messages the player logs under the tag
 * UnityPlayer, whose order records the calls the activity made. Each test starts its own activity
 * with launch(), so no state is shared between tests.
 */
package com.renratia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renratia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenraTiaNativeActivityTest {

    /** Starts the activity that the manifest's launcher entry names, as the launcher does. */
    @SuppressWarnings("unchecked")
    static ActivityController<RenraTiaNativeActivity> launch() throws Exception {
        // The intent is limited to the app's own package, so only this app's activities can answer
        // the launcher query.
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is required; with none, the get(0) below would fail, and with
        // several the launched class would be ambiguous.
        assertEquals(1, entries.size());
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(entries.get(0).activityInfo.name);
        // The class comes from the manifest, so this also checks that the manifest names the game
        // activity; setup() drives it through create, start and resume.
        return Robolectric.buildActivity((Class<RenraTiaNativeActivity>) launched, main).setup();
    }

    /**
     * Returns the player's messages in the order they were logged, with the log level and tag
     * dropped, so tests can compare call sequences as plain strings.
     */
    private static List<String> playerLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchShowsThePlayerFullscreenUnderTheBanner() throws Exception {
        RenraTiaNativeActivity activity = launch().get();

        // The player's settings bundle is empty, so gles mode 1 is the activity's own default.
        assertTrue(playerLog().contains("init gles_mode 1"));
        View player = activity.mUnityPlayer.getView();
        assertSame(player, activity.mParentLayout.getChildAt(0));
        assertTrue(player.hasFocus());
        assertEquals(activity.getResources().getColor(android.R.color.white), ((ColorDrawable) player.getBackground()).getColor());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) activity.mBannerLayout.getLayoutParams();
        assertSame(activity.mParentLayout, activity.mBannerLayout.getParent());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, banner.gravity);
        // At density 2 the banner is 600 px wide, 300 dp converted and truncated to an int.
        assertEquals((int) (300 * activity.getResources().getDisplayMetrics().density), banner.width);
    }

    @Test
    @Config(qualifiers = "w240dp-h400dp")
    public void bannerIsCappedAtANarrowScreensWidth() throws Exception {
        RenraTiaNativeActivity activity = launch().get();

        // A 240 dp wide screen is narrower than 300 dp, so the banner takes the full screen width
        // rather than overflowing.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.mBannerLayout.getLayoutParams().width);
    }

    @Test
    public void lifecycleReachesThePlayerAndTheAdSdk() throws Exception {
        ActivityController<RenraTiaNativeActivity> controller = launch();
        RenraTiaNativeActivity activity = controller.get();
        // Resume hands the banner container to the ad code, which adds a single placeholder view.
        assertEquals(1, activity.mBannerLayout.getChildCount());
        // This is the same flag value that the decor listener restores in
        // decorListenerRestoresFullscreenOnlyWhenItClears.
        assertEquals(5894, activity.findViewById(android.R.id.content).getSystemUiVisibility());

        activity.onWindowFocusChanged(true);
        // A copy of the current configuration is passed; the expected log holds no second init, so
        // the change reaches the running activity instead of recreating it.
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        controller.pause();
        // A pause alone must not end the player; quit is expected only once the activity is going
        // away.
        assertFalse(playerLog().contains("quit"));
        controller.resume().pause().stop().destroy();

        List<String> log = playerLog();
        // The slice starts at init, so any messages logged before the player was created are
        // ignored.
        assertEquals(List.of("init gles_mode 1", "resume", "windowFocusChanged true", "configurationChanged",
                "pause", "resume", "pause", "quit"), log.subList(log.indexOf("init gles_mode 1"), log.size()));
    }

    @Test
    public void decorListenerRestoresFullscreenOnlyWhenItClears() throws Exception {
        View decor = launch().get().getWindow().getDecorView();
        // Cleared by hand so that any later non-zero value can only come from the listener.
        decor.setSystemUiVisibility(0);

        // A change that still carries the fullscreen flag is left alone, so the visibility stays
        // at 0.
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(0, decor.getSystemUiVisibility());
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(5894, decor.getSystemUiVisibility());
    }

    @Test
    public void accelerometerPicksTheLandscapeSideWithAMarginAfterTheFirstTurn() throws Exception {
        // The accelerometer listener depends on this resource being true; if it is false, the rest
        // of the test checks nothing meaningful.
        assertTrue(RuntimeEnvironment.getApplication().getResources().getBoolean(R.bool.needs_sensitive_landscape_orientation));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<RenraTiaNativeActivity> controller = launch();
        RenraTiaNativeActivity activity = controller.get();
        assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));

        // Gravity along +y tilts the pitch negative; the pitch is about -asin(y / |g|).
        tilt(sensors, accelerometer, -1f);
        // y = -1 gives |g| ≈ 9.55 and a pitch of about +6°, which picks reverse landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        tilt(sensors, accelerometer, 1f);
        // y = 1 gives a pitch of about -6°, which is not enough to turn back, so reverse landscape
        // stays.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        tilt(sensors, accelerometer, 3f);
        // y = 3 gives |g| ≈ 9.96 and a pitch of about -17.5°, past the margin, so the orientation
        // flips to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        controller.pause();
        // Pausing must unregister the listener; otherwise sensor events would keep arriving while
        // the game is in the background.
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    /**
     * Only y varies; z stays near gravity, so the tilt is small and x adds nothing to it.
     */
    private static void tilt(SensorManager sensors, Sensor accelerometer, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] { 0f, y, 9.5f }).setTimestamp(1).build());
    }

    @Test
    public void promoContainerIsMadeOnceAndEmptiedOnHide() throws Exception {
        RenraTiaNativeActivity activity = launch().get();
        float density = activity.getResources().getDisplayMetrics().density;

        activity.showPromptFromUnity(false);
        // The request takes effect only after the main looper runs its queued work, so each call
        // is followed by idle().
        shadowOf(Looper.getMainLooper()).idle();
        // Hiding before anything has been shown creates no container.
        assertNull(activity.mPromtLayout);

        activity.showPromptFromUnity(true);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout promo = activity.mPromtLayout;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) promo.getLayoutParams();
        // At density 1 this is 70 px wide with an 8 px top margin; the values are dp converted and
        // truncated.
        assertEquals((int) (70 * density), params.width);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals((int) (8 * density), params.topMargin);
        assertEquals(1, promo.getChildCount());

        activity.showPromptFromUnity(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, promo.getChildCount());
        // Hiding removes the content but leaves the container attached, so it can be refilled in
        // place.
        assertSame(activity.mParentLayout, promo.getParent());

        activity.showPromptFromUnity(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing again reuses the same container rather than adding a second one.
        assertSame(promo, activity.mPromtLayout);
        assertEquals(1, promo.getChildCount());
    }

    @Test
    public void backIsSwallowedAndOtherKeysReachThePlayer() throws Exception {
        RenraTiaNativeActivity activity = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent a = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);

        // Back presses are consumed and never forwarded, so the player logs no key-down for them.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        activity.onKeyDown(KeyEvent.KEYCODE_A, a);
        activity.onKeyUp(KeyEvent.KEYCODE_A, a);

        List<String> log = playerLog();
        assertFalse(log.contains("onKeyDown " + KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("onKeyDown " + KeyEvent.KEYCODE_A, "onKeyUp " + KeyEvent.KEYCODE_A), log.subList(log.size() - 2, log.size()));
    }

    @Test
    public void releasingBackExitsThroughTheGameCentre() throws Exception {
        ActivityController<RenraTiaNativeActivity> controller = launch();
        RenraTiaNativeActivity activity = controller.get();

        // Releasing back asks the game centre to exit; here the exit is confirmed at once, so the
        // activity finishes during this call.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(playerLog().contains("onKeyUp " + KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        controller.pause();
        List<String> log = playerLog();
        // The quit comes after the pause, as the lifecycle winds down the finishing activity.
        assertEquals(List.of("pause", "quit"), log.subList(log.size() - 2, log.size()));
    }

    @Test
    public void activityResultsReachTheObserverOnceOneIsGiven() throws Exception {
        RenraTiaNativeActivity activity = launch().get();
        Intent request = new Intent("pick");
        Intent data = new Intent("picked");
        final List<Object> received = new ArrayList<>();

        activity.startActivityForResult(request, 7);
        // This result arrives before any observer is set, so it must be dropped without failing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        activity.setActivityObserver(new ActivityObserver() {
            @Override
            public void onActivityResult(Activity from, int requestCode, int resultCode, Intent result) {
                received.add(from);
                received.add(requestCode);
                received.add(resultCode);
                received.add(result);
            }
        });
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);

        // Only the second result reaches the observer, with the activity and the original request
        // code.
        assertEquals(List.of(activity, 7, Activity.RESULT_OK, data), received);
    }

    @Test
    public void gearOpensSettingsWhoseCloseButtonReturnsToTheGame() throws Exception {
        RenraTiaNativeActivity activity = launch().get();

        activity.findViewById(R.id.gear).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TocaSettingsActivity.class.getName(), opened.getComponent().getClassName());
        // Each extra must be present and empty; the key is the assertion message, so a failure
        // names the key at fault.
        for (String key : new String[] { "com.renratia.settings.json", "unityVersion", "growtoolVersion",
                "crosspromoMode", "analyticsMode", "sdk", "parentsUrl" }) {
            assertEquals(key, "", opened.getStringExtra(key));
        }

        TocaSettingsActivity settings = Robolectric.buildActivity(TocaSettingsActivity.class, opened).setup().get();
        // The settings intent is replayed as given, which checks that it really opens the settings
        // layout.
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.settings_title)).getText().toString());
        settings.findViewById(R.id.closeButton).performClick();
        assertTrue(settings.isFinishing());
    }
}
