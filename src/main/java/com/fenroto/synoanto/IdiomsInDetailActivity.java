/*
 * Reads the whole idioms asset into one string and puts it in a text view when the screen is
 * created; if the asset cannot be read, the error is logged and the view is left as the layout
 * made it.
 */
package com.fenroto.synoanto;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Scanner;

/**
 * Shows the idioms of assets/idioms.txt, each followed by its meaning.
 */
public class IdiomsInDetailActivity extends AppCompatActivity
{
    TextView textViewIdioms;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioms);
        textViewIdioms = findViewById(R.id.textViewIdioms);
        try (Scanner scanner = new Scanner(getAssets().open("idioms.txt"), "UTF-8"))
        {
            // The "\A" pattern matches only at the start of the input, so the scanner finds no
            // later delimiter and next() returns the entire file as a single token.
            textViewIdioms.setText(scanner.useDelimiter("\\A").next());
        }
        catch (IOException e)
        {
            Log.e("JORDAN", "Idioms cannot be read", e);
        }
    }
}
