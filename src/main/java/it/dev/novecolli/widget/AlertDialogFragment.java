/*
 * Shows a non-cancelable alert whose title and message travel in the fragment's arguments bundle:
 * newInstance stores them, and onCreateDialog reads them back when the dialog is built, so they
 * survive fragment recreation.
 */
package it.dev.novecolli.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import it.dev.novecolli.R;

public class AlertDialogFragment extends DialogFragment {

    public static final String TAG = AlertDialogFragment.class.getSimpleName();

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    /**
     * Instances should be made here, because onCreateDialog reads getArguments() without a null
     * check.
     */
    public static DialogFragment newInstance(String title, String message) {
        DialogFragment fragment = new AlertDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Blocks dismissal by back press or outside touch, leaving the single OK button as the way
        // out.
        setCancelable(false);

        String title = getArguments().getString(TITLE);
        String message = getArguments().getString(MESSAGE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null or empty title, for example "", falls back to the common_warning string.
        builder
                .setTitle(TextUtils.isEmpty(title) ? getString(R.string.common_warning) : title)
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dismiss();
                    }
                });

        return builder.create();
    }
}
