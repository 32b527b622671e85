package com.fenroto.synoanto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Starts the app before each test as Android does: the manifest's launcher activity, then what it
 * opens.
 */
abstract class StartedApp
{
    ActivityController<SplashScreen> splash;
    MainActivity main;
    SharedPreferences preferences;

    @Before
    public void start() throws ReflectiveOperationException
    {
        // A new app process has no snackbar; Snackbar's manager is a static singleton that would
        // otherwise still hold the last test's snackbar as the one on screen.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
        main = mainActivity();
        preferences = main.getSharedPreferences("JORDANADMOBSERVICE", Context.MODE_PRIVATE);
    }

    MainActivity mainActivity()
    {
        // AsyncTask work runs at once, so SplashScreen opens MainActivity when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup();
        return next(splash.get(), MainActivity.class);
    }

    /**
     * Starts the activity that the given one asked for, which must be of this type.
     */
    static <T extends Activity> T next(Activity from, Class<T> type)
    {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    void search(String word)
    {
        main.autoCompleteTextView.setText(word);
        click(main, R.id.buttonSearch);
    }

    static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The message of the newest snackbar on the activity's screen.
     */
    static String snackbar(Activity activity)
    {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }
}
