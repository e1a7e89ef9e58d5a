/*
 * Raises one stat of bolide row 1 by a level, following the same steps as the pilot upgrade. First
 * the personal and buildings levels are checked, then the next-level cost is paid from the team
 * Budget, then the stat is written and read back. A refusal sends message 2 or 3 to
 * BolideActivity.handler, and the level returned is then the one read before the attempt.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.activity.BolideActivity;
import altevel.provider.contract.BolideContract;
import altevel.provider.contract.LevelsContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.TeamContract;

public class UpgradeManager {
	
	// Cost of the next level of the given stat, looked up in the levels table
	public static int getUpgradeValue (Context c, Uri table, String stat) {	
		int current;
		Uri row_uri = ContentUris.withAppendedId(table, 1);
		Cursor cr = c.getContentResolver().query(row_uri, new String[]{stat}, null, null, null);
		cr.moveToFirst();
		current = cr.getInt(cr.getColumnIndex(stat));
				
		// Level n reads column L(n+1) from the levels row matched by table name (the URI's last
		// path segment) and stat. At 10 or above the stored level is returned as the value.
		if (current<10) {
			Cursor cr2 = c.getContentResolver().query(LevelsContract.CONTENT_URI, new String[] {"_id", "L"+ String.valueOf(current+1)}, "Table_name=? AND Name=?", new String[] {table.getLastPathSegment(), stat}, null);
			cr2.moveToFirst();
			current = cr2.getInt(cr2.getColumnIndex("L"+ String.valueOf(current+1)));	
			
		    cr2.close();	
		}
	    cr.close();
		
		return current;
	}
	
	public static int upgradeStat (Context c, String stat) {
		
		ContentValues values = new ContentValues();
		Uri bolide_uri = ContentUris.withAppendedId(BolideContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(bolide_uri, null, null, null, null);
		cr.moveToFirst();
		// This is the value before any change, and the caller gets it back when the check or the
		// payment fails.
		int current = cr.getInt(cr.getColumnIndex(stat));
		
		if (meetsRequirement(c, current)) {
			// Paying before the increment makes the cost lookup see the current level, so it
			// prices the level being bought.
			if (payFromBudget (c, stat, BolideContract.CONTENT_URI)) {
				values.put(stat, cr.getInt(cr.getColumnIndex(stat))+1);
				c.getContentResolver().update(bolide_uri, values, null, null);
				// A second cursor reads back the stored value instead of relying on the computed
				// increment.
				Cursor cr2 = c.getContentResolver().query(bolide_uri, new String[]{stat}, null, null, null);
				cr2.moveToFirst();
				current = cr2.getInt(cr2.getColumnIndex(stat));
				cr2.close();
				cr.close();
			}
			else cr.close();
		}
		else cr.close();
		
		return current;
	}

	// The first three personal and buildings levels must not be below the current level
	private static boolean meetsRequirement(Context c, int current) {

		boolean result = false;
		
		// Only levels below 10 are checked. At 10 or more, false is returned and no message is
		// sent.
		if (current<10) {
			Uri personal_uri = ContentUris.withAppendedId(PersonalContract.CONTENT_URI, 1);
			Uri buildings_uri = ContentUris.withAppendedId(BuildingsContract.CONTENT_URI, 1);

			Cursor personal = c.getContentResolver().query(personal_uri, null, null, null, null);
			Cursor buildings = c.getContentResolver().query(buildings_uri, null, null, null, null);
			personal.moveToFirst();
			buildings.moveToFirst();
			
		    for (int i=1; i<4; i++) {
		    	
		    	// Each of positions 1 to 3 in both rows must be at least current. A single lower
		    	// value ends the loop and refuses the upgrade.
		    	if (personal.getInt(i)<current || buildings.getInt(i)<current) {
		    		BolideActivity.handler.sendEmptyMessage(2);
		    		buildings.close();
		    		personal.close();
		    		return false;
		    	}
		    }
		    
		    buildings.close();
		    personal.close();
		    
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
		
		// Budget minus cost must stay above zero, so spending the budget down to exactly 0 is
		// refused. With a budget of 1200 and a cost of 1000, the new Budget is 200.
		if (cr.getInt(cr.getColumnIndex("Budget"))-getUpgradeValue (c, table, stat)>0) {	
			values.put("Budget", cr.getInt(cr.getColumnIndex("Budget"))-getUpgradeValue (c, table, stat));
			c.getContentResolver().update(team_uri, values, null, null);
			cr.close();
		}
		else {
			cr.close();
			result = false;
			BolideActivity.handler.sendEmptyMessage(3);
		}
		
		return result;
	}
	
}
