/*
 * Checks the launch path. The splash screen shows its progress dialog and loads the word list, and
 * MainActivity offers every word of that list as a suggestion. After back closes MainActivity,
 * returning to the splash screen changes its welcome text.
 */
package com.fenroto.synoanto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends StartedApp
{
    @Test
    public void launcherShowsSplashLoadsWordsAndOpensMainActivity()
    {
        SplashScreen splashScreen = splash.get();
        assertTrue(ShadowDialog.getShownDialogs().contains(splashScreen.progressDialog));
        assertTrue(SplashScreen.arrayListOfAllEnglishWords.contains("happy"));
        // The suggestion adapter holds exactly as many words as were loaded.
        assertEquals(SplashScreen.arrayListOfAllEnglishWords.size(), main.autoCompleteTextView.getAdapter().getCount());
        System.out.println("MainActivity suggests " + main.autoCompleteTextView.getAdapter().getCount() + " words");

        main.onBackPressed();
        // Back finishes MainActivity instead of leaving it open behind another screen.
        assertTrue(main.isFinishing());
        // Takes the splash screen through stop and restart, as when the user returns to it.
        splash.pause().stop().restart().start().resume();
        assertEquals("Press back key to Exit.", ((TextView) splashScreen.findViewById(R.id.textViewWelcome)).getText().toString());
    }
}
