/*
 * Binds race result rows: each row shows the pilot name, the finishing position from the cursor
 * row index, and the gap to the leader formatted by SeasonStandings.formatLapTime. Rows use the
 * layout id passed to the constructor.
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
import altevel.core.SeasonStandings;

class ResultsAdapter extends SimpleCursorAdapter{

    final PostRaceFragment postRaceFragment;
    private int layoutId;

    public ResultsAdapter(PostRaceFragment postRaceFragment, Context context, int layout, Cursor c, String[] from, int[] to, int flags){
        super(context, layout, c, from, to, flags);
        this.postRaceFragment = postRaceFragment;
        layoutId = layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor){

        TextView pilotName;
        TextView position;
        TextView gap;

        pilotName = (TextView) view.findViewById(R.id.post_race_results_pilot_name);
        position = (TextView) view.findViewById(R.id.post_race_results_position);
        gap = (TextView) view.findViewById(R.id.post_race_results_gap);

        String pilotNameString = cursor.getString(cursor.getColumnIndex("Pilot_name"));
        int totalTime = cursor.getInt(cursor.getColumnIndex("Total_race_time"));

        // Name, time and position are read before the cursor moves, because moveToFirst changes
        // both the current row and getPosition.
        int positionInt = cursor.getPosition() + 1;

        // Gap is measured against the leader's total time in the first row
        cursor.moveToFirst();
        // Example: a leader time of 5000 and a row time of 5320 give formatLapTime(320) with a
        // plus prefix, while the leader's own row gets formatLapTime(0).
        String gapString = "+ " + SeasonStandings.formatLapTime(totalTime - cursor.getInt(cursor.getColumnIndex("Total_race_time")));

        pilotName.setText(pilotNameString);
        position.setText(String.valueOf(positionInt));
        gap.setText(gapString);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the list adds the row itself.
        return layoutInflater.inflate(layoutId, parent, false);
    }
}
