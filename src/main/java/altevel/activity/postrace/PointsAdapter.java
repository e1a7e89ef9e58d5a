/*
 * Binds standings rows to the points list: each row shows the rank, pilot name and points from the
 * cursor's Pilot_name and Points columns, and the row layout comes from the id given to the
 * constructor.
 */
package altevel.activity.postrace;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import altevel.activity.R;

class PointsAdapter extends SimpleCursorAdapter{

    final PostRaceFragment postRaceFragment;
    private int layoutId;

    public PointsAdapter(PostRaceFragment postRaceFragment, Context context, int layoutId, Cursor c, String[] from, int[] to, int flag){
        super(context, layoutId, c, from, to, flag);
        this.postRaceFragment = postRaceFragment;
        this.layoutId = layoutId;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor){

        TextView position;
        TextView pilotName;
        TextView points;

        position = (TextView) view.findViewById(R.id.post_race_points_position);
        pilotName = (TextView) view.findViewById(R.id.post_race_points_pilot_name);
        points = (TextView) view.findViewById(R.id.post_race_points_per_race);

        // Columns are looked up by name. The rank is the zero-based cursor position plus one, so
        // it follows the order in which the query returns rows; row 0 shows 1.
        String pilotNameString = cursor.getString(cursor.getColumnIndex("Pilot_name"));
        int positionInt = cursor.getPosition() + 1;
        int pointsInt = cursor.getInt(cursor.getColumnIndex("Points"));

        pilotName.setText(pilotNameString);
        position.setText(String.valueOf(positionInt));
        points.setText(String.valueOf(pointsInt));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the list view adds the row itself.
        return layoutInflater.inflate(layoutId, parent, false);
    }
}
