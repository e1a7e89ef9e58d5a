/*
 * Fills each row of the drivers' standings list with a rank taken from the row's place in the
 * cursor, the driver's name and the points. newView inflates the row layout saved at construction,
 * and bindView writes all three texts itself without calling the superclass, so the from/to
 * mapping given to the superclass does not drive the display.
 */
package altevel.activity.champ_fragments;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.activity.R;

class DriversAdapter extends SimpleCursorAdapter
{
    private int layoutId;
    final ChampionshipPageFragment fragment;

    public DriversAdapter(ChampionshipPageFragment fragment, Context context, int layout, Cursor c, String[] from,
            int[] to, int flags)
    {
        super(context, layout, c, from, to, flags);
        this.fragment = fragment;
        layoutId = layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        TextView positionText = (TextView) view
                .findViewById(R.id.champ_drivers_list_item_position);
        TextView nameText = (TextView) view
                .findViewById(R.id.champ_drivers_list_item_pilot_name);
        TextView pointsText = (TextView) view
                .findViewById(R.id.champ_drivers_list_item_points);

        String pilotName = cursor.getString(cursor
                .getColumnIndex("Pilot_name"));
        // The rank relies on the standings cursor already being sorted: cursor row 0 shows "1" and
        // row 4 shows "5".
        int position = cursor.getPosition()+1;
        int points = cursor.getInt(cursor
                .getColumnIndex("Points"));

        nameText.setText(pilotName);
        positionText.setText(String.valueOf(position));
        pointsText.setText(String.valueOf(points));

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the ListView adds the returned row itself.
        return inflater.inflate(layoutId, parent, false);
    }
}
