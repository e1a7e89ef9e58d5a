/*
 * Validates and stores the player's pilot name and team title in pilot row 1 and team row 1, and
 * reports whether team 1 already has a title.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

public class TeamNameStore {

	/**
	 * Returns validateNames' code unchanged. Nothing is written unless both names pass.
	 */
	public static int saveTeamNames(Context c, String pilotName, String teamTitle) {
		int validationCode = validateNames(pilotName, teamTitle);
		if(validationCode != 0)
			return validationCode;
		
		ContentValues pilotUpdate = new ContentValues();
		ContentValues teamUpdate = new ContentValues();
		
		pilotUpdate.put("Name", pilotName);
		teamUpdate.put("Title", teamTitle);
		
		Uri pilotForId = ContentUris.withAppendedId(PilotContract.CONTENT_URI, 1);
		c.getContentResolver().update(pilotForId, pilotUpdate, null, null);
		
		Uri teamForId = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		c.getContentResolver().update(teamForId, teamUpdate, null, null);
		
		return 0;
	}
	
	// 0 = valid, 1/2 = pilot/team name too short, 3/4 = pilot/team name too long
	private static int validateNames(String pilotName, String teamTitle){
		// Short names are checked before long ones. Example: pilot "A" with a 20-character title
		// returns 1. Lengths count UTF-16 chars.
		if(pilotName.length() < 2)
			return 1;
		else if(teamTitle.length() < 2)
			return 2;
		if(pilotName.length() > 16)
			return 3;
		else if(teamTitle.length() > 16)
			return 4;
		return 0;
	}
	
	public static boolean hasTeamTitle(Context c){
		Uri singleTeamUri =  ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor temp = c.getContentResolver().query(singleTeamUri, null, null, null, null);
		temp.moveToFirst();
		String title = temp.getString(temp.getColumnIndex("Title"));
		temp.close();
		// Returns false only for an exactly empty title; any other stored text, even spaces,
		// counts as set.
		if(title.equals(""))
			return false;
		return true;
	}
}
