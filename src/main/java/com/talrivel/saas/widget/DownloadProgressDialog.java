/*
 * Shows a progress bar with a cancel button. Progress values are pushed in through setProgress,
 * and a cancel tap is handed to an optional listener. The dialog does not close itself on that
 * tap. The progressBar and cancel fields are filled by view binding before initComponent uses
 * cancel.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class DownloadProgressDialog extends BaseDialogFragment {

    @BindView(R.id.download_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.download_cancel)
    TextView cancel;

    @Override
    protected int setContentView() {
        return R.layout.dialog_download_progress_layout;
    }

    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {
        // The tap only notifies the listener. Closing the dialog or stopping the download is left
        // to the listener, and with no listener set the tap does nothing.
        cancel.setOnClickListener(v -> {
            if (onDownloadCancelListener != null) onDownloadCancelListener.onDownloadCancel();
        });
    }

    public static DownloadProgressDialog create() {
        return new DownloadProgressDialog();
    }

    /**
     * Progress comes from the download's thread; before the view is bound (or after it is gone)
     * progressBar is null and the value is dropped.
     */
    public void setProgress(int progress) {
        // Reads the field once into a local, so the null check and the setProgress call use the
        // same reference even if the field is cleared in between.
        ProgressBar bar = progressBar;
        if (bar != null) {
            bar.setProgress(progress);
        }
    }

    private OnDownloadCancelListener onDownloadCancelListener;

    public interface OnDownloadCancelListener {
        void onDownloadCancel();
    }

    public void setOnDownloadCancelListener(OnDownloadCancelListener onDownloadCancelListener) {
        this.onDownloadCancelListener = onDownloadCancelListener;
    }

    /**
     * This hook and onKeyBack both return false. Their effect on dismissal is decided by
     * BaseDialogFragment.
     */
    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }
}
