/*
 * Simulates one qualifying lap for 23 drivers and stores the results through content providers.
 * simulateRace first writes the chosen setup to bolide row 1, then fills the per-driver lists from
 * the pilot, bolide, tyre and track tables. It combines these into one lap time per driver and
 * bulk-inserts the 23 rows. The lists and trackCursor are shared fields rebuilt on every
 * simulateRace call, so the private loaders only work inside that call. The track is always the
 * first calendar entry with Passed=0, found the same way by getCurrentTrackId, queryTrack and
 * getGrandPrixName.
 */
package altevel.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.provider.contract.BolideContract;
import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.QualificationLapsContract;
import altevel.provider.contract.TrackContract;
import altevel.provider.contract.TyreContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class RaceSimulator {
	
	/**
	 * Open only during simulateRace; computeDifferences and the lap loop read it at its first row,
	 * and it is closed before the insert.
	 */
	private Cursor trackCursor;
	private ArrayList<String> pilotNames;
	/**
	 * One value per pilot row, 30 minus three skill stats, so the list index lines up with
	 * pilotNames.
	 */
	private ArrayList<Integer> skillPenalties;
	private ArrayList<Integer> carPenalties;
	/**
	 * Flat list with three entries per bolide row: car i's power, handling and acceleration gaps
	 * sit at 3*i, 3*i+1 and 3*i+2.
	 */
	private ArrayList<Integer> differences;
	/**
	 * Driver index to a two-item list of tyre ID then grip.
	 */
	private HashMap<Integer, ArrayList<Integer>> tyres;
	/**
	 * Bolide row index to a three-item list of power, handling and acceleration settings.
	 */
	private HashMap<Integer, ArrayList<Integer>> settings;
	
	/**
	 * Returns the _id of the first pilot row whose Name equals the argument; if there is no match,
	 * the read from the empty cursor fails.
	 */
	private int getTeamId(Context context, String name){
		ContentResolver contentResolver=context.getContentResolver();
		String []projection={"_id", "Name"};
		String selection="Name=?";
		String [] selectionArgs={name};
		
		Cursor teamCursor=contentResolver.query(PilotContract.CONTENT_URI, projection, selection, selectionArgs, null);
		
		teamCursor.moveToFirst();
		
		int result=teamCursor.getInt(teamCursor.getColumnIndexOrThrow("_id"));
		
		teamCursor.close();
		
		return result;
	}
	
	/**
	 * Formats in UTC, so the zone cannot shift the minutes. Under a minute, 12345 gives "12.345". Otherwise 83456
	 * gives "01:23:456", and hours are dropped.
	 */
	public static String formatTime(long time ){
		Date date = new Date(time);
		
		SimpleDateFormat simpleDateFormat;
		if (time<60000){
			simpleDateFormat=new SimpleDateFormat("s.SSS");			
		}else{
			simpleDateFormat=new SimpleDateFormat("mm:ss:SSS");		
		}
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return simpleDateFormat.format(date);
	}
	
	/**
	 * Keeps the first three characters, so "Hamilton" becomes "Ham"; names of three or fewer
	 * characters come back unchanged.
	 */
	public static String abbreviate(String name){
		if (name.length()>3){
			name=name.substring(0, 3);
		}
		return name;
	}
	
	/**
	 * Fills tyres: key 0 gets the player's chosen tyre, and keys 1 to 22 get random tyres, giving
	 * 23 entries to match the lap loop.
	 */
	private void loadTyres(Context context, int driverTyreId){
		ContentResolver contentResolver = context.getContentResolver();
		
		String [] projection = {"Grip"};
				
		Uri uri = ContentUris.withAppendedId(TyreContract.CONTENT_URI, driverTyreId);
		
		Cursor cursor = contentResolver.query(uri, projection, null, null, null);
									
		cursor.moveToFirst();
		
		ArrayList<Integer> temp = new ArrayList<Integer>();
		
		temp.add(driverTyreId);
		temp.add(cursor.getInt(cursor.getColumnIndex("Grip")));
								
		tyres.put(0,temp);
		cursor.close();
		projection = new String[]{"Grip"};
		
		cursor = contentResolver.query(TyreContract.CONTENT_URI, projection, null, null, null);
		
		// the other pilots get a random one of the first four tyres
		int offset;
		for (int i=1; i<23; i++){
			// Math.random()*4 lies in [0,4), so the cast gives a row position from 0 to 3; the
			// tyre table needs at least four rows.
			offset = (int) (Math.random()*4+0);
			
			cursor.moveToPosition(offset);

			temp = new ArrayList<Integer>();
			
			// The stored ID is position plus one, which relies on tyre rows at positions 0 to 3
			// having _id values 1 to 4.
			temp.add(offset+1);
			temp.add(cursor.getInt(cursor.getColumnIndex("Grip")));
										
			tyres.put(i,temp);		
		}
		
		cursor.close();
	}
	
	/**
	 * Overwrites the three setting columns of bolide _id 1; the keys use the same spelling that
	 * loadSettings reads back.
	 */
	private void saveSettings(Context context, int powerSetting, int handlingSetting, int accelerationSetting){
		ContentResolver contentResolver=context.getContentResolver();
		
		ContentValues values=new ContentValues();
		values.put("Power_setting", powerSetting);
		values.put("Handling_setting", handlingSetting);
		values.put("Accelaration_setting", accelerationSetting);
		
		Uri uri = ContentUris.withAppendedId(BolideContract.CONTENT_URI, 1);
		
		contentResolver.update(uri, values, null, null);
	}
	
	/**
	 * Reads the Track_ID of the first calendar row not yet passed, in the provider's default
	 * order; an empty result makes the read fail.
	 */
	public static int getCurrentTrackId(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		
		String selection="Passed=?";
		String[] selectionArgs={String.valueOf(0)};
		
		Cursor calendarCursor=contentResolver.query(CalendarContract.CONTENT_URI, null, selection, selectionArgs, null);
		
		calendarCursor.moveToFirst();
		int trackId=calendarCursor.getInt(calendarCursor.getColumnIndex("Track_ID"));
		calendarCursor.close();
		return trackId;
	}
	
	/**
	 * Appends names in the pilot table's default order; the lap loop pairs name i with skill
	 * penalty i, so both reads must list pilots in the same order.
	 */
	private void loadPilotNames(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		String[] projection={"Name"};
		
		Cursor pilotCursor=contentResolver.query(PilotContract.CONTENT_URI, projection, null, null, null);
		pilotCursor.moveToFirst();
		
		for (int i=0; i<pilotCursor.getCount(); i++){
			pilotNames.add(pilotCursor.getString(pilotCursor.getColumnIndex("Name")));
			pilotCursor.moveToNext();
		}
		
		pilotCursor.close();
	}
	
	/**
	 * Stores each bolide row's three settings under its row index, so row 0 is settings key 0.
	 */
	private void loadSettings(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		String[] projection={"Power_setting", "Handling_setting", "Accelaration_setting"};
		Cursor bolideCursor=contentResolver.query(BolideContract.CONTENT_URI, projection, null, null, null);
		bolideCursor.moveToFirst();
		
		for (int i=0; i<bolideCursor.getCount(); i++){
			ArrayList<Integer> list=new ArrayList<Integer>();
			list.add(bolideCursor.getInt(bolideCursor.getColumnIndex("Power_setting")));
			list.add(bolideCursor.getInt(bolideCursor.getColumnIndex("Handling_setting")));
			list.add(bolideCursor.getInt(bolideCursor.getColumnIndex("Accelaration_setting")));
			settings.put(i, list);
			bolideCursor.moveToNext();
		}
		
		bolideCursor.close();
	}
	
	/**
	 * Must run after trackCursor is on its first row. For example, track Power 7 and setting 5 add
	 * |7-5| = 2.
	 */
	private void computeDifferences(Context context){
		loadSettings(context);
		
		for (Integer i=0; i<settings.size(); i++){
			differences.add(Math.abs(trackCursor.getInt(trackCursor.getColumnIndex("Power")) - settings.get(i).get(0) ));
			differences.add(Math.abs(trackCursor.getInt(trackCursor.getColumnIndex("Handling")) - settings.get(i).get(1) ));
			differences.add(Math.abs(trackCursor.getInt(trackCursor.getColumnIndex("Acceleration")) - settings.get(i).get(2) ));
		}
	}
	
	/**
	 * Each penalty is 30 minus the sum of three stats, so 8+9+7 gives 6; a sum above 30 gives a
	 * negative penalty, which shortens the lap.
	 */
	private void loadSkillPenalties(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		String[] projection=new String []{"Technique", "Work_with_tires", "Concentration"};
		Cursor driverCursor=contentResolver.query(PilotContract.CONTENT_URI, projection, null, null, null);
		driverCursor.moveToFirst();
		
		for (int i=0; i<driverCursor.getCount(); i++){	
			skillPenalties.add(30 - (driverCursor.getInt(driverCursor.getColumnIndex("Technique")) + driverCursor.getInt(driverCursor.getColumnIndex("Work_with_tires")) + driverCursor.getInt(driverCursor.getColumnIndex("Concentration"))));
			driverCursor.moveToNext();
		}
		
		driverCursor.close();
	}
	
	/**
	 * Same formula as the skill penalty but over the bolide's stats; power 10, handling 9 and
	 * acceleration 8 give 3.
	 */
	private void loadCarPenalties(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		String[] projection=new String []{"Power", "Handling", "Acceleration"};
		Cursor bolideCursor=contentResolver.query(BolideContract.CONTENT_URI, projection, null, null, null);
		bolideCursor.moveToFirst();
		
		for (int i=0; i<bolideCursor.getCount(); i++){
			carPenalties.add(30 - (bolideCursor.getInt(bolideCursor.getColumnIndex("Power")) + bolideCursor.getInt(bolideCursor.getColumnIndex("Handling")) + bolideCursor.getInt(bolideCursor.getColumnIndex("Acceleration"))));
			bolideCursor.moveToNext();
		}
		bolideCursor.close();
	}
	
	/**
	 * Returns null rather than an empty cursor when the laps table has no rows; otherwise it
	 * returns the fastest lap first, and the caller must close it.
	 */
	public Cursor getResults(Context context){
		if (hasResults(context)){
			return context.getContentResolver().query(QualificationLapsContract.CONTENT_URI, null, null, null, "Time ASC");
		}
		return null;
	}
	
	public Cursor simulateRace(Context context, int powerSetting, int handlingSetting, int accelerationSetting, int driverTyreId){
		// Saving first means loadSettings, called later through computeDifferences, reads the new
		// setup for row 1.
		saveSettings(context, powerSetting, handlingSetting, accelerationSetting);
		
		skillPenalties=new ArrayList<Integer>();		// penalty computed from driver technique, tyre work and concentration 
		carPenalties=new ArrayList<Integer>();		// penalty computed from bolide power, handling and acceleration		
		tyres=new HashMap<Integer, ArrayList<Integer>>();// tyres for all pilots
		differences=new ArrayList<Integer>();
		settings=new HashMap<Integer, ArrayList<Integer>>();
		pilotNames=new ArrayList<String>();
		
		// The first row is the current track; its Power, Handling, Acceleration, Lap_time and _id
		// columns are read below.
		trackCursor=queryTrack(context);
		trackCursor.moveToFirst();
		
		// The size is fixed at 23, so the pilot and bolide tables each need at least 23 rows, or
		// the list lookups in the loop throw.
		ContentValues []values=new ContentValues[23];		
		
		loadPilotNames(context);
		
		// pilot skills weight for race is 59
		loadSkillPenalties(context);
		
		// bolide stats weight for race is 74
		loadCarPenalties(context);
		
		// tyre grip weight for race is 500
		loadTyres(context, driverTyreId);
		
		// differences between track and bolide setting weight for race is 15
		computeDifferences(context);
				
		for (int i=0; i<23; i++){
									
			// Math.random()*201 lies in [0,201), so the added jitter is 100 to 300 ms; a 90000
			// base gives 90100 to 90300.
			int raceTime= trackCursor.getInt(trackCursor.getColumnIndex("Lap_time")) + (int)(Math.random()*201+100);		// lap time
			// Skill and car penalties are 30 minus the sum of three stats, so they are indexed by
			// pilot and bolide row order; car i's three differences sit at 3*i to 3*i+2 and are
			// summed. For example, skill 6, car 6, grip 2 and differences 1+0+2 give
			// 6*59 + 6*74 + 2*500 + 3*15 = 1843 ms added to the lap.
			int totalGap = skillPenalties.get(i)*59 + carPenalties.get(i)*74 + tyres.get(i).get(1)*500 + (differences.get(3*i) + differences.get(3*i+1) + differences.get(3*i+2))*15;	// final stats of car and driver
			
			// adding the stats to lap time
			raceTime = raceTime + totalGap;

			ContentValues cv=new ContentValues();
			
			cv.put("Time", raceTime);
			// Runs one extra pilot query per driver to resolve the ID from the name.
			cv.put("Team_ID", getTeamId(context, pilotNames.get(i)));
			// Calendar_ID takes the track row's _id, not a calendar row's _id.
			cv.put("Calendar_ID", trackCursor.getInt(trackCursor.getColumnIndex("_id")));
			cv.put("Lap_number", 1);
			cv.put("Tyre_ID", tyres.get(i).get(0));
			cv.put("Time_to_leader", 0);
			cv.put("Pilot_name", pilotNames.get(i));	
			cv.put("Total_gap", totalGap);
			
			values[i]=cv;
		}
				
		trackCursor.close();
		
		// All 23 rows go in one bulkInsert call; the provider decides how they are written.
		context.getContentResolver().bulkInsert(QualificationLapsContract.CONTENT_URI, values);
		
		// Returns all stored laps sorted by Time, fastest first; the caller owns and must close
		// this cursor.
		return context.getContentResolver().query(QualificationLapsContract.CONTENT_URI, null, null, null, "Time ASC");
	}	
	
	/**
	 * Counts every row in the laps table; any row at all counts as results.
	 */
	public boolean hasResults(Context context){
		ContentResolver contentResolver = context.getContentResolver();
		
		Cursor cursor = contentResolver.query(QualificationLapsContract.CONTENT_URI, null, null, null, null);
		
		if (cursor.getCount()==0){
			cursor.close();
			return false;
		}else {
			// elements in db
			cursor.close();
			return true;
		}
	}
	
	/**
	 * Returns the track cursor unpositioned and open; the caller must move to the first row and
	 * close it.
	 */
	public Cursor queryTrack(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		
		String selection="Passed=?";
		String[] selectionArgs={String.valueOf(0)};
		
		Cursor calendarCursor=contentResolver.query(CalendarContract.CONTENT_URI, null, selection, selectionArgs, null);
		
		calendarCursor.moveToFirst();
		int trackId=calendarCursor.getInt(calendarCursor.getColumnIndex("Track_ID"));
		Uri trackUri=ContentUris.withAppendedId(TrackContract.CONTENT_URI, trackId);
		calendarCursor.close();
		
		return contentResolver.query(trackUri, null, null, null, null);
	}
	
	/**
	 * Finds the same track as queryTrack and returns its GranPrix column, closing both cursors
	 * itself.
	 */
	public String getGrandPrixName(Context context){
		ContentResolver contentResolver=context.getContentResolver();
		String selection="Passed=?";		
		String[] selectionArgs={String.valueOf(0)};
		
		Cursor calendarCursor=contentResolver.query(CalendarContract.CONTENT_URI, null, selection, selectionArgs, null);
		
		calendarCursor.moveToFirst();
		int trackId=calendarCursor.getInt(calendarCursor.getColumnIndex("Track_ID"));
		Uri trackUri=ContentUris.withAppendedId(TrackContract.CONTENT_URI, trackId);
		calendarCursor.close();

		Cursor trackCursor=contentResolver.query(trackUri, null, null, null, null);
		trackCursor.moveToFirst();
		
		String result=trackCursor.getString(trackCursor.getColumnIndex("GranPrix"));
		
		trackCursor.close();
		
		return result;
	}
}
