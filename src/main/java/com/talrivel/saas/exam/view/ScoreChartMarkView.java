/*
 * Chart marker that shows the score and number of people for the highlighted point. Both are read
 * from string lists at the index given by the entry's x value.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talrivel.saas.R;

import java.util.List;

public class ScoreChartMarkView extends MarkerView {

    private TextView tvDate;
    private TextView tvValue;
    private List<String> scores;
    private List<String> counts;

    public ScoreChartMarkView(Context context, int layoutResource, List<String> scores, List<String> counts) {
        super(context, layoutResource);
        this.scores = scores;
        this.counts = counts;
        tvDate = findViewById(R.id.question_count);
        tvValue = findViewById(R.id.question_correct);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an int index into both lists, so x 3.0 reads item 3. A bad index or a
        // null list is caught and logged, leaving the earlier text in place before super redraws.
        try {
            tvDate.setText("得分：" + scores.get((int) e.getX()) + "分");
            tvValue.setText("人数：" + counts.get((int) e.getX()) + "人");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }
}
