/*
 * Receives a data item together with the BaseRecyclerAdapter view holder typed for it.
 */
package com.quaretor.doctor.view.adapter;

public interface AdapterCallback<Data> {
    void onUpdate(Data data, BaseRecyclerAdapter.ViewHolder<Data> holder);
}
