/*
 * Robolectric tests of the screens MainActivity opens: history, saved words with deletion, Word of
 * the Day, random word and idioms. Each screen is built from the intent MainActivity asked for.
 * Results are read from adapters, views, snackbars and the shared preferences, where history and
 * saved words are kept as lists in which every word ends in '#'. The Word of the Day checks
 * compare the shown word with the line of the word-of-day asset for today, skipping the lines the
 * screen itself skips.
 */
package com.fenroto.synoanto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends StartedApp
{
    void searchAndSave(String word)
    {
        search(word);
        click(main, R.id.buttonSave);
    }

    /**
     * Copies every adapter item into a list, so whole contents can be compared with one
     * assertEquals.
     */
    static List<Object> items(ListAdapter adapter)
    {
        Object[] items = new Object[adapter.getCount()];
        for (int i = 0; i < items.length; i++)
        {
            items[i] = adapter.getItem(i);
        }
        return Arrays.asList(items);
    }

    /**
     * Opens a Word of the Day screen and waits until it shows its word.
     */
    static <T extends WordOfTheDayActivity> T shown(MainActivity from, Class<T> type)
    {
        T screen = next(from, type);
        // Advances the paused main looper's clock instead of sleeping, so work posted with delays
        // of up to three seconds runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return screen;
    }

    @Test
    public void historyListsLookedUpWordsNewestFirst()
    {
        search("brave");
        search("quick");
        click(main, R.id.buttonHistoryBottom);
        HistoryActivty history = next(main, HistoryActivty.class);
        // History is newest first: quick was looked up last, so it leads.
        assertEquals(Arrays.asList("quick", "brave"), items(history.listViewHistory.getAdapter()));
    }

    @Test
    public void savedWordsListsThemAndDeletesOneAfterAnother()
    {
        searchAndSave("care");
        searchAndSave("calm");
        // A saved word that ends with another saved word, as if saved last.
        preferences.edit().putString("SAVED_WORDS", "scare#" + preferences.getString("SAVED_WORDS", "")).commit();
        click(main, R.id.buttonSavedWordsBottom);
        SavedWordsActivty saved = next(main, SavedWordsActivty.class);
        // The list is read through the static field, which holds the list of the saved-words
        // screen created last.
        ListView list = SavedWordsActivty.listViewSavedWords;
        // All rows are on the screen before any delete.
        View[] rows = {list.getAdapter().getView(2, null, list), list.getAdapter().getView(1, null, list)};
        // The stored list is scare#calm#care#, so row 2 is care and row 1 is calm. Each delete
        // must remove only its own entry and not the end of "scare", leaving scare#calm# and then
        // scare#.
        String[][] deletes = {{"care", "scare#calm#"}, {"calm", "scare#"}};
        for (int row = 0; row < 2; row++)
        {
            TextView word = rows[row].findViewById(R.id.textViewEachSavedWord);
            assertEquals(deletes[row][0], word.getText().toString());
            rows[row].findViewById(R.id.imageViewDeleteEachSavedWords).performClick();
            // The snackbar names the word taken from the row's text view.
            assertEquals(word.getText() + " Deleted", snackbar(saved));
            assertEquals(deletes[row][1], preferences.getString("SAVED_WORDS", null));
        }
    }

    @Test
    public void wordOfTheDayShowsTodaysWordToReadSaveAndShare() throws Exception
    {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        // The word list takes longer than three seconds to read.
        List<Runnable> slowLoad = new ArrayList<>();
        // The word-list task is queued instead of run, so the screen's three-second wait passes
        // without the list; the tasks run only afterwards.
        ShadowPausedAsyncTask.overrideExecutor(slowLoad::add);
        click(main, R.id.buttonWordOfTheDay);
        WordOfTheDayActivity today = shown(main, WordOfTheDayActivity.class);
        // Running the queued tasks and then advancing the looper again lets the late list reach
        // the screen.
        slowLoad.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        LocalDate date = LocalDate.now();
        assertEquals(date.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)), today.textViewToday.getText().toString());
        List<String> lines = new BufferedReader(new InputStreamReader(main.getAssets().open("wordofday.txt"))).lines().collect(Collectors.toList());
        int index = date.getDayOfYear() - 1;
        // The file's lines without details are empty, short or "zebra".
        while (lines.get(index).length() < 4 || lines.get(index).equals("zebra"))
        {
            // Each skipped line moves on to the next, as the screen does.
            index++;
        }
        String word = lines.get(index);
        assertEquals(word, today.textViewRandomEnglishWord.getText().toString());
        assertTrue(shadowOf(today.webView).getLastLoadDataWithBaseURL().data.startsWith("<b>Synonyms:</b>"));

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(today, R.id.buttonRead);
        assertEquals(word, tts.getLastSpokenText());

        // A saved word that only begins with today's word does not count as today's word.
        preferences.edit().putString("SAVED_WORDS", word + "s#").commit();
        // With only today's word plus "s" stored, the first save succeeds, because whole '#'-ended
        // entries are compared, not prefixes.
        click(today, R.id.buttonSave);
        assertEquals("Word Saved.", snackbar(today));
        click(today, R.id.buttonSave);
        assertEquals(word + " is already in Saved List.", snackbar(today));
        // The new word goes in front: for today's word brave the list reads brave#braves#.
        assertEquals(word + "#" + word + "s#", preferences.getString("SAVED_WORDS", ""));

        shadowOf(today).clickMenuItem(R.id.shareTodayWord);
        Intent send = shadowOf(today).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the word, then the synonyms line without tags.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(word + "\nSynonyms: "));
    }

    @Test
    public void wordOfTheDayMovesOnPastEmptyShortAndUnknownLines()
    {
        click(main, R.id.buttonWordOfTheDay);
        WordOfTheDayActivity today = shown(main, WordOfTheDayActivity.class);
        today.count = 0;
        // Filler words pad the list up to today's index, so today reads the empty line, then
        // "cat", then "zebra", and first finds details at "brave".
        WordOfTheDayActivity.arrayListOfAllEnglishWords = new ArrayList<>(Collections.nCopies(DateTimeHelperClass.getTodayIndex(), "happy"));
        WordOfTheDayActivity.arrayListOfAllEnglishWords.addAll(Arrays.asList("", "cat", "zebra", "brave"));
        today.setWordOfTheDay();
        assertEquals("brave", today.textViewRandomEnglishWord.getText().toString());
    }

    @Test
    public void wordOfTheDayWithoutNetworkShowsAlertAndOpensNothing()
    {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main, R.id.buttonWordOfTheDay);
        // Without a network the button shows an alert and starts no activity.
        assertEquals("No Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void randomWordShowsAWordWithDetails()
    {
        click(main, R.id.buttonRandomWord);
        RandomWordActivity random = shown(main, RandomWordActivity.class);
        // The shown word must come from the list that SplashScreen loaded.
        assertTrue(SplashScreen.arrayListOfAllEnglishWords.contains(random.textViewRandomEnglishWord.getText().toString()));
        assertTrue(shadowOf(random.webView).getLastLoadDataWithBaseURL().data.startsWith("<b>Synonyms:</b>"));
    }

    @Test
    public void idiomsShowTheShippedIdiomsWithMeanings()
    {
        click(main, R.id.buttonIdioms);
        IdiomsInDetailActivity idioms = next(main, IdiomsInDetailActivity.class);
        // The idioms text starts with the first idiom, then its meaning on the next line.
        assertTrue(idioms.textViewIdioms.getText().toString().startsWith("Break the ice\nTo start a conversation"));
    }
}
