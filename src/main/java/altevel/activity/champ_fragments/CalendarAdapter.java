/*
 * Fills each row of the championship calendar list from a season cursor: the race number comes
 * from the row's _id, the Grand Prix name from the owning fragment's grandPrixNames list, and a
 * Passed flag becomes a status label. newView only inflates the row layout, and bindView then
 * writes all three texts itself.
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

class CalendarAdapter extends SimpleCursorAdapter
{
    private int layoutId;
    final ChampionshipPageFragment fragment;

    public CalendarAdapter(ChampionshipPageFragment fragment, Context context, int layout, Cursor c, String[] from,
            int[] to, int flags)
    {
        super(context, layout, c, from, to, flags);
        this.fragment = fragment;
        layoutId = layout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        TextView raceNumberText = (TextView) view
                .findViewById(R.id.champ_calendar_list_item_number);
        TextView grandPrixText = (TextView) view
                .findViewById(R.id.champ_calendar_list_item_grand);
        TextView statusText = (TextView) view
                .findViewById(R.id.champ_calendar_list_item_status);

        int raceNumber = cursor.getInt(cursor
                .getColumnIndex("_id"));
        // Only the value 1 shows "Passed"; 0 or any other value leaves the status blank.
        String status = cursor.getInt(cursor
                .getColumnIndex("Passed")) == 1 ? "Passed"
                : "";

        raceNumberText.setText(String.valueOf(raceNumber));
        // Race numbers are 1-based while the list is 0-based, so _id 3 reads index 2; the list
        // must already hold the names, which is why loader 2 is started only after
        // GrandPrixLoadTask finishes.
        grandPrixText
                .setText(fragment.grandPrixNames.get(raceNumber-1));
        statusText.setText(status);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return inflater.inflate(layoutId, parent, false);
    }

}
