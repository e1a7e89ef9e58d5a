/*
 * Serves the drivers' and constructors' championship tables through one content provider backed by
 * FormulaDatabaseHelper. Whole-table URIs (codes 1 and 2) support query, delete and update, while
 * item URIs (3 and 4) support only update. bulkInsert writes a batch into whichever table the
 * URI's last segment names. update and bulkInsert notify observers of the URI they received,
 * delete sends no notification, and insert returns null without writing.
 */
package altevel.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class ChampionshipProvider extends ContentProvider {
    private UriMatcher uriMatcher;

    /**
     * Only whole-table URIs delete. Item URIs and unknown ones fall to the default and return 0
     * without touching the database.
     */
    public int delete(Uri uri, String whereClause, String[] whereArgs){
        int count;
        switch (uriMatcher.match(uri)) {
            case 1: {
                SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
                count = db.delete("DriversChamp", whereClause, whereArgs);
                break;
            }
            case 2: {
                SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
                count = db.delete("ConstructorsChamp", whereClause, whereArgs);
                break;
            }
            default: count = 0;
        }
        return count;
    }

    public String getType(Uri uri){
        return null;
    }

    public Uri insert(Uri uri, ContentValues cvs){
        return null;
    }

    public boolean onCreate(){
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("altevel.provider.ChampionshipProvider", "DriversChamp", 1);
        uriMatcher.addURI("altevel.provider.ChampionshipProvider", "DriversChamp/#", 3);
        uriMatcher.addURI("altevel.provider.ChampionshipProvider", "ConstructorsChamp", 2);
        // Codes 3 and 4 exist for update alone; query treats them as unknown and throws.
        uriMatcher.addURI("altevel.provider.ChampionshipProvider", "ConstructorsChamp/#", 4);
        return true;
    }

    /**
     * The target table comes from the URI's last path segment, not from the matcher, so a URI
     * ending in ConstructorsChamp writes there. All rows share one transaction. If insertOrThrow
     * raises on a row, endTransaction runs without setTransactionSuccessful, every earlier row is
     * rolled back and no notification goes out. On success the return is the array length, for
     * example 20 for 20 rows.
     */
    public int bulkInsert(Uri uri, ContentValues[] values){
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues val : values){
                long rowID = db.insertOrThrow(uri.getLastPathSegment(), null, val);
                if (rowID <= 0)
                    throw new SQLException("Failed to insert row into " + uri);
            }
            db.setTransactionSuccessful();
            getContext().getContentResolver().notifyChange(uri, null);
            return values.length;
        }
        finally {
            db.endTransaction();
        }
    }

    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder){
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri))
        {
            case 1: queryBuilder.setTables("DriversChamp"); break;
            case 2: queryBuilder.setTables("ConstructorsChamp"); break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor c = queryBuilder.query(db, projection, where, whereArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    public int update(Uri uri, ContentValues cvs,String whereClause, String[] whereArgs){
        int count;
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1: count = db.update("DriversChamp", cvs, whereClause, whereArgs);
                    break;
            case 2: count = db.update("ConstructorsChamp", cvs, whereClause, whereArgs);
                    break;
            // The path id is ANDed with the caller's clause. Id 4 with clause x > 10 gives (_id =
            // 4) AND (x > 10), and a null clause leaves just _id = 4.
            case 3: long id = ContentUris.parseId(uri);
                    count = db.update("DriversChamp", cvs, DatabaseUtils.concatenateWhere("_id = " + id, whereClause), whereArgs);
                    break;
            case 4: long idC = ContentUris.parseId(uri);
                    count = db.update("ConstructorsChamp",cvs, DatabaseUtils.concatenateWhere("_id = " + idC, whereClause), whereArgs);
                    break;


            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // This is reached only after a matched case, since the default throws, so every successful
        // update notifies, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
