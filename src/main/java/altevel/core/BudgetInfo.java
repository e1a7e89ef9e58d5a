/*
 * Reads the money figures of the player's team from the content provider and turns amounts into
 * short display strings. Every getter queries the team row with _id 1. Most of them then follow an
 * id stored in that row (pilot, personal, mechanics team, buildings or up to three sponsors) into
 * a second table to read one integer column. Each call opens and closes its own cursors, so no
 * state is kept between calls and they can be made in any order.
 */
package altevel.core;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.activity.R;
import altevel.provider.contract.TeamContract;
import altevel.provider.contract.PilotContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.SponsorContract;
import altevel.provider.contract.MechanicsTeamContract;
import altevel.provider.contract.BuildingsContract;

import java.text.DecimalFormat;

public class BudgetInfo {
	

	/**
	 * Requires team row 1 to exist. If the cursor is empty, moveToFirst fails and the getInt call
	 * then throws.
	 */
	public static int getBudget(Context c) {

		int value;
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String [] {"Budget"}, null, null, null);
		cr.moveToFirst();
	    value = cr.getInt(cr.getColumnIndex("Budget"));
	    
	    cr.close();
		return value;

	}
	
	
	/**
	 * Picks the unit by range, rounding to one decimal with "#.#". Amounts from 0 to 999 are shown
	 * as they are. Thousands are divided by 1000 and get the k string, and 1,000,000 to
	 * 1,000,000,000 are divided by a million and get the m string. For example 1500 gives "1.5"
	 * plus the k string, and 2,345,678 gives "2.3" plus the m string.
	 */
	public static String formatMoney (Context c, long money) {
		
		String result = null;
		
		if (money>=0 && money<=999) result = String.valueOf(money);
		else if (money>=1000 && money<=999999) result = new DecimalFormat("#.#").format(money/1000f)+ " "+ c.getResources().getString(R.string.money_values_k);
		else if (money>=1000000 && money<=1000000000) result = new DecimalFormat("#.#").format(money/1000000.0)+ " "+ c.getResources().getString(R.string.money_values_m);
		else if (money<0) result = new DecimalFormat("#.#").format(money/1000f)+ " "+ c.getResources().getString(R.string.money_values_k);
		
		// Above 1,000,000,000 no branch matches, so null is returned.
		return result;
	}
	
	
	public static int getIncomePoints (Context c) {
		int value;
		
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String []{"Income_points"}, null, null, null);
		cr.moveToFirst();
		value = cr.getInt(cr.getColumnIndex("Income_points"));
		
		cr.close();
		return value;
	}
	
	public static int getSponsorPayments (Context c) {
		int total = 0;
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String []{"Sponsor1_ID", "Sponsor2_ID", "Sponsor3_ID"}, null, null, null);
		cr.moveToFirst();
		
		// The three sponsor slots are read as Sponsor1_ID to Sponsor3_ID. A zero id marks an empty
		// slot and adds nothing, so a team with no sponsors yields 0.
		for (int i=1; i<4; i++) {
			if (cr.getInt(cr.getColumnIndex("Sponsor"+ i+ "_ID"))!=0) {
				Uri sponsorUri = ContentUris.withAppendedId(SponsorContract.CONTENT_URI, cr.getInt(cr.getColumnIndex("Sponsor"+ i+ "_ID")));
				Cursor curs = c.getContentResolver().query(sponsorUri, new String[]{"Payments"}, null, null, null);
				curs.moveToFirst();
		
				total = total + curs.getInt(curs.getColumnIndex("Payments"));
				curs.close();
			}
		}
		
		cr.close();
		return total;
	}
	
	public static int getPilotSalary (Context c) {
		int value;
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String []{"Pilot_ID"}, null, null, null);
		cr.moveToFirst();
		// Pilot_ID from the team row is used as the row id in the pilot table.
		Uri pilotUri = ContentUris.withAppendedId(PilotContract.CONTENT_URI, cr.getInt(cr.getColumnIndex("Pilot_ID")));
		Cursor curs = c.getContentResolver().query(pilotUri, new String []{"Salary"}, null, null, null);
		curs.moveToFirst();
		value = curs.getInt(curs.getColumnIndex("Salary"));
		
		cr.close();
		curs.close();
		return value;
	}
	
	public static int getPersonalSalary (Context c) {
		int value;
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String []{"Personal_ID"}, null, null, null);
		cr.moveToFirst();
		Uri personalUri = ContentUris.withAppendedId(PersonalContract.CONTENT_URI, cr.getInt(cr.getColumnIndex("Personal_ID")));
		Cursor curs = c.getContentResolver().query(personalUri, new String []{"Salary"}, null, null, null);
		curs.moveToFirst();
		value = curs.getInt(curs.getColumnIndex("Salary"));
		
		cr.close();
		curs.close();
		return value;
	}
	
	public static int getMechanicsSalary (Context c) {
		int value;
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String []{"MechanicsTeam_ID"}, null, null, null);
		cr.moveToFirst();
		Uri mechanicsUri = ContentUris.withAppendedId(MechanicsTeamContract.CONTENT_URI, cr.getInt(cr.getColumnIndex("MechanicsTeam_ID")));
		Cursor curs = c.getContentResolver().query(mechanicsUri, new String []{"Salary"}, null, null, null);
		curs.moveToFirst();
		value = curs.getInt(curs.getColumnIndex("Salary"));
		
		cr.close();
		curs.close();
		return value;
	}
	
	public static int getBuildingCost (Context c) {
		int value;
		Uri teamUri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(teamUri, new String []{"Buildings_ID"}, null, null, null);
		cr.moveToFirst();
		Uri buildingsUri = ContentUris.withAppendedId(BuildingsContract.CONTENT_URI, cr.getInt(cr.getColumnIndex("Buildings_ID")));
		// The cost comes from the column spelled Coast_of_service, in the buildings row referenced
		// by Buildings_ID.
		Cursor curs = c.getContentResolver().query(buildingsUri, new String []{"Coast_of_service"}, null, null, null);
		curs.moveToFirst();
		value = curs.getInt(curs.getColumnIndex("Coast_of_service"));
		
		cr.close();
		curs.close();
		return value;
	}
	
}
