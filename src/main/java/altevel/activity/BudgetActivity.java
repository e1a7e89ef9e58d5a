/*
 * Shows a read-only breakdown of the team budget: the current amount, income from points and
 * sponsors, and the costs of pilot, personal and mechanics salaries and building service. Each
 * value comes from a BudgetInfo getter and is formatted by BudgetInfo.formatMoney, both given the
 * application context. The texts are filled once in onCreate, so changes made elsewhere appear
 * only when the activity is created again. The asset font is applied to the action bar title and
 * to the income and cost headings.
 */
package altevel.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import altevel.core.BudgetInfo;
import altevel.core.FeedbackHelper;

public class BudgetActivity extends Activity {
	private TextView budgetView;
	private TextView incomePointsView;
	private TextView incomeSponsorsView;

	private TextView pilotSalaryView;
	private TextView personalSalaryView;
	private TextView mechanicsSalaryView;
	private TextView buildingsCostView;

	private TextView incomeView;
	private TextView costView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.budget);

		// let the ActionBar app icon act as back navigation
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Looked up by name because action_bar_title is an internal platform id, not part of
		// android.R.
		TextView titleTV = (TextView) getWindow().getDecorView()
				.findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gotham.ttf");
		titleTV.setTypeface(tf);

		budgetView = (TextView) findViewById(R.id.budget_budget);
		incomePointsView = (TextView) findViewById(R.id.budget_income_points);
		incomeSponsorsView = (TextView) findViewById(R.id.budget_income_sponsors);

		pilotSalaryView = (TextView) findViewById(R.id.budget_pilot_salary);
		personalSalaryView = (TextView) findViewById(R.id.budget_personal_salary);
		mechanicsSalaryView = (TextView) findViewById(R.id.budget_mechanics_team_salary);
		buildingsCostView = (TextView) findViewById(R.id.budget_buildings_coast_of_service);

		incomeView = (TextView) findViewById(R.id.budget_income);
		costView = (TextView) findViewById(R.id.budget_cost);

		// The Typeface loaded for the title is reused for both headings rather than created again
		// from the asset.
		incomeView.setTypeface(tf);
		costView.setTypeface(tf);

		budgetView.setText(BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getBudget(getApplicationContext())));

		incomePointsView
				.setText(BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getIncomePoints(getApplicationContext())));
		incomeSponsorsView.setText(
				BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getSponsorPayments(getApplicationContext())));

		pilotSalaryView
				.setText(BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getPilotSalary(getApplicationContext())));
		personalSalaryView.setText(
				BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getPersonalSalary(getApplicationContext())));
		mechanicsSalaryView.setText(
				BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getMechanicsSalary(getApplicationContext())));
		buildingsCostView.setText(
				BudgetInfo.formatMoney(getApplicationContext(), BudgetInfo.getBuildingCost(getApplicationContext())));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.f1_manager, menu);		
		// Returning super's result keeps Activity's default, which shows the menu.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only home returns true directly; the feedback items are handled and then passed on to
		// super.
		switch (item.getItemId()) {
		case R.id.feedback:
			FeedbackHelper.sendFeedback(this);
			break;
		case R.id.report_issue:
			FeedbackHelper.reportIssue(this);
			break;
		case android.R.id.home:
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
