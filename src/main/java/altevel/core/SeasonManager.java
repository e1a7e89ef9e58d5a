/*
 * Handles season turnover on the provider tables: advancing the calendar, granting a bonus to the
 * team with _id 1, reading the championship leaders and wiping the standings. The synchronized
 * methods lock on the class, so those four never run at the same time as one another.
 * startNewSeason is not synchronized.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import altevel.provider.contract.CalendarContract;
import altevel.provider.contract.TeamContract;
import altevel.provider.contract.DriversChampionshipContract;
import altevel.provider.contract.ConstructorsChampionshipContract;

import java.util.ArrayList;

public class SeasonManager {
	
	public static void startNewSeason (Context c) {
		
		Cursor cr = c.getContentResolver().query(CalendarContract.CONTENT_URI, null, null, null, null);
		cr.moveToFirst();
		// The new season number comes from the first calendar row.
		int c_season = cr.getInt(cr.getColumnIndex("Season"));
		c_season++;
		ContentValues values = new ContentValues();
		values.put("Season", c_season);
		values.put("Passed", 0);
		// Rows with _id 1 up to the row count get the new season and have Passed reset to 0, so
		// ids are expected to run from 1 without gaps.
		for (int i=1; i<=cr.getCount(); i++) {
			c.getContentResolver().update(ContentUris.withAppendedId(CalendarContract.CONTENT_URI, i), values, null, null);
		}
		
		cr.close();
	}

	
	synchronized public static void addBudgetBonus (Context c, int topPilotId, int topTeamId) {
		
		// The bonus of 10000000 is added once when either id is 1, not twice when both are.
		if(topPilotId==1 || topTeamId==1) {
			
			int current = BudgetInfo.getBudget(c);
			ContentValues val = new ContentValues();
			val.put("Budget", current+10000000);
			c.getContentResolver().update(TeamContract.CONTENT_URI, val, "_id=?", new String []{String.valueOf(1)});
			
		}
	}
	
	synchronized public static ArrayList getTopPilot (Context c) {
		// Rows are ordered by Points descending and the first one is taken, so a tie goes to
		// whichever row the provider returns first. The list holds Pilot_ID as an Integer at index
		// 0 and the name at index 1.
		Cursor cr = c.getContentResolver().query(DriversChampionshipContract.CONTENT_URI, null, null, null, "Points DESC");
		cr.moveToFirst();
		ArrayList al = new ArrayList();
		al.add(cr.getInt(cr.getColumnIndex("Pilot_ID")));
		al.add(cr.getString(cr.getColumnIndex("Pilot_name")));
		
		cr.close();
		return al;
	}
	
	synchronized public static ArrayList getTopTeam (Context c) {
		// Same layout as getTopPilot: Team_ID at index 0 and Team_title at index 1.
		Cursor cr = c.getContentResolver().query(ConstructorsChampionshipContract.CONTENT_URI, null, null, null, "Points DESC");
		cr.moveToFirst();
		ArrayList al = new ArrayList();
		al.add(cr.getInt(cr.getColumnIndex("Team_ID")));
		al.add(cr.getString(cr.getColumnIndex("Team_title")));
		
		cr.close();
		return al;
	}
	
	synchronized public static void clearStandings (Context c) {
		// Both deletes pass no selection, so every row of the two championship tables is removed.
		c.getContentResolver().delete(DriversChampionshipContract.CONTENT_URI, null, null);
		c.getContentResolver().delete(ConstructorsChampionshipContract.CONTENT_URI, null, null);
	}
	
	
}
