/*
 * Returns cursors over the drivers' standings, the constructors' standings and the calendar
 * without reading them. Each caller owns the returned cursor and has to close it.
 */
package altevel.core;

import android.content.Context;
import android.database.Cursor;

import altevel.provider.contract.DriversChampionshipContract;
import altevel.provider.contract.ConstructorsChampionshipContract;
import altevel.provider.contract.CalendarContract;

public class StandingsQuery {
	
	  public static Cursor getPilotStandings (Context c) {
		  // Ties on Points are broken by Total_position, smallest first.
		  Cursor cr = c.getContentResolver().query(DriversChampionshipContract.CONTENT_URI, null, null, null, "Points DESC, Total_position ASC");
		  return cr;
	  }
	  
	  public static Cursor getTeamStandings (Context c) {
		  Cursor cr = c.getContentResolver().query(ConstructorsChampionshipContract.CONTENT_URI, null, null, null, "Points DESC, Total_position ASC");
		  return cr;
	  }
	  
	  public static Cursor getSeason (Context c) {
		  Cursor cr = c.getContentResolver().query(CalendarContract.CONTENT_URI, null, null, null, null);
		  return cr;
	  }

}
