package altevel.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import altevel.activity.base_fragments.TeamActivity;
import altevel.provider.contract.BuildingsContract;
import altevel.provider.contract.MechanicsTeamContract;
import altevel.provider.contract.PersonalContract;
import altevel.provider.contract.TeamContract;

/**
 * Upgrades the staff, mechanics team and buildings rows with id 1 for TeamActivity, with the cost
 * rules of UpgradeManager; a refused payment is reported to TeamActivity's handler.
 */
public class StatCalculator {

	// Cost of the next level of the given stat, looked up in the levels table
	public static int getUpgradeCost(Context c, Uri table, String stat) {
		return UpgradeManager.getUpgradeValue(c, table, stat);
	}

	public static int upgradePersonalStat(Context c, String stat) {
		return upgradeStat(c, PersonalContract.CONTENT_URI, stat);
	}

	public static int upgradeMechanicsTeamStat(Context c, String stat) {
		return upgradeStat(c, MechanicsTeamContract.CONTENT_URI, stat);
	}

	public static int upgradeBuildingStat(Context c, String stat) {
		return upgradeStat(c, BuildingsContract.CONTENT_URI, stat);
	}

	/**
	 * Returns the stat's level after the attempt: the old level at 10 or when the budget can't pay.
	 */
	private static int upgradeStat(Context c, Uri table, String stat) {
		Uri row_uri = ContentUris.withAppendedId(table, 1);
		Cursor cr = c.getContentResolver().query(row_uri, new String[]{stat}, null, null, null);
		cr.moveToFirst();
		int current = cr.getInt(cr.getColumnIndex(stat));
		cr.close();

		if (current < 10 && payFromBudget(c, getUpgradeCost(c, table, stat))) {
			ContentValues values = new ContentValues();
			values.put(stat, current + 1);
			c.getContentResolver().update(row_uri, values, null, null);
			current++;
		}
		return current;
	}

	// The budget must stay strictly above zero after paying
	private static boolean payFromBudget(Context c, int cost) {
		Uri team_uri = ContentUris.withAppendedId(TeamContract.CONTENT_URI, 1);
		Cursor cr = c.getContentResolver().query(team_uri, new String[]{"Budget"}, null, null, null);
		cr.moveToFirst();
		int budget = cr.getInt(cr.getColumnIndex("Budget"));
		cr.close();

		if (budget - cost > 0) {
			ContentValues values = new ContentValues();
			values.put("Budget", budget - cost);
			c.getContentResolver().update(team_uri, values, null, null);
			return true;
		}
		TeamActivity.messageHandler.sendEmptyMessage(3);
		return false;
	}
}
