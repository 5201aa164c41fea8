/*
 * Keeps favourite recipes in one SQLite table keyed by recipe id, created the first time the
 * database is opened. Callers check a recipe with isFavourite, add or remove it by id, and list
 * every row through getAllData.
 */
package com.cyrorex.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The favourites store: one SQLite row per saved recipe.
public class AddRecipeToFavourite extends SQLiteOpenHelper {

    public AddRecipeToFavourite(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second insert for the same id fails and insert() returns -1
        // rather than throwing.
        db.execSQL("CREATE TABLE favourite (id INTEGER PRIMARY KEY, title TEXT, thumb TEXT, ingr TEXT, rcp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAllData() {
        // The caller must close the returned cursor.
        return getReadableDatabase().rawQuery("SELECT id, title, thumb, ingr, rcp FROM favourite", null);
    }

    public boolean isFavourite(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM favourite WHERE id = ?", new String[]{String.valueOf(id)});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * The parameters run title, ingr, rcp, thumb, which differs from the column order, so callers
     * must pass them in this order.
     */
    public void addRToFav(int id, String title, String ingr, String rcp, String thumb) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("thumb", thumb);
        values.put("ingr", ingr);
        values.put("rcp", rcp);
        getWritableDatabase().insert("favourite", null, values);
    }

    public void removeRToFav(int id) {
        // Removing an id that isn't stored deletes nothing.
        getWritableDatabase().delete("favourite", "id = ?", new String[]{String.valueOf(id)});
    }
}
