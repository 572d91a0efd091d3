/*
 * Hosts the Unity player inside a native activity and wraps its view in a frame layout that holds
 * an ad banner slot, a settings gear and an on-demand promotion slot. It also forwards lifecycle,
 * configuration, focus and key events to the player. onCreate must run first: it builds the
 * player, takes the window surface back from native code, applies fullscreen settings read from
 * the player, then builds the layout and starts watching system UI visibility. Pause and resume
 * also notify the ad helper and, when the sensitive-landscape resource flag is set, stop and start
 * accelerometer updates that choose between landscape and reverse landscape from the device's
 * pitch. The back key never reaches Unity; releasing it starts the game centre exit flow.
 */
package com.renratia.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.koodroid.AdInstanceImpl;
import com.renratia.R;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;

/**
 * The activity is itself the sensor listener that is registered in onResume and removed in
 * onPause.
 */
public class RenraTiaNativeActivity extends NativeActivity implements ObservableActivity, SensorEventListener
{
    private static final String TAG = "RenraTiaNativeActivity";
	protected UnityPlayer mUnityPlayer;
	protected ActivityObserver mObserver;
    /**
     * Static reference that each new instance sets to itself at the very start of onCreate.
     */
    static Activity currentActivity;

    /**
     * Fixed vector passed as the geomagnetic reading to getRotationMatrix, so only the
     * accelerometer's gravity vector varies the resulting matrix.
     */
    private static final float GEOMAGNETIC_FIELD[] = { 1F, 1F, 1F };

    private Sensor mAccelerometer;
    private SensorManager mSensorManager;
    /**
     * Sixteen entries, so getRotationMatrix and remapCoordinateSystem fill it as a 4x4 matrix, a
     * size getOrientation also accepts.
     */
    private float[] mRotationMatrix = new float[16];
    private float[] mRemappedRotationMatrix = new float[16];
    /**
     * Azimuth, pitch and roll in radians from getOrientation; only the pitch at index 1 picks the
     * orientation.
     */
    private float[] mOrientationValues = new float[3];
    private float[] mAccelerometerValues = new float[3];
    /**
     * Lets the first accelerometer reading set the orientation without the tilt threshold; it is
     * cleared on the first orientation change.
     */
    private boolean mInitialRun = true;

    /**
     * Root content container; children added later draw above earlier ones, so the player view at
     * index 0 lies beneath the banner, the gear and the promotion slot.
     */
    FrameLayout mParentLayout = null;
    /**
     * Created once by addBannerView and handed to the ad helper on every resume.
     */
    FrameLayout mBannerLayout = null;
    /**
     * Created on the first prompt show and kept afterwards, so later shows reuse it.
     */
    FrameLayout mPromtLayout = null;
    FrameLayout mLayEggsLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        RenraTiaNativeActivity.currentActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        // Title removal has to be requested before any content is set, which setView does near the
        // end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Accelerometer tracking is set up only when this resource flag is true; otherwise
        // mSensorManager stays null and onPause and onResume skip registration.
        if (getResources().getBoolean(R.bool.needs_sensitive_landscape_orientation)) {

            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        // NativeActivity claims the window surface for native code in super.onCreate; passing null
        // releases that claim so the view hierarchy, including the Unity view, draws into the
        // window.
        getWindow().takeSurface(null);

        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        // hide_status_bar defaults to true when the player settings lack the key.
        if(mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
        {
            getWindow().setFlags(
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // gles_mode defaults to 1 when absent and goes straight to init.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);

        mUnityPlayer.init(glesMode, false);

        View playerView = mUnityPlayer.getView();
        playerView.setBackgroundColor(getResources().getColor(android.R.color.white));

        setView(playerView);
        playerView.requestFocus();

        // Add the additional visibility listener that restores fullscreen when the system bars reappear.
        SetupUiChangeListener();
    }


	private void setView(View view) {

        mParentLayout = new FrameLayout(this);

        FrameLayout.LayoutParams fLayoutParameters = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);

        // Index 0 keeps the player view lowest in the drawing order.
        mParentLayout.addView(view, 0, fLayoutParameters);

        setContentView(mParentLayout);
        // The banner slot is added after the player view and before the gear, so it draws above
        // the player but beneath the gear.
        addBannerView();

        Button gear = new Button(this);
        gear.setId(R.id.gear);
        gear.setBackgroundResource(R.drawable.gear);
        gear.setText(R.string.settings_title);
        gear.setTextColor(Color.WHITE);
        // The activity is passed both as the holder and as the activity that starts the settings
        // screen.
        gear.setOnClickListener(new SettingsClickListener(this, this));
        // Wrap-content size with top-right gravity pins the gear to the upper right corner.
        mParentLayout.addView(gear, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    // Re-activate the immersive fullscreen view whenever the system bars become visible.

    public void SetupUiChangeListener() {
        // Get the decor view
        final View decorView = getWindow().getDecorView();

        // Acts only on API 19 and later, and only when the fullscreen flag has been cleared; once
        // the flags are set again the next callback carries that flag, so the reset does not
        // repeat itself.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener()
                {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                                {
                                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                }
                    }
                });
    }

	@TargetApi(Build.VERSION_CODES.KITKAT)
    @Override protected void onDestroy ()
	{
		super.onDestroy();
		// The player is quit after super.onDestroy; onPause has already quit it if the activity
		// was finishing.
		mUnityPlayer.quit();
	}
	
	public void showPromptFromUnity(final boolean show)
	{
		Log.d("morgan","showPromptFromUnity");
		// Posting to the decor view runs the layout change on the UI thread, whichever thread
		// Unity calls from.
		getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run()
            {
                if (show)
                {
                    addPromtView();
                }else {
                    removePromtView();
                }
            }
        });
	}

	@Override protected void onPause()
	{
	
		super.onPause();
		AdInstanceImpl.activityPause(this);
		mUnityPlayer.pause();
        // When the activity is finishing, the player is quit here, before onDestroy.
        if(isFinishing()){
            mUnityPlayer.quit();
        }
        // Null unless the sensitive-landscape flag was set in onCreate.
        if(mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
	
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
    @Override protected void onResume()
	{
		super.onResume();
		AdInstanceImpl.activityResume(this, mBannerLayout);
        // The immersive flags are reapplied to the content view on every resume, on API 19 and
        // later only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            findViewById(android.R.id.content).setSystemUiVisibility(flags);
        }
		mUnityPlayer.resume();
        if(mSensorManager != null) {
            // SENSOR_DELAY_NORMAL is the slowest of the standard rates, which is enough for
            // orientation changes.
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

	}
		
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back presses are consumed here without reaching Unity; the action runs on release in
        // onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return mUnityPlayer.onKeyDown(keyCode, event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back does not reach Unity: its release hands exit to the game centre
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Key callbacks run on the UI thread, where runOnUiThread runs the runnable at
                // once, so the exit flow starts before this returns.
                runOnUiThread(new ExitGameRunnable(this));
                return true;        }
        return mUnityPlayer.onKeyUp(keyCode, event);
    }

    public void removePromtView() {
        // mPromtLayout is created by addPromtView, so a hide before the first show has nothing to empty.
        // The container stays attached and is only emptied, so the next show reuses it.
        if(mPromtLayout != null) {
            mPromtLayout.removeAllViews();
        }
        mParentLayout.removeView(mLayEggsLayout);
    }
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are dropped when no observer has been set.
		if (mObserver != null)
		{
			mObserver.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	public void setActivityObserver(ActivityObserver observer)
	{
		// Only one observer is kept; a later call replaces the earlier one, and null turns
		// forwarding off.
		mObserver = observer;
	}

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned because the framework may reuse the event's values array for later events.
            mAccelerometerValues = event.values.clone();

            // getRotationMatrix returns false when the readings are unusable, for example in free
            // fall; the remap is then skipped and the remapped matrix keeps its previous contents.
            if(mAccelerometerValues != null && SensorManager.getRotationMatrix(mRotationMatrix, null, mAccelerometerValues, GEOMAGNETIC_FIELD)) {
                // Natural and upside-down rotations remap with minus X and Y, while the two
                // sideways rotations use Y and minus X.
                switch(getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        SensorManager.remapCoordinateSystem(mRotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_Y, mRemappedRotationMatrix);
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        SensorManager.remapCoordinateSystem(mRotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, mRemappedRotationMatrix);
                        break;
                }
            }
            SensorManager.getOrientation(mRemappedRotationMatrix, mOrientationValues);
            // A negative pitch picks landscape; zero or positive picks reverse landscape.
            int orientation = (mOrientationValues[1] < 0) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            // The 0.15-radian band stops small tilts near level from flipping the screen: after
            // the first run, a pitch of 0.1 is ignored even if it points the other way, while 0.2
            // switches.
            if(orientation != getRequestedOrientation() && (mInitialRun || Math.abs(mOrientationValues[1]) > 0.15)) {
                setRequestedOrientation(orientation);
                mInitialRun = false;
            }
        }
    }

    private void addBannerView(){
        if(mBannerLayout == null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width;
            // The banner is 300 dp wide but capped at the screen width: at density 2, a 540 px
            // screen gives 540 because 600 is wider, while a 1080 px screen gives 600.
            if (300f * displayMetrics.density > displayMetrics.widthPixels) {
                width = displayMetrics.widthPixels;
            } else {
                width = (int) (300f * displayMetrics.density);
            }

            FrameLayout.LayoutParams bannerLayoutParameters = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerLayoutParameters.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            mBannerLayout = new FrameLayout(this);

            // Added only once; later calls leave the existing slot as it is.
            mParentLayout.addView(mBannerLayout, bannerLayoutParameters);
        }
    }

    private void addPromtView()
    {
        if(mPromtLayout == null) {
            // Add Promote View
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // A 70 dp square with 2 dp left and 8 dp top margins; at density 3 that is 210 px with
            // margins of 6 and 24 px.
            int size = (int) (70 * displayMetrics.density);
            FrameLayout.LayoutParams promoteLayoutParameters = new FrameLayout.LayoutParams(size, size);
            promoteLayoutParameters.leftMargin = (int) (displayMetrics.density * 2);
            promoteLayoutParameters.topMargin = (int) (displayMetrics.density * 8);
            promoteLayoutParameters.gravity = Gravity.TOP | Gravity.LEFT;

            mPromtLayout = new FrameLayout(this);
            mParentLayout.addView(mPromtLayout, promoteLayoutParameters);

        }

        // The ad helper is called on every show, even when the container already exists, and gets
        // the same container each time.
        AdInstanceImpl.okToShowAd(this);
        AdInstanceImpl.addPromoteView(this, mPromtLayout);
    }
    private  Bitmap getImageFromAssetsFile(String fileName)
    {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Null when the asset cannot be opened or read, or when its bytes do not decode to a
        // bitmap.
        return image;
    }
}
