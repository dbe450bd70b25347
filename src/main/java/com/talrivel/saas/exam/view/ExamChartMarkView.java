/*
 * Chart marker that shows the question count and correct rate of the highlighted point. Both
 * values are read from two string lists at the index given by the entry's x value.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talrivel.saas.R;

import java.util.List;

public class ExamChartMarkView extends MarkerView {

    private TextView tvDate;
    private TextView tvValue;
    private List<String> countsData;
    private List<String> correctsData;

    public ExamChartMarkView(Context context, int layoutResource, List<String> countsData, List<String> correctsData) {
        super(context, layoutResource);
        this.countsData = countsData;
        this.correctsData = correctsData;
        tvDate = findViewById(R.id.question_count);
        tvValue = findViewById(R.id.question_correct);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an int and indexes both lists, so x 2.0 reads item 2 of each. An index
        // past either list, or a null list, throws; that is caught and logged, the texts keep
        // whatever was set before, and super still runs.
        try {
            tvDate.setText("做题量：" + countsData.get((int) e.getX()));
            tvValue.setText("正确率：" + correctsData.get((int) e.getX()) + "%");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }
}
