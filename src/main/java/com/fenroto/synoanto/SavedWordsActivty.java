package com.fenroto.synoanto;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the words of "SAVED_WORDS", each row with a delete image, through SavedWordsListAdapter.
 */
public class SavedWordsActivty extends AppCompatActivity
{
    /**
     * Static so that SavedWordsListAdapter can anchor its snackbar to it.
     */
    static ListView listViewSavedWords;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_words);
        listViewSavedWords = findViewById(R.id.listViewSavedWords);
        String savedWords = getSharedPreferences("JORDANADMOBSERVICE", MODE_PRIVATE).getString("SAVED_WORDS", "");
        listViewSavedWords.setAdapter(new SavedWordsListAdapter(this, HistoryActivty.wordsOf(savedWords)));
    }
}
