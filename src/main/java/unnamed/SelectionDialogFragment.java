/*
 * Shows a titled single-choice list built from the arguments stored by newInstance. A tap reports
 * the index to listener and closes the dialog, and a recreated dialog that has no listener closes
 * itself when it starts.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/**
 * A single-choice list dialog of the player (audio, subtitles, quality, speed). The picked index
 * goes to listener, then the dialog closes.
 */
public final class SelectionDialogFragment extends DialogFragment {
    public SelectionListener listener;

    /**
     * The values go into the arguments Bundle, so the title, options and checked index survive the
     * system recreating the fragment.
     */
    public static SelectionDialogFragment newInstance(int selectedIndex, String title, ArrayList<String> options) {
        SelectionDialogFragment fragment = new SelectionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("selected_index", selectedIndex);
        args.putString("title", title);
        args.putStringArrayList("options", options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ArrayList<String> options = args.getStringArrayList("options");
        // Missing options give an empty list rather than a failure.
        CharSequence[] items = options != null ? options.toArray(new CharSequence[0]) : new CharSequence[0];
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getString("title"))
                .setSingleChoiceItems(items, args.getInt("selected_index"), (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelected(which);
                    }
                    // Dismissing in the same tap makes a pick final; there is no confirm button.
                    dismiss();
                })
                .create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The listener is not kept across recreation; a recreated dialog has nobody to answer.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }
}
