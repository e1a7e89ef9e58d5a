/*
 * Serves the Pilot table through a content provider that shares the FormulaDatabaseHelper
 * database. query reads all pilots or one pilot by numeric id. update changes a single pilot by id
 * and notifies that URI. delete and insert change nothing.
 */
package altevel.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class PilotProvider extends ContentProvider {
    private UriMatcher uriMatcher;

    public int delete(Uri uri, String whereClause, String[] whereArgs){
        return 0;
    }

    public String getType(Uri uri){
        return null;
    }

    public Uri insert(Uri uri, ContentValues cvs){
        return null;
    }

    public boolean onCreate(){
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("altevel.provider.PilotProvider", "Pilot", 1);
        uriMatcher.addURI("altevel.provider.PilotProvider", "Pilot/#", 2);
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs,String sortOrder){
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // The table is fixed before matching, so the match only decides whether an id filter is
        // added.
        queryBuilder.setTables("Pilot");
        switch (uriMatcher.match(uri))
        {
            case 1: break;
            // The # pattern ensures a numeric segment, and the builder ANDs this filter with the
            // caller's where.
            case 2: queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor c = queryBuilder.query(db, projection, where, whereArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    public int update(Uri uri, ContentValues cvs,
            String where, String[] whereArgs){
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        int count = 0;

        // The whole-table URI is not writable and throws. With id 12 and a null where, only _id =
        // 12 is updated, and only this case sends a change notification.
        switch (uriMatcher.match(uri))
        {

            case 2: long id = ContentUris.parseId(uri);
                count = db.update("Pilot", cvs,DatabaseUtils.concatenateWhere("_id = " + id, where), whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return count;
    }
}
