/*
 * Prepares shared post-race data: on the main thread it copies the Laps and Track_ID extras into
 * static fields, in the background it creates the season standings and updates standings and
 * budget if none exist yet, and back on the main thread it starts both cursor loaders.
 */
package altevel.activity.postrace;

import android.content.Intent;
import android.os.AsyncTask;

import altevel.core.SeasonStandings;

class RaceInitTask extends AsyncTask<Void, Void, Void>{

    final PostRaceFragment postRaceFragment;

    RaceInitTask(PostRaceFragment postRaceFragment){
        this.postRaceFragment = postRaceFragment;
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        Intent intent = postRaceFragment.getActivity().getIntent();
        // onPreExecute runs before doInBackground, so the SeasonStandings constructor below sees
        // these values already set.
        PostRaceFragment.laps = intent.getIntExtra("Laps", 0);
        PostRaceFragment.trackId = intent.getIntExtra("Track_ID", 0);
    }

    @Override
    protected Void doInBackground(Void... params){

        // A non-null standings skips the whole block, so standings and budget are updated at most
        // once while the static reference lives.
        if (PostRaceFragment.standings == null){
            PostRaceFragment.standings = new SeasonStandings(postRaceFragment.getActivity(), PostRaceFragment.laps, PostRaceFragment.trackId);
            PostRaceFragment.standings.updateStandings(postRaceFragment.getActivity());
            PostRaceFragment.standings.updateBudget(postRaceFragment.getActivity());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);

        // Reached only after standings exists. Ids 0 and 1 match the switches in
        // PostRaceFragment.
        postRaceFragment.getLoaderManager().initLoader(0, null, postRaceFragment);
        postRaceFragment.getLoaderManager().initLoader(1, null, postRaceFragment);
    }
}
