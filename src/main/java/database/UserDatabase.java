/*
 * Stores user name and password pairs in a local SQLite table, and getSavedUsers reads back what
 * saveUser wrote as autocomplete items.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import adapter.AutoCorrectItem;

/**
 * The logins saved with "remember me", one row per user name.
 */
public class UserDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "saved_users";

    public UserDatabase(Context context) {
        super(context, "users.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making user_name the primary key is what lets saveUser's replace-on-conflict overwrite
        // an earlier row for the same name.
        db.execSQL("CREATE TABLE " + TABLE + " (user_name TEXT PRIMARY KEY, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<AutoCorrectItem> getSavedUsers() {
        List<AutoCorrectItem> users = new ArrayList<>();
        // Rows come sorted by user_name, the try-with-resources closes the cursor even if reading
        // throws, and an empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"user_name", "password"},
                null, null, null, null, "user_name")) {
            while (cursor.moveToNext()) {
                users.add(new AutoCorrectItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return users;
    }

    public void saveUser(String userName, String password) {
        ContentValues values = new ContentValues();
        values.put("user_name", userName);
        values.put("password", password);
        // CONFLICT_REPLACE drops the existing row with this user_name before inserting, so saving
        // one name twice leaves a single row holding the latest password.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
