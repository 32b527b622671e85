package com.fenroto.synoanto;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Lists the looked-up words of "HISTORY_WORDS", newest first as they are stored.
 */
public class HistoryActivty extends AppCompatActivity
{
    ListView listViewHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        listViewHistory = findViewById(R.id.listViewHistory);
        String historyWords = getSharedPreferences("JORDANADMOBSERVICE", MODE_PRIVATE).getString("HISTORY_WORDS", "");
        listViewHistory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wordsOf(historyWords)));
    }

    /**
     * The words of a stored list, where every word is followed by '#', in stored order.
     */
    static ArrayList<String> wordsOf(String storedWords)
    {
        ArrayList<String> words = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(storedWords, "#");
        while (st.hasMoreTokens())
        {
            words.add(st.nextToken());
        }
        return words;
    }
}
