/*
 * Main dictionary screen: the user types a word into an autocomplete box, and searchWord turns it
 * into a hashed database key, fetches the stored HTML entry through DataBaseAdapter, shows it in
 * the WebView and records the word in a '#'-separated history kept in shared preferences.
 * Text-to-speech reads the last searched word or a fallback message, but only after onInit has
 * marked the engine ready. Navigation buttons open other screens and then call showAdsIfLoaded,
 * which prefers a Facebook interstitial, falls back to AdMob and reloads both when neither is
 * ready. onCreate also schedules a one-shot broadcast alarm four hours ahead and asks for runtime
 * permissions; the database it opens is closed in onDestroy.
 */
package com.fenroto.synoanto;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener
{

    AutoCompleteTextView autoCompleteTextView;
    HorizontalScrollView bottomButtons;
    WebView webView;
    /**
     * textToRead is what readWord speaks; searchWord sets it to the typed word or to a not-found
     * message. historyWords caches the HISTORY_WORDS preference while it is being updated.
     */
    String textToRead = "", historyWords = "";
    LinearLayout layoutRandomAndHistory;
    SharedPreferences localSharedPreferences;
    /**
     * A single editor is shared by the history and saved-word writes; each write is committed
     * right away.
     */
    SharedPreferences.Editor localEditor;
    /**
     * Cached copy of the SAVED_WORDS preference, refreshed on every save attempt.
     */
    String savedWords;

    String[] arrayWords;
    TextView textViewSearchIngoogle;

    private TextToSpeech tts;
    AudioManager audioManager;
    /**
     * Top of the music stream's volume scale, read once; readWord compares the current volume
     * against a third of it.
     */
    int maxMedia;
    /**
     * isSearchSuccesfull is true only while the last searchWord found an entry, and it gates
     * saving and sharing. isTTSEngineReady is set only in onInit.
     */
    boolean isSearchSuccesfull = false, isTTSEngineReady = false;
    DataBaseAdapter databaseAdapter;
    /**
     * HTML of the last entry found, or empty after a miss; the share-word menu item converts it to
     * text.
     */
    String details = "";

    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    InterstitialAdListener facebookInterstitialAdListener;
    InterstitialAd adMobInterstitialAd;
    AdRequest admobAdRequest;
    /**
     * Stays false until the first interstitial is shown; after that, ads are shown only on calls
     * where adCounter is a multiple of four.
     */
    boolean isAdShowed = false;
    int counter = 0;
    /**
     * Counts every showAdsIfLoaded call, whether or not an ad is shown.
     */
    int adCounter = 0;
    String admobTestAd = "ca-app-pub-3940256099942544/1033173712";
    String admobAdID = "YOUR_ADMOB_AD_UNIT_ID";

    /**
     * The API 33 variant adds POST_NOTIFICATIONS, which is only a runtime permission from that
     * level on.
     */
    String permissionsRequired33[] ;
    String permissionsRequired[] ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        autoCompleteTextView = findViewById(R.id.autoCompleteTextViewEnglishWord);
        webView = findViewById(R.id.webview);
        textViewSearchIngoogle = findViewById(R.id.textViewSearchGoogle);
        layoutRandomAndHistory = findViewById(R.id.layoutRandomAndHistory);
        bottomButtons = findViewById(R.id.bottomButtons);

        SplashScreen.isBackAgain = true;


        localSharedPreferences = this.getSharedPreferences("JORDANADMOBSERVICE", MODE_PRIVATE);
        localEditor = localSharedPreferences.edit();

        // Suggestions come from the static word list on SplashScreen, so that list has to be
        // filled before this screen is created.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_dropdown_item_1line, SplashScreen.arrayListOfAllEnglishWords);
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setThreshold(2);//starts suggesting after two characters

        //Object initialized
        databaseAdapter = new DataBaseAdapter(MainActivity.this);
        // The adapter must be open before searchWord calls getDetails; onDestroy closes it.
        databaseAdapter.open();


        // TextToSpeech starts asynchronously and reports back through onInit on this activity;
        // until then readWord speaks nothing.
        tts = new TextToSpeech(MainActivity.this, this);
        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action runs a lookup and consumes the event; any
                // other action falls through to default handling by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    searchWord();
                    return true;
                }
                return false;
            }
        });

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Picking a suggestion puts it in the box, so the lookup runs on the chosen word
                // without pressing search.
                searchWord();
            }
        });

        //Getting maximum media volume to check precisely
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxMedia = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });
        // This one request object is reused by every loadAdmobAd call.
        admobAdRequest = new AdRequest.Builder().build();
        AudienceNetworkAds.initialize(this);
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Only the Facebook ad is loaded up front; AdMob is loaded when Facebook reports an error
        // or when showAdsIfLoaded finds nothing ready.
        loadFacebookAd();

        permissionsRequired = new String[]{Manifest.permission.READ_PHONE_STATE};
        permissionsRequired33 = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS};

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notifications this app has posted whenever the main screen is created.
        notificationManager.cancelAll();

        GregorianCalendar time = new GregorianCalendar();

        // 4 * 60 * 60 * 1000 = 14,400,000 ms, which still fits in an int before being added to the
        // current time.
        long alertTimeInMillis = time.getTimeInMillis() + 4*60*60*1000;//milliseconds in 4 hours

        Intent alarmIntent = new Intent(MainActivity.this, NotificationAlarmReciever.class);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // set() fires once. The request code 1 and the same receiver intent give an equal
        // PendingIntent each time, so a later onCreate replaces the pending alarm instead of
        // adding a second one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alertTimeInMillis, PendingIntent.getBroadcast(MainActivity.this, 1, alarmIntent, PendingIntent.FLAG_IMMUTABLE));

        // From API 33 on, both permissions are checked and requested together if either is
        // missing; below that, only the phone-state permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                requestForPermissions33();
            }
        }
        else if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            requestForPermissions();
    }

    @Override
    protected void onDestroy()
    {
        if (tts != null)
        {
            // stop() halts speech in progress before shutdown() releases the engine.
            tts.stop();
            tts.shutdown();
        }
        // Matches the open() in onCreate.
        databaseAdapter.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();
    }

    void loadAdmobAd()
    {
        // The loaded ad is kept in adMobInterstitialAd; showAdsIfLoaded treats a null field as
        // "not available".
        InterstitialAd.load(MainActivity.this, admobAdID, admobAdRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd)
            {
                adMobInterstitialAd = interstitialAd;
                Log.i("JORDAN", "Admob Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                Log.i("JORDAN", "Admob failed to load, Error : " + loadAdError.toString());
                // Resetting to null lets the next showAdsIfLoaded call, or the next Facebook
                // error, start a new load.
                adMobInterstitialAd = null;
            }
        });
    }

    void loadFacebookAd()
    {
        facebookInterstitialAdListener = new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                Log.i("JORDAN", "Facebook ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // AdMob serves as the fallback: a load starts only when no AdMob ad is already
                // held, so repeated Facebook errors do not stack loads.
                if (adMobInterstitialAd == null)
                    loadAdmobAd();
                Log.i("JORDAN", "Facebook ad failed to load. Load Admob    " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                Log.i("JORDAN", "Facebook ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }
        };
        // The listener takes effect only through the load config, so it has to be built before
        // loadAd is called.
        facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
                .withAdListener(facebookInterstitialAdListener)
                .build());
    }

    void showAdsIfLoaded()
    {
        adCounter++;
        Log.i("JORDAN", " Ad Counter : " + adCounter);
        // Facebook wins when both are ready. Example: on the first call (adCounter 1) a loaded ad
        // is shown and isAdShowed becomes true; calls 2 and 3 then show nothing, and call 4 shows
        // one again because 4 % 4 == 0, then 8, 12 and so on.
        if (facebookInterstitialAd.isAdLoaded() && (!isAdShowed || (adCounter % 4) == 0))
        {
            isAdShowed = true;
            facebookInterstitialAd.show();
        }
        else if (adMobInterstitialAd != null && (!isAdShowed || (adCounter % 4) == 0))
        {
            isAdShowed = true;
            adMobInterstitialAd.show(MainActivity.this);
        }
        else if (!facebookInterstitialAd.isAdLoaded() && adMobInterstitialAd == null)
        {
            facebookInterstitialAd.loadAd();
            loadAdmobAd();
        }
    }

    //All Button methods
    public void showHistory(View view)
    {
        startActivity(new Intent(MainActivity.this, HistoryActivty.class));
        showAdsIfLoaded();
    }

    public void randomWordClick(
            View view)
    {
        startActivity(new Intent(MainActivity.this, RandomWordActivity.class));
        showAdsIfLoaded();
    }

    public void showSavedWordsClick(View view)
    {
        startActivity(new Intent(MainActivity.this, SavedWordsActivty.class));
        showAdsIfLoaded();
    }

    public void showWordOfTheDay(
            View view)
    {
        // Word of the Day is only opened when a network transport is present; otherwise a dialog
        // explains why.
        if (isInternetConnected())
        {
            startActivity(new Intent(MainActivity.this, WordOfTheDayActivity.class));
            showAdsIfLoaded();
        }
        else
        {
            showInternetAlert();
        }
    }

    public void showIdioms(
            View view)
    {
        startActivity(new Intent(MainActivity.this, IdiomsInDetailActivity.class));
        showAdsIfLoaded();
    }

    public void searchWord()
    {
        // The layout switches to the result view and the success flag is cleared before any check,
        // so a failed or empty search disables save and share.
        layoutRandomAndHistory.setVisibility(View.GONE);
        bottomButtons.setVisibility(View.VISIBLE);
        isSearchSuccesfull = false;

        String fullWordToSearch = autoCompleteTextView.getText().toString();
        // On empty input only the snackbar shows; textToRead keeps its previous value.
        if (fullWordToSearch.equals(""))
        {
            showSnackBar("Enter the Word");
        }
        else
        {
            // textToRead is set to the word before the lookup, and a miss overwrites it with the
            // not-found message.
            textToRead = fullWordToSearch;

            String databaseId = "";
            try
            {
                // id = first 5 hex chars of MD5(last 4 chars) + first 10 hex chars of MD5(whole word)
                String last_4_char = fullWordToSearch.substring((fullWordToSearch.length()) - 4);
                databaseId = MD5(last_4_char).substring(0, 5) + MD5(fullWordToSearch)
                        .substring(0, 10);
            }
            catch (Exception exception)
            {
                textToRead = "Word Not Found in database";
                textViewSearchIngoogle.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                return;
            }

            // The adapter signals a missing row with the literal "NONE" checked below.
            details = databaseAdapter.getDetails(databaseId);
            if (details.equals("NONE"))
            {
                textToRead = "Word Not Found in database";
                textViewSearchIngoogle.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                // Clearing details keeps an earlier hit's HTML from being shared after a miss.
                details = "";
            }
            else
            {
                textViewSearchIngoogle.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                isSearchSuccesfull = true;
                // A null base URL renders the stored HTML as-is with UTF-8 encoding.
                webView.loadDataWithBaseURL(null,details,"text/html", "UTF-8",null);
                // Only successful lookups enter history and count toward ads.
                addWordToHistory(fullWordToSearch);

                showAdsIfLoaded();
            }
        }
    }

    public void searchInGoogle(View view)
    {
        // Uses the box's current text, even if empty or not found, plus a fixed suffix.
        String searchQuery = autoCompleteTextView.getText().toString() + " Synonyms and Antonyms";
        try
        {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, searchQuery);
            // The web-search intent is used only if some app resolves it; otherwise the query is
            // URL-encoded into a browser URL and offered through a chooser. Any exception, such as
            // no browser being present, is swallowed.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                startActivity(intent);
            }
            else
            {
                //if you don't have google app
                Uri uri = Uri.parse("http://www.google.com/#q=" + URLEncoder.encode(searchQuery, "UTF-8"));
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "Search Using"));
            }
        }
        catch (Exception exception)
        {
        }
    }

    public void addWordToHistory(String word)
    {
        historyWords = localSharedPreferences.getString("HISTORY_WORDS", "");

        // every stored word is followed by '#', so match whole entries only
        if (("#" + historyWords).contains("#" + word + "#"))
        {
            //already in history
        }
        else
        {
            historyWords = word + "#" + historyWords;
            localEditor.putString("HISTORY_WORDS", historyWords);
            localEditor.commit();
        }
    }

    public void readWord(View view)
    {
        // Integer division: with a maximum of 15 the threshold is 5, so volume 4 warns, but speech
        // still proceeds below.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < (maxMedia / 3))
        {
            showSnackBar("Media volume is low.\nPlease increase Media volume.");
        }
        if (textToRead.equals(""))
        {
            // Once set, this prompt stays in textToRead until the next search replaces it.
            textToRead = "Please Enter the Word to search";
        }
        if (isTTSEngineReady)
        {
            if (tts != null)
            {
                // QUEUE_FLUSH drops any speech still queued, so repeated taps restart rather than
                // pile up.
                tts.speak(textToRead, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    public void search(View view)
    {
        searchWord();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the text's default-charset bytes, or null if
     * the platform has no MD5.
     */
    public String MD5(String text)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i)
            {
                // Masking gives 0..255, and OR 0x100 forces three hex digits, of which the last
                // two are kept. Example: byte 0x0A becomes 0x10A, "10a", then "0a", so leading
                // zeros are preserved.
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
        }
        return null;
    }

    public void saveTheWord(View view)
    {
        // Saving requires the last search to have found an entry, but the word saved is whatever
        // the box holds now.
        if (!isSearchSuccesfull)
        {
            showSnackBar("Nothing to Save");
        }
        else
        {
            savedWords = localSharedPreferences.getString("SAVED_WORDS", "");

            String searchedWord = autoCompleteTextView.getText().toString();

            // Uses the same '#'-terminated, newest-first format and whole-entry match as the
            // history.
            if (("#" + savedWords).contains("#" + searchedWord + "#"))//if word already saved
            {
                showSnackBar(searchedWord + " word Already in Saved List");
            }
            else
            {
                savedWords = searchedWord + "#" + savedWords;
                localEditor.putString("SAVED_WORDS", savedWords);
                localEditor.commit();
                showSnackBar("Word Saved.");
            }
        }
    }

    @Override
    public void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS)
        {
            // 0.6 is slower than the default rate of 1.0.
            tts.setSpeechRate(0.6f);
            int result = tts.setLanguage(Locale.ENGLISH);
            // A missing or unsupported English voice leaves the engine unusable, so readWord stays
            // silent.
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
            // On failure isTTSEngineReady keeps its initial false.
            Log.e("TTS", "Initilization Failed!");
        }
    }

    void showSnackBar(String message)
    {
        // Anchored to the WebView with a custom 2000 ms duration; the OK action dismisses it
        // early.
        final Snackbar snack = Snackbar.make(webView, message, 2000);
        snack.getView().setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
        snack.setAction("OK", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                snack.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handled items break out and return true; unknown ids go to the superclass.
        switch (item.getItemId())
        {
            case R.id.policy:
                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Policy");
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setMessage("1: This app need certain permissions like Internet, Phone State etc." +
                        "\n2: This app does not contain any virus script that can harm your device. The app is completely safe to use." +
                        "\n3: The app does not collect or share your personal data." +
                        "\n4: The app does not interfare with basic functionality of your phone." +
                        "\n5:The app is for daily use only, there is no intention to harm anyone physically or mentally." +
                        "\n");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();

                break;

            case R.id.rateApp:
                String packageName = getPackageName();
                try
                {
                    // Opens the store app through a market URI, and falls back to the web listing
                    // when no app handles it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    startActivity(i);
                }
                catch (ActivityNotFoundException exception)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;

            case R.id.shareApp:
                Intent i = new Intent();
                String appPackagName = getPackageName();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Hi, try this fantastic app  https://play.google.com/store/apps/details?id=" + appPackagName);
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This App"));
                break;

            // Same network check and ad step as the Word of the Day button.
            case R.id.wordofday:
                if (isInternetConnected())
                {
                    startActivity(new Intent(MainActivity.this, WordOfTheDayActivity.class));
                    showAdsIfLoaded();
                }
                else
                {
                    showInternetAlert();
                }
                break;

            case R.id.shareWord:
                String searchedWord = autoCompleteTextView.getText().toString();
                String forSharing = "";
                // Sharing needs a successful last search; the HTML entry is flattened to plain
                // text and prefixed with the word from the box.
                if (isSearchSuccesfull)
                {
                    // The flags variant of fromHtml exists from API 24; older devices use the
                    // single-argument form.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        Spanned spanned = Html.fromHtml(details, Html.FROM_HTML_MODE_COMPACT);
                        forSharing = spanned.toString();
                    }
                    else
                    {
                        Spanned spanned = Html.fromHtml(details);
                        forSharing = spanned.toString();
                    }
                    forSharing = searchedWord + "\n" + forSharing;

                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.putExtra(Intent.EXTRA_TEXT, forSharing);
                    intent1.setType("text/html");
                    startActivity(Intent.createChooser(intent1, "Share"));
                }
                else
                {
                    showSnackBar("Nothing to share.");
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    void requestForPermissions()
    {
        // An explanation dialog comes first; the system prompt appears only after OK, using
        // request code 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Need Phone Permission");
        builder.setMessage("This app needs Phone permission to work better.\nWe promise to not misuse the permission.\n\nPlease click on allow to give permission.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                ActivityCompat.requestPermissions(MainActivity.this, permissionsRequired, 1);
            }
        });
        builder.show();
    }

    void requestForPermissions33()
    {
        // Same flow as requestForPermissions, but with both permissions from
        // permissionsRequired33.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Need Phone and Notification Permission");
        builder.setMessage("This app needs Phone and Notification Permission.\nThis is required to post a new Thought Daily.\n\nPlease click on allow to give permission.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                ActivityCompat.requestPermissions(MainActivity.this, permissionsRequired33, 1);

            }
        });
        builder.show();
    }

    void showInternetAlert()
    {
        final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("No Internet");
        alertDialog.setMessage("Internet Connection is required to fetch Word of the Day from Server.\n\nPlease connect to Internet and try again.");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Dismisses only if still showing.
                if (alertDialog.isShowing())
                    alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Reports whether the active network has a Wi-Fi, cellular or VPN transport (type on pre-M
     * devices); any other transport returns false, and actual internet reachability is not tested.
     */
    public boolean isInternetConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (connectivityManager != null)
            {
                Network network = connectivityManager.getActiveNetwork();
                // getNetworkCapabilities returns null when there is no active network, which falls
                // through to false.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null)
                {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    {
                        return true;
                    }
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    {
                        return true;
                    }
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    {
                        return true;
                    }
                }
            }
        }
        else
        {
            if (connectivityManager != null)
            {
                // getActiveNetworkInfo is null when nothing is connected, which also ends in
                // false.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null)
                {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    {
                        return true;
                    }
                    else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    {
                        return true;
                    }
                    else if (networkInfo.getType() == ConnectivityManager.TYPE_VPN)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
