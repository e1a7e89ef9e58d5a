/*
 * Raises one stat of pilot row 1 by a level and charges the team budget for it. upgradePilotStat
 * first checks that the personal and buildings levels allow the upgrade, then pays the next-level
 * cost from the team's Budget, and only then writes the incremented stat and reads it back. A
 * failure sends message 2 (requirement) or 3 (budget) to PilotActivity.handler, and the returned
 * level then stays unchanged.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.activity.PilotActivity;
import altevel.provider.contract.LevelsContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.TeamContract;

public class PilotUpgradeManager {
	
	// Cost of the next level of the given stat, looked up in the levels table
	public static int getUpgradeValue (Context c, Uri table, String stat) {	
		int current;
		Uri row_uri = ContentUris.withAppendedId(table, 1);
		Cursor cr = c.getContentResolver().query(row_uri, new String[]{stat}, null, null, null);
		cr.moveToFirst();
		current = cr.getInt(cr.getColumnIndex(stat));
				
		// The levels table has one row per table name and stat, with columns L1, L2 and so on. A
		// stat at level 3 reads column L4 from the row whose Table_name is the last path segment
		// of the given URI. At 10 or above no lookup is made and the stored level itself is
		// returned.
		if (current<10) {
			Cursor cr2 = c.getContentResolver().query(LevelsContract.CONTENT_URI, new String[] {"_id", "L"+ String.valueOf(current+1)}, "Table_name=? AND Name=?", new String[] {table.getLastPathSegment(), stat}, null);
			cr2.moveToFirst();
			current = cr2.getInt(cr2.getColumnIndex("L"+ String.valueOf(current+1)));						
			cr2.close();
		}
		cr.close();
		return current;
	}
	
	public static int upgradePilotStat (Context c, String stat) {
		
		ContentValues values = new ContentValues();
		Uri pilot_uri = ContentUris.withAppendedId(PilotContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(pilot_uri, null, null, null, null);
		cr.moveToFirst();
		int current = cr.getInt(cr.getColumnIndex(stat));
		
		// The cost is charged before the increment, so getUpgradeValue inside payFromBudget prices
		// the level being bought, not the one after it.
		if (meetsRequirement(c, current)) {
			
			if (payFromBudget(c, stat, PilotContract.CONTENT_URI)) {
				
				values.put(stat, cr.getInt(cr.getColumnIndex(stat))+1);
				c.getContentResolver().update(pilot_uri, values, null, null);
				// The old cursor is closed before cr is reassigned to a fresh query, so the
				// returned value is the level as stored after the update.
				cr.close();
				cr = c.getContentResolver().query(pilot_uri, new String[]{stat}, null, null, null);
				cr.moveToFirst();
				current = cr.getInt(cr.getColumnIndex(stat));
			}
		}
		cr.close();
		return current;
	}

	// The first three personal and buildings levels must not be below the current level
	private static boolean meetsRequirement(Context c, int current) {

		boolean result = false;
		
		// At level 10 or above this returns false without sending any message.
		if (current<10) {
			Uri personal_uri = ContentUris.withAppendedId(PersonalContract.CONTENT_URI, 1);
			Uri buildings_uri = ContentUris.withAppendedId(BuildingsContract.CONTENT_URI, 1);

			Cursor personal = c.getContentResolver().query(personal_uri, null, null, null, null);
			Cursor buildings = c.getContentResolver().query(buildings_uri, null, null, null, null);
			personal.moveToFirst();
			buildings.moveToFirst();
			
		    for (int i=1; i<4; i++) {
		    	
		    	// Positions 1 to 3 of each row are compared with the current level. With current 2
		    	// and personal values 3, 2, 1, the third value is below 2, so the upgrade is
		    	// refused.
		    	if (personal.getInt(i)<current || buildings.getInt(i)<current) {
		    		PilotActivity.handler.sendEmptyMessage(2);
		    		personal.close();
		    		buildings.close();
		    		return false;
		    	}
		    }
		    
		    personal.close();
		    buildings.close();
		    
		    result = true;
		}
		
		return result;
	}

	private static boolean payFromBudget (Context c, String stat, Uri table) {
		
		boolean result = true;
		ContentValues values = new ContentValues();
		Uri team_uri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(team_uri, new String[]{"Budget"}, null, null, null);
		cr.moveToFirst();
		
		// The check is strict, so a budget of 500 against a cost of 500 leaves 0 and is refused.
		// The cost lookup runs twice: once for the test and once for the new value.
		if (cr.getInt(cr.getColumnIndex("Budget"))-getUpgradeValue (c, table, stat)>0) {	
			values.put("Budget", cr.getInt(cr.getColumnIndex("Budget"))-getUpgradeValue (c, table, stat));
			c.getContentResolver().update(team_uri, values, null, null);
		}
		else {
			result = false;
			PilotActivity.handler.sendEmptyMessage(3);
		}
		cr.close();
		return result;
	}
	
}
