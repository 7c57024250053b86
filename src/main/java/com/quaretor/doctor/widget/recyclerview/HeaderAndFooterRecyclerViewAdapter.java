/*
 * Wraps an inner RecyclerView adapter and places header views before its rows. Positions, view
 * types and change notices are all shifted by the header count, so that inner position p becomes
 * outer position p + headerCount. Headers are plain views that are never bound, and each one gets
 * its own view type. All change notices from the inner adapter are re-sent in outer positions
 * through the observer registered in the constructor.
 */
package com.quaretor.doctor.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above its rows; the inner adapter's changes are passed
 * on, shifted by the headers.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types start at Integer.MIN_VALUE, and header i uses MIN_VALUE + i. The inner
     * adapter's view types must stay outside that range, or a row would be taken for a header.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Forwards the inner adapter's notices after shifting them. With 2 headers, an insert at
        // inner position 3 is reported as an insert at outer position 5.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }
        });
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // Headers are always appended, so the new header's outer position is the old header count.
        // Adding a third header inserts at position 2 and pushes every inner row down by one.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, positions 0 and 1 map to the types MIN_VALUE and MIN_VALUE+1, and
        // position 2 asks the inner adapter for the type of its row 0.
        return position < mHeaderViews.size() ? TYPE_HEADER + position : mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header type is turned back into an index into mHeaderViews. The holder wraps that
        // exact view, so each header view can be attached to only one holder.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped because their content is set before they are added. Only
        // inner rows are bound, with the position shifted back by the header count.
        if (position >= mHeaderViews.size()) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }
}
