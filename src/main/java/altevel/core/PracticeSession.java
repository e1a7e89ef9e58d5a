/*
 * Runs practice laps for the player's car on the current Grand Prix track and stores them through
 * a content resolver. recordLap drives the flow. It writes the submitted setup to car row 1 and
 * takes the next lap number. It then adds to the track's base Lap_time penalties for unused pilot
 * and car points, tyre grip and the distance between setup and track, plus 100 to 300 random
 * milliseconds. The current track is the track of the first calendar row whose Passed is 0, a
 * lookup repeated in three methods. Cursors built inside a method are closed there, while cursors
 * returned by public methods belong to the caller.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.activity.PracticeActivity;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.PracticeLapsContract;
import altevel.provider.contract.TrackContract;
import altevel.provider.contract.TyreContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PracticeSession {

    /**
     * Shared by every instance; recordLap overwrites it with nextLapNumber's result before testing
     * it against the cap of 8.
     */
    private static int currentLapNumber = 0;

	public PracticeSession() {

	}
	
	//query saved setup
	private Cursor querySetup(Context context, int carId) {
		Cursor cursor;
        // Reads the three stored setup columns from car row carId; the cursor comes back
        // unpositioned, and setupMismatch moves and closes it.
        Uri carIdUri = ContentUris.withAppendedId(BolideContract.CONTENT_URI, carId);
        String[] projection = new String[] {
                "Power_setting",
                "Handling_setting",
                "Accelaration_setting",
        };
        cursor = context.getContentResolver().query(carIdUri, projection, null, null, null);
        return cursor;
	}
	
	/**
	 * Always prints minutes, seconds and milliseconds, 83456 gives "01:23:456", in any time zone.
	 */
	public static String formatTime(long time) {
		Date date = new Date(time);
		// Pattern mm drops hours, so times of an hour or more wrap, e.g. 3723456 ms prints
		// "02:03:456".
		SimpleDateFormat formatter = new SimpleDateFormat("mm:ss:SSS");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter.format(date);
	}
	
	private void saveSetup(Context context, int power, int handling, int accel) {
		ContentValues values = new ContentValues();
		values.put("Power_setting", power);
		values.put("Handling_setting", handling);
		values.put("Accelaration_setting", accel);
        // Always writes row 1 whatever car is meant; recordLap also uses carId 1, so setupMismatch
        // then reads back exactly these values.
        Uri rowUri = ContentUris.withAppendedId(BolideContract.CONTENT_URI, 1);
        context.getContentResolver().update(rowUri, values, null, null);
	}
	
	//by how many points current track setup differs from saved setup
	private int setupMismatch(Context context, int carId) {//carId - bolide id
		// Example: track Power 7, Handling 4, Acceleration 3 against settings 5, 6 and 2 gives 2 +
		// 2 + 1 = 5 penalty points.
		Cursor setupCursor = querySetup(context, carId);
		Cursor currentTrack = queryCurrentTrack(context);
		// Only the first row of each cursor is read; with no row present, getInt on the cursor
		// throws.
		currentTrack.moveToFirst();
		setupCursor.moveToFirst();
		int p =  Math.abs(
				currentTrack.getInt(currentTrack.getColumnIndex("Power")) -
				setupCursor.getInt(setupCursor.getColumnIndex("Power_setting"))
		);
        int h = Math.abs(
                currentTrack.getInt(currentTrack.getColumnIndex("Handling")) -
                        setupCursor.getInt(setupCursor.getColumnIndex("Handling_setting"))
        );
        int a = Math.abs(
                currentTrack.getInt(currentTrack.getColumnIndex("Acceleration")) -
                        setupCursor.getInt(setupCursor.getColumnIndex("Accelaration_setting"))
        );
        setupCursor.close();
		currentTrack.close();
		return p + h + a;
	}
	
	private int remainingDriverPoints(Context context, int pilotId) {
		Uri pilotUri = ContentUris.withAppendedId(PilotContract.CONTENT_URI, pilotId);
        Cursor pilotToPoints = context.getContentResolver().query(
                pilotUri,
                new String[]{
                        "Technique",
                        "Work_with_tires",
                        "Concentration",
                },
                null, null, null);
		pilotToPoints.moveToFirst();
		int driverSkillPointsSum = pilotToPoints.getInt(pilotToPoints.getColumnIndex("Technique")) + pilotToPoints.getInt(pilotToPoints.getColumnIndex("Work_with_tires"));
		driverSkillPointsSum += pilotToPoints.getInt(pilotToPoints.getColumnIndex("Concentration"));
		pilotToPoints.close();
        // Skills are measured against a total of 30: Technique 8, Work_with_tires 9 and
        // Concentration 7 leave 6, so a stronger pilot leaves fewer points and drives a faster
        // lap.
        return 30 - driverSkillPointsSum;
	}
	
	public static int getUnpassedTrackId(Context context) {
		// Takes Track_ID from the first calendar row still marked Passed 0; once every row is
		// passed, reading the empty cursor throws, which SeasonStandings.allTracksPassed can rule
		// out beforehand.
		Cursor cursor = context.getContentResolver().query(CalendarContract.CONTENT_URI, null, "Passed=?", new String[]{"0"}, null);
		cursor.moveToFirst();
		int trackId = cursor.getInt(cursor.getColumnIndex("Track_ID"));
        cursor.close();
		return trackId;
	}
	
	private int remainingCarPoints(Context context, int carId) {
		Uri carUri = ContentUris.withAppendedId(BolideContract.CONTENT_URI, carId);
        Cursor carToPoints = context.getContentResolver().query(carUri, new String[] {
                "Power",
                "Handling",
                "Acceleration",
        }, null, null, null);
		carToPoints.moveToFirst();
		int carSkillPointsSum = carToPoints.getInt(carToPoints.getColumnIndex("Power")) + carToPoints.getInt(carToPoints.getColumnIndex("Handling"));
		carSkillPointsSum += carToPoints.getInt(carToPoints.getColumnIndex("Acceleration"));
		// Same 30-point scale as the pilot: Power 10, Handling 8 and Acceleration 8 leave 4.
		int ans = 30 - carSkillPointsSum;
        carToPoints.close();
        return ans;
	}
	
	private int getGrip(Context context, int tyreId) {
		Uri tyreUri = ContentUris.withAppendedId(TyreContract.CONTENT_URI, tyreId);
        Cursor cursor = context.getContentResolver().query(tyreUri, new String[] {
                "Grip"
        }, null, null, null);
		cursor.moveToFirst();
		// recordLap multiplies this value by 500, so each grip unit adds half a second to the lap.
		int ans = cursor.getInt(cursor.getColumnIndex("Grip"));
        cursor.close();
		return ans;
	}

	private int nextLapNumber(Context context) {
		Cursor cursor = context.getContentResolver().query(PracticeLapsContract.CONTENT_URI, new String[]{"Lap_number"}, null, null, null);
		int ans = 1;
		// Treats the last row in the provider's returned order as the latest lap: an empty table
		// yields 1, otherwise that row's Lap_number plus one, e.g. last lap 3 gives 4.
		cursor.moveToLast();
		if(cursor.getCount() != 0) {
			ans = cursor.getInt(cursor.getColumnIndex("Lap_number"));
			ans++;
            cursor.close();
        } else {
            cursor.close();
        }
		return ans;
	}

	//return laps if there are laps
	public Cursor queryLapsIfAny(Context context) {
		Cursor ans = null;
		// Returns null rather than an empty cursor when no lap exists, so callers must check for
		// null; otherwise the caller owns and closes the cursor.
		if(hasLaps(context)) {
			ans = context.getContentResolver().query(PracticeLapsContract.CONTENT_URI, null, null, null, null);
		}
		return ans;
	}
	
	public Cursor recordLap(Context context, int power, int handling, int acceleration, int tyreId) {
		// Saving first matters because setupMismatch reads the setup back from the car row, so the
		// penalty reflects these values and not the previous lap's.
		saveSetup(context, power, handling, acceleration);
		int carId = 1;
		int pilotId = 1;
		//find next lap_number
        currentLapNumber = nextLapNumber(context);

		Cursor trackCursor = queryCurrentTrack(context);
		// Positioned once here; its Lap_time and _id feed the lap row inserted below.
		trackCursor.moveToFirst();
			// Only laps 1 to 8 are stored; a ninth request inserts nothing and sends message 1 to
			// PracticeActivity.handler instead.
			if (currentLapNumber <= 8) {
                int driverPoints = remainingDriverPoints(context, pilotId);
                int carPoints = remainingCarPoints(context, carId);
                int gripCoefficient = getGrip(context, tyreId);
                int penalty = setupMismatch(context, carId);
                // The cast truncates 0 to 200.999 down to 0 to 200, so with the added 100 the
                // random part is 100 to 300 ms inclusive.
                int randomMilliseconds = (int) (Math.random() * 201);
                randomMilliseconds += 100;
                // With driverPoints 6, carPoints 4, grip 2 and penalty 5 this is 354+296+1000+75=1725.
                // Adding Lap_time 90000 and 150 random gives 91875 ms. A larger grip value makes
                // the lap slower.
                int lapTime = 59 * driverPoints + 74 * carPoints + 500 * gripCoefficient + 15 * penalty;
                lapTime += (trackCursor.getInt(
                        trackCursor.getColumnIndex("Lap_time")
                ) + randomMilliseconds);
                //save lap in database
                ContentValues lapToInsert = new ContentValues();
                lapToInsert.put("Time", lapTime);
                // Calendar_ID is filled with the _id of the track row read above.
                lapToInsert.put("Calendar_ID", trackCursor.getInt(trackCursor.getColumnIndex("_id")));
                lapToInsert.put("Lap_number", currentLapNumber);
                lapToInsert.put("Tyre_ID", tyreId);
                lapToInsert.put("P", power);
                lapToInsert.put("H", handling);
                lapToInsert.put("A", acceleration);
                context.getContentResolver().insert(PracticeLapsContract.CONTENT_URI, lapToInsert);
            } else {
                PracticeActivity.handler.sendEmptyMessage(1);
            }
		trackCursor.close();

        // Returns every stored lap, including any just inserted, whether or not the cap was
        // reached; the caller closes it.
        return context.getContentResolver().query(PracticeLapsContract.CONTENT_URI, null, null, null, null);
	}
	
	//check if at least one lap is recorded in laps table
	public boolean hasLaps(Context context) {
        boolean ans = false;
		Cursor cursor = context.getContentResolver().query(PracticeLapsContract.CONTENT_URI, null, null, null, null);
		if(cursor.getCount() != 0) {
            ans = true;
            cursor.close();
        } else {
            cursor.close();
        }
        return ans;
	}
	
	public Cursor queryCurrentTrack(Context context) {//gets first track that is not marked as passed in current calendar
		// Reads the first calendar row with Passed 0, then returns the whole track row for its
		// Track_ID; the result is unpositioned, and callers move it to the first row and close it.
		Cursor tempCursor = context.getContentResolver().query(CalendarContract.CONTENT_URI, null, "Passed=?", new String[]{"0"}, null);
		tempCursor.moveToFirst();
		int currentTrackId = tempCursor.getInt(tempCursor.getColumnIndex("Track_ID"));
        Uri trackUri = ContentUris.withAppendedId(TrackContract.CONTENT_URI, currentTrackId);
        tempCursor.close();
		return context.getContentResolver().query(trackUri, null, null, null, null);
	}
	
	public String getCurrentGranPrix(Context context) {
		Cursor tempCursor = context.getContentResolver().query(CalendarContract.CONTENT_URI, null, "Passed=?", new String[]{"0"}, null);
		tempCursor.moveToFirst();
		int currentTrackId = tempCursor.getInt(tempCursor.getColumnIndex("Track_ID"));
        Uri trackUri = ContentUris.withAppendedId(TrackContract.CONTENT_URI, currentTrackId);
        tempCursor.close();
		// The variable is reused after the calendar cursor is closed; GranPrix comes from the
		// track row, not from the calendar.
		tempCursor = context.getContentResolver().query(trackUri, null, null, null, null);
        String ans;
		tempCursor.moveToFirst();
		ans = tempCursor.getString(tempCursor.getColumnIndex("GranPrix"));
        tempCursor.close();
		return ans;
	}
}
