package com.talrivel.saas.exam.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.QuestionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由组卷 按题型选题数
 * One row per question type with a seek bar from 0 to the type's question count. getTypeList
 * holds, in row order, one TypeBean per type (type = the type's value, number = the chosen count
 * as text, "0" at first).
 */
public class ExamFreeTestAdapter extends BaseQuickAdapter<QuestionType.EntityBean, BaseViewHolder> {
    private final RecyclerView recyclerView;
    private final List<CustomQuestionEntity.ComposeBean.TypeBean> typeList = new ArrayList<>();

    public ExamFreeTestAdapter(int layoutResId, @Nullable List<QuestionType.EntityBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        for (QuestionType.EntityBean bean : getData()) {
            CustomQuestionEntity.ComposeBean.TypeBean typeBean = new CustomQuestionEntity.ComposeBean.TypeBean();
            typeBean.setType(bean.getValue());
            typeBean.setNumber("0");
            typeList.add(typeBean);
        }
    }

    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        return typeList;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionType.EntityBean item) {
        helper.setText(R.id.item_free_test_name, item.getName() + "（共" + item.getCount() + "道）");
        final int position = getData().indexOf(item);
        final CustomQuestionEntity.ComposeBean.TypeBean typeBean = typeList.get(position);
        helper.setText(R.id.item_free_test_num, typeBean.getNumber());
        SeekBar seekBar = helper.getView(R.id.item_free_test_seek);
        // The listener is dropped before the bar is set up, so restoring a recycled row's value
        // does not write into another type.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(item.getCount());
        seekBar.setProgress(Integer.parseInt(typeBean.getNumber()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                typeBean.setNumber(String.valueOf(progress));
                // The count text of this row, looked up in the list showing it.
                TextView num = (TextView) getViewByPosition(recyclerView, position, R.id.item_free_test_num);
                if (num != null) {
                    num.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
