/*
 * Static builders for the app's dialogs and bottom sheets, each inflating a layout, filling its
 * texts, wiring its buttons and showing it at once. Every builder keeps the same order: set the
 * content view, clear the window background so only the layout's own drawable shows, then set
 * texts and listeners before show(). Choices reach the caller through OnConfirmListener,
 * OnCancelListener or HistoryActionListener, and several builders return the dialog so the caller
 * can dismiss it later. The static helpers at the end repeat the bodies of some button and cancel
 * lambdas.
 */
package kim.nested.recyclerview.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.WatchHistory;

import unnamed.ClickDispatcher;
import unnamed.HistoryActionListener;
import unnamed.HistoryAdapter;

public class DialogUtils {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Confirmation dialog built on dialog_clear_history. Cancel only dismisses. Confirm runs the
     * listener first and then dismisses, so a listener that throws leaves the dialog open. The
     * listener is called without a null check, so it must be non-null.
     */
    public static void showDeleteDialog(Context context, String title, String message, String positiveText, OnConfirmListener listener) {
        Dialog dialog = new Dialog(context);
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied
        // and the dialog window sets the size.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_history, null);
        dialog.setContentView(dialogView);
        // Only the window background changes; when getWindow() is null the default frame stays.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.text_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText(message);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        MaterialButton btnConfirm = dialogView.findViewById(R.id.btn_clear);
        btnConfirm.setText(positiveText);
        btnConfirm.setOnClickListener(v -> {
            listener.onConfirm();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Bottom sheet listing watch history, where a null list shows as empty. Picking a row forwards
     * it to listener.onHistorySelected and closes the sheet, the same steps as selectHistoryItem.
     */
    public static void showHistoryBottomSheet(Context context, List<WatchHistory> historyList, HistoryActionListener listener) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_history, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        if (bottomSheetDialog.getWindow() != null) {
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        RecyclerView rvHistory = bottomSheetView.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        HistoryAdapter historyAdapter = new HistoryAdapter();
        // The adapter's context, items and callback are set as fields before setAdapter, so the
        // first layout pass already sees them.
        historyAdapter.context = context;
        historyAdapter.items = historyList != null ? historyList : new ArrayList<>();
        historyAdapter.callback = history -> {
            listener.onHistorySelected(history);
            bottomSheetDialog.dismiss();
        };
        rvHistory.setAdapter(historyAdapter);
        // The clear-all button only closes the sheet here; this method removes no history.
        bottomSheetView.findViewById(R.id.btn_clear_all).setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    /**
     * Blocking notice built on dialog_update. Back press and outside touches are disabled and the
     * later button is hidden, so the settings button is the only control. Its click runs the
     * listener but does not dismiss, so the dialog stays up until the caller dismisses the
     * returned instance.
     */
    public static Dialog showPrivateDnsDialog(Context context, OnConfirmListener listener) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.text_title)).setText("Private DNS Detected");
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText("We detected that you are using a Private DNS (e.g., AdGuard).\nUsage of private DNS is not allowed.\n\nPlease disable it to continue using the app.");
        TextView btnOpenSettings = dialogView.findViewById(R.id.btn_update);
        btnOpenSettings.setText("Open Settings");
        btnOpenSettings.setOnClickListener(v -> listener.onConfirm());
        dialogView.findViewById(R.id.btn_later).setVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Unlock prompt. btn_share is always hidden, and the text and click go to btn_share_fallback
     * when the layout has one. A share click runs onShareClick without closing the dialog. Either
     * listener may be null.
     */
    public static Dialog showUnlockDownloadsDialog(Context context, OnConfirmListener onShareClick, OnCancelListener onCancelClick) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_downloads, null);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText("Share the app with your friends to unlock free downloads!");
        View btnShare = dialogView.findViewById(R.id.btn_share);
        View btnShareFallback = dialogView.findViewById(R.id.btn_share_fallback);
        btnShare.setVisibility(View.GONE);
        if (btnShareFallback != null) {
            btnShareFallback.setVisibility(View.VISIBLE);
            ((Button) btnShareFallback).setText("Share to Unlock");
            btnShareFallback.setOnClickListener(v -> {
                if (onShareClick != null) {
                    onShareClick.onConfirm();
                }
            });
        }
        // The cancel button calls onCancel and then dismiss(). dismiss() does not fire the
        // OnCancelListener set below, so onCancel runs once on this path.
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (onCancelClick != null) {
                onCancelClick.onCancel();
            }
            dialog.dismiss();
        });
        dialog.setCancelable(true);
        // Back press and any other cancel report through the same onCancel, so leaving without the
        // cancel button also notifies the caller.
        dialog.setOnCancelListener(cancelledDialog -> {
            if (onCancelClick != null) {
                onCancelClick.onCancel();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Update prompt. onUpdateClick must be non-null and runs before dismiss. With isMandatory
     * true, the later button is hidden and the dialog cannot be cancelled, so the update button is
     * the only way out. Otherwise the later button, back press and outside touch all close it and
     * call onLaterClick when it is non-null.
     */
    public static Dialog showUpdateDialog(Context context, String title, String message, boolean isMandatory, OnConfirmListener onUpdateClick, OnCancelListener onLaterClick) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.text_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText(message);
        dialogView.findViewById(R.id.btn_update).setOnClickListener(v -> {
            onUpdateClick.onConfirm();
            dialog.dismiss();
        });
        View btnLater = dialogView.findViewById(R.id.btn_later);
        if (isMandatory) {
            btnLater.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            btnLater.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // As in showUnlockDownloadsDialog, dismiss() skips the cancel listener, so
            // onLaterClick fires once whether the user taps later or cancels.
            btnLater.setOnClickListener(v -> {
                if (onLaterClick != null) {
                    onLaterClick.onCancel();
                }
                dialog.dismiss();
            });
            dialog.setOnCancelListener(cancelledDialog -> {
                if (onLaterClick != null) {
                    onLaterClick.onCancel();
                }
            });
        }
        dialog.show();
        return dialog;
    }

    /**
     * A message dialog with one "OK" button (dialog_update without its "later" button).
     */
    public static Dialog showInfoDialog(Context context, String title, String message) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialogView.findViewById(R.id.text_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.dialog_message)).setText(message);
        TextView btnOk = dialogView.findViewById(R.id.btn_update);
        btnOk.setText("OK");
        // The OK click goes to a ClickDispatcher holding this dialog and tag 2. The method sets no
        // other close path, and the dialog keeps Dialog's default cancelable state.
        btnOk.setOnClickListener(new ClickDispatcher(dialog, (byte) 2));
        dialogView.findViewById(R.id.btn_later).setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }

    /**
     * Tells the user that the device cannot decode the video, in a bottom sheet.
     */
    public static BottomSheetDialog showCodecNotSupportedDialog(Context context) {
        // Unlike the other builders, this one leaves the sheet's window background unchanged.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        bottomSheetDialog.setContentView(sheetView);
        ((TextView) sheetView.findViewById(R.id.text_title)).setText("Video Format Not Supported");
        ((TextView) sheetView.findViewById(R.id.dialog_message)).setText("This device cannot decode this video. Try another quality or an external player.");
        TextView btnOk = sheetView.findViewById(R.id.btn_update);
        btnOk.setText("OK");
        // Same wiring as showInfoDialog, with tag 3 and the bottom sheet as the dispatcher's
        // target.
        btnOk.setOnClickListener(new ClickDispatcher(bottomSheetDialog, (byte) 3));
        sheetView.findViewById(R.id.btn_later).setVisibility(View.GONE);
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }

    public static void dismissInfoDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissCodecNotSupportedDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A history row was picked: hands it to the listener and closes the history sheet.
     */
    public static void selectHistoryItem(HistoryActionListener listener, BottomSheetDialog dialog, WatchHistory history) {
        listener.onHistorySelected(history);
        dialog.dismiss();
    }

    /**
     * Forwards a cancel to the listener only when it is non-null, as the OnCancelListener lambda
     * in showUpdateDialog does.
     */
    public static void onUpdateCancel(OnCancelListener listener, DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Same null-checked forward, matching the cancel handling in showUnlockDownloadsDialog.
     */
    public static void onUnlockCancel(OnCancelListener listener, DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
