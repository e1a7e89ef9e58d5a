/*
 * Records the tyre picked in the shared dialog into the static tyreType of the screen that opened
 * it. Screens are told apart by comparing the activity's title.
 */
package altevel.activity;

import android.content.DialogInterface;

//Inner class for the tyre type choice list
class TyreChoiceListener implements DialogInterface.OnClickListener {

    TyreChoiceListener(TyreChoiceDialogFragment d) {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int choice) {

        if (dialog.getActivity().getTitle().equals(dialog.getResources().getString(R.string.f1_manager_practice))) {
            // Choice index 0 becomes tyre type 1.
            PracticeActivity.tyreType = choice+1;
            dialogInterface.dismiss();
        } else if (dialog.getActivity().getTitle().equals(dialog.getResources().getString(R.string.f1_manager_qualification))) {
            QualificationActivity.tyreType = choice+1;
            dialogInterface.dismiss();
        } else {
            RaceActivity.tyreType = choice+1;
            dialogInterface.dismiss();
            // Dismissing comes first because message 8 keeps reposting itself while the dialog is
            // visible. Once the dialog is gone, the handler can start a new lap timer.
            RaceActivity.handler.sendEmptyMessage(8);
        }
    }

    final TyreChoiceDialogFragment dialog;
}
