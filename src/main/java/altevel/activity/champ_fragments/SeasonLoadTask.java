/*
 * Reads the Season value from the first row of the calendar provider in the background, then, back
 * on the main thread, shows it in the fragment's seasonText after the localized season label and a
 * colon.
 */
package altevel.activity.champ_fragments;

import android.database.Cursor;
import android.os.AsyncTask;

import altevel.activity.R;
import altevel.provider.contract.CalendarContract;

class SeasonLoadTask extends AsyncTask<Void, Void, Void>
{
    final ChampionshipPageFragment fragment;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the second only after
     * the first has returned, so the value is ready.
     */
    int season;

    SeasonLoadTask(ChampionshipPageFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
        Cursor cursor = fragment.getActivity().getContentResolver().query(CalendarContract.CONTENT_URI, new String[]{"Season"}, null, null, null);
        cursor.moveToFirst();
        season = cursor.getInt(cursor.getColumnIndex("Season"));
        cursor.close();
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        
        fragment.seasonText.setText(fragment.getResources().getString(R.string.calendar_season) + ": " + String.valueOf(season));
    }

}
