/*
 * Supplies ListView rows for the saved-words list, one row per string in the list it is given,
 * each row with a delete button. Words are kept in a private preferences file under "SAVED_WORDS"
 * as one string of "word#" entries, the same file and key that WordOfTheDayActivity.saveTheWord
 * writes. A delete click edits that stored string and reports the result through a Snackbar on
 * SavedWordsActivty.listViewSavedWords. The in-memory list passed to the constructor is left
 * unchanged.
 */
package com.fenroto.synoanto;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class SavedWordsListAdapter extends BaseAdapter
{
    private Context mContext;
    ArrayList<String> savedWordsArray;
    SharedPreferences localSharedPreferences;
    SharedPreferences.Editor localEditor;

    String favoriteMessages;
    SharedPreferences shfObject;

    public SavedWordsListAdapter(Context c, ArrayList<String> savedWordsArray)
    {
        mContext = c;
        this.savedWordsArray = savedWordsArray;
        // Opened once here, so the delete listeners of every row share one preferences object and
        // one editor.
        localSharedPreferences = c.getSharedPreferences("JORDANADMOBSERVICE", Context.MODE_PRIVATE);
        localEditor = localSharedPreferences.edit();
    }

    // returns the number of saved words
    public int getCount() {
        return savedWordsArray.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // returns a row showing the saved word and its delete button
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.each_saved_word_line, parent, false);

        TextView textView = rowView.findViewById(R.id.textViewEachSavedWord);

        ImageView imageView = rowView.findViewById(R.id.imageViewDeleteEachSavedWords);

        final String saveWordToDelete = savedWordsArray.get(position);

        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Read when the delete is clicked, so earlier deletes on this screen stay deleted.
                String savedWords = localSharedPreferences.getString("SAVED_WORDS", "");
                // Entries are stored as "word#", so only a whole entry goes, with its separator;
                // e.g. "scare#care#" minus "care" leaves "scare#".
                String delete = "#" + saveWordToDelete + "#";
                // The leading "#" lets the first entry match too, and substring(1) removes it
                // again: "care#dare#" minus "care" becomes "#care#dare#", then "#dare#", then
                // "dare#".
                String newString = ("#" + savedWords).replaceFirst(delete, "#").substring(1);
                localEditor.putString("SAVED_WORDS", newString);
                // commit writes synchronously, so the next click reads the string with this entry
                // already removed.
                localEditor.commit();
                showSnackBar(saveWordToDelete + " Deleted");
            }
        });

        textView.setText(savedWordsArray.get(position));

        return rowView;
    }

    void showSnackBar(String message)
    {
        Snackbar snackbar = Snackbar.make(SavedWordsActivty.listViewSavedWords,
                message,
                Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
