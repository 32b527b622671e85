package com.fenroto.synoanto;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The Word of the Day screen showing a random word of the word list that SplashScreen loaded. A
 * word without details makes searchWord call setWordOfTheDay again, which draws another word.
 */
public class RandomWordActivity extends WordOfTheDayActivity
{
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("Random Word");
        textViewToday.setVisibility(View.GONE);
    }

    @Override
    void setWordOfTheDay()
    {
        ArrayList<String> words = SplashScreen.arrayListOfAllEnglishWords;
        todayWord = words.get(random.nextInt(words.size()));
        searchWord(todayWord);
    }
}
