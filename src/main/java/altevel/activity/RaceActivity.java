/*
 * Runs the race screen. onCreate adds the grid and info fragments, builds the static lap adapter,
 * click listener and handler, then starts RaceInitTask. Loader 0 loads the standings. Loader 1
 * builds a RaceSessionLoader from the pilot instructions value plus one and tyreType. Each
 * finished cursor goes to updateRaceInfo, which refreshes the standings list, the tyre and fuel
 * bars and the lap counter. Pausing sends message 7 and resuming sends message 8 through the
 * handler.
 */
package altevel.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import altevel.App;
import altevel.TrackerType;
import altevel.activity.race.RaceGridFragment;
import altevel.activity.race.RaceInfoFragment;
import altevel.core.LapSimulator;

public class RaceActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor> {	
	public static Handler handler;
	TextView trackNameView;
	TextView lapNumberView;
	private RaceGridFragment gridFragment;
	RaceInfoFragment infoFragment;
	private FragmentTransaction transaction;
	public static View.OnClickListener clickListener;
	public static int tyreType = 1;
	DialogFragment dialog;
	public static LapSimulator raceState;
	public static RaceListAdapter lapAdapter;	
	String[] tyresTypes;
	AsyncTask<Void, Void, Void> loadTask;
	static boolean drsRequested;
	static boolean pitRequested;
	static boolean isResumed = false;
	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long lastBackPress;

	/**
	 * Swap in the new standings and update the tyres,
	 * fuel and lap number views.
	 */
	public void updateRaceInfo(Loader<Cursor> loader, Cursor data) {
		// A null cursor is ignored, so the list and bars keep their previous values. The lap
		// number is read from the first row after moveToFirst.
		if(data != null) {
			lapAdapter.swapCursor(data);
			data.moveToFirst();
			int tyreLife = LapSimulator.getPlayerTyreCondition(data);
			int fuelsLeft = LapSimulator.getPlayerFuel(data);
			// This needs infoFragment's view to exist. For example, a tyre life of 73 sets the bar
			// to 73 and the text to "73%".
			ProgressBar tyreLifeBar = (ProgressBar) infoFragment.getView().findViewById(R.id.race_tyres_wear_progress);
			tyreLifeBar.setProgress(tyreLife);
			ProgressBar fuelBar = (ProgressBar) infoFragment.getView().findViewById(R.id.race_fuels_left_progress);
			fuelBar.setProgress(fuelsLeft);
			TextView fuelsLeftText = (TextView) infoFragment.getView().findViewById(R.id.race_fuels_left_progress_f);
			fuelsLeftText.setText(String.valueOf(fuelsLeft)+"%");
			TextView tyreLifeText = (TextView) infoFragment.getView().findViewById(R.id.race_tyres_wear_progress_f);
			tyreLifeText.setText(String.valueOf(tyreLife)+"%");
			// For example, lap 12 with totalLaps 58 shows the race_lap string followed by ":
			// 12/58".
			lapNumberView.setText(getResources().getString(R.string.race_lap)+": "+
					String.valueOf(data.getInt(data.getColumnIndex("Lap_number")))+"/"+
					String.valueOf(LapSimulator.totalLaps));
		}
	}

	@Override
	public void onBackPressed() {
		// A second press less than 2000 ms after the first takes the exit path. At 1500 ms it
		// sends message 7 and starts F1Manager without finishing this activity. At 2500 ms the
		// toast shows again and the window restarts.
		if (lastBackPress + 2000L > System.currentTimeMillis()) {
			handler.sendEmptyMessage(7);
			startActivity(new Intent(getApplicationContext(), F1Manager.class));
		} else {
			Toast.makeText(getBaseContext(), 
					getResources().getString(R.string.press_back_notify), 
					Toast.LENGTH_SHORT).show();
			lastBackPress = System.currentTimeMillis();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestFeature before any content is set, so this call must stay above
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.race);
		/*
		 * Get the tracker and send data
		 * Check the Application class for details
		 */
		com.google.android.gms.a.m t = ((App)getApplication()).
				getTracker(TrackerType.APP_TRACKER);
		t.a(this.getClass().getSimpleName());
		t.a(new com.google.android.gms.a.g().a());
		/*
		 * Create the two fragments and add them
		 * in one fragment transaction.
		 */
		gridFragment = new RaceGridFragment();
		infoFragment = new RaceInfoFragment();
		transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.race_grid_frame, gridFragment);
		transaction.add(R.id.race_info_frame, infoFragment);
		// commit only schedules the transaction, so the fragments' views are not ready when
		// onCreate returns.
		transaction.commit();
		/*
		 * Prepare the dialog fragment for choosing tyres.
		 */
		dialog = new TyreChoiceDialogFragment();
		/*
		 * Get the track name and lap number views.
		 */
		trackNameView = (TextView) findViewById(R.id.race_track_name);
		lapNumberView = (TextView) findViewById(R.id.race_lap_number);
		/*
		 * Initialize the lap adapter for later use
		 */
		String[] dbColumns = {"Pilot_name", "Time", "Gap", "Tyre_ID"};
		int[] layoutReferences = {R.id.race_list_item_position_, R.id.race_list_item_pilot_name, R.id.race_list_item_lap_time,
				R.id.race_list_item_gap};
		// Static and replaced on every onCreate, like handler and clickListener. It starts with no
		// cursor.
		lapAdapter = new RaceListAdapter(this, getApplicationContext(), R.layout.race_list_item, null, dbColumns, layoutReferences, 0);
		tyresTypes = getResources().getStringArray(R.array.tyres_types_short);
		/*
		 * Prepare a default onClickListener for all buttons
		 * that will check for a View to choose what to do.
		 */
		clickListener = new RaceButtonClickListener(this);
		/*
		 * At last, get a handler that is used to stop and
		 * continue the background work of the race.
		 */
		handler = new RaceMessageHandler(this);
		// Runs last, after the handler, clickListener and lapAdapter have been assigned for this
		// instance.
		new RaceInitTask(this).execute();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cursorLoader = null;
		switch(id) {
		case 0:
			cursorLoader = new RaceStandingsLoader(getApplicationContext());
			break;
		case 1:
			// The instructions text is parsed and raised by one, so a text of 2 passes 3. tyreType
			// is read only when the loader is created.
			cursorLoader = new RaceSessionLoader(getApplicationContext(),
					Integer.parseInt(((TextView) infoFragment.getView().findViewById(R.id.race_instructions_for_pilot_progress)).getText().toString())+1,
					tyreType);
		}
		return cursorLoader;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static state stops it from outliving this instance.
		raceState = null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		updateRaceInfo(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		lapAdapter.swapCursor(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The static flag changes before the message is sent, in both onPause and onResume.
		isResumed = false;
		handler.sendEmptyMessage(7);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		handler.sendEmptyMessage(8);
	}

}
