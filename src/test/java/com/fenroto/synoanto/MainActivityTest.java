/*
 * Robolectric tests of MainActivity as a user drives it: lookups by typing, suggestions and the
 * search button, the history and saved lists in shared preferences, reading aloud, sharing, the
 * menu, the permission dialog, the reminder alarm and the interstitial ad schedule. Each test
 * begins with the activity that StartedApp launched before it. It acts through clicks, key events
 * and menu items, runs the main looper, then checks views, started intents, snackbars, preferences
 * and log lines. Ads are observed only through log lines under the "JORDAN" tag.
 */
package com.fenroto.synoanto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StartedApp
{
    /**
     * The word is picked through real key events on the drop-down, so history is filled by the
     * suggestion path, not by a direct search.
     */
    @Test
    public void typingTwoLettersSuggestsWordsAndPickingOneLooksItUp() throws Exception
    {
        // The drop-down shows only in a visible window, as the app's is on a device.
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Runs the layout and focus work that the visibility change queued, before any text is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.autoCompleteTextView.requestFocus();
        main.autoCompleteTextView.setText("ha");
        // The suggestions are filtered on a thread of their own.
        for (int i = 0; i < 200 && !main.autoCompleteTextView.isPopupShowing(); i++)
        {
            // Polls for up to about two seconds (200 rounds of 10 ms). Each round drains the main
            // looper, so the result that the filter thread posts back gets applied and can open
            // the popup.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Item 0 of the filtered adapter is the first word the drop-down offers for "ha".
        assertEquals("happy", main.autoCompleteTextView.getAdapter().getItem(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The keyboard's down key selects the suggestion and enter picks it.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER})
        {
            main.autoCompleteTextView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            main.autoCompleteTextView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // The '#' after the word is the separator that every stored word carries, which
        // HistoryActivty.wordsOf splits on.
        assertEquals("happy#", preferences.getString("HISTORY_WORDS", ""));
    }

    @Test
    public void lookUpShowsDetailsOrOffersGoogleAndAddsHitsToHistoryOnce()
    {
        // An empty query only raises a snackbar: the bottom buttons stay shown and the random and
        // history row stays hidden.
        search("");
        assertEquals("Enter the Word", snackbar(main));
        assertEquals(View.VISIBLE, main.bottomButtons.getVisibility());
        assertEquals(View.GONE, main.layoutRandomAndHistory.getVisibility());

        search("happy");
        assertEquals(View.VISIBLE, main.webView.getVisibility());
        assertEquals(View.GONE, main.textViewSearchIngoogle.getVisibility());
        // The details go into the web view as HTML with a base URL, and the shadow keeps the data
        // of the last such call.
        assertTrue(shadowOf(main.webView).getLastLoadDataWithBaseURL().data.startsWith("<b>Synonyms:</b> glad"));
        // The keyboard's search action looks up "happy" a second time. The later history check
        // proves that a repeated hit is not stored twice.
        main.autoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search("calm");
        // Newest first: calm was looked up last, so it leads, and happy appears once.
        assertEquals("calm#happy#", preferences.getString("HISTORY_WORDS", ""));

        // Both misses hide the web view and offer the web search link instead.
        for (String miss : new String[]{"zebra", "cat"})
        {
            search(miss);
            assertEquals(View.GONE, main.webView.getVisibility());
            assertEquals(View.VISIBLE, main.textViewSearchIngoogle.getVisibility());
        }
        // Misses never enter history, so it is unchanged from after the two hits.
        assertEquals("calm#happy#", preferences.getString("HISTORY_WORDS", ""));
        // Leading zero bytes stay two hex digits, as the keys of the database expect.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", main.MD5(""));
    }

    @Test
    public void searchInGoogleAsksForTheWordsSynonymsAndAntonyms() throws Exception
    {
        search("zebra");
        click(main, R.id.textViewSearchGoogle);
        // The click starts a chooser, and the view intent it wraps carries the search address.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        // The query joins the word and "Synonyms and Antonyms" with '+' in the address fragment.
        assertEquals("http://www.google.com/#q=zebra+Synonyms+and+Antonyms", uri.toString());

        // With an app that handles web searches, the query goes to it.
        ComponentName searchApp = new ComponentName("org.example.search", "org.example.search.Search");
        // Registering an activity for ACTION_WEB_SEARCH in the default category lets that action
        // resolve, so the second click takes the web-search path instead of the chooser.
        IntentFilter webSearch = new IntentFilter(Intent.ACTION_WEB_SEARCH);
        webSearch.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(searchApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(searchApp, webSearch);
        click(main, R.id.textViewSearchGoogle);
        // The web-search extra holds the plain query with spaces, not the '+' form of the address.
        assertEquals("zebra Synonyms and Antonyms", shadowOf(main).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void readSpeaksTheWordOrTheNotFoundMessage()
    {
        // Marks English as available, then reports a successful init to the activity's listener,
        // so the read button has a working engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        search("happy");
        click(main, R.id.buttonRead);
        assertEquals("happy", tts.getLastSpokenText());
        search("zebra");
        click(main, R.id.buttonRead);
        // For a word without details, the read button speaks the fixed not-found message instead
        // of the typed word.
        assertEquals("Word Not Found in database", tts.getLastSpokenText());
    }

    @Test
    public void saveStoresAFoundWordOnce()
    {
        search("careful");
        click(main, R.id.buttonSave);
        assertEquals("Word Saved.", snackbar(main));
        search("care");
        click(main, R.id.buttonSave);
        // Saving the same word again is refused, and the snackbar names the word.
        click(main, R.id.buttonSave);
        assertEquals("care word Already in Saved List", snackbar(main));
        // Saved words are stored newest first, each ending in '#': care was saved after careful,
        // so it leads.
        assertEquals("care#careful#", preferences.getString("SAVED_WORDS", ""));
        search("zebra");
        click(main, R.id.buttonSave);
        // A word without details cannot be saved.
        assertEquals("Nothing to Save", snackbar(main));
    }

    @Test
    public void shareWordSendsTheWordAndItsDetailsAsText()
    {
        search("happy");
        shadowOf(main).clickMenuItem(R.id.shareWord);
        // The share goes through a chooser that wraps the send intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text has no bold tags: the word on its own line, then a synonyms line and an
        // antonyms line.
        assertEquals("happy\nSynonyms: glad, joyful, cheerful, content\nAntonyms: sad, miserable, gloomy",
                send.getStringExtra(Intent.EXTRA_TEXT));
        search("zebra");
        shadowOf(main).clickMenuItem(R.id.shareWord);
        assertEquals("Nothing to share.", snackbar(main));
    }

    @Test
    public void appMenuShowsPolicyRatesAndSharesTheApp()
    {
        shadowOf(main).clickMenuItem(R.id.policy);
        assertEquals("Policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shadowOf(main).clickMenuItem(R.id.rateApp);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the end of the rating address is checked: it must name the app's package.
        assertTrue(rate.getDataString().endsWith("com.fenroto.synoanto"));
        shadowOf(main).clickMenuItem(R.id.shareApp);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared app link ends with the store's details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fenroto.synoanto"));
    }

    @Test
    public void permissionDialogAsksForPhoneAndNotifications()
    {
        // The permission dialog is already open after launch, so the test only fetches the latest
        // dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Phone and Notification Permission", shadowOf(dialog).getTitle());
        // The positive button requests both permissions, in this order, once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void reminderAlarmPostsANotificationThatOpensTheAppUntilMainActivityStartsAgain() throws Exception
    {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Whole minutes until the trigger, rounded down by integer division. An alarm set four
        // hours ahead, read a moment later, gives 239 minutes, or 240 if no whole millisecond has
        // passed; the assertion accepts just these two values.
        long minutes = (alarm.triggerAtTime - System.currentTimeMillis()) / (60 * 1000);
        assertTrue(minutes > 4 * 60 - 2 && minutes <= 4 * 60);
        // Firing the pending intent by hand delivers the broadcast to NotificationAlarmReciever
        // when the looper runs.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The saved intent of the notification's content intent shows which activity a tap would
        // open.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());
        // A fresh launch through the splash screen must clear the posted reminder.
        mainActivity();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void firstAdShowsAtOnceThenOnlyEveryFourthCall()
    {
        // Call 1 shows the first ad at once, calls 2 and 3 show none, and call 4 shows the second,
        // so the running count reads 1, 1, 1, 2.
        for (int call = 1; call <= 4; call++)
        {
            main.showAdsIfLoaded();
            assertEquals(call == 4 ? 2 : 1, displayedAds());
        }
    }

    @Test
    public void withoutNetworkFacebookFailsOverToAdmobAndNoAdShows()
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the interstitial load reports an error. The app then tries its
        // other ad network, and that failure is logged as "Admob failed to load".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowLog.clear();
        // The app is launched again so its ads load under the changed connectivity.
        main = mainActivity();
        main.showAdsIfLoaded();
        assertEquals(0, displayedAds());
        assertTrue(ShadowLog.getLogsForTag("JORDAN").stream().anyMatch(log -> log.msg.startsWith("Admob failed to load")));
    }

    /**
     * Counts shown ads by the matching log lines under the "JORDAN" tag.
     */
    long displayedAds()
    {
        return ShadowLog.getLogsForTag("JORDAN").stream().filter(log -> log.msg.equals("Facebook ad displayed.")).count();
    }
}
