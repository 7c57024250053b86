/*
 * A RecyclerView holder that offers a chainable text setter over views found by id in its row.
 */
package it.sylera.com.commonlib.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns this so calls can be chained. The id must name a TextView in the row, or the cast
     * fails.
     */
    public ViewHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
