/*
 * Loads every line of the bundled words.txt asset into the static arrayListOfAllEnglishWords on a
 * background task, while a progress dialog that cannot be cancelled covers the screen, then opens
 * MainActivity. onCreate resets the list and starts the task. onPostExecute runs on the main
 * thread once the whole file has been read; it dismisses the dialog and starts the next screen.
 * This activity is not finished at that point, so it stays in the back stack, and on return it
 * shows an exit hint when the static isBackAgain flag is set.
 */
package com.fenroto.synoanto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SplashScreen extends Activity
{

    TextView textViewWelcome;

    ProgressDialog progressDialog;

    /**
     * Static, so the list can be reached without an instance of this activity once it has handed
     * over.
     */
    static ArrayList<String> arrayListOfAllEnglishWords;

    BufferedReader reader;

    static boolean isBackAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        textViewWelcome = findViewById(R.id.textViewWelcome);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading words and Data...");
        progressDialog.setCancelable(false);
        arrayListOfAllEnglishWords = new ArrayList<>();
        reader = null;
        progressDialog.show();
        new LongOperation().execute("sdwdfbj");
    }

    class LongOperation extends AsyncTask<String, Void, Void>
    {
        @Override
        protected Void doInBackground(String... params)
        {
            try
            {
                reader = new BufferedReader(
                        new InputStreamReader(getAssets().open("words.txt")));

                String mLine;

                // Adds one list entry per line, in file order. If reading fails, the error is
                // dropped and the list keeps the lines read so far.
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
        protected void onPostExecute(Void result)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            Intent i = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is cleared after use, so the hint appears once each time the flag is set.
        if (isBackAgain)
        {
            textViewWelcome.setText("Press back key to Exit.");
            isBackAgain = false;
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }


}
