/*
 * Feeds a RecyclerView a single-choice list of subject names, drawing the selected row with the
 * main colour and a checked icon. selectedPos is the only selection state: setDataSource resets
 * it, and a row tap moves it and redraws just the old and the new row. The caller reads the choice
 * through getSelectedPos.
 */
package com.talrivel.saas.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.entity.VocationNewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业选择: the majors of the guide's first step. A single-choice list: tapping a row selects it (and only it), and getSelectedPos
 * returns its position, or -1 while nothing is selected.
 */
public class GuideChooseLessonOneAdapter extends RecyclerView.Adapter<GuideChooseLessonOneAdapter.ViewHolder> {
    private final Context context;
    /**
     * Never null, since setDataSource swaps null for an empty list; a given list is kept as it is,
     * not copied.
     */
    private List<VocationNewEntity.chilllBean> dataSource = new ArrayList<>();
    /**
     * -1 while nothing is selected, otherwise an adapter position into dataSource.
     */
    private int selectedPos = -1;

    public GuideChooseLessonOneAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows and clears the selection; the caller refreshes with notifyDataSetChanged.
     */
    public void setDataSource(List<VocationNewEntity.chilllBean> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
        selectedPos = -1;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guide_choose_lesson_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(dataSource.get(position).getSubjectName());
        // Each bind sets both the selected and the unselected look, so a recycled view never keeps
        // another row's state.
        boolean selected = position == selectedPos;
        holder.name.setTextColor(ContextCompat.getColor(context, selected ? R.color.main_color : R.color.col_333333));
        holder.check.setImageResource(selected ? R.drawable.ic_package_selected : R.drawable.ic_package_select);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind time, since
            // rows may have moved since; NO_POSITION means the row is being removed.
            int clicked = holder.getAdapterPosition();
            // Tapping the selected row again does nothing, so a choice cannot be cleared except
            // through setDataSource.
            if (clicked == RecyclerView.NO_POSITION || clicked == selectedPos) {
                return;
            }
            int old = selectedPos;
            selectedPos = clicked;
            // When the selection moves from row 2 to row 5, both rows are redrawn; from -1 only
            // the tapped row is.
            if (old != -1) {
                notifyItemChanged(old);
            }
            notifyItemChanged(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * Looks up the name and check views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_guide_choose_lesson_name);
            check = itemView.findViewById(R.id.item_guide_choose_lesson_check);
        }
    }
}
