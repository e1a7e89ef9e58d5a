package altevel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TyreChoiceDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Show the tyre types as a single choice list and set a title
        builder.setSingleChoiceItems(R.array.tyres_types, 0, new TyreChoiceListener(this));
        // The listener chooses its target from the host activity's title, not from this title.
        builder.setTitle(getActivity().getResources().getString(R.string.select_tyres_type));

        return builder.create();
    }
}
