/*
 * Adapter that turns each lap row of a cursor into a list item. newView inflates the layout ID
 * given at construction. bindView looks up six text views, gives the three setting fields the
 * activity's thin typeface, and fills the views from the Lap_number, Time, P, H, A and Tyre_ID
 * columns. The lap time is formatted by PracticeSession.formatTime, and the tyre label is read
 * from the activity's tyresTypes array.
 */
package altevel.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.core.PracticeSession;

class PracticeLapAdapter extends SimpleCursorAdapter {

    final PracticeActivity activity;
    /**
     * Kept so that newView can inflate the same row layout that the superclass was given.
     */
    private int layoutId;

    public PracticeLapAdapter(PracticeActivity a, Context context, int layout,
            Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        activity = a;
        layoutId = layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView lap = (TextView) view.findViewById
                (R.id.practice_list_item_lap_number);
        TextView time = (TextView) view.findViewById
                (R.id.practice_list_item_lap_time);
        TextView powerText = (TextView) view.findViewById
                (R.id.practice_list_item_P_setting);
        TextView handlingText = (TextView) view.findViewById
                (R.id.practice_list_item_H_setting);
        TextView accelerationText = (TextView) view.findViewById
                (R.id.practice_list_item_A_setting);
        TextView tyres = (TextView) view.findViewById(R.id.practice_list_item_tyres_type);
        powerText.setTypeface(activity.thinTypeface);
        handlingText.setTypeface(activity.thinTypeface);
        accelerationText.setTypeface(activity.thinTypeface);
        // getColumnIndex returns -1 for a name the cursor lacks, so the query behind this cursor
        // must supply each column name exactly as spelled here.
        int lapNumber = cursor.getInt
                (cursor.getColumnIndex
                ("Lap_number"));
        // Time is stored as an int, and formatTime turns it into the text that is shown.
        String lapTime = PracticeSession.formatTime(cursor.getInt
                (cursor.getColumnIndex
                ("Time")));
        lap.setText(String.valueOf(lapNumber));
        time.setText(lapTime);
        // The settings are shown as raw integers: a P value of 7 appears as "7".
        powerText.setText(String.valueOf(cursor.getInt
                (cursor.getColumnIndex
                ("P"))));
        handlingText.setText(String.valueOf(cursor.getInt
                (cursor.getColumnIndex
                ("H"))));
        accelerationText.setText(String.valueOf(cursor.getInt
                (cursor.getColumnIndex
                ("A"))));
        // Tyre_ID is 1-based while tyresTypes is 0-based: Tyre_ID 1 reads tyresTypes[0]. An ID of 0,
        // or one above the array length, throws ArrayIndexOutOfBoundsException.
        int tyreId = cursor.getInt(cursor.getColumnIndex("Tyre_ID"));
        String tyreInfo = activity.tyresTypes[(tyreId - 1)];
        tyres.setText(tyreInfo);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false, the list attaches the row itself, and the parent only supplies
        // the layout parameters.
        return inflater.inflate(layoutId, parent, false);
    }
}
