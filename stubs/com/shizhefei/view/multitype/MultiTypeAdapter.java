// Stands in for MultiTypeView 1.x (com.shizhefei.view.multitype), which no registry serves: the
// adapter of a MultiTypeView whose items are fragments (FragmentData).
package com.shizhefei.view.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shizhefei.view.multitype.provider.FragmentData;

import java.util.List;

/**
 * One full-width cell per item, in list order. Each cell is a container with its own id; the
 * item's fragment is added to it once the cell is on screen.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> data;
    private final ItemBinderFactory factory;

    public MultiTypeAdapter(List<T> data, ItemBinderFactory factory) {
        this.data = data;
        this.factory = factory;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** Every item has its own view type, so a cell is never reused for another item. */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setId(View.generateViewId());
        cell.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        T item = data.get(position);
        if (item instanceof FragmentData) {
            factory.bind((ViewGroup) holder.itemView, (FragmentData) item);
        }
    }
}
