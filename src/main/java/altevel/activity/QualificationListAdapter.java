/*
 * Binds each row of the qualification standings cursor to a list item showing position,
 * abbreviated pilot name, lap time, gap to the first row's time and tyre name. newView inflates
 * the layout id kept from the constructor, and bindView fills that view from the current cursor
 * row.
 */
package altevel.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.core.RaceSimulator;

//Inner class for QualificationActivity's list
class QualificationListAdapter extends SimpleCursorAdapter {

    public QualificationListAdapter(QualificationActivity a, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        activity = a;
        // Kept so newView can inflate the same layout the superclass was given.
        layoutResId = layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView positionText = (TextView) view.findViewById(R.id.qualification_list_item_position);
        TextView pilotNameText = (TextView) view.findViewById(R.id.qualification_list_item_pilot_name);
        TextView lapTimeText = (TextView) view.findViewById(R.id.qualification_list_item_lap_time);
        TextView gapText = (TextView) view.findViewById(R.id.qualification_list_item_gap);
        TextView tyreText = (TextView) view.findViewById(R.id.qualification_list_item_tyres_type);

        String pilotName = cursor.getString(cursor.getColumnIndex("Pilot_name"));
        int lapTime = cursor.getInt(cursor.getColumnIndex("Time"));
        // The cursor position is zero-based, so row 0 shows "1".
        int position = cursor.getPosition() + 1;
        int tyreId = cursor.getInt(cursor.getColumnIndex("Tyre_ID"));

        // The current row's values must all be read before this move, because afterwards the
        // cursor sits on the first row, whose Time is taken as the leader's.
        cursor.moveToFirst();
        int leaderTime = cursor.getInt(cursor.getColumnIndex("Time"));

        positionText.setText(String.valueOf(position));
        pilotNameText.setText(RaceSimulator.abbreviate(pilotName));
        lapTimeText.setText(RaceSimulator.formatTime(lapTime));
        // The gap subtracts the leader's time from this row's time, so 90500 against 90000 formats
        // 500, and the first row itself gets a gap of 0.
        gapText.setText("+ " + RaceSimulator.formatTime(lapTime - leaderTime));
        // Tyre_ID counts from 1, so ID 1 maps to tyresTypes[0].
        tyreText.setText(activity.tyresTypes[tyreId-1]);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup group) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutResId, group, false);
    }

    private int layoutResId;
    final QualificationActivity activity;
}
