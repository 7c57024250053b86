/*
 * Lists search results as plain city names in the item_city layout, with the letter header always
 * hidden. The language rule comes from CityListAdapter.nameOf. changeData replaces the whole
 * result set and redraws it.
 */
package com.quaretor.doctor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.doctor.R;
import com.quaretor.doctor.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities that match a search, named in the list's language.
 */
public class ResultListAdapter extends BaseAdapter {
    private final Context mContext;
    private final String mLanguageType;
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities, String languageType) {
        mContext = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing before any
        // search has run.
        mCities = cities == null ? new ArrayList<City>() : cities;
        mLanguageType = languageType;
    }

    public void changeData(List<City> cities) {
        // The same null guard applies here, so clearing a search by passing null shows an empty
        // list.
        mCities = cities == null ? new ArrayList<City>() : cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        // The header is hidden on every bind because item_city is shared with the grouped list,
        // and a layout fresh from inflation would otherwise show the letter.
        view.findViewById(R.id.tv_item_city_letter).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_item_city_name)).setText(CityListAdapter.nameOf(getItem(position), mLanguageType));
        return view;
    }
}
