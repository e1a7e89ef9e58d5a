/*
 * Serves the race-weekend tables through one content provider over FormulaDatabaseHelper:
 * practice, qualification and race laps, plus tracks, calendar and tyres. onCreate maps twelve URI
 * patterns to codes, and each method switches on the codes it supports. query reads most of the
 * tables, and insert and delete write the three lap tables. bulkInsert writes whichever table the
 * URI names, and update writes only Calendar. Writes notify observers, so cursors that query
 * registered can reload.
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

import altevel.provider.contract.PracticeLapsContract;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.RaceLapsContract;

public class RaceProvider extends ContentProvider {
    private UriMatcher uriMatcher;

    public int delete(Uri uri, String whereClause, String[] whereArgs){
        int count;
        SQLiteDatabase db;
        // Deletes work only through whole-table URIs of the three lap tables, which are notified as
        // insert and update do. Other URIs return 0 and send no notification.
        switch (uriMatcher.match(uri)) {
            case 1: db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
                    count = db.delete("PracticeLaps", whereClause, whereArgs);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
            case 6: db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
                    count = db.delete("QualificationLaps", whereClause, whereArgs);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
            case 8: db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
                    count = db.delete("RaceLaps", whereClause, whereArgs);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;

            default: count = 0;
        }
        return count;
    }

    public String getType(Uri uri){
        return null;
    }

    /**
     * Inserts go only to the three whole-table lap URIs, and any other URI neither writes nor
     * notifies. The notification targets each contract's CONTENT_URI rather than the URI passed
     * in. The new row id is dropped, so callers always receive null.
     */
    public Uri insert(Uri uri, ContentValues cvs){
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1: db.insert("PracticeLaps", null, cvs);
                    getContext().getContentResolver().notifyChange(PracticeLapsContract.CONTENT_URI, null);
                    break;
            case 6: db.insert("QualificationLaps", null, cvs);
                    getContext().getContentResolver().notifyChange(QualificationLapsContract.CONTENT_URI, null);
                    break;
            case 8: db.insert("RaceLaps", null, cvs);
                    getContext().getContentResolver().notifyChange(RaceLapsContract.CONTENT_URI, null);
                    break;
        }
        return null;
    }

    public boolean onCreate(){
        // The codes are arbitrary labels, not in path order: Track is 12 but Track/# is 3, and
        // Tyre/# is 5 but Tyre is 10. Every switch must use these exact numbers.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("altevel.provider.RaceProvider", "PracticeLaps", 1);
        uriMatcher.addURI("altevel.provider.RaceProvider", "PracticeLaps/#", 2);
        uriMatcher.addURI("altevel.provider.RaceProvider", "Track", 12);
        uriMatcher.addURI("altevel.provider.RaceProvider", "Track/#", 3);
        uriMatcher.addURI("altevel.provider.RaceProvider", "Calendar", 4);
        uriMatcher.addURI("altevel.provider.RaceProvider", "Calendar/#", 11);
        uriMatcher.addURI("altevel.provider.RaceProvider", "Tyre/#", 5);
        uriMatcher.addURI("altevel.provider.RaceProvider", "Tyre", 10);
        uriMatcher.addURI("altevel.provider.RaceProvider", "QualificationLaps", 6);
        uriMatcher.addURI("altevel.provider.RaceProvider", "QualificationLaps/#", 7);
        uriMatcher.addURI("altevel.provider.RaceProvider", "RaceLaps", 8);
        uriMatcher.addURI("altevel.provider.RaceProvider", "RaceLaps/#", 9);
        return true;
    }

    /**
     * The table comes from the URI's last segment, so a URI ending in RaceLaps loads RaceLaps. All
     * rows go in one transaction. If insertOrThrow rejects a row, the exception ends the loop,
     * endTransaction rolls back the rows already written and no notification is sent. Success
     * returns values.length.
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

    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs,String sortOrder){
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Item URIs append an id filter, which the builder ANDs with the caller's where. Code 11,
        // Calendar/#, has no case here and reaches the default, so single calendar rows are read
        // through Calendar with a selection.
        switch (uriMatcher.match(uri))
        {
            case 1: queryBuilder.setTables("PracticeLaps"); break;
            case 2: queryBuilder.setTables("PracticeLaps");
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                    break;
            case 3: queryBuilder.setTables("Track");
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                    break;
            case 4: queryBuilder.setTables("Calendar"); break;
            case 5: queryBuilder.setTables("Tyre");
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                    break;
            case 6: queryBuilder.setTables("QualificationLaps"); break;
            case 7: queryBuilder.setTables("QualificationLaps");
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                    break;
            case 8: queryBuilder.setTables("RaceLaps"); break;
            case 9: queryBuilder.setTables("RaceLaps");
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                    break;
            case 10: queryBuilder.setTables("Tyre"); break;
            case 12: queryBuilder.setTables("Track"); break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor c = queryBuilder.query(db, projection, where, whereArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    public int update(Uri uri, ContentValues cvs,String where, String[] whereArgs){
        int count;
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        // Only Calendar is writable here, and every other code, including the lap tables, throws.
        // For code 11 with id 3 and where x > 0, the clause becomes (_id = 3) AND (x > 0).
        switch (uriMatcher.match(uri)) {
            case 4: count = db.update("Calendar", cvs, where, whereArgs);
                    break;
            case 11: long id = ContentUris.parseId(uri);
                    count = db.update("Calendar", cvs, DatabaseUtils.concatenateWhere("_id = " + id, where), whereArgs);
                    break;

            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // This runs only after one of the two cases, so every successful update notifies, even
        // when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
