/*
 * Reads the GranPrix column of every row from the track provider off the main thread and appends
 * the names to the fragment's grandPrixNames in cursor order. Only after that, on the main thread,
 * does onPostExecute start loader 2, so the calendar adapter can look up names by race number.
 */
package altevel.activity.champ_fragments;

import android.database.Cursor;
import android.os.AsyncTask;

import altevel.provider.contract.TrackContract;

class GrandPrixLoadTask extends AsyncTask<Void, Void, Void>
{

    final ChampionshipPageFragment fragment;
    
    GrandPrixLoadTask(ChampionshipPageFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    protected Void doInBackground(Void... params)
    {
        Cursor cursor = fragment.getActivity().getContentResolver().query(TrackContract.CONTENT_URI, new String[]{"GranPrix"}, null, null, null);
        
        for (int i=0;i<cursor.getCount();i++)
        {
            cursor.moveToPosition(i);
            fragment.grandPrixNames.add(cursor.getString(cursor.getColumnIndex("GranPrix")));
        }
        
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        fragment.getLoaderManager().initLoader(2, null, fragment);
    }
    
}
