// Stands in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker): an editable grid of up to the max
// count of photos (three columns, Glide). When editable, each photo has a "×" delete mark, and a "+" cell
// follows the photos while plus is enabled and there is room. Taps on a photo, "×" and "+" go to the
// Delegate (the app removes the item itself with removeItem). When sortable, a long press drags a photo onto
// another place. Layouts may set app:bga_snpl_editable, app:bga_snpl_plusEnable, app:bga_snpl_sortable and
// app:bga_snpl_maxItemCount (defaults true, true, false, 9).
package cn.bingoogolapple.photopicker.widget;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends ViewGroup {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                  String model, ArrayList<String> models);

        default void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                              int toPosition, ArrayList<String> models) {
        }
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    /**
     * The grid always has three columns with a fixed 4dp gap and a "×" text delete mark, while the
     * library reads the column count, gap and delete image from layout attributes such as
     * bga_snpl_itemSpanCount, bga_snpl_itemWhiteSpacing and bga_snpl_deleteDrawable.
     */
    private static final int COLUMNS = 3;

    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private boolean editable;
    private boolean plusEnable;
    private boolean sortable;
    private final int maxItemCount;
    private final int spacing;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        editable = attrs == null || attrs.getAttributeBooleanValue(APP_NS, "bga_snpl_editable", true);
        plusEnable = attrs == null || attrs.getAttributeBooleanValue(APP_NS, "bga_snpl_plusEnable", true);
        sortable = attrs != null && attrs.getAttributeBooleanValue(APP_NS, "bga_snpl_sortable", false);
        maxItemCount = Math.max(1, attrs == null ? 9 : attrs.getAttributeIntValue(APP_NS, "bga_snpl_maxItemCount", 9));
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        addMoreData(photos);
    }

    /** Appends the photos, as many as still fit under the max count. */
    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            for (String photo : photos) {
                if (data.size() < maxItemCount) {
                    data.add(photo);
                }
            }
        }
        refresh();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            refresh();
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        refresh();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addView(photoCell(i));
        }
        if (editable && plusEnable && data.size() < maxItemCount) {
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(36);
            plus.setTextColor(Color.GRAY);
            plus.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, spacing / 4), Color.LTGRAY);
            plus.setBackground(border);
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(plus);
        }
        requestLayout();
    }

    private View photoCell(final int position) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        Glide.with(image).load(data.get(position))
                .apply(new RequestOptions().placeholder(new ColorDrawable(0xFFEEEEEE))).into(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            }
        });
        if (editable) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0x99000000);
            int size = spacing * 5;
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position,
                                data.get(position), data);
                    }
                }
            });
        }
        if (editable && sortable) {
            image.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return v.startDrag(ClipData.newPlainText("", ""), new DragShadowBuilder(v), position, 0);
                }
            });
            cell.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof Integer) {
                        int from = (Integer) event.getLocalState();
                        if (from != position && from < data.size()) {
                            data.add(position, data.remove(from));
                            if (delegate != null) {
                                delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, position, data);
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    refresh();
                                }
                            });
                        }
                    }
                    return true;
                }
            });
        }
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (100 * getResources().getDisplayMetrics().density)
                : (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = cell * COLUMNS + spacing * (COLUMNS - 1) + getPaddingLeft() + getPaddingRight();
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
