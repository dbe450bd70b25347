/*
 * A file share prompt whose content comes only from its layout. The cancel view closes it, and the
 * open view notifies the optional listener before closing.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class FileShareDialog extends BaseDialogFragment {
    private OnOpenListener onOpenListener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_file_share_layout;
    }

    /**
     * Returns a fresh dialog without arguments; the listener must be set separately.
     */
    public static FileShareDialog create(){
        return new FileShareDialog();
    }

    /**
     * Both ids share this handler, and any other id falls through to the empty default.
     */
    @OnClick({R.id.file_share_cancel, R.id.file_share_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_share_cancel:
                cancel();
                break;
            case R.id.file_share_open:
                // With no listener set, the open button only closes the dialog.
                if(onOpenListener != null){
                    onOpenListener.onOpen();
                }
                cancel();
                break;
            default:
        }
    }
    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    public interface OnOpenListener {
        void onOpen();
    }
}
