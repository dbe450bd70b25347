/*
 * Chart marker that fills its two text views straight from the highlighted entry. The first shows
 * the entry's attached data and its x value, the second its y value as a percentage.
 */
package com.talrivel.saas.exam.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talrivel.saas.R;

public class PointChartMarkView extends MarkerView {

    private TextView tvDate;
    private TextView tvValue;

    public PointChartMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvDate = findViewById(R.id.question_count);
        tvValue = findViewById(R.id.question_correct);
    }

    /**
     * 每次Marker要重新绘制时回调。每当MarkerView重新绘制时，用于更新内容。
     * 它还允许您通过Entry对象对当前突出显示的Entry进行访问。
     * 此方法每重新绘制有效地被调用一次，这可以是图表的移动，拖动，缩放等等。
     */
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // %s prints the float values as Float.toString does, so x 20 shows as "20.0". The doubled
        // percent sign prints one literal %.
        tvDate.setText(String.format("父考点：%s（总分值%s分）", entry.getData(), entry.getX()));
        tvValue.setText(String.format("得分率：%s%%", entry.getY()));
        super.refreshContent(entry, highlight);
    }
}
