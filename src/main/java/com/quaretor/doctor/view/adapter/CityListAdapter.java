/*
 * Shows a list of cities grouped under letter headers and turns a tap on a city name into a
 * LocationBean for the listener. The list must already be sorted so that cities sharing a pinyin
 * letter sit next to each other: getView shows a header only on the first row of each run, and
 * getLetterPosition returns the first row whose pinyin matches. This lets a letter from a side bar
 * be turned into a scroll position. Names are shown in the language given at construction, through
 * nameOf, which ResultListAdapter also uses.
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
import com.quaretor.doctor.model.LocationBean;

import java.util.List;

/**
 * All cities, each group under its letter; a tap picks the city.
 */
public class CityListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held as given and never replaced, so the rows change only if the caller changes this list
     * and then calls notifyDataSetChanged.
     */
    private final List<City> mCities;
    private final String mLanguageType;
    private OnCityClickListener mOnCityClickListener;

    public CityListAdapter(Context context, List<City> cities, String languageType) {
        mContext = context;
        mCities = cities;
        mLanguageType = languageType;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        mOnCityClickListener = listener;
    }

    /**
     * The row of the first city under this letter, or -1.
     */
    public int getLetterPosition(String letter) {
        // Linear scan that stops at the first match. With a grouped list such as [A, A, B, C], the
        // letter "b" returns 2 because the comparison ignores case, and "D" returns -1.
        for (int i = 0; i < mCities.size(); i++) {
            if (letter.equalsIgnoreCase(mCities.get(i).getPinyin())) {
                return i;
            }
        }
        return -1;
    }

    public void updateLocateState(int state, String city) {
        notifyDataSetChanged();
    }

    static String nameOf(City city, String languageType) {
        // Picks the name field by locale string. For example, "en_US" gives getNameEn, "my_MM"
        // gives getNameMm, and any other value, such as "zh_CN", falls back to getName.
        switch (languageType) {
            case "en_US":
                return city.getNameEn();
            case "my_MM":
                return city.getNameMm();
            default:
                return city.getName();
        }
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
        final City city = getItem(position);
        TextView letter = view.findViewById(R.id.tv_item_city_letter);
        // A row heads its group when it is the first row or when its pinyin differs from the row
        // above. For pinyin [A, A, B], rows 0 and 2 show a letter and row 1 hides it.
        boolean first = position == 0 || !city.getPinyin().equals(getItem(position - 1).getPinyin());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(city.getPinyin());
        TextView name = view.findViewById(R.id.tv_item_city_name);
        name.setText(nameOf(city, mLanguageType));
        // A new listener is set on every bind, which replaces the one from an earlier position, so
        // a recycled row always reports the city it currently shows. The bean carries all three
        // names whatever the display language is.
        name.setOnClickListener(v -> {
            if (mOnCityClickListener != null) {
                LocationBean bean = new LocationBean();
                bean.setDiagnosisRegionId(city.getRegionCode());
                bean.setRegionName(city.getName());
                bean.setRegionNameEN(city.getNameEn());
                bean.setRegionNameMM(city.getNameMm());
                bean.setCountry(city.getCountry());
                mOnCityClickListener.onCityClick(bean);
            }
        });
        return view;
    }

    public interface OnCityClickListener {
        void onCityClick(LocationBean bean);

        void onLocateClick();
    }
}
