/*
 * Manages a single shared SQLite database that ships prebuilt in the app's assets. The first
 * getInstance call builds the helper, which looks for an openable copy in the app's database
 * directory. If none opens, it copies the asset there and then opens the copy read-write.
 * Providers use the handles from getReadableDatabase or getWritableDatabase, while getDatabase
 * returns the separately opened handle. close drops the singleton, so the next getInstance repeats
 * the check and copy.
 */
package altevel.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FormulaDatabaseHelper extends SQLiteOpenHelper{

    private static String databasePath;
    /**
     * close clears this, and getDatabase dereferences it, so getDatabase must be called after
     * getInstance and before close.
     */
    private static FormulaDatabaseHelper instance;
    /**
     * openDatabase opens this handle directly, apart from the handles SQLiteOpenHelper hands out.
     * It stays null if copying or opening failed.
     */
    private SQLiteDatabase database;
    private final Context context;

    private static final String oldDatabaseName = null;

    /**
     * The constructor is private, so construction goes through getInstance. Copy and open failures
     * are only logged, so construction always completes.
     */
    private FormulaDatabaseHelper(Context context) {
        super(context.getApplicationContext(),	"formulaDB.sqlite3", null, 1);
        this.context = context.getApplicationContext();

        // The directory the host keeps this app's databases in, with a trailing separator.
        // The static field is rewritten on every construction.
        databasePath = context.getDatabasePath("formulaDB.sqlite3").getParent() + File.separator;
        if (checkDatabase())
        {
            try
            {
                openDatabase();
                Log.i(this.getClass().toString(), "Database is open!");
            }
            catch (SQLException e)
            {
                Log.e(this.getClass().toString(), "Opening database error!");
            }
        }
        else
        {
            try
            {
                deleteOldDatabase();
                copyDatabase();
                Log.i(this.getClass().toString(), "Copying database is success!");
                try
                {
                    openDatabase();
                    Log.i(this.getClass().toString(), "Database is open! (after copy)!");
                }
                catch (SQLException sqle)
                {
                    Log.e(this.getClass().toString(), "Opening database error! (after copy)");
                }
            }
            catch (IOException e)
            {
                Log.e(this.getClass().toString(), "Copying database error!");
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase dbase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase dbase, int oldVersion,
                          int newVersion) {
    }

    /**
     * Closes the handle that openDatabase opened on the current instance, then drops the singleton
     * before the helper's own handles are closed.
     */
    public synchronized void close() {
        instance.database.close();
        instance = null;
        super.close();
    }

    public static SQLiteDatabase getDatabase(){
        return instance.database;
    }

    public static synchronized FormulaDatabaseHelper getInstance(Context context) {
        if (instance == null) {

            instance = new FormulaDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath+"formulaDB.sqlite3", null, SQLiteDatabase.OPEN_READWRITE);
        Log.i(this.getClass().toString(), "openReadWriteDataBase()");
    }

    private void copyDatabase() throws IOException
    {
        // Opening through SQLiteOpenHelper first creates the database directory and a file
        // (onCreate adds nothing), so the FileOutputStream below has a place to write. The asset
        // bytes then replace that file's content.
        getReadableDatabase();

        InputStream databaseInputStream = context.getAssets().open("formulaDB.sqlite3");
        String outputFileName = databasePath + "formulaDB.sqlite3";
        OutputStream databaseOutputStream = new FileOutputStream(outputFileName);

        byte[] buf = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read reports the end of the stream. A 5000-byte asset
        // takes reads of 1024, 1024, 1024, 1024 and 904 bytes.
        while ((len = databaseInputStream.read(buf)) > 0) {
            databaseOutputStream.write(buf, 0, len);
        }
        databaseOutputStream.close();
        databaseInputStream.close();
    }

    private void deleteOldDatabase()
    {
        if (oldDatabaseName != null)
        {
            String old_db_path = databasePath + oldDatabaseName;
            File old_db_file = new File(old_db_path);
            if (old_db_file.isFile())
            {
                try
                {
                    old_db_file.delete();
                    Log.e(this.getClass().toString(), "Delete old db file is success!");
                }
                catch (Exception e)
                {
                    Log.e(this.getClass().toString(), "Delete old db file error!");
                }
            }
            else
            {
                Log.i(this.getClass().toString(), "Old db file not found!");
            }
        }
    }

    /**
     * Counts the database as present only if the file exists and opens read-only. A file that
     * fails to open returns false, and the constructor then overwrites it with the asset copy.
     */
    private boolean checkDatabase()
    {
        String dbPath = databasePath + "formulaDB.sqlite3";
        File dbFile = new File(dbPath);
        if (dbFile.isFile())
        {
            SQLiteDatabase checkDatabase;
            try
            {
                checkDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);;
            }
            catch (SQLException sqle)
            {
                Log.e(this.getClass().toString(), "Error while checking db");
                return false;
            }
            if (checkDatabase != null){
                checkDatabase.close();
            }
            Log.i(this.getClass().toString(), "checkDataBase() true");
            return true;
        }
        else
        {
            Log.i(this.getClass().toString(), "checkDataBase() false");
            return false;
        }
    }
}
