/*
 * Base for RecyclerView adapters over a list. On each bind it first calls the subclass's convert
 * for the row, then sets a click listener on the whole row that forwards taps to
 * mOnItemClickListener. The listener can be set or replaced at any time, because it is read when
 * the tap happens.
 */
package it.sylera.com.commonlib.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows report taps to an OnItemClickListener.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // convert runs before the listener is set, so a click listener that convert sets on
        // holder.itemView is replaced by the one below.
        convert(holder, mDatas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens rather than taken from bind time,
                    // so it stays correct after rows move. It is RecyclerView.NO_POSITION (-1) if
                    // the row is being removed.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // A null list counts as empty, but onBindViewHolder reads mDatas without a check, so this
        // is only safe while there are no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
