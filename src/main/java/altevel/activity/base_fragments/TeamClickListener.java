/*
 * Routes clicks from the team upgrade buttons: the clicked view's id selects a stat key string,
 * and a new TeamStatTask bound to the stored activity starts with that key as its only argument.
 */
package altevel.activity.base_fragments;

import android.view.View;

import altevel.activity.R;

class TeamClickListener implements View.OnClickListener {

    final TeamActivity activity;

    TeamClickListener(TeamActivity teamActivity){
        this.activity = teamActivity;
    }

    @Override
    public void onClick(View v) {

        // Each click creates a fresh task because an AsyncTask instance can execute only once. An
        // id that matches none of the nine cases starts nothing. Each key pairs a group with a
        // stat; the headquarters button, for example, sends BuildingsHeadquarters.
        switch (v.getId()) {

            case R.id.team_personal_efficiency_increase_button:
                new TeamStatTask(activity).execute("PersonalEfficiency");
                break;
            case R.id.team_personal_experience_increase_button:
                new TeamStatTask(activity).execute("PersonalExperience");
                break;
            case R.id.team_personal_teamwork_increase_button:
                new TeamStatTask(activity).execute("PersonalTeamwork");
                break;
            case R.id.team_buildings_headquarters_increase_button:
                new TeamStatTask(activity).execute("BuildingsHeadquarters");
                break;
            case R.id.team_buildings_technicaldepartment_increase_button:
                new TeamStatTask(activity).execute("BuildingsTechnicalDepartment");
                break;
            case R.id.team_buildings_teambase_increase_button:
                new TeamStatTask(activity).execute("BuildingsTeamBase");
                break;
            case R.id.team_mechanicsteam_experience_increase_button:
                new TeamStatTask(activity).execute("MechanicsTeamExperience");
                break;
            case R.id.team_mechanicsteam_speed_increase_button:
                new TeamStatTask(activity).execute("MechanicsTeamSpeed");
                break;
            case R.id.team_mechanicsteam_teamwork_increase_button:
                new TeamStatTask(activity).execute("MechanicsTeamTeamwork");
                break;

        }
    }
}
