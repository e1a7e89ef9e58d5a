/*
 * onCreate sets up the team screen: it looks up nine level labels, nine progress bars and nine
 * upgrade buttons, starts a TeamDataTask bound to this activity, and registers one shared
 * TeamClickListener that turns each press into a TeamStatTask. The widget fields are
 * package-private, so other classes in this package can reach them once onCreate has assigned
 * them. The last step of onCreate points a static Handler at a TeamHandler for this instance. The
 * action bar offers Up navigation plus feedback and issue-report entries.
 */
package altevel.activity.base_fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import altevel.activity.R;
import altevel.core.FeedbackHelper;

/*
    Team screen with levels, progress bars and upgrade buttons for staff, mechanics team and buildings.
    Data is loaded by TeamDataTask, upgrades are run by TeamStatTask.
 */

public class TeamActivity extends Activity {

    // Widgets
    // Info widgets
    TextView budgetText;
    /**
     * Package-private, like the other widget fields, so classes in this package that receive this
     * activity, such as the tasks, can access them.
     */
    TextView efficiencyValue;
    TextView experienceValue;
    TextView teamworkValue;
    TextView mechanicsExperienceValue;
    TextView mechanicsSpeedValue;
    TextView mechanicsTeamworkValue;
    TextView headquartersValue;
    TextView technicalDepartmentValue;
    TextView teamBaseValue;
    private TextView staffTitle;
    private TextView buildingsTitle;
    private TextView mechanicsTitle;
    // Buttons
    Button efficiencyButton;
    Button experienceButton;
    Button teamworkButton;
    Button mechanicsExperienceButton;
    Button mechanicsSpeedButton;
    Button mechanicsTeamworkButton;
    Button headquartersButton;
    Button technicalDepartmentButton;
    Button teamBaseButton;
    // Progress Bars
    ProgressBar efficiencyBar;
    ProgressBar experienceBar;
    ProgressBar teamworkBar;
    ProgressBar mechanicsExperienceBar;
    ProgressBar mechanicsSpeedBar;
    ProgressBar mechanicsTeamworkBar;
    ProgressBar headquartersBar;
    ProgressBar technicalDepartmentBar;
    ProgressBar teamBaseBar;

    /**
     * Static, so every TeamActivity instance shares one reference and each onCreate overwrites it
     * with a handler bound to the newest instance; it is null until the first onCreate reaches its
     * last line.
     */
    public static Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title view belongs to the platform, so its id is found by resource name
        // in the android package at runtime instead of through R.
        TextView actionBarTitle = (TextView) getWindow().getDecorView().findViewById(
                getResources().getIdentifier("action_bar_title", "id", "android"));
        // Loaded once from the app assets and reused for the action bar title and the three
        // section titles.
        Typeface gothamTypeface = Typeface.createFromAsset(getAssets(),"fonts/gotham.ttf");
        actionBarTitle.setTypeface(gothamTypeface);

        // Init staff buttons
        efficiencyButton = (Button) findViewById(R.id.team_personal_efficiency_increase_button);
        experienceButton = (Button) findViewById(R.id.team_personal_experience_increase_button);
        teamworkButton = (Button) findViewById(R.id.team_personal_teamwork_increase_button);
        // Init mechanics team buttons
        mechanicsExperienceButton = (Button) findViewById(R.id.team_mechanicsteam_experience_increase_button);
        mechanicsSpeedButton = (Button) findViewById(R.id.team_mechanicsteam_speed_increase_button );
        mechanicsTeamworkButton = (Button) findViewById(R.id.team_mechanicsteam_teamwork_increase_button );
        // Init buildings buttons
        headquartersButton = (Button) findViewById(R.id.team_buildings_headquarters_increase_button);
        technicalDepartmentButton = (Button) findViewById(R.id.team_buildings_technicaldepartment_increase_button);
        teamBaseButton = (Button) findViewById(R.id.team_buildings_teambase_increase_button);
        // Init staff levels
        efficiencyValue = (TextView) findViewById(R.id.team_personal_efficiency_level);
        experienceValue = (TextView) findViewById(R.id.team_personal_experience_level);
        teamworkValue = (TextView) findViewById(R.id.team_personal_teamwork_level);
        // Init mechanics team levels
        mechanicsExperienceValue = (TextView) findViewById(R.id.team_mechanicsteam_experience_level);
        mechanicsSpeedValue = (TextView) findViewById(R.id.team_mechanicsteam_speed_level );
        mechanicsTeamworkValue = (TextView) findViewById(R.id.team_mechanicsteam_teamwork_level );
        // Init buildings levels
        headquartersValue = (TextView) findViewById(R.id.team_buildings_headquarters_level);
        technicalDepartmentValue = (TextView) findViewById(R.id.team_buildings_technicaldepartment_level);
        teamBaseValue = (TextView) findViewById(R.id.team_buildings_teambase_level);

        budgetText = (TextView) findViewById(R.id.team_budget);
        staffTitle = (TextView) findViewById(R.id.team_staff);
        buildingsTitle = (TextView) findViewById(R.id.team_buildings);
        mechanicsTitle = (TextView) findViewById(R.id.team_mechanicsteam);

        staffTitle.setTypeface(gothamTypeface);
        buildingsTitle.setTypeface(gothamTypeface);
        mechanicsTitle.setTypeface(gothamTypeface);

        // Init staff progress
        efficiencyBar = (ProgressBar) findViewById(R.id.team_personal_efficiency_progress);
        experienceBar = (ProgressBar) findViewById(R.id.team_personal_experience_progress);
        teamworkBar = (ProgressBar) findViewById(R.id.team_personal_teamwork_progress);
        // Init mechanics team progress
        mechanicsExperienceBar = (ProgressBar) findViewById(R.id.team_mechanicsteam_experience_progress);
        mechanicsSpeedBar = (ProgressBar) findViewById(R.id.team_mechanicsteam_speed_progress);
        mechanicsTeamworkBar = (ProgressBar) findViewById(R.id.team_mechanicsteam_teamwork_progress );
        // Init buildings progress
        headquartersBar = (ProgressBar) findViewById(R.id.team_buildings_headquarters_progress);
        technicalDepartmentBar = (ProgressBar) findViewById(R.id.team_buildings_technicaldepartment_progress);
        teamBaseBar = (ProgressBar) findViewById(R.id.team_buildings_teambase_progress);

        // Started only after every widget field above has been looked up, and before the click
        // listeners and messageHandler are set.
        new TeamDataTask(this).execute();

        // One listener instance serves all nine upgrade buttons and tells them apart by view id.
        TeamClickListener teamClickListener = new TeamClickListener(this);

        efficiencyButton.setOnClickListener(teamClickListener);
        experienceButton.setOnClickListener(teamClickListener);
        teamworkButton.setOnClickListener(teamClickListener);
        mechanicsExperienceButton.setOnClickListener(teamClickListener);
        mechanicsSpeedButton.setOnClickListener(teamClickListener);
        mechanicsTeamworkButton.setOnClickListener(teamClickListener);
        headquartersButton.setOnClickListener(teamClickListener);
        technicalDepartmentButton.setOnClickListener(teamClickListener);
        teamBaseButton.setOnClickListener(teamClickListener);

        // Created on the main thread during onCreate, so the handler delivers its messages on that
        // thread.
        messageHandler = new TeamHandler(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating the menu with resources from f1_manager.xml file
        getMenuInflater().inflate(R.menu.f1_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handling action bar clicks
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up behaves like Back, and returning true consumes the event without calling the
                // superclass.
                onBackPressed();
                return true;
            // The feedback and report cases break instead of returning, so the item still reaches
            // the superclass handler, whose result is returned.
            case R.id.feedback:
                FeedbackHelper.sendFeedback(this);
                break;
            case R.id.report_issue:
                FeedbackHelper.reportIssue(this);
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    // Disables the button when the budget is too low or the level is already 10
    final void updateUpgradeButton (Button button, int requiredMoney, int currentBudget, int level) {
        // The check is strict less-than, so a budget equal to the price keeps the button enabled;
        // budget 500 against price 800 disables it, as does level 10 with any budget. The method
        // only ever calls setEnabled(false) and never re-enables a button.
        if (currentBudget < requiredMoney)
            button.setEnabled(false);
        if (level == 10)
            button.setEnabled(false);
    }
}
