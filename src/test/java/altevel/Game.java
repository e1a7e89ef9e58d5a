package altevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import altevel.provider.FormulaDatabaseHelper;

/**
 * Test support: a fresh game database, waiting for background work, and reading a screen.
 */
public final class Game {

    private Game() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Drops the helper kept from an earlier test and opens a fresh copy of the asset. */
    public static void freshDatabase() {
        FormulaDatabaseHelper.getInstance(context()).close();
        FormulaDatabaseHelper.getInstance(context());
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static int readInt(Uri table, long id, String column) {
        Cursor c = context().getContentResolver().query(ContentUris.withAppendedId(table, id), new String[]{column},
                null, null, null);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    public static void write(Uri table, long id, String column, Object value) {
        ContentValues values = new ContentValues();
        values.put(column, String.valueOf(value));
        context().getContentResolver().update(ContentUris.withAppendedId(table, id), values, null, null);
    }

    public static int count(Uri table, String where) {
        Cursor c = context().getContentResolver().query(table, null, where, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Runs SQL on the game database, for data no provider writes (e.g. a shorter track). */
    public static void sql(String sql, Object... args) {
        FormulaDatabaseHelper.getInstance(context()).getWritableDatabase().execSQL(sql, args);
    }

    /** The text of the TextView with this id inside a list row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts (hints in brackets) of every shown TextView of the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
