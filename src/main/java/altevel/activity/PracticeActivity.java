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
import android.widget.SeekBar;
import android.widget.TextView;

import altevel.App;
import altevel.TrackerType;
import altevel.core.FeedbackHelper;
import altevel.core.PracticeSession;

/**
 * Loader id 0 drives one practice lap with the current settings and tyreType. Loader id 1 loads
 * the laps already stored. Any other id returns null.
 */
public class PracticeActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor> {
	public PracticeSession practiceSession;	
	private PracticeLapAdapter cursorAdapter;
	private ListView lapsList;
	DialogFragment dialog;
	Button driveLapButton;
	TextView powerProgress;
	TextView handlingProgress;
	TextView accelerationProgress;
	Button tyresTypeButton;
	LinearLayout headerLayout;
	ProgressBar lapProgress;
	LinearLayout lapControls;
	private Button qualificationButton;
	Button trackInfoButton;
	Typeface thinTypeface;
	/**
	 * tyreType is static, starts at 1 and is read when loader 0 is created, so its value is
	 * shared by all instances.
	 */
	public static int tyreType = 1;
	private SeekBar powerSetting;
	private SeekBar handlingSetting;
	private SeekBar accelerationSetting;
	private TextView emptyView;
	String[] tyresTypes;
	public static Handler handler;

	/**
	 * Swap in the new laps cursor, show the list header
	 * and enable the drive lap button again.
	 */
	public void updateLaps(Loader<Cursor> loader, Cursor data) {
		// The cursor is swapped rather than changed because the loader owns it and closes it. A
		// null cursor keeps the header hidden, but the drive button is enabled either way.
		cursorAdapter.swapCursor(data);
		if(data != null) {
			headerLayout.setVisibility(View.VISIBLE);
		}
		driveLapButton.setEnabled(true);
		lapProgress.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice);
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
		actionBarTitle = (TextView) getWindow().getDecorView().findViewById(
				getResources().getIdentifier("action_bar_title", "id", "android"));
		actionBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf"));

		//Assign views
		driveLapButton = (Button) findViewById(R.id.practice_drive_lap);
		powerSetting = (SeekBar) findViewById(R.id.practice_power_setting);
		handlingSetting = (SeekBar) findViewById(R.id.practice_handling_setting);
		handlingProgress = (TextView) findViewById(R.id.practice_handling_setting_progress);
		accelerationSetting = (SeekBar) findViewById(R.id.practice_acceleration_setting);
		accelerationProgress = (TextView) findViewById(R.id.practice_acceleration_setting_progress);
		qualificationButton = (Button) findViewById(R.id.practice_qualification);
		trackInfoButton = (Button) findViewById(R.id.practice_track_info);
		powerProgress = (TextView) findViewById(R.id.practice_power_setting_progress);
		tyresTypeButton = (Button) findViewById(R.id.practice_tyres_type);
		headerLayout = (LinearLayout) findViewById(R.id.practice_list_header);
		lapProgress = (ProgressBar) findViewById(R.id.practice_lap_progress);
		lapControls = (LinearLayout) findViewById(R.id.practice_lap_controls);
		//Apply fonts
		powerProgress.setTypeface(thinTypeface);
		handlingProgress.setTypeface(thinTypeface);
		accelerationProgress.setTypeface(thinTypeface);
		tyresTypes = getResources().getStringArray(R.array.tyres_types_short);
		/*
		 * Prepare the list of laps with its adapter
		 * and empty view.
		 */
		String[] dbColumns = {"Lap_number", "Time"};
		int[] layoutReferences = {R.id.practice_list_item_lap_number, R.id.practice_list_item_lap_time};
		cursorAdapter = new PracticeLapAdapter(this, this,
				R.layout.practice_list_item, null, dbColumns, layoutReferences, 0);
		lapsList = (ListView) findViewById(R.id.practice_list_time_laps);
		lapsList.setAdapter(cursorAdapter);
		emptyView = (TextView) findViewById(android.R.id.empty);
		lapsList.setEmptyView(emptyView);
		// The header stays hidden until the first non-null laps cursor arrives in updateLaps.
		headerLayout.setVisibility(View.GONE);
		/*
		 * Start the initial async task.
		 */
		new PracticeInitTask(this).execute();
		/*
		 * Set up onClickListeners
		 */
		PracticeClickListener clickListener = new PracticeClickListener(this);
		driveLapButton.setOnClickListener(clickListener);
		qualificationButton.setOnClickListener(clickListener);
		trackInfoButton.setOnClickListener(clickListener);
		tyresTypeButton.setOnClickListener(clickListener);
		/*
		 * Initialize the settings with the default value
		 * from the resources.
		 */
		powerSetting.setProgress(Integer.parseInt(getResources().
				getString(R.string.practice_default_setting))-1);
		handlingSetting.setProgress(Integer.parseInt(getResources().
				getString(R.string.practice_default_setting))-1);
		accelerationSetting.setProgress(Integer.parseInt(getResources().
				getString(R.string.practice_default_setting))-1);
		/*
		 * Setup handler that used to communicate with
		 * threads running on background.
		 */
		handler = new PracticeMessageHandler(this);
		/*
		 * However, a listener should be set to each of the 
		 * seek bars for changing the progress shown
		 */
		powerSetting.setOnSeekBarChangeListener(new PracticeFirstSeekListener(this));
		handlingSetting.setOnSeekBarChangeListener(new PracticeSecondSeekListener(this));
		accelerationSetting.setOnSeekBarChangeListener(new PracticeSeekListener(this));
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader cursorLoader = null;
		switch(id) {
		case 0:
			// The settings come from the progress text views, not the seek bars. Each must hold a
			// plain integer, or creating loader 0 throws NumberFormatException.
			cursorLoader = new PracticeLapLoader(getApplicationContext(),
					Integer.parseInt(powerProgress.getText().toString()),
					Integer.parseInt(handlingProgress.getText().toString()),
					Integer.parseInt(accelerationProgress.getText().toString()),
					tyreType);
			break;
		case 1:
			cursorLoader = new PracticeCursorLoader(getApplicationContext());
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
		// The adapter drops the cursor before the loader closes it.
		cursorAdapter.swapCursor(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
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
		Loader<Cursor> loader = getLoaderManager().getLoader(1);
		// Loader 1 is started once; later resumes keep the existing loader and its data.
		if(loader == null) {
			getLoaderManager().initLoader(1, null, this);
		}
	}

}
