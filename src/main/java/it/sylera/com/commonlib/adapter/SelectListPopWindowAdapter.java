/*
 * Adapter for a pop-up list that shows each item's value in the row's tv_content text view,
 * reading it from CertificateBean or SexBean items.
 */
package it.sylera.com.commonlib.adapter;

import android.content.Context;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.dialog.model.CertificateBean;
import it.sylera.com.commonlib.dialog.model.SexBean;

import java.util.List;

public class SelectListPopWindowAdapter<T> extends CommonAdapter<T> {
    public SelectListPopWindowAdapter(Context context, List<T> data) {
        super(context, R.layout.item_list_pop, data);
    }

    @Override
    protected void convert(ViewHolder holder, T item, int position) {
        // Items of any other type set no text on the row.
        if (item instanceof  CertificateBean) {
            holder.setText(R.id.tv_content, ((CertificateBean) item).getValue());
        } else if (item instanceof SexBean) {
            holder.setText(R.id.tv_content, ((SexBean) item).getValue());
        }
    }
}
