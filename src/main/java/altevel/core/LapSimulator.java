/*
 * Simulates a race one lap at a time on top of content-provider tables, writing 23 rows per lap
 * into the race-laps table. The constructor loads the current track and per-team gaps and decides
 * whether to resume the last stored race. initRace seeds lap 0 from qualification order. Each
 * advanceLap call reads the previous lap's rows sorted by total race time, builds one row per car
 * through the pit, penalty or normal builder, bulk-inserts them and returns the new lap's
 * standings. Static totalLaps, calendarId and newRace, plus the open trackCursor, carry state
 * between calls, and RaceActivity.handler receives status messages.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.activity.RaceActivity;
import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.RaceLapsContract;
import altevel.provider.contract.TrackContract;
import altevel.provider.contract.TyreContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class LapSimulator {

	/**
	 * Static and set by every constructor call, so the newest instance decides the values that
	 * static readers see. calendarId is the _id of the queried track row and is written into each
	 * lap row's Calendar_ID.
	 */
	public static int totalLaps, calendarId;

	/**
	 * Lap being built; advanceLap recomputes it from the stored rows, so it does not need to be
	 * advanced by hand.
	 */
	public int lapNumber;
	/**
	 * Rows gathered for a single bulkInsert; advanceLap clears it before each lap.
	 */
	private ArrayList<ContentValues> pendingLaps;
	public Cursor trackCursor;
	/**
	 * Per-team gap read from the qualification table, looked up as totalGaps[teamId - 1] when a
	 * lap time is computed.
	 */
	private int[] totalGaps;

	/**
	 * Static flag; while false, the next advanceLap first reports the previous lap's status and
	 * then sets it back to true.
	 */
	public static boolean newRace = true;

	/**
	 * trackCursor is left open on purpose, since later lap builds keep reading Lap_time, Pit_in and
	 * Pit_out from it.
	 */
	public LapSimulator(Context c) {
		// Gaps must be loaded before any lap is built, because every builder indexes totalGaps.
		loadTotalGaps(c);
		trackCursor = getTrackCursor(c);
		trackCursor.moveToFirst();
		calendarId = trackCursor.getInt(trackCursor
				.getColumnIndex("_id"));
		totalLaps = trackCursor.getInt(trackCursor
				.getColumnIndex("Laps"));

		pendingLaps = new ArrayList<ContentValues>();

		// Any stored race lap means an earlier race exists; only its last row, in provider order,
		// decides whether to resume it.
		Cursor checkRace = c.getContentResolver().query(
				RaceLapsContract.CONTENT_URI, null, null, null, null);
		if (checkRace.getCount() != 0) {
			newRace = false;
			checkRace.moveToLast();
			// resume an unfinished race of the current calendar entry, otherwise start over
			if ((checkRace.getInt(checkRace
					.getColumnIndex("Lap_number")) < totalLaps)
					&& checkRace.getInt(checkRace
							.getColumnIndex("Calendar_ID")) == calendarId) {
				lapNumber = checkRace.getInt(checkRace
						.getColumnIndex("Lap_number"));
			} else {
				// Clearing the laps lets initRace and advanceLap start again from lap 0.
				SeasonStandings.clearLaps(c);
				newRace = true;
			}
		}
		checkRace.close();
	}

	/**
	 * With more than 12 laps left, an AI car gets a uniformly random type from 1 to 4; otherwise
	 * always 1. Example: totalLaps 50 and lapNumber 40 leave 10 laps, so the result is 1.
	 */
	private int randomTyreType() {
		if (totalLaps - lapNumber > 12)
			return ((int) (Math.random() * 4) + 1);
		else
			return 1;
	}

	/**
	 * Lap time in milliseconds is the team gap plus the grip term plus the track's base Lap_time
	 * plus random noise.
	 */
	private int computeLapTime(int totalGap, int gripTime) {
		int fixedLapTime = trackCursor.getInt(trackCursor
				.getColumnIndex("Lap_time"));
		// Math.random() * 291 truncates to 0..290, so the noise is 10..300 ms.
		int randomTime = (int) (Math.random() * 291) + 10;
		return totalGap + gripTime + fixedLapTime + randomTime;
	}

	// tyre wear gained in one lap, depending on the compound and the chosen driving mode
	private int computeTyreWear(int tyreType, int currentWear, int position) {
		// Positions 1 to 3 lower the added wear by 1, positions 7 to 9 raise it by 2, and any
		// other position, including 0, adds nothing.
		int positionBonus = 0;
		int bias = 0;

		switch (position) {
		case 1:
			positionBonus = -1;
			break;
		case 2:
			positionBonus = -1;
			break;
		case 3:
			positionBonus = -1;
			break;
		case 4:
			positionBonus = 0;
			break;
		case 5:
			positionBonus = 0;
			break;
		case 6:
			positionBonus = 0;
			break;
		case 7:
			positionBonus = 2;
			break;
		case 8:
			positionBonus = 2;
			break;
		case 9:
			positionBonus = 2;
			break;
		case 10:
			positionBonus = 0;
			break;
		case 11:
			positionBonus = 0;
			break;
		case 12:
			positionBonus = 0;
			break;
		case 13:
			positionBonus = 0;
			break;
		case 14:
			positionBonus = 0;
			break;
		case 15:
			positionBonus = 0;
			break;
		case 16:
			positionBonus = 0;
			break;
		case 17:
			positionBonus = 0;
			break;
		case 18:
			positionBonus = 0;
			break;
		case 19:
			positionBonus = 0;
			break;
		case 20:
			positionBonus = 0;
			break;
		case 21:
			positionBonus = 0;
			break;
		case 1322:
			positionBonus = 0;
			break;
		case 23:
			positionBonus = 0;
			break;
		}
		// Type 1 gives a bias of 4 or 5, type 2 gives 3 or 4, type 3 gives 2 or 3, and type 4
		// gives exactly 2. Any other type leaves bias 0.
		switch (tyreType) {
		case 1:
			bias = (int) (Math.random() * 2 + 4);
			break;
		case 2:
			bias = (int) (Math.random() * 2 + 3);
			break;
		case 3:
			bias = (int) (Math.random() * 2 + 2);
			break;
		case 4:
			bias = 2;
			break;

		}
		// Integer division throughout. Example: totalLaps 50, bias 5, current wear 30, position 2
		// gives 80 / (50 / 5) = 8, so 8 + 30 - 1 = 37. A bias of 0, or totalLaps below bias, makes
		// the divisor 0 and throws ArithmeticException.
		return ((80 / (totalLaps / bias)) + currentWear + positionBonus);

	}

	/**
	 * Uses UTC, so the zone cannot shift the minutes, and shows minutes only, so an hour or more
	 * wraps. Example: 83456 gives "01:23:456" and 5123 gives "5.123".
	 */
	public static String formatLapTime(long millis) {
		String time, format;
		Date date = new Date(millis);
		SimpleDateFormat formatter = null;
		// Under one minute the pattern drops minutes and leaves seconds unpadded.
		if (millis < 60000) {
			format = "s.SSS";
			formatter = new SimpleDateFormat(format);
		} else {
			format = "mm:ss:SSS";
			formatter = new SimpleDateFormat(format);
		}
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		time = formatter.format(date);

		return time;
	}

	/**
	 * Builds lap 1 from lap-0 rows in cursor order and needs at least 23 of them. totalGaps is
	 * indexed by the row's Team_ID minus one, and grip is computed with wear 0 and fuel 100.
	 */
	private void fillStartingGrid(Context c, Cursor previous) {
		previous.moveToFirst();
		for (int i = 0; i < 23; i++) {
			ContentValues newLap = new ContentValues();
			int teamId = previous.getInt(previous
					.getColumnIndex("Team_ID"));
			int time = computeLapTime(totalGaps[teamId - 1],
					computeGripTime(c, previous.getInt(previous
							.getColumnIndex("Tyre_ID")),
							0, 100));
			int tyreType = previous.getInt(previous
					.getColumnIndex("Tyre_ID"));
			newLap.put("Calendar_ID", calendarId);
			newLap.put(
					"Team_ID",
					previous.getInt(previous
							.getColumnIndex("Team_ID")));
			newLap.put("Lap_number", 1);
			newLap.put("Time", time);
			// Lap-0 totals are all 0, so the first lap's time is also the running total.
			newLap.put("Total_race_time", time);
			newLap.put("Time_to_leader", 0);
			newLap.put("Tyre_ID", tyreType);
			// Position 0 matches no case in computeTyreWear, so no position adjustment applies on
			// lap 1.
			newLap.put(
					"Tyres_wear",
					computeTyreWear(
							tyreType,
							previous.getInt(previous
									.getColumnIndex("Tyres_wear")),
							0));
			newLap.put(
					"Fuels_left",
					fuelAfterLap(previous));
			// Adds 50..300 to the lap-0 gap, which is 0 for the pole car and 100 for the rest.
			newLap.put("Gap", previous.getInt(previous
					.getColumnIndex("Gap")) + (int) (Math
					.random() * 251 + 50));
			newLap.put(
					"Pilot_name",
					previous.getString(previous
							.getColumnIndex("Pilot_name")));
			previous.moveToNext();
			pendingLaps.add(newLap);
		}
	}

	/**
	 * status is newRace. When false, meaning a resumed race, it reports the standings of the lap
	 * before the one being built, then sets newRace so this happens only once.
	 */
	private void checkPreviousLap(Context c, boolean status) {
		if (!status) {
			Cursor standings = c.getContentResolver().query(
					RaceLapsContract.CONTENT_URI, null, "Lap_number=?",
					new String[] { String.valueOf(lapNumber - 1) },
					"Total_race_time ASC");
			sendLapStatusMessage(standings);
			standings.close();
			newRace = true;
		}
	}

	/**
	 * Scans for the player's row (Team_ID 1) and returns remaining tyre life. Example: wear 35
	 * gives 65. The cursor's position is changed.
	 */
	public static int getPlayerTyreCondition(Cursor c) {
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (c.getInt(c.getColumnIndex("Team_ID")) == 1) {
				return 100 - c.getInt(c
						.getColumnIndex("Tyres_wear"));
			} else
				c.moveToNext();
		}
		return 100 - c.getInt(c.getColumnIndex("Tyres_wear"));
	}

	/**
	 * Same scan as getPlayerTyreCondition, returning the player's fuel as an int, which truncates
	 * the stored float.
	 */
	public static int getPlayerFuel(Cursor c) {
		c.moveToFirst();
		while (!c.isAfterLast()) {
			if (c.getInt(c.getColumnIndex("Team_ID")) == 1) {
				return c.getInt(c
						.getColumnIndex("Fuels_left"));
			} else
				c.moveToNext();
		}
		return c.getInt(c.getColumnIndex("Fuels_left"));
	}

	/**
	 * The player keeps the requested tyreType and AI cars get randomTyreType(). Wear resets to 0.
	 */
	private ContentValues buildPitLapValues(Context c, Cursor previous,
			int tyreType, int teamId) {
		int lapTime;
		int newTyreType;

		if (teamId == 1)
			newTyreType = tyreType;
		else {
			newTyreType = randomTyreType();
		}
		// Grip uses the new tyre type but the previous wear and fuel. Pit_in is added to the grip
		// term and Pit_out is added afterwards, so the lap costs both pit times.
		lapTime = computeLapTime(
				totalGaps[teamId - 1],
				computeGripTime(
						c,
						newTyreType,
						previous.getInt(previous
								.getColumnIndex("Tyres_wear")),
						previous.getInt(previous
								.getColumnIndex("Fuels_left")))
						+ trackCursor
								.getInt(trackCursor
										.getColumnIndex("Pit_in")));
		int time = lapTime
				+ trackCursor.getInt(trackCursor
						.getColumnIndex("Pit_out"));
		int carAheadTime, previousTime;

		ContentValues newLap = new ContentValues();
		newLap.put("Calendar_ID", calendarId);
		newLap.put("Team_ID", previous.getInt(previous
				.getColumnIndex("Team_ID")));
		newLap.put("Lap_number", lapNumber);
		newLap.put("Time", time);
		newLap.put("Total_race_time",
				(time + previous.getInt(previous
						.getColumnIndex("Total_race_time"))));
		newLap.put("Time_to_leader", 0);
		newLap.put("Tyre_ID", newTyreType);
		newLap.put("Tyres_wear", 0);
		newLap.put(
				"Fuels_left",
				fuelAfterLap(previous));
		newLap.put("Pilot_name", previous.getString(previous
				.getColumnIndex("Pilot_name")));

		// The leader has gap 0. Every other car's gap is its previous total minus the previous
		// total of the car ahead, for example 100500 - 99800 = 700. moveToPrevious and moveToNext
		// restore the cursor so the caller's loop still advances correctly.
		if (previous.getPosition() == 0)
			newLap.put("Gap", 0);
		else {
			previousTime = previous.getInt(previous
					.getColumnIndex("Total_race_time"));
			previous.moveToPrevious();
			carAheadTime = previous.getInt(previous
					.getColumnIndex("Total_race_time"));
			previous.moveToNext();
			newLap.put("Gap",
					(previousTime - carAheadTime));
		}

		return newLap;
	}

	/**
	 * Same row as buildLapValues except for the time: 100 is taken off the grip term for each AI
	 * car, and for the player only when penalty is true.
	 */
	private ContentValues buildPenaltyLapValues(Context c, Cursor previous,
			int position, int teamId, boolean penalty) {
		int time;
		if (previous.getInt(previous.getColumnIndex("Team_ID")) == 1) {
			if (penalty)
				time = computeLapTime(
						totalGaps[teamId - 1],
						(computeGripTime(
								c,
								previous.getInt(previous
										.getColumnIndex("Tyre_ID")),
								previous.getInt(previous
										.getColumnIndex("Tyres_wear")),
								previous.getInt(previous
										.getColumnIndex("Fuels_left"))) - 100) + positionBonus(position));
			else
				time = computeLapTime(
						totalGaps[teamId - 1],
						(computeGripTime(
								c,
								previous.getInt(previous
										.getColumnIndex("Tyre_ID")),
								previous.getInt(previous
										.getColumnIndex("Tyres_wear")),
								previous.getInt(previous
										.getColumnIndex("Fuels_left"))) + positionBonus(position)));
		} else
			time = computeLapTime(
					totalGaps[teamId - 1],
					(computeGripTime(
							c,
							previous.getInt(previous
									.getColumnIndex("Tyre_ID")),
							previous.getInt(previous
									.getColumnIndex("Tyres_wear")),
							previous.getInt(previous
									.getColumnIndex("Fuels_left"))) - 100) + positionBonus(position));

		// The tyre compound carries over unchanged.
		int carAheadTime, previousTime;
		int newTyreType = previous.getInt(previous
				.getColumnIndex("Tyre_ID"));

		ContentValues newLap = new ContentValues();
		newLap.put("Calendar_ID", calendarId);
		newLap.put("Team_ID", previous.getInt(previous
				.getColumnIndex("Team_ID")));
		newLap.put("Lap_number", lapNumber);
		newLap.put("Time", time);
		newLap.put("Total_race_time",
				(time + previous.getInt(previous
						.getColumnIndex("Total_race_time"))));
		newLap.put("Time_to_leader", 0);
		newLap.put("Tyre_ID", newTyreType);
		newLap.put(
				"Tyres_wear",
				computeTyreWear(
						newTyreType,
						previous.getInt(previous
								.getColumnIndex("Tyres_wear")),
						position));
		newLap.put(
				"Fuels_left",
				fuelAfterLap(previous));
		newLap.put("Pilot_name", previous.getString(previous
				.getColumnIndex("Pilot_name")));

		if (previous.getPosition() == 0)
			newLap.put("Gap", 0);
		else {
			previousTime = previous.getInt(previous
					.getColumnIndex("Total_race_time"));
			previous.moveToPrevious();
			carAheadTime = previous.getInt(previous
					.getColumnIndex("Total_race_time"));
			previous.moveToNext();
			newLap.put("Gap",
					(previousTime - carAheadTime));
		}

		return newLap;
	}

	/**
	 * Normal lap: keeps the tyre, adds one lap of wear and subtracts one lap of fuel. position is
	 * the single value advanceLap received and is applied to every car.
	 */
	private ContentValues buildLapValues(Context c, Cursor previous,
			int position, int teamId) {
		int time = computeLapTime(
				totalGaps[teamId - 1],
				(computeGripTime(
						c,
						previous.getInt(previous
								.getColumnIndex("Tyre_ID")),
						previous.getInt(previous
								.getColumnIndex("Tyres_wear")),
						previous.getInt(previous
								.getColumnIndex("Fuels_left"))) + positionBonus(position)));
		int carAheadTime, previousTime;
		int newTyreType = previous.getInt(previous
				.getColumnIndex("Tyre_ID"));

		ContentValues newLap = new ContentValues();
		newLap.put("Calendar_ID", calendarId);
		newLap.put("Team_ID", previous.getInt(previous
				.getColumnIndex("Team_ID")));
		newLap.put("Lap_number", lapNumber);
		newLap.put("Time", time);
		newLap.put("Total_race_time",
				(time + previous.getInt(previous
						.getColumnIndex("Total_race_time"))));
		newLap.put("Time_to_leader", 0);
		newLap.put("Tyre_ID", newTyreType);
		newLap.put(
				"Tyres_wear",
				computeTyreWear(
						newTyreType,
						previous.getInt(previous
								.getColumnIndex("Tyres_wear")),
						position));
		newLap.put(
				"Fuels_left",
				fuelAfterLap(previous));
		newLap.put("Pilot_name", previous.getString(previous
				.getColumnIndex("Pilot_name")));

		// Gap is taken from previous-lap totals, as in buildPitLapValues.
		if (previous.getPosition() == 0)
			newLap.put("Gap", 0);
		else {
			previousTime = previous.getInt(previous
					.getColumnIndex("Total_race_time"));
			previous.moveToPrevious();
			carAheadTime = previous.getInt(previous
					.getColumnIndex("Total_race_time"));
			previous.moveToNext();
			newLap.put("Gap",
					(previousTime - carAheadTime));
		}

		return newLap;
	}

	/**
	 * Each lap burns 100 / (totalLaps + 1). Example: totalLaps 49 burns 2.0 per lap, so 100 drops
	 * to 2.0 after 49 laps.
	 */
	private float fuelAfterLap(Cursor lastLap) {
		float lost = 100 / (float) (totalLaps + 1);
		return (lastLap.getFloat(lastLap
				.getColumnIndex("Fuels_left")) - lost);
	}

	/**
	 * The result is added to the grip term, so positions 1 to 3 make laps 200 ms slower and
	 * positions 7 to 9 make them 200 ms faster.
	 */
	public int positionBonus(int position) {

		switch (position) {
		case 1:
			return 200;
		case 2:
			return 200;
		case 3:
			return 200;
		case 4:
			return 0;
		case 5:
			return 0;
		case 6:
			return 0;
		case 7:
			return -200;
		case 8:
			return -200;
		case 9:
			return -200;
		case 10:
			return 0;
		case 11:
			return 0;
		case 12:
			return 0;
		case 13:
			return 0;
		case 14:
			return 0;
		case 15:
			return 0;
		case 16:
			return 0;
		case 17:
			return 0;
		case 18:
			return 0;
		case 19:
			return 0;
		case 20:
			return 0;
		case 21:
			return 0;
		case 1322:
			return 0;
		case 23:
			return 0;
		}
		return 0;
	}

	/**
	 * Returns Grip * 500 + wear * 22 + fuel * 20. Example: Grip 2, wear 10, fuel 100 gives 1000 +
	 * 220 + 2000 = 3220 ms, so worn tyres and heavy fuel slow the lap. Each call runs one provider
	 * query, so a lap costs one query per car.
	 */
	public int computeGripTime(Context c, int tyreType, int currentWear,
			int currentFuel) {
		int grip;
		Uri tyresForId = ContentUris
				.withAppendedId(TyreContract.CONTENT_URI, tyreType);
		Cursor singleTyre = c.getContentResolver().query(tyresForId, null, null,
				null, null);
		singleTyre.moveToFirst();
		grip = singleTyre.getInt(singleTyre.getColumnIndex("Grip"))
				* 500;
		singleTyre.close();
		return (grip + currentWear * 22 + currentFuel * 20);
	}

	/**
	 * Writes lap 0 from qualification order by Time and needs at least 23 qualification rows. All
	 * totals are 0, so the returned cursor's order follows the provider.
	 */
	public Cursor initRace(Context c) {
		Cursor qualification = c.getContentResolver().query(
				QualificationLapsContract.CONTENT_URI, null, null, null,
				"Time ASC");
		lapNumber = 0;

		for (int i = 0; i < 23; i++) {
			ContentValues newLap = new ContentValues();
			qualification.moveToPosition(i);
			int tyreType = qualification.getInt(qualification
					.getColumnIndex("Tyre_ID"));
			newLap.put("Calendar_ID", calendarId);
			newLap.put(
					"Team_ID",
					qualification.getInt(qualification
							.getColumnIndex("Team_ID")));
			newLap.put("Lap_number", lapNumber);
			newLap.put("Time", 0);
			newLap.put("Total_race_time", 0);
			newLap.put("Time_to_leader", 0);
			newLap.put("Tyre_ID", tyreType);
			newLap.put("Tyres_wear", 0);
			newLap.put("Fuels_left", 100);
			if (i == 0)
				newLap.put("Gap", 0);
			else
				newLap.put("Gap", 100);
			newLap.put(
					"Pilot_name",
					qualification.getString(qualification
							.getColumnIndex("Pilot_name")));
			pendingLaps.add(newLap);
		}
		qualification.close();
		c.getContentResolver().bulkInsert(
				RaceLapsContract.CONTENT_URI,
				pendingLaps
						.toArray(new ContentValues[pendingLaps.size()]));

		return c.getContentResolver().query(RaceLapsContract.CONTENT_URI, null,
				"Lap_number=?", new String[] { String.valueOf(lapNumber) },
				"Total_race_time ASC");
	}

	/**
	 * synchronized keeps two calls on the same instance from computing the same lapNumber and
	 * inserting a lap twice.
	 */
	public synchronized Cursor advanceLap(Context c, int position,
			boolean pitstop, int tyreType, boolean penalty) {
		pendingLaps.clear();
		// Taken from the table rather than the field, so a resumed race continues after its last
		// stored lap.
		lapNumber = nextLapNumber(c);
		checkPreviousLap(c, newRace);
		Cursor previous = c.getContentResolver().query(
				RaceLapsContract.CONTENT_URI, null, "Lap_number=?",
				new String[] { String.valueOf(lapNumber - 1) },
				"Total_race_time ASC");
		previous.moveToFirst();
		Cursor standings = null;
		// Lap 1 is built from the grid and sends no status message.
		if (lapNumber == 1) {
			fillStartingGrid(c, previous);
			previous.close();
			c.getContentResolver().bulkInsert(
					RaceLapsContract.CONTENT_URI,
					pendingLaps.toArray(new ContentValues[pendingLaps
							.size()]));
			standings = c.getContentResolver().query(
					RaceLapsContract.CONTENT_URI, null, "Lap_number=?",
					new String[] { String.valueOf(lapNumber) },
					"Total_race_time ASC");
		} else if (lapNumber <= totalLaps) {
			previous.moveToFirst();
			// Checks run in this order for each car: wear above 80 forces a pit stop for any car;
			// otherwise a player pit request; otherwise a gap of 1..999 ms after lap 3 uses the
			// penalty builder; otherwise a normal lap.
			for (int i = 0; i < 23; i++) {
				if (previous
						.getInt(previous
								.getColumnIndex("Tyres_wear")) > 80) {
					pendingLaps
							.add(buildPitLapValues(
									c,
									previous,
									tyreType,
									previous.getInt(previous
											.getColumnIndex("Team_ID"))));
				} else {
					if (pitstop
							&& previous.getInt(previous
									.getColumnIndex("Team_ID")) == 1) {
						ContentValues row = buildPitLapValues(
								c,
								previous,
								tyreType,
								previous.getInt(previous
										.getColumnIndex("Team_ID")));
						if (row != null)
							pendingLaps.add(row);
					} else if (previous.getInt(previous
							.getColumnIndex("Gap")) < 1000
							&& previous
									.getInt(previous
											.getColumnIndex("Gap")) > 0
							&& lapNumber > 3) {
						pendingLaps
								.add(buildPenaltyLapValues(
										c,
										previous,
										position,
										previous.getInt(previous
												.getColumnIndex("Team_ID")),
										penalty));
					} else
						pendingLaps
								.add(buildLapValues(
										c,
										previous,
										position,
										previous.getInt(previous
												.getColumnIndex("Team_ID"))));
				}
				previous.moveToNext();
			}
			previous.close();
			c.getContentResolver().bulkInsert(
					RaceLapsContract.CONTENT_URI,
					pendingLaps.toArray(new ContentValues[pendingLaps
							.size()]));
			standings = c.getContentResolver().query(
					RaceLapsContract.CONTENT_URI, null, "Lap_number=?",
					new String[] { String.valueOf(lapNumber) },
					"Total_race_time ASC");
			// The same wear and gap thresholds used here decide the next lap's builder, because
			// this lap becomes the previous lap on the next call.
			sendLapStatusMessage(standings);
		} else {
			previous.close();
		}
		// On the final lap, message 7 is sent at once and message 11 after 2900 ms.
		if (lapNumber == totalLaps) {
			RaceActivity.handler.sendEmptyMessage(7);
			RaceActivity.handler.sendEmptyMessageDelayed(11, 2900L);
		}
		if (standings != null)
			standings.moveToFirst();

		// The caller receives an open cursor on the first row, or null, and owns closing it.
		return standings;
	}

	/**
	 * The query has no sort order, so it depends on the provider returning the highest lap last.
	 * It needs at least one stored row, which initRace provides.
	 */
	private int nextLapNumber(Context c) {
		Cursor lastLap = c.getContentResolver().query(
				RaceLapsContract.CONTENT_URI,
				new String[] { "Lap_number" }, null, null, null);
		lastLap.moveToLast();
		int tmp = lastLap.getInt(lastLap
				.getColumnIndex("Lap_number"));
		lastLap.close();
		tmp++;
		return tmp;
	}

	/**
	 * Nothing is sent on the final lap. Example with totalLaps 50: the wear message 9 goes out
	 * through lap 47 and not from lap 48 on.
	 */
	private void sendLapStatusMessage(Cursor c) {
		if (lapNumber == totalLaps)
			return;
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// Stops at the player's row so the checks below read the player's wear and gap.
			if (c.getInt(c.getColumnIndex("Team_ID")) == 1)
				break;
			else
				c.moveToNext();
		}
		if (c.getInt(c.getColumnIndex("Tyres_wear")) > 80) {
			if (lapNumber < totalLaps - 2)
				RaceActivity.handler.sendEmptyMessage(9);
		} else if ((c.getInt(c.getColumnIndex("Gap")) < 1000 && c
				.getInt(c.getColumnIndex("Gap")) > 0)
				&& lapNumber > 3) {
			RaceActivity.handler.sendEmptyMessage(5);
		} else {
			RaceActivity.handler.sendEmptyMessage(6);
		}
	}

	/**
	 * Rows are stored in provider order, and later lookups by teamId - 1 rely on that order
	 * matching team ids. More than 23 rows overflow the array.
	 */
	public void loadTotalGaps(Context c) {
		totalGaps = new int[23];
		Cursor tempCursor = c.getContentResolver().query(
				QualificationLapsContract.CONTENT_URI,
				new String[] { "Total_gap" }, null,
				null, null);
		tempCursor.moveToFirst();
		for (int i = 0; i < tempCursor.getCount(); i++) {
			totalGaps[i] = tempCursor.getInt(tempCursor
					.getColumnIndex("Total_gap"));
			tempCursor.moveToNext();
		}
		tempCursor.close();
	}

	/**
	 * Takes the first calendar row with Passed 0 in provider order and returns its track row. The
	 * returned cursor is still open and not yet positioned.
	 */
	public Cursor getTrackCursor(Context c) {
		String onPassedWhere = "Passed=?";
		String[] onPassedValue = { "0" };
		Cursor temp = c.getContentResolver().query(
				CalendarContract.CONTENT_URI, null, onPassedWhere,
				onPassedValue, null);
		temp.moveToFirst();
		Uri chosenTrackUri = ContentUris.withAppendedId(
				TrackContract.CONTENT_URI,
				temp.getInt(temp.getColumnIndex("Track_ID")));
		temp.close();
		temp = c.getContentResolver()
				.query(chosenTrackUri, null, null, null, null);
		return temp;
	}

}
