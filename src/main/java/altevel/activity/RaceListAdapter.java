/*
 * Binds each row of the race standings cursor to a list item with position, abbreviated pilot
 * name, gap, a car image picked by team, and either the lap time or the tyre name. newView
 * inflates the layout id stored by the constructor. bindView reads the current row and uses the
 * static RaceGridFragment.toggled flag to choose between the lap-time and tyre columns.
 */
package altevel.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.activity.race.RaceGridFragment;
import altevel.core.LapSimulator;
import altevel.core.RaceSimulator;

/**
 * Inner class for RaceActivity's list
 */
public class RaceListAdapter extends SimpleCursorAdapter {

    public RaceListAdapter(RaceActivity a, Context context, int layout, Cursor c, String[] from,
                           int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        activity = a;
        layoutResId = layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView pilotNameText = (TextView) view.findViewById(R.id.race_list_item_pilot_name);
        TextView lapTimeText = (TextView) view.findViewById(R.id.race_list_item_lap_time);
        TextView gapText = (TextView) view.findViewById(R.id.race_list_item_gap);
        TextView positionText = (TextView) view.findViewById(R.id.race_list_item_position_);
        TextView tyreText = (TextView) view.findViewById(R.id.race_list_item_tyre_id);
        ImageView bolideImage = (ImageView) view.findViewById(R.id.race_list_item_bolide_image);

        // Cursor rows are zero-based, so the first row displays position 1.
        int position = cursor.getPosition() + 1;
        String pilotName = cursor.getString(cursor.getColumnIndex("Pilot_name"));
        int lapTime = cursor.getInt(cursor.getColumnIndex("Time"));
        // Unlike the qualification list, the gap is read from the row's own Gap column and is not
        // computed from the leader's time.
        int gap = cursor.getInt(cursor.getColumnIndex("Gap"));
        int tyreId = cursor.getInt(cursor.getColumnIndex("Tyre_ID"));
        int teamId = cursor.getInt(cursor.getColumnIndex("Team_ID"));

        // Team 1 rows get a yellow background and all others get grey. Both branches set a colour,
        // so a recycled view never keeps the previous row's highlight.
        if (teamId == 1)
            view.findViewById(R.id.race_list_item_layout).setBackgroundColor(
                    activity.getResources().getColor(R.color.SOFT_YELLOW));
        else
            view.findViewById(R.id.race_list_item_layout).setBackgroundColor(
                    activity.getResources().getColor(R.color.GREY_50));

        // Team IDs map to car drawables. An ID outside 1 to 23 matches no case and leaves whatever
        // image the view already had.
        switch (cursor.getInt(cursor.getColumnIndex("Team_ID"))) {
            case 1:
                bolideImage.setImageResource(R.drawable.bolide_white);
                break;
            case 2: case 9: case 17: case 23:
                bolideImage.setImageResource(R.drawable.bolide_red);
                break;
            case 3: case 4: case 7: case 12:
                bolideImage.setImageResource(R.drawable.bolide_grey);
                break;
            case 5: case 11:
                bolideImage.setImageResource(R.drawable.bolide_white);
                break;
            case 6: case 8: case 14: case 15:
                bolideImage.setImageResource(R.drawable.bolide_blue);
                break;
            case 10: case 13:
                bolideImage.setImageResource(R.drawable.bolide_orange);
                break;
            case 16: case 18: case 19: case 21:
                bolideImage.setImageResource(R.drawable.bolide_black);
                break;
            case 20: case 22:
                bolideImage.setImageResource(R.drawable.bolide_green);
                break;
        }

        positionText.setText(String.valueOf(position));
        pilotNameText.setText(RaceSimulator.abbreviate(pilotName));
        gapText.setText("+ " + LapSimulator.formatLapTime(gap));

        // When toggled is false the lap time is shown and the tyre text hidden, and otherwise the
        // reverse. One of the two is always set to GONE, so the columns never appear together.
        if (!RaceGridFragment.toggled) {
            lapTimeText.setVisibility(View.VISIBLE);
            lapTimeText.setText(LapSimulator.formatLapTime(lapTime));
            tyreText.setVisibility(View.GONE);
        } else {
            tyreText.setVisibility(View.VISIBLE);
            // Tyre_ID counts from 1, so ID 2 reads tyresTypes[1].
            tyreText.setText(activity.tyresTypes[tyreId-1]);
            lapTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup group) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutResId, group, false);
    }

    private int layoutResId;
    final RaceActivity activity;
}
