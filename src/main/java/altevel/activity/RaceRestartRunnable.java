package altevel.activity;

//Inner class to restart loading Grid and Pilots, contained to be run on UI thread
class RaceRestartRunnable implements Runnable {

    RaceRestartRunnable(RaceTimerTask t) {
        task = t;
    }

    @Override
    public void run() {
        // restartLoader is needed after the first lap, because initLoader on an existing id would
        // reuse its data instead of loading a new lap.
        if (task.activity.getLoaderManager().getLoader(1) == null)
            task.activity.getLoaderManager().initLoader(1, null, task.activity);
        else
            task.activity.getLoaderManager().restartLoader(1, null, task.activity);
    }

    final RaceTimerTask task;
}
