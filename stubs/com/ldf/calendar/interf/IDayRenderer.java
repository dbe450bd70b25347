// Stands in for SuperCalendar (com.ldf.calendar), which no registry serves: draws one day cell.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    /** Updates the renderer's views from the day being drawn. */
    void refreshContent();

    /** Draws {@code day} into the canvas, which is translated and clipped to the day's cell. */
    void drawDay(Canvas canvas, Day day);

    /** A new renderer of the same kind, for another month page. */
    IDayRenderer copy();
}
