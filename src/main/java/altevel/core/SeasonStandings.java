/*
 * Settles a finished race. Construction clears practice and qualification laps and marks the
 * race's calendar entry as passed. updateStandings and updateBudget then read the race-lap rows
 * for the stored lap number, ordered by Total_race_time, so a row's index plus one is its
 * finishing position. updateStandings fills both championship tables on the first race and
 * otherwise adds points and positions row by row, while updateBudget credits the prize for team
 * 1's place and sponsor payments and debits salaries and building cost. Static helpers map
 * positions to points and prize money, format times, test whether any calendar track remains and
 * delete race laps.
 */
package altevel.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.ConstructorsChampionshipContract;
import altevel.provider.contract.DriversChampionshipContract;
import altevel.provider.contract.PracticeLapsContract;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.RaceLapsContract;
import altevel.provider.contract.TeamContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SeasonStandings {

	private int lapNumber;//race lap number whose results are counted
	/**
	 * Scratch rows for bulkInsert, reused for both championships and cleared before each use; it
	 * holds 23 rows, so a race with more lap rows would overflow it, and slots past the row count
	 * stay null.
	 */
	private ContentValues[] contentValues;
	
	/**
	 * Construction has side effects: it deletes all practice and qualification laps and marks the
	 * calendar entry for trackId as passed.
	 */
	public SeasonStandings(Context context, int lapNumber, int trackId) {
		this.lapNumber = lapNumber;
		contentValues = new ContentValues[23];
		
		//clear practices and qualification laps
		context.getContentResolver().delete(PracticeLapsContract.CONTENT_URI, null, null);
		context.getContentResolver().delete(QualificationLapsContract.CONTENT_URI, null, null);
		
		//set race as passed
		ContentValues values = new ContentValues();
		// Updating by Track_ID marks every calendar row of that track; afterwards
		// PracticeSession.getUnpassedTrackId and queryCurrentTrack move on to the next row with
		// Passed 0.
		values.put("Passed",1);
                context.getContentResolver().update(CalendarContract.CONTENT_URI,
                        values,
                        "Track_ID=?",
                        new String[]{String.valueOf(trackId)}
                );
	}

	public static int pointsForPosition(int position) {
		// Positions 1 to 10 score 25, 18, 15, 12, 10, 8, 6, 4, 2 and 1; any other value, including
		// the 0 given to a car not found in the race, scores 0.
		switch(position) {
			case 1: 
				return 25;
			case 2:
				return 18;
			case 3:
				return 15;
			case 4:
				return 12;
			case 5:
				return 10;
			case 6: 
				return 8;
			case 7:
				return 6;
			case 8:
				return 4;
			case 9:
				return 2;
			case 10:
				return 1;
			default:
				return 0;
		}
	}

	public static String formatLapTime(long time) {
		Date date = new Date(time);
        String answer;
        // Under a minute it prints seconds without a leading zero plus milliseconds; from 60000 ms
        // on it uses the same minutes form as PracticeSession.formatTime.
        if (time < 60000) {
            answer = new SimpleDateFormat("s.SSS").format(date);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss:SSS");
            // UTC, so that a zone offset of part of an hour does not shift the minutes.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            answer = formatter.format(date);
        }
		return answer;
	}
	
	public static int prizeForPosition(int position) {
		// The winner gets 5000000 and places 2 to 10 get 4500000; every other value, including 0
		// when team 1 is absent, gets 1000000.
		switch(position) {
			case 1: 
				return 5000000;
			case 2:
				return 4500000;
			case 3:
				return 4500000;
			case 4:
				return 4500000;
			case 5:
				return 4500000;
			case 6: 
				return 4500000;
			case 7:
				return 4500000;
			case 8:
				return 4500000;
			case 9:
				return 4500000;
			case 10:
				return 4500000;
			default:
				return 1000000;
		}
	}
	
	/**
	 * Returns the zero-based row whose Team_ID equals the given id, which is the finishing
	 * position minus 1 for a time-ordered cursor. Returns -1 when nothing matches, so an absent
	 * car gets position 0 and no points. This leaves the cursor moved.
	 */
	private int findPositionByTeam(Cursor cursor, int pilotId) {
        int answer = -1;
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			if(cursor.getInt(cursor.getColumnIndex("Team_ID")) == pilotId) {
                answer = cursor.getPosition();
                break;
			}	
			cursor.moveToNext();
		}
		return answer;
	}
	
	public static boolean allTracksPassed(Context context) {
		// True only when no calendar row is left with Passed 0, that is after the constructor has
		// marked every race.
		Cursor cursor = context.getContentResolver().query(CalendarContract.CONTENT_URI, null, "Passed=?", new String[]{"0"}, null);
		boolean answer = false;
        if (cursor.getCount() == 0) {
			answer = true;
		}
		cursor.close();
		return answer;
	}
	
	public static void clearLaps(Context context) {
		// Deletes every race-lap row; the constructor leaves race laps alone and clears only
		// practice and qualification laps.
		context.getContentResolver().delete(RaceLapsContract.CONTENT_URI, null, null);
	}

	//race laps of the current race ordered by total race time
	public Cursor queryRaceLaps(Context context) {
		// Uses the same selection and order as updateStandings and updateBudget, so a row's index
		// plus one is the finishing position they count.
		return context.getContentResolver().query(RaceLapsContract.CONTENT_URI, null, "Lap_number=?", new String[]{String.valueOf(lapNumber)}, "Total_race_time ASC");
	}
	
	public void updateStandings(Context context) {
		// Cleared so that rows from an earlier call on this instance never reach bulkInsert.
		for(int i=0; i < contentValues.length; i++) {
			contentValues[i] = null;
		}
		
		//update drivers championship	
		Cursor driversChampionshipCursor = context.getContentResolver().query(DriversChampionshipContract.CONTENT_URI, null, null, null, null);
		// Ordered by Total_race_time so that row i is place i+1; only rows of the stored lap
		// number count.
		Cursor raceLapsCursor = context.getContentResolver().query(RaceLapsContract.CONTENT_URI, null, "Lap_number=?", new String[]{String.valueOf(lapNumber)}, "Total_race_time ASC");
		// An empty drivers table marks the first race, so a row is built for each race-lap row
		// instead of updating existing ones.
		if(driversChampionshipCursor.getCount() == 0) {
			for(int i = 0; i < raceLapsCursor.getCount(); i++) {
				raceLapsCursor.moveToPosition(i);
				ContentValues values = new ContentValues();
				// The race-lap Team_ID value is stored as Pilot_ID and later matched against it,
				// so both columns must use the same numbering.
				values.put("Pilot_ID", raceLapsCursor.getInt(raceLapsCursor.getColumnIndex("Team_ID")));
				values.put("Points", pointsForPosition(i+1));
				values.put("Total_position", i+1);
				values.put("Pilot_name", raceLapsCursor.getString(raceLapsCursor.getColumnIndex("Pilot_name")));
				contentValues[i] = values;
			}
			context.getContentResolver().bulkInsert(DriversChampionshipContract.CONTENT_URI, contentValues);
		} else {
			for(int i = 0; i < driversChampionshipCursor.getCount();i++) {
				driversChampionshipCursor.moveToPosition(i);
				// Example: a Pilot_ID found at row 2 gives position 3 and adds 15 points; if it is
				// absent, -1 becomes 0 and adds 0 points to Points and 0 to Total_position.
				int position = findPositionByTeam(raceLapsCursor, driversChampionshipCursor.getInt(driversChampionshipCursor.getColumnIndex("Pilot_ID")));
				position++;
				ContentValues values = new ContentValues();
				values.put("Pilot_ID", driversChampionshipCursor.getInt(driversChampionshipCursor.getColumnIndex("Pilot_ID")));
				values.put("Points", pointsForPosition(position) + driversChampionshipCursor.getInt(driversChampionshipCursor.getColumnIndex("Points")));
				// Adds this race's finishing position to the stored sum of positions.
				values.put("Total_position", position + driversChampionshipCursor.getInt(driversChampionshipCursor.getColumnIndex("Total_position")));
				context.getContentResolver().update(DriversChampionshipContract.CONTENT_URI, values, "Pilot_ID=?", new String[]{String.valueOf(driversChampionshipCursor.getInt(driversChampionshipCursor.getColumnIndex("Pilot_ID")))});
			}
		}
		
		//update constructors championship
		for(int i=0; i < contentValues.length; i++) {
			contentValues[i] = null;
		}
		Cursor teamCursor = context.getContentResolver().query(TeamContract.CONTENT_URI, null, null, null, null);
		// Tests the drivers count taken before the insert above, so on the first race both tables
		// are created together and later races update both.
		if(driversChampionshipCursor.getCount() == 0) {
			for(int i = 0; i < raceLapsCursor.getCount(); i++) {
				raceLapsCursor.moveToPosition(i);
				ContentValues values = new ContentValues();
				values.put("Team_ID", findIdByPilot(teamCursor, raceLapsCursor.getInt(raceLapsCursor.getColumnIndex("Team_ID"))));
				values.put("Points", pointsForPosition(i+1));
				values.put("Total_position", i+1);
				//update team title
				teamCursor.moveToPosition(findIdByPilot(teamCursor, raceLapsCursor.getInt(raceLapsCursor.getColumnIndex("Team_ID"))) - 1);
				values.put("Team_title", teamCursor.getString(teamCursor.getColumnIndex("Title")));
				contentValues[i] = values;
			}
			context.getContentResolver().bulkInsert(ConstructorsChampionshipContract.CONTENT_URI, contentValues);		
		} else {
			Cursor constructorsChampionshipCursor = context.getContentResolver().query(ConstructorsChampionshipContract.CONTENT_URI, null, null, null, null);
			for(int i = 0; i < constructorsChampionshipCursor.getCount(); i++) {
				raceLapsCursor.moveToPosition(i);
				constructorsChampionshipCursor.moveToPosition(i);
				// Maps the constructor's Team_ID back to its Pilot_ID through the team cursor,
				// then finds that pilot among the race laps, so team points follow the pilot's
				// finishing place.
				int position = findPositionByTeam(raceLapsCursor, findPilotById(teamCursor, constructorsChampionshipCursor.getInt(constructorsChampionshipCursor.getColumnIndex("Team_ID"))));
				position++;
				ContentValues values = new ContentValues();
				values.put("Team_ID",constructorsChampionshipCursor.getInt(constructorsChampionshipCursor.getColumnIndex("Team_ID")));
				values.put("Points", pointsForPosition(position) + constructorsChampionshipCursor.getInt(constructorsChampionshipCursor.getColumnIndex("Points")));
				values.put("Total_position", position + constructorsChampionshipCursor.getInt(constructorsChampionshipCursor.getColumnIndex("Total_position")));
				context.getContentResolver().update(
                        ConstructorsChampionshipContract.CONTENT_URI,
                        values,
                        "Team_ID=?",
                        new String[]{String.valueOf(constructorsChampionshipCursor.getInt(constructorsChampionshipCursor.getColumnIndex("Team_ID")))});
			}
            constructorsChampionshipCursor.close();
        }
		teamCursor.close();
		driversChampionshipCursor.close();
		raceLapsCursor.close();
	}
	
	public int findIdByPilot(Cursor teamCursor, int pilotId) {
        // Returns the _id of the team whose Pilot_ID matches, or 0 when none does; the cursor is
        // left moved, so callers reposition it before reading.
        int answer = 0;
		teamCursor.moveToFirst();
		while(!teamCursor.isAfterLast()) {
			if(teamCursor.getInt(teamCursor.getColumnIndex("Pilot_ID")) == pilotId) {
                answer = teamCursor.getInt(teamCursor.getColumnIndex("_id"));
                break;
            }
			teamCursor.moveToNext();
		}
		return answer;
	}
	
	public int findPilotById(Cursor cursor, int id) {
        // Inverse of findIdByPilot: returns the Pilot_ID of the team row with this _id, or 0 when
        // there is none.
        int answer = 0;
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			if(cursor.getInt(cursor.getColumnIndex("_id")) == id) {
                answer = cursor.getInt(cursor.getColumnIndex("Pilot_ID"));
                break;
            }
			cursor.moveToNext();
		}
		return answer;
	}
	
	public void updateBudget(Context context) {
		//find player in race lap table
		Cursor cursor = context.getContentResolver().query(RaceLapsContract.CONTENT_URI, null, "Lap_number=?", new String[]{String.valueOf(lapNumber)}, "Total_race_time ASC");
		cursor.moveToFirst();
		int positionOfTeam = 0;
		for(int i = 0; i < cursor.getCount(); i++) {
			// Team 1 is the player's team; its place is the row index plus one, and it stays 0
			// when the team is absent, so prizeForPosition pays 1000000.
			if(cursor.getInt(cursor.getColumnIndex("Team_ID")) == 1) {
                positionOfTeam = cursor.getPosition() + 1;
                break;
            } else {
                cursor.moveToNext();
            }
		}
		// Runs before the sponsor payments are read in the budget sum below.
		SponsorContracts.updateSponsorTerms(context);
		ContentValues values = new ContentValues();
		// New budget is the current budget plus prize plus sponsor payments, minus pilot, personal
		// and mechanics salaries and building cost; e.g. third place adds 4500000 before the
		// deductions.
		values.put("Budget", BudgetInfo.getBudget(context) + prizeForPosition(positionOfTeam) + BudgetInfo.getSponsorPayments(context) - (BudgetInfo.getPilotSalary(context) + BudgetInfo.getPersonalSalary(context) + BudgetInfo.getMechanicsSalary(context) + BudgetInfo.getBuildingCost(context)));
		// Income_points keeps only this race's prize and overwrites the previous value.
		values.put("Income_points", prizeForPosition(positionOfTeam));
		cursor.close();
		// Only the team row with _id 1 is changed.
		context.getContentResolver().update(TeamContract.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(1)});
	}
	
	public Integer[] getBudgetBreakdown(Context context) {
		// Fixed order: budget, income points, sponsor payments, pilot salary, personal salary,
		// mechanics salary, building cost.
		Integer[] breakdown = new Integer[7];
		breakdown[0] = BudgetInfo.getBudget(context);
		breakdown[1] = BudgetInfo.getIncomePoints(context);
		breakdown[2] = BudgetInfo.getSponsorPayments(context);
		breakdown[3] = BudgetInfo.getPilotSalary(context);
		breakdown[4] = BudgetInfo.getPersonalSalary(context);
		breakdown[5] = BudgetInfo.getMechanicsSalary(context);
		breakdown[6] = BudgetInfo.getBuildingCost(context);
		return breakdown;
	}
}
