// Stands in for zxingscanner (com.mylhyl.zxing.scanner), which no registry serves. The camera is a
// device, so this is a plain stand-in: it draws the scan frame, a moving laser line and the hint
// text it is given, and never reports a scan.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {

    private static final int SHADE_COLOR = 0x60000000;
    private static final long LASER_PERIOD_MS = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private OnScannerCompletionListener scannerCompletionListener;
    private String drawText;
    private boolean drawTextBelowFrame = true;
    private int drawTextColor = 0xFFFFFFFF;
    private int laserColor = 0xFF00FF00;
    private int frameBoundColor = 0xFF00FF00;
    private boolean running;
    private long startTime;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Kept for a scan; with no camera none comes. */
    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.scannerCompletionListener = listener;
    }

    /** The hint, drawn below the frame ({@code bottom} true) or above it. */
    public void setDrawText(String text, boolean bottom) {
        this.drawText = text;
        this.drawTextBelowFrame = bottom;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        this.drawTextColor = color;
        invalidate();
    }

    public void setLaserColor(int color) {
        this.laserColor = color;
        invalidate();
    }

    public void setLaserFrameBoundColor(int color) {
        this.frameBoundColor = color;
        invalidate();
    }

    /** Starts the laser line moving. */
    public void onResume() {
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * This stub only stops the laser animation, because it opens no camera; the library's
     * ScannerView releases its camera here.
     */
    public void onPause() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(SHADE_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Corner marks.
        float density = getResources().getDisplayMetrics().density;
        int corner = (int) (20 * density);
        int thick = (int) (4 * density);
        paint.setColor(frameBoundColor);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        paint.setColor(laserColor);
        long elapsed = running ? (System.currentTimeMillis() - startTime) % LASER_PERIOD_MS : 0;
        int laserY = frame.top + (int) (side * elapsed / LASER_PERIOD_MS);
        canvas.drawRect(frame.left + thick, laserY, frame.right - thick, laserY + density * 2, paint);

        if (drawText != null) {
            paint.setColor(drawTextColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            float gap = 24 * density;
            float y = drawTextBelowFrame ? frame.bottom + gap + paint.getTextSize() : frame.top - gap;
            canvas.drawText(drawText, width / 2f, y, paint);
        }

        if (running) {
            postInvalidateDelayed(16);
        }
    }
}
