// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: the base of a day cell
// renderer built from a layout (the app's CheckInCustomDayView extends it).
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * Inflates {@code layoutResource} into itself. For each cell the calendar calls drawDay, which
 * sets {@link #day}, calls refreshContent (where a subclass binds the day to its views), then lays
 * the views out at the cell's size and draws them. Subclasses implement copy().
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public Day getDay() {
        return day;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        setDay(day);
        refreshContent();
        Rect cell = canvas.getClipBounds();
        measure(MeasureSpec.makeMeasureSpec(cell.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cell.height(), MeasureSpec.EXACTLY));
        layout(0, 0, cell.width(), cell.height());
        draw(canvas);
    }
}
