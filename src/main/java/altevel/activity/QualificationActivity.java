/*
 * Runs the qualification screen. onCreate finds the views, sets the three setting bars to their
 * default, starts QualificationGpNameTask and installs a new static handler. onResume starts
 * loader 1, which loads the stored laps. Loader 0, when requested, builds a QualificationLapLoader
 * from the three progress texts and tyreType. Every finished loader goes through updateLaps, and
 * any non-null cursor switches the screen from setup to results. The race button stays disabled
 * until that switch.
 */
package altevel.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import altevel.App;
import altevel.TrackerType;
import altevel.core.FeedbackHelper;
import altevel.core.RaceSimulator;

/**
 * qualificationState, handler and tyreType are static and shared across instances. handler is replaced
 * on every onCreate.
 */
public class QualificationActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Static, so the value outlives any single instance of this activity.
	 */
	public static RaceSimulator qualificationState;
	/**
	 * Replaced on every onCreate, so it always points at the QualificationHandler of the most
	 * recently created instance.
	 */
	public static Handler handler;
	private ListView lapsList;
	private QualificationListAdapter cursorAdapter;
	DialogFragment dialog;
	Button driveLapButton;
	private Button raceButton;
	private Button tyresTypeButton;
	Button trackInfoButton;
	TextView powerProgress;
	TextView handlingProgress;
	TextView accelerationProgress;
	private Typeface thinTypeface;
	private RelativeLayout settingsLayout;
	private LinearLayout buttonsLayout;
	private SeekBar powerSetting;
	private SeekBar handlingSetting;
	private SeekBar accelerationSetting;
	private TextView emptyView;
	RelativeLayout headerLayout;
	ProgressBar loadingView;
	String[] tyresTypes;
	/**
	 * tyreType starts at 1 and is read when loader 0 is created.
	 */
	public static int tyreType = 1;

	/**
	 * Refresh the list view by swapping the cursor,
	 * enable the race button and show the list header.
	 */
	public void updateLaps(Loader<Cursor> loader, Cursor data) {
		// Swapping happens before the null check, so a null cursor still clears the list and lets
		// the empty view show. The loading view is hidden in both cases.
		cursorAdapter.swapCursor(data);
		loadingView.setVisibility(View.GONE);
		// Results from loader 0 and loader 1 both take this path. A stored-laps cursor returned at
		// resume switches the screen just like a freshly driven lap does. With a null cursor, the
		// race button keeps the disabled state set in onCreate.
		if(data != null) {
			// Both the clickable and enabled flags are restored, matching the pair cleared in
			// onCreate.
			raceButton.setEnabled(true);
			raceButton.setClickable(true);
			settingsLayout.setVisibility(View.GONE);
			buttonsLayout.setVisibility(View.GONE);
			headerLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qualification);
		dialog = new TyreChoiceDialogFragment();
		/*
		 * Prepare the typefaces.
		 */
		thinTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		/*
		 * Get the tracker and send data
		 * Check the Application class for details
		 */
		com.google.android.gms.a.m t = ((App)getApplication()).
				getTracker(TrackerType.APP_TRACKER);
		t.a(this.getClass().getSimpleName());
		t.a(new com.google.android.gms.a.g().a());
		//Set actionbars up
		getActionBar().setDisplayHomeAsUpEnabled(true);
		TextView actionBarTitle;
		// The platform's action bar title view is looked up by its resource name and then given
		// the gotham font.
		actionBarTitle = (TextView) getWindow().getDecorView().findViewById(
				getResources().getIdentifier("action_bar_title", "id", "android"));
		actionBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf"));

		//Assign views
		lapsList = (ListView) findViewById(R.id.qualification_list_time_laps);
		driveLapButton = (Button) findViewById(R.id.qualification_drive_lap);
		raceButton = (Button) findViewById(R.id.qualification_race);
		powerSetting = (SeekBar) findViewById(R.id.qualification_power_setting);
		handlingSetting = (SeekBar) findViewById(R.id.qualification_handling_setting);
		accelerationSetting = (SeekBar) findViewById(R.id.qualification_acceleration_setting);
		tyresTypeButton = (Button) findViewById(R.id.qualification_tyres_type);
		trackInfoButton = (Button) findViewById(R.id.qualification_track_info);
		powerProgress = (TextView) findViewById(R.id.qualification_power_setting_progress);
		handlingProgress = (TextView) findViewById(R.id.qualification_handling_setting_progress);
		accelerationProgress = (TextView) findViewById(R.id.qualification_acceleration_setting_progress);
		settingsLayout = (RelativeLayout) findViewById(R.id.qualification_settings_layout);
		buttonsLayout = (LinearLayout) findViewById(R.id.qualification_buttons_layout);
		headerLayout = (RelativeLayout) findViewById(R.id.qualification_header);
		loadingView = (ProgressBar) findViewById(R.id.qualification_loading);
		//Apply fonts
		powerProgress.setTypeface(thinTypeface);
		handlingProgress.setTypeface(thinTypeface);
		accelerationProgress.setTypeface(thinTypeface);
		tyresTypes = getResources().getStringArray(R.array.tyres_types_short);
		/*
		 * Disable the button until has been done with
		 * getting the laps.
		 */
		raceButton.setClickable(false);
		raceButton.setEnabled(false);
		/*
		 * Setup empty view for the list of standings
		 */
		emptyView = (TextView) findViewById(android.R.id.empty);
		lapsList.setEmptyView(emptyView);
		// The header appears only with results, so an empty session shows just the empty view.
		headerLayout.setVisibility(View.GONE);
		/*
		 * Create the list adapter and
		 * attach it to the list view.
		 */
		String[] dbColumns = {"Pilot_name", "Time"};
		int[] layoutReferences = {R.id.qualification_list_item_pilot_name, R.id.qualification_list_item_lap_time};
		cursorAdapter = new QualificationListAdapter(this, this,
				R.layout.qualification_list_item, null, dbColumns, layoutReferences, 0);
		lapsList.setAdapter(cursorAdapter);
		/*
		 * Set onClickListeners to the buttons
		 */
		QualificationClickListener clickListener = new QualificationClickListener(this);
		driveLapButton.setOnClickListener(clickListener);
		raceButton.setOnClickListener(clickListener);
		trackInfoButton.setOnClickListener(clickListener);
		tyresTypeButton.setOnClickListener(clickListener);
		/*
		 * Set the settings to the default value
		 * from the resources.
		 */
		powerSetting.setProgress(Integer.parseInt(getResources().
				getString(R.string.practice_default_setting))-1);
		handlingSetting.setProgress(Integer.parseInt(getResources().
				getString(R.string.practice_default_setting))-1);
		accelerationSetting.setProgress(Integer.parseInt(getResources().
				getString(R.string.practice_default_setting))-1);
		/*
		 * Start the initial async task.
		 */
		new QualificationGpNameTask(this).execute();
		/*
		 * Prepare a handler used to update the app data from
		 * a background thread.
		 */
		handler = new QualificationHandler(this);
		/*
		 * Finally, set a listener to each of the seek bars, so changes
		 * will be noticed.
		 */
		powerSetting.setOnSeekBarChangeListener(new QualificationFirstSeekListener(this));
		// The listeners are attached after the defaults are set, so those setProgress calls reach
		// none of these listeners. The progress texts keep the layout's text until a bar is moved.
		handlingSetting.setOnSeekBarChangeListener(new QualificationSecondSeekListener(this));
		accelerationSetting.setOnSeekBarChangeListener(new QualificationThirdSeekListener(this));
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cursorLoader = null;
		switch(id) {
		case 0:
			// The texts and tyreType are read only when loader 0 is created. Later changes affect
			// nothing until the loader is restarted. A text that is not a plain integer makes
			// parseInt throw.
			cursorLoader = new QualificationLapLoader(getApplicationContext(),
					Integer.parseInt(powerProgress.getText().toString()),
					Integer.parseInt(handlingProgress.getText().toString()),
					Integer.parseInt(accelerationProgress.getText().toString()),
					tyreType);
			break;
		case 1:
			// Case 1 has no break but is the last case. Any id other than 0 or 1 leaves
			// cursorLoader null.
			cursorLoader = new QualificationLoader(getApplicationContext());
		}
		return cursorLoader;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.f1_manager, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		updateLaps(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		cursorAdapter.swapCursor(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		// Home returns true at once. Feedback and report issue fall through to the superclass
		// result.
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.feedback:
			FeedbackHelper.sendFeedback(this);
			break;
		case R.id.report_issue:
			FeedbackHelper.reportIssue(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loader 1 is started only if it doesn't exist yet, so returning to the screen keeps the
		// existing loader instead of creating another.
		Loader<Cursor> loader = getLoaderManager().getLoader(1);
		if(loader == null) {
			getLoaderManager().initLoader(1, null, this);
		}
	}

}
