package com.welbetor.translate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * History
 * <p>
 * <code>
 * CREATE TABLE fanyi_history
 * (ID integer PRIMARY KEY autoincrement,
 * <p>
 * k_text varchar(50) DEFAULT null,
 * <p>
 * k_result varchar(100) DEFAULT null,
 * <p>
 * k_from varchar(100) DEFAULT null,
 * <p>
 * k_to varchar(100) DEFAULT null);
 * </code>
 */
public class History {

    /**
     * Created lazily by getInstance and kept for the life of the process, holding one open
     * database.
     */
    static private History mInstance = null;
    String dbPath = "/data//data/com.welbetor.translate/databases/fanyi_history.sqlite";
    private SQLiteDatabase db;

    // singleton
    public synchronized static History getInstance()
    {
        // The method is synchronized on the class, so concurrent first calls build only one
        // instance.
        if (null == mInstance)
        {
            mInstance = new History();
        }

        return mInstance;
    }

    // open the database, creating it and its table on first use
    private History()
    {
        File file = new File( dbPath );
        // The table is created only when the file is missing. If the file already exists, the
        // table is assumed to be present.
        if( !file.exists() ){

            // This literal must stay the parent directory of dbPath.
            file = new File( "/data//data/com.welbetor.translate/databases/" );

            // create directory 
            if ( !file.exists() ) {
                file.mkdir();
            }

            db= SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            db.execSQL("CREATE TABLE fanyi_history (ID integer PRIMARY KEY AUTOINCREMENT, k_text varchar(50) DEFAULT NULL, k_result varchar(100) DEFAULT NULL, k_from varchar(100) DEFAULT NULL, k_to varchar(100) DEFAULT NULL);");
        }else{
            this.db= SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        }
    }

    // create record
    public void insert( HistoryInfo historyInfo ){

        // insert
        ContentValues values = new ContentValues();
        values.put( "k_text", historyInfo.k_text );
        values.put( "k_result", historyInfo.k_result );
        values.put( "k_from", historyInfo.k_from );
        values.put( "k_to", historyInfo.k_to );
        // Null fields are stored as NULL.
        db.insert( "fanyi_history", null, values );
    }

    // delete all
    public void cleanHistory(){

        // Removes rows only. AUTOINCREMENT never reuses IDs, so newest-first ordering still holds
        // after a clear.
        db.execSQL( "DELETE FROM fanyi_history" );
    }

    // all history, newest first
    public HistoryInfo[] allHistory(){

        ArrayList<HistoryInfo> list = new ArrayList<>();

        // ID DESC gives newest first because AUTOINCREMENT ids only grow.
        Cursor cursor = db.rawQuery("SELECT * FROM fanyi_history ORDER BY ID DESC", null);
        while( cursor.moveToNext() ){

            String k_text = cursor.getString(cursor.getColumnIndexOrThrow("k_text"));
            String  k_result = cursor.getString(cursor.getColumnIndexOrThrow("k_result"));
            String  k_from = cursor.getString(cursor.getColumnIndexOrThrow("k_from"));
            String  k_to = cursor.getString(cursor.getColumnIndexOrThrow("k_to"));

            list.add( new HistoryInfo(k_text, k_result, k_from, k_to) );
        }
        cursor.close();

        // An empty table yields a zero-length array, never null.
        return list.toArray(new HistoryInfo[0]);
    }

}
