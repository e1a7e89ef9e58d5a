/*
 * Exposes the Bolide table through a content provider. onCreate registers a whole-table URI and a
 * numeric item URI. query turns either URI into a SQLiteQueryBuilder read, and update changes one
 * row by id. Both go through the shared FormulaDatabaseHelper singleton, and both depend on the
 * matcher that onCreate builds. delete and insert change nothing and report 0 and null.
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

public class BolideProvider extends ContentProvider {

    private UriMatcher uriMatcher;

    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs){
        return 0;
    }

    @Override
    public String getType(Uri uri){
        return null;
    }

    @Override
    public Uri insert(Uri uri,ContentValues values){
        return null;
    }

    @Override
    public boolean onCreate(){
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("altevel.provider.BolideProvider","Bolide",1);
        // The # wildcard matches only a numeric segment, so a URI with code 2 always ends in a
        // digit id.
        uriMatcher.addURI("altevel.provider.BolideProvider","Bolide/#",2);
        return true;
    }

    @Override
    public Cursor query(Uri uri,String[] projection,String selection,String[] selectionArgs,String sortOrder){
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri))
        {
            case 1: queryBuilder.setTables("Bolide"); break;
            case 2: queryBuilder.setTables("Bolide");
                // The builder ANDs this id filter with any caller selection, so a selection can
                // narrow the result to nothing but never widen it past the one row.
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor c = queryBuilder.query(db,projection,selection,selectionArgs,null,null,null);
        c.setNotificationUri(getContext().getContentResolver(),uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values,String selection,String[] selectionArgs){
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        int count = 0;

        // Only the item URI is writable; the whole-table URI reaches the default and throws. For
        // id 7 with a null selection, concatenateWhere yields just _id = 7.
        switch (uriMatcher.match(uri))
        {

            case 2: long id = ContentUris.parseId(uri);
                count = db.update("Bolide", values,DatabaseUtils.concatenateWhere("_id = " + id, selection), selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return count;
    }
}
