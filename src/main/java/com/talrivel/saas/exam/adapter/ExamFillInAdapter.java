package com.talrivel.saas.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.exam.entity.ExamSubAnswerMessage;
import com.talrivel.saas.exam.entity.FillInEntity;
import com.talrivel.saas.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题答题
 * One input per blank. Every edit posts all blank answers, in order: as an
 * ExamNormalAnswerMessage for a question of its own (subIndex -1), or as an ExamSubAnswerMessage
 * for sub-question subIndex of a question with sub-questions. The blank's label is a child click.
 */
public class ExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {
    /**
     * 1-based page of the question; messages carry examIndex - 1.
     */
    private final int examIndex;
    /**
     * 1-based sub-question number, or -1 for a question without sub-questions.
     */
    private final int subIndex;
    private final int examRecordId;
    private final int questionId;
    /**
     * The question type the message carries.
     */
    private final int type;
    private final boolean canCopy;

    public ExamFillInAdapter(@LayoutRes int layoutResId, @Nullable List<FillInEntity> data, int examIndex, int subIndex,
                             int examRecordId, int questionId, int type, boolean canCopy) {
        super(layoutResId, data);
        this.examIndex = examIndex;
        this.subIndex = subIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
        this.type = type;
        this.canCopy = canCopy;
    }

    @Override
    protected void convert(BaseViewHolder helper, FillInEntity item) {
        // The index is kept as "1,", shown as "空1：".
        helper.setText(R.id.item_fill_in_index, "空" + item.getIndex().replace(",", "") + "：");
        helper.addOnClickListener(R.id.item_fill_in_index);

        EditText editText = helper.getView(R.id.item_fill_in_edit);
        if (!canCopy) {
            StringUtils.disableCopyAndPaste(editText);
        }
        // The watcher of an earlier bind is taken off before the text is restored, so restoring
        // posts nothing and a recycled input never writes into another blank.
        Object oldWatcher = editText.getTag(R.id.item_fill_in_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item.getAnswer());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setAnswer(s.toString());
                postAnswers();
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.item_fill_in_edit, watcher);
    }

    /**
     * All blanks' answers in order; empty when every blank is empty, so the question counts as
     * unanswered.
     */
    private List<String> answers() {
        List<String> answers = new ArrayList<>();
        boolean any = false;
        for (FillInEntity entity : mData) {
            String answer = entity.getAnswer() == null ? "" : entity.getAnswer();
            answers.add(answer);
            if (!TextUtils.isEmpty(answer.trim())) {
                any = true;
            }
        }
        return any ? answers : new ArrayList<>();
    }

    private void postAnswers() {
        if (subIndex == -1) {
            ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
            message.position = examIndex - 1;
            message.multi = answers();
            message.questionId = questionId;
            message.examRecordId = examRecordId;
            message.type = type;
            EventBus.getDefault().post(message);
        } else {
            ExamSubAnswerMessage message = new ExamSubAnswerMessage();
            message.position = examIndex - 1;
            message.index = subIndex;
            message.multi = answers();
            message.questionId = questionId;
            message.examRecordId = examRecordId;
            message.type = type;
            EventBus.getDefault().post(message);
        }
    }
}
