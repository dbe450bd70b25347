/*
 * A screen-switch warning dialog that shows two configured numbers in a highlighted sentence. Call
 * setWaringConfig before the dialog's views are built, because initComponent reads its three
 * fields only once. A last warning hides the confirm button and shows the submitting text instead.
 * Both base-class hooks return false.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

public class ExamWarningDialog extends BaseDialogFragment {
    @BindView(R.id.waring_content)
    TextView waringContent;
    @BindView(R.id.submitting)
    TextView submitting;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * canLeaveNum and canLeaveCount are shown as given; nothing checks them for zero or negative
     * values.
     */
    int canLeaveNum,canLeaveCount;
    boolean lastWarning;

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        String mark1,mark2;
        // The last warning picks different text around the numbers and swaps which of the two
        // bottom views is visible.
        if(lastWarning){
            submitting.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            mark1 = "秒。并且达到";
            mark2 = "次，系统现将强制进行交卷，请知晓！";
        }else {
            submitting.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
            mark1 = "秒。如再有超过";
            mark2 = "次此现象，系统将强制进行交卷，请知晓！";
        }

        // Each number is styled on its own span with col_ef6363 colour and 1.3x size over its full
        // length, so only the digits stand out in the sentence.
        SpannableString mLeaveNum = new SpannableString(String.valueOf(canLeaveNum));
        SpannableString mCanLeaveCount = new SpannableString(String.valueOf(canLeaveCount));

        mLeaveNum.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(),R.color.col_ef6363)),
                0,mLeaveNum.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mLeaveNum.setSpan(new RelativeSizeSpan(1.3f),0,mLeaveNum.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mCanLeaveCount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(),R.color.col_ef6363)),
                0,mCanLeaveCount.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mCanLeaveCount.setSpan(new RelativeSizeSpan(1.3f),0,mCanLeaveCount.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The order is fixed text, then canLeaveCount, mark1, canLeaveNum and mark2, so the count
        // comes first even though the fields are set in the opposite order.
        builder.append("监测到你切屏超过")
                .append(mCanLeaveCount)
                .append(mark1)
                .append(mLeaveNum)
                .append(mark2);

        waringContent.setText(builder);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        cancel();
    }

    /**
     * Only stores the values; the text is built later in initComponent, so calling this after the
     * views exist changes nothing shown.
     */
    public void setWaringConfig(int canLeaveNum,int canLeaveCount,boolean lastWarning){
        this.canLeaveNum = canLeaveNum;
        this.canLeaveCount = canLeaveCount;
        this.lastWarning = lastWarning;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_exam_warning;
    }
}
