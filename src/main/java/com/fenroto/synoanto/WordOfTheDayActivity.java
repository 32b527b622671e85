/*
 * Shows a word of the day with its definition, and lets the user hear it through text-to-speech,
 * save it to the shared saved-words list, or share it. onCreate opens the database, starts
 * text-to-speech and runs a background task that reads wordofday.txt into a list. When the task
 * finishes, a delayed handler message dismisses the progress dialog and calls setWordOfTheDay,
 * which picks a line by today's index plus count. searchWord hashes that word into a database key,
 * and a blank word, a hashing error or a missing entry moves on to the next line until a
 * definition is found.
 */
package com.fenroto.synoanto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public class WordOfTheDayActivity extends AppCompatActivity implements TextToSpeech.OnInitListener
{
    BufferedReader reader;
    static ArrayList<String> arrayListOfAllEnglishWords;
    TextView textViewToday, textViewRandomEnglishWord;
    TextToSpeech tts;
    WebView webView;
    int index;

    boolean isTTSEngineReady = false;

    AudioManager audioManager;

    int maxMedia;

    DataBaseAdapter databaseAdapter;

    String todayWord;

    SharedPreferences localSharedPreferences;
    SharedPreferences.Editor localEditor;
    String savedWords;

    ProgressDialog progressDialog;

    /**
     * Number of searchWord calls so far; it is added to today's index, so each failed lookup tries
     * the following line.
     */
    int count = 0;

    /**
     * HTML definition of the word on screen, also used to build the share text.
     */
    String details;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_of_the_day);
        textViewToday = findViewById(R.id.textViewToday);
        textViewRandomEnglishWord = findViewById(R.id.textViewEnglishWordOfTheDay);
        webView = findViewById(R.id.webviewTodayWord);
        databaseAdapter = new DataBaseAdapter(this);
        databaseAdapter.open();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading word of the Day...");
        progressDialog.setCancelable(false);
        setTitle("Word of the Day");
        textViewToday.setText(DateTimeHelperClass.getDateWithMonthName(System.currentTimeMillis()));
        localSharedPreferences = getSharedPreferences("JORDANADMOBSERVICE", MODE_PRIVATE);
        localEditor = localSharedPreferences.edit();
        tts = new TextToSpeech(this, this);

        arrayListOfAllEnglishWords = new ArrayList<>();
        reader = null;
        progressDialog.show();
        // onPostExecute starts the delayed handler message that shows the word, once the whole
        // list is read.
        new LongOperation().execute("sdwdfbj");

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        maxMedia = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    class LongOperation extends AsyncTask<String, Void, Void>
    {
        @Override
        protected Void doInBackground(String... params)
        {
            try
            {
                reader = new BufferedReader(
                        new InputStreamReader(getAssets().open("wordofday.txt")));

                String mLine;

                // Same loading as the splash screen, but into this class's own list; on a read
                // error the list keeps the lines read so far.
                while ((mLine = reader.readLine()) != null)
                {
                    arrayListOfAllEnglishWords.add(mLine);
                }
            }
            catch (IOException e)
            {

            }
            finally
            {
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException e)
                    {

                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(Void result) {
            // a message without callback is delivered to handleMessage, which shows the word
            handler.postDelayed(null, 3000);

        }
    }

    void setWordOfTheDay()
    {

        // With count at 0 the first try is today's line; each searchWord call raises count before
        // any retry, so a miss at index N next tries N+1, then N+2.
        index = DateTimeHelperClass.getTodayIndex() + count;
        todayWord = arrayListOfAllEnglishWords.get(index);
        searchWord(todayWord);
    }

    public void searchWord(String word)
    {
        webView.setVisibility(View.VISIBLE);
        // Incremented before any return, so every retry path below moves on to a new index.
        count++;
        if(word.equals("")){
            setWordOfTheDay();
            return;
        }
        String key;
        try
        {
            // The key is the first 5 hex digits of the MD5 of the word's last four characters,
            // followed by the first 10 hex digits of the MD5 of the whole word, 15 characters in
            // all. A word shorter than four characters makes substring throw, and the catch treats
            // that like a miss.
            key = MD5(word.substring(word.length() - 4)).substring(0, 5)
                    + MD5(word).substring(0, 10);
        }
        catch (Exception e)
        {
            setWordOfTheDay();
            Log.i("JORDAN", "Exception  : " + e.getMessage());
            return;
        }
        details = databaseAdapter.getDetails(key);

        // "NONE" counts as no definition for this key, so the next line is tried.
        if (details.equals("NONE"))
        {
            Log.i("JORDAN", "Today Word Not Found in database : " );
            setWordOfTheDay();
            return;
        }
        // The word text is set only after a definition is found, so skipped words never appear on
        // screen.
        textViewRandomEnglishWord.setText(todayWord);
        webView.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
    }



    /**
     * Created during construction on the main thread, so handleMessage runs there, which
     * setWordOfTheDay needs because it updates the views.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            setWordOfTheDay();
        }
    };

    @Override
    protected void onDestroy()
    {
        // Releases the speech engine and the database opened in onCreate.
        if (tts != null)
        {
            tts.stop();
            tts.shutdown();
        }
        databaseAdapter.close();
        super.onDestroy();
    }

    public void readWord(View view)
    {
        // Uses integer division: with a maximum of 15 the warning shows below 5. The word is still
        // spoken either way.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < (maxMedia / 3))
        {
            showSnackBar("Low Volume,\nPlease increase Media volume.");
        }

        // Speaks only after onInit has confirmed that English is available; QUEUE_FLUSH drops
        // anything still being spoken.
        if (isTTSEngineReady)
        {
            if (tts != null)
            {
                tts.speak(todayWord, TextToSpeech.QUEUE_FLUSH, null);
            }
        }

    }

    public void saveTheWord(View view)
    {
        savedWords = localSharedPreferences.getString("SAVED_WORDS", "");

        // Every stored word is followed by '#', so match whole entries only.
        if (("#" + savedWords).contains("#" + todayWord + "#"))
        {
            showSnackBar(todayWord + " is already in Saved List.");
            return;
        }

        // New words go in front: saving "dare" over "care#" stores "dare#care#".
        savedWords = todayWord + "#" + savedWords;

        localEditor.putString("SAVED_WORDS", savedWords);
        // Same file and key that the saved-words list adapter reads and edits.
        localEditor.commit();
        showSnackBar("Word Saved.");
    }

    public String MD5(String text)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i)
            {
                // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a leading
                // zero: byte 0x0A gives "10a", then "0a". Sixteen bytes make a 32-character
                // string.
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100)
                        .substring(1, 3));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {

        }
        // Reached only when the platform has no MD5; the substring call in searchWord then throws
        // on the null, and that is caught as a miss.
        return null;
    }

    @Override
    public void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS)
        {
            // 0.6 is slower than the normal rate of 1.0.
            tts.setSpeechRate(0.6f);
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                isTTSEngineReady = false;
                Log.e("JORDAN", "This Language is not supported");
            }
            else
            {
                Log.e("JORDAN", "TTS Engine ready");
                isTTSEngineReady = true;
            }
        }
        else
        {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    void showSnackBar(String message)
    {
        Snackbar snackbar = Snackbar.make(webView,
                message,
                Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_todayword, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.shareTodayWord:
                // The share text is the displayed word, a newline, then the definition HTML
                // reduced to plain text; the API 24 check picks the fromHtml overload that takes
                // flags.
                String shareBody = textViewRandomEnglishWord.getText().toString() + "\n" ;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    shareBody = shareBody + Html.fromHtml(details, Html.FROM_HTML_MODE_COMPACT).toString();
                } else {
                    shareBody = shareBody + Html.fromHtml(details).toString();
                }

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/html");
                startActivity(Intent.createChooser(sendIntent, "Share"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
