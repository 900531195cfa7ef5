/*
 * SQLite store for saved favorite locations, kept in one favorite table in the favLocation
 * database. The writer methods copy FavoriteModel fields into ContentValues. The reader methods
 * map cursor columns back by position, 0 to 5 in the order onCreate declares them, so that order
 * and the index reads must stay in step. Latitude and longitude sit in TEXT columns and are read
 * back with getDouble. addFavoriteModel and deleteFavoriteModel close the database after their
 * work.
 */
package zalvoza.com.fakegps.db;

import zalvoza.com.fakegps.model.FavoriteModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerFav extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run on existing installs, which drops the table and loses every
     * saved favorite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favLocation";
    private static final String TABLE_FAVORITE = "favorite";
    private static final String KEY_ID = "id";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGTITUDE = "longitude";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_STATUS = "status";
    private static final String KEY_TITLE = "title";

    public DatabaseHandlerFav(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias for the rowid, so SQLite assigns it on insert;
        // that is why the insert and update methods never put KEY_ID.
        String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_FAVORITE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_LATITUDE + " TEXT,"
                + KEY_LONGTITUDE + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_STATUS + " TEXT,"
                + KEY_TITLE + " TEXT" + ")";
        db.execSQL(CREATE_FAVORITE_TABLE);
    }

    /**
     * Keeps no rows: the table is dropped and recreated empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);

        // Create tables again
        onCreate(db);
    }

    // code to add a new favorite
    public void addFavoriteModel(FavoriteModel favoriteModel) {
        // The row id that insert returns is not used, so the caller cannot learn the new id this
        // way.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, favoriteModel.getLatitute());
        values.put(KEY_LONGTITUDE, favoriteModel.getLongtitute());
        values.put(KEY_TITLE, favoriteModel.getTitle());
        values.put(KEY_STATUS, favoriteModel.getStatus());
        values.put(KEY_DESCRIPTION, favoriteModel.getDescription());

        // Inserting Row
        db.insert(TABLE_FAVORITE, null, values);
        db.close(); // Closing database connection
    }

    // code to get a single favorite
    FavoriteModel getFavoriteModel(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // An id with no row gives an empty cursor. moveToFirst then returns false, and null is
        // returned.
        Cursor cursor = db.query(TABLE_FAVORITE, new String[]{KEY_ID,
                        KEY_LATITUDE, KEY_LONGTITUDE, KEY_DESCRIPTION, KEY_STATUS, KEY_TITLE}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        FavoriteModel favoriteModel = null;
        if (cursor.moveToFirst())
            favoriteModel = new FavoriteModel(Integer.parseInt(cursor.getString(0)),
                cursor.getDouble(1), cursor.getDouble(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
        cursor.close();
        return favoriteModel;
    }

    // code to get all favorites in a list
    public List<FavoriteModel> getAllFavoriteModels() {
        // An empty table gives an empty list, not null.
        List<FavoriteModel> favoriteModelList = new ArrayList<FavoriteModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FavoriteModel favoriteModel = new FavoriteModel();
                favoriteModel.setId(Integer.parseInt(cursor.getString(0)));
                favoriteModel.setLatitute(cursor.getDouble(1));
                favoriteModel.setLongtitute(cursor.getDouble(2));
                favoriteModel.setDescription(cursor.getString(3));
                favoriteModel.setStatus(cursor.getString(4));
                favoriteModel.setTitle(cursor.getString(5));
                favoriteModelList.add(favoriteModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favoriteModelList;
    }

    /**
     * Unlike getFavoriteModel, a missing id returns a blank FavoriteModel rather than null; id is
     * an int, so concatenating it needs no quoting, and the primary key means the loop matches at
     * most one row.
     */
    public FavoriteModel getOnReccordFromId(int id) {
        FavoriteModel favoriteModel = new FavoriteModel();

        // Select the row with the given id
        String selectQuery = "SELECT  *" + "FROM " + TABLE_FAVORITE + " WHERE " + KEY_ID + "=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                favoriteModel.setId(Integer.parseInt(cursor.getString(0)));
                favoriteModel.setLatitute(cursor.getDouble(1));
                favoriteModel.setLongtitute(cursor.getDouble(2));
                favoriteModel.setDescription(cursor.getString(3));
                favoriteModel.setStatus(cursor.getString(4));
                favoriteModel.setTitle(cursor.getString(5));

            } while (cursor.moveToNext());
        }



        // Logs the cursor object's toString, not its row data.
        Log.e("Curssor ", cursor.toString());
        cursor.close();

        return favoriteModel;
    }


    // code to update a single favorite
    public int updateFavoriteModel(FavoriteModel favoriteModel) {
        // Returns the count of changed rows, 1 when the id exists and 0 otherwise; the id itself
        // is never changed.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, favoriteModel.getLatitute());
        values.put(KEY_LONGTITUDE, favoriteModel.getLongtitute());
        values.put(KEY_TITLE, favoriteModel.getTitle());
        values.put(KEY_DESCRIPTION, favoriteModel.getDescription());
        values.put(KEY_STATUS, favoriteModel.getStatus());
        // updating row
        return db.update(TABLE_FAVORITE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(favoriteModel.getId())});
    }

    // Deleting a single favorite
    public void deleteFavoriteModel(FavoriteModel favoriteModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only getId matters here; the model's other fields are ignored, and a missing id deletes
        // nothing.
        db.delete(TABLE_FAVORITE, KEY_ID + " = ?",
                new String[]{String.valueOf(favoriteModel.getId())});
        db.close();
    }


    // Getting favorites count
    public int getFavoriteModelsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_FAVORITE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The count is the number of rows the full-table cursor holds, 0 for an empty table.
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
