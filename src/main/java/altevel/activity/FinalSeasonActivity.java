package altevel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shown after the last race of a season: SeasonLoadTask starts the next season and shows the
 * champion pilot and team.
 */
public class FinalSeasonActivity extends Activity {
	ArrayList topPilot;
	ArrayList topTeam;
	TextView topPilotText;
	TextView topTeamText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_season);

		topPilotText = (TextView) findViewById(R.id.final_season_top_pilot);
		topTeamText = (TextView) findViewById(R.id.final_season_top_team);

		new SeasonLoadTask(this).execute();
	}
}
