package altevel.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.core.PracticeSession;

/**
 * Binds one practice lap row per cursor record, styling the setting columns with the activity's
 * typeface.
 */
class PracticeLapAdapter extends SimpleCursorAdapter {

    final PracticeActivity activity;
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
        TextView p = (TextView) view.findViewById
                (R.id.practice_list_item_P_setting);
        TextView h = (TextView) view.findViewById
                (R.id.practice_list_item_H_setting);
        TextView a = (TextView) view.findViewById
                (R.id.practice_list_item_A_setting);
        TextView tyres = (TextView) view.findViewById(R.id.practice_list_item_tyres_type);
        p.setTypeface(activity.thinTypeface);
        h.setTypeface(activity.thinTypeface);
        a.setTypeface(activity.thinTypeface);
        // Column names must match the cursor's projection.
        int l = cursor.getInt
                (cursor.getColumnIndex
                ("Lap_number"));
        String t = PracticeSession.formatTime(cursor.getInt
                (cursor.getColumnIndex
                ("Time")));
        lap.setText(String.valueOf(l));
        time.setText(t);
        p.setText(String.valueOf(cursor.getInt
                (cursor.getColumnIndex
                ("P"))));
        h.setText(String.valueOf(cursor.getInt
                (cursor.getColumnIndex
                ("H"))));
        a.setText(String.valueOf(cursor.getInt
                (cursor.getColumnIndex
                ("A"))));
        // Tyre_ID is 1-based while tyresTypes is 0-based: Tyre_ID 1 reads tyresTypes[0]. An ID of 0,
        // or one above the array length, throws ArrayIndexOutOfBoundsException.
        int selectTyre = cursor.getInt(cursor.getColumnIndex("Tyre_ID"));
        String tyreInfo = activity.tyresTypes[(selectTyre - 1)];
        tyres.setText(tyreInfo);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater lf = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the list attaches the row itself; passing parent still
        // applies its layout params.
        return lf.inflate(layoutId, parent, false);
    }
}
