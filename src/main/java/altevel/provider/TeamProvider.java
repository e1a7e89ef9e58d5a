/*
 * Serves team data through one content provider over FormulaDatabaseHelper: personal, buildings,
 * mechanics team, team and levels. onCreate registers ten patterns, a whole-table URI and an item
 * URI for each of the five tables. query and update each honour only some of these codes and throw
 * IllegalArgumentException for the rest. update notifies observers of the URI it received, while
 * delete and insert change nothing.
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

public class TeamProvider extends ContentProvider {
    private UriMatcher uriMatcher;

    public int delete(Uri uri, String whereClause, String[] whereArgs){
        return 0;
    }

    public String getType(Uri uri){
        return null;
    }

    public Uri insert(Uri uri,ContentValues cvs){
        return null;
    }

    public boolean onCreate(){
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Personal", 1);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Personal/#", 2);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Buildings", 3);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Buildings/#", 4);
        uriMatcher.addURI("altevel.provider.TeamProvider", "MechanicsTeam", 5);
        uriMatcher.addURI("altevel.provider.TeamProvider", "MechanicsTeam/#", 6);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Team", 7);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Team/#", 8);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Levels", 9);
        uriMatcher.addURI("altevel.provider.TeamProvider", "Levels/#", 10);
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder){
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Reads single rows of Personal, Buildings and MechanicsTeam by id, and Team and Levels
        // either whole or by id. The whole-table codes 1, 3 and 5 reach the default and throw.
        switch (uriMatcher.match(uri))
        {
            case 2: queryBuilder.setTables("Personal");
                // The # pattern ensures a numeric id, and the builder ANDs this filter with the
                // caller's where, so an extra clause can only narrow the result within that row.
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 4: queryBuilder.setTables("Buildings");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 6: queryBuilder.setTables("MechanicsTeam");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 7: queryBuilder.setTables("Team");
                break;
            case 8: queryBuilder.setTables("Team");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            case 9: queryBuilder.setTables("Levels");
                break;
            case 10: queryBuilder.setTables("Levels");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor c = queryBuilder.query(db, projection, where, whereArgs, null, null, null);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    public int update(Uri uri, ContentValues cvs, String where, String[] whereArgs){
        int count;
        SQLiteDatabase db = FormulaDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        // Writable cases are single Personal, Buildings, MechanicsTeam and Team rows, plus all of
        // Team through code 7. Levels (9 and 10) and codes 1, 3 and 5 throw. For example, code 4
        // with id 2 and where x < 3 becomes (_id = 2) AND (x < 3).
        switch (uriMatcher.match(uri)) {
            case 2: long id = ContentUris.parseId(uri);
                count = db.update("Personal", cvs,DatabaseUtils.concatenateWhere("_id = " + id, where), whereArgs);
                break;
            case 4: long idBuilding = ContentUris.parseId(uri);
                count = db.update("Buildings", cvs,DatabaseUtils.concatenateWhere("_id = " + idBuilding, where), whereArgs);
                break;
            case 6: long idM = ContentUris.parseId(uri);
                count = db.update("MechanicsTeam", cvs,DatabaseUtils.concatenateWhere("_id = " + idM, where), whereArgs);
                break;
            // With no id in the path, the caller's where alone limits the change, and a null where
            // updates every Team row.
            case 7: count = db.update("Team", cvs, where, whereArgs);
                break;
            case 8: long id1 = ContentUris.parseId(uri);
                count = db.update("Team", cvs,DatabaseUtils.concatenateWhere("_id = " + id1, where), whereArgs);
                break;

            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // This is reached only after a matched case, because the default throws, so each
        // successful update notifies, even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
