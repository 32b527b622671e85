package com.fenroto.synoanto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The word database: one table of word keys and their details as HTML. It is created on the first
 * open from assets/details.txt, one row a line: the key, a tab, then the details.
 */
public class DataBaseAdapter
{
    private final Context context;
    private SQLiteDatabase database;

    public DataBaseAdapter(Context context)
    {
        this.context = context;
    }

    public void open()
    {
        database = new DataBaseHelper().getReadableDatabase();
    }

    public void close()
    {
        database.close();
    }

    /**
     * Returns the details of the word with this key, or "NONE" when the key has no row.
     */
    public String getDetails(String key)
    {
        Cursor cursor = database.rawQuery("SELECT details FROM words WHERE id = ?", new String[]{key});
        try
        {
            return cursor.moveToFirst() ? cursor.getString(0) : "NONE";
        }
        finally
        {
            cursor.close();
        }
    }

    class DataBaseHelper extends SQLiteOpenHelper
    {
        DataBaseHelper()
        {
            super(context, "words.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL("CREATE TABLE words (id TEXT PRIMARY KEY, details TEXT NOT NULL)");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("details.txt"))))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    int tab = line.indexOf('\t');
                    db.execSQL("INSERT INTO words (id, details) VALUES (?, ?)",
                            new Object[]{line.substring(0, tab), line.substring(tab + 1)});
                }
            }
            catch (IOException e)
            {
                throw new IllegalStateException("assets/details.txt cannot be read", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }
}
