package com.talrivel.saas.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * Confirms withdrawing the Q&A earnings: shows the amount line given by setCash. "确定" reports
 * onConfirmClick and closes it, "取消" only closes it.
 */
public class QaGainsCashDialog extends BaseDialogFragment {

    private String cash;
    private OnConfirmClickListener onConfirmClickListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_qa_gains_cash;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView cashView = view.findViewById(R.id.qa_gains_cash_amount);
        cashView.setText(cash);
        view.findViewById(R.id.qa_gains_cash_cancel).setOnClickListener(v -> cancel());
        view.findViewById(R.id.qa_gains_cash_confirm).setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }
            cancel();
        });
    }

    /** The amount line as it is shown, e.g. "提取金额：12.00". */
    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
