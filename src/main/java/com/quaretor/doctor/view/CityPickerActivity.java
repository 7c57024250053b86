/*
 * Lets the user pick a city and hands the choice back to the calling screen as a LocationBean in
 * the result Intent. initData reverse-geocodes stored or fixed coordinates through the presenter,
 * and fills the current-location and hot-city labels from stored or built-in beans. The presenter
 * answers through regeoCodesResult, which requests the city list; getCityListSuccess then builds
 * mAllCities and both adapters. Until that list arrives, letter-bar jumps and typed searches do
 * nothing. Every selection path (location row, hot-city label, list row or search result) ends in
 * backWithData, and a LocationEvent restarts the geocode and list-load chain.
 */
package com.quaretor.doctor.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.CityPickerContract;
import com.quaretor.doctor.event.LocationEvent;
import com.quaretor.doctor.model.City;
import com.quaretor.doctor.model.CityResModel;
import com.quaretor.doctor.model.HotCityResModel;
import com.quaretor.doctor.model.LocationBean;
import com.quaretor.doctor.presenter.CityPickerPresenter;
import com.quaretor.doctor.view.adapter.CityListAdapter;
import com.quaretor.doctor.view.adapter.ResultListAdapter;
import com.quaretor.doctor.widget.SideLetterBar;

import it.sylera.com.commonlib.base.BaseActivity;
import it.sylera.com.commonlib.utils.LanguageUtil;
import it.sylera.com.commonlib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view side; mPresenter, mContext and mMyToolbar are used here without
 * being declared, so they come from BaseActivity.
 */
public class CityPickerActivity extends BaseActivity<CityPickerContract.Presenter> implements CityPickerContract.View {

    /**
     * 隐藏查询框和右侧字母索引
     */
    public static final Boolean HIDE_ALL_CITY = false;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.listview_all_city)
    ListView mListView;
    @BindView(R.id.listview_search_result)
    ListView mResultListView;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Shows the name from hotCityResModel and is itself the tap target that returns that bean.
     */
    @BindView(R.id.tv_hongkong)
    TextView tvHongkong;
    @BindView(R.id.tv_letter_overlay)
    TextView overlay;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.et_search)
    EditText searchBox;
    /**
     * Flattened list of every city from the latest city-list response. It stays null until
     * getCityListSuccess, and the letter bar and search watcher both return early while it is
     * null.
     */
    private List<City> mAllCities;
    /**
     * Matches of the latest search: a new empty list on each city-list load, null after the clear
     * button, and searchItem's result (which may be null) on each non-blank query.
     */
    private List<City> mResultCities;
    /**
     * Created in getCityListSuccess together with mAllCities, which is why the mAllCities null
     * check in onLetterChanged also protects this field.
     */
    private CityListAdapter mCityAdapter;
    /**
     * Starts with no data and receives each non-empty result list through changeData.
     */
    private ResultListAdapter mResultAdapter;
    @BindView(R.id.iv_search_clear)
    ImageView clearBtn;
    /**
     * Language key read from preferences under select_language, defaulting to zh_CN. It selects
     * which name field searchItem matches, and it is passed to both adapters and to the city-list
     * request.
     */
    private String languageType;
    /**
     * City shown on the location label and returned when its row is tapped: the stored
     * last_location_city object, else a built-in bean, later replaced by each reverse-geocode
     * result.
     */
    LocationBean locationBean;
    /**
     * City shown on the hot-city label: the stored hot_city object, else a built-in bean, replaced
     * when getHotCitySuccess delivers one. It is passed to backWithData, so the type must be
     * assignable to LocationBean.
     */
    private HotCityResModel hotCityResModel;

    /**
     * Trimmed copy of the last key given to searchItem, read only by its emptiness checks.
     */
    public String mSearchContent;

    /**
     * Builds the presenter that serves this view; the CityPickerContract.View callbacks below are
     * the methods it reports through.
     */
    @Override
    protected CityPickerContract.Presenter getPresenter() {
        return new CityPickerPresenter(this);
    }

    @Override
    protected void initView() {

        initEvent();
        mMyToolbar.setTitle(R.string.location_selection);
        mLetterBar.setOverlay(overlay);
        // Jumps the city list to the first row of the touched letter: the adapter maps the letter
        // to a row position, and setSelection scrolls there.
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Touches before the city list has loaded are ignored, because mCityAdapter is
                // still null at that point.
                if (mAllCities == null) {
                    return;
                }
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox = findViewById(R.id.et_search);
        // Re-runs the search after every edit. All display work happens in afterTextChanged; the
        // other two callbacks are empty.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made before getCityListSuccess are ignored, and that text is not searched
                // later unless it changes again.
                if (mAllCities == null)
                    return;
                String key = editable.toString();
                // 组合搜索
                if (TextUtils.isEmpty(key)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    // searchItem returns null both for a blank key and for no match, so the check
                    // below treats null and an empty list alike. Example: the key "   " is not
                    // empty here, but it trims to empty in searchItem, which returns null, so the
                    // result list is hidden and the empty view shown.
                    mResultCities = searchItem(key);
                    if (mResultCities == null || mResultCities.size() == 0) {
                        mResultListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(mResultCities);
                    }
                }
            }
        });

        // Applied after the listeners are attached, so hiding the views never stops the watcher or
        // the letter listener from being set.
        if (HIDE_ALL_CITY) {
            mSearchLayout.setVisibility(View.GONE);
            mLetterBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Coordinates come from preferences as strings. If either one is missing, a fixed pair is
        // used instead, so a reverse-geocode request is sent in both branches. The city list only
        // loads through regeoCodesResult, so this call is what starts it.
        String longitude = SPUtils.getInstance(mContext).getString("longitude");
        String latitude = SPUtils.getInstance(mContext).getString("latitude");
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            longitude= "114.173355";
            latitude="22.320048";
            mPresenter.regeoCodes(longitude, latitude);

        }else{
            mPresenter.regeoCodes(longitude, latitude);
        }

        languageType = SPUtils.getInstance(this).getString("select_language", "zh_CN");
        // last_location_city and hot_city are read from preferences only here and never written in
        // this class. When either is absent, the beans built below give both labels and both tap
        // targets a city.
        locationBean = (LocationBean) SPUtils.getInstance(this).getObject("last_location_city");
        if (locationBean == null) {
            locationBean = new LocationBean();
            locationBean.setDiagnosisRegionId("77e30cd45b0111eb8f3f506b4bfde034");
            locationBean.setRegionNameMM("ရန်ကုန်");
            locationBean.setCountry("Myanmar");
            locationBean.setRegionNameEN("Yangon");
            locationBean.setRegionName("仰光");
        }
        hotCityResModel = (HotCityResModel) SPUtils.getInstance(this).getObject("hot_city");
        if(hotCityResModel == null){
            hotCityResModel = new HotCityResModel();
            hotCityResModel.setDiagnosisRegionId("b81252c3593711ea8ef7506b4bfdbed4");
            hotCityResModel.setRegionNameMM("ဟောင်ကောင်");
            hotCityResModel.setCountry("China");
            hotCityResModel.setRegionNameEN("HongKong");
            hotCityResModel.setRegionName("香港特别行政区");
        }
        // Label text follows the language that LanguageUtil reports, not languageType. Traditional
        // Chinese sets nothing here, so both labels keep whatever text they already have.
        LanguageUtil.getLanguage(new LanguageUtil.LanguageResult() {
            @Override
            public void is_ZH_CN() {
                tvLocation.setText(locationBean.getRegionName());
                tvHongkong.setText(hotCityResModel.getRegionName());
            }

            @Override
            public void is_ZH_TW() {

            }

            @Override
            public void is_EN_US() {
                tvLocation.setText(locationBean.getRegionNameEN());
                tvHongkong.setText(hotCityResModel.getRegionNameEN());
            }

            @Override
            public void is_MY_MM() {
                tvLocation.setText(locationBean.getRegionNameMM());
                tvHongkong.setText(hotCityResModel.getRegionNameMM());
            }
        });
        // Runs after the labels show the stored or built-in hot city; a successful reply replaces
        // both the bean and its label in getHotCitySuccess.
        mPresenter.getHotCity();

    }

    /**
     * 按当前语言搜索匹配的城市名称,支持中英文
     *
     * @param key 查询关键字
     */
    public List<City> searchItem(String key) {
        mSearchContent = key.trim();
        // A blank key yields null rather than an empty list.
        if (TextUtils.isEmpty(mSearchContent) || mSearchContent.length() == 0) {
            return null;
        }
        List<City> mSearchList = new ArrayList<City>();
        // Each city is tested against the name field chosen by languageType: the Chinese name for
        // zh_CN, the English name for en_US. The test is a case-sensitive substring search, so
        // "Yan" finds "Yangon" at index 0 while "yan" finds nothing. The continue skips to the
        // next city in the loop, not just out of the switch.
        for (City local : mAllCities) {
            switch (languageType) {
                case "zh_CN":
                        if (local.getName().indexOf(key) == -1)
                            continue;
                        // A match is added as a new City copied field by field, so the result list
                        // never holds the objects in mAllCities.
                        City zhCn = new City();
                        zhCn.setRegionCode(local.getRegionCode());
                        zhCn.setName(local.getName());
                        zhCn.setNameEn(local.getNameEn());
                        zhCn.setPinyin(local.getPinyin());
                        zhCn.setCountry(local.getCountry());
                        zhCn.setNameMm(local.getNameMm());
                        mSearchList.add(zhCn);
                    break;
                // zh_TW, like any other unlisted key, adds nothing, so every non-blank search in
                // those languages ends by returning null.
                case "zh_TW":

                    break;
                case "en_US":
                        if (local.getNameEn().indexOf(key) == -1)
                            continue;
                        City enUs = new City();
                        enUs.setRegionCode(local.getRegionCode());
                        enUs.setName(local.getName());
                        enUs.setNameEn(local.getNameEn());
                        enUs.setPinyin(local.getPinyin());
                        enUs.setCountry(local.getCountry());
                        enUs.setNameMm(local.getNameMm());
                        mSearchList.add(enUs);
                    break;
                default:
                    break;
            }
        }
        // mSearchContent is non-empty whenever this line is reached, so an empty list is never
        // returned; no match also yields null.
        if (mSearchList.isEmpty() && !mSearchContent.isEmpty()) {
            return null;
        }
        return mSearchList;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_city_picker;
    }


    /**
     * For each LocationEvent delivered on the main thread, the chain restarts: the new coordinates
     * are reverse-geocoded, and regeoCodesResult then reloads the city list with fresh adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onevent(LocationEvent eventBusLocation) {
        mPresenter.regeoCodes(
                eventBusLocation.getLongitude(),
                eventBusLocation.getLatitude()
        );
    }

    /**
     * Routes taps on the back button, the clear icon, the location row and the hot-city label.
     */
    @OnClick({R.id.btn_back, R.id.iv_search_clear,R.id.ll_location, R.id.tv_hongkong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_search_clear:
                // Clearing the text also fires afterTextChanged, which hides the result list once
                // the city list is loaded. The button and empty view are hidden here as well,
                // which covers the case where the watcher returned early.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultCities = null;
                break;
            case R.id.ll_location:
                // Both beans are given values in initData; these checks guard taps that arrive
                // before that.
                if(locationBean != null){
                    backWithData(locationBean);
                }
                break;
            case R.id.tv_hongkong:
                if(hotCityResModel != null){
                    backWithData(hotCityResModel);
                }
                break;
        }
    }

    @Override
    public void getCityListSuccess(CityResModel model) {

        // Each response replaces the data and both adapters, so a repeated load after a
        // LocationEvent starts from empty lists rather than appending to the old ones.
        mAllCities = new ArrayList<>();
        mResultCities = new ArrayList<>();
        addCity(model);
        mCityAdapter = new CityListAdapter(this, mAllCities, languageType);
        // A tapped city row returns its LocationBean straight to the caller.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(LocationBean bean) {
                backWithData(bean);
            }

            @Override
            public void onLocateClick() {
                // The locate row only passes 111 and null to the adapter's updateLocateState; no
                // new location request starts here.
                mCityAdapter.updateLocateState(111, null);

            }
        });
        mListView.setAdapter(mCityAdapter);
        // The result adapter starts with no data; afterTextChanged fills it through changeData.
        mResultAdapter = new ResultListAdapter(CityPickerActivity.this, null, languageType);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen City is turned back into a LocationBean by reversing addCity's
                // mapping: regionCode becomes diagnosisRegionId and name becomes regionName, while
                // the English name, Myanmar name and country carry across. The pinyin field is not
                // copied.
                LocationBean bean = new LocationBean();
                bean.setDiagnosisRegionId(mResultAdapter.getItem(i).getRegionCode());
                bean.setRegionNameMM(mResultAdapter.getItem(i).getNameMm());
                bean.setRegionNameEN(mResultAdapter.getItem(i).getNameEn());
                bean.setCountry(mResultAdapter.getItem(i).getCountry());
                bean.setRegionName(mResultAdapter.getItem(i).getName());
                backWithData(bean);
            }
        });
    }

    @Override
    public void getHotCitySuccess(HotCityResModel model) {
        // The reply replaces the stored or built-in hot city, so a later tap on the label returns
        // this model. Traditional Chinese leaves the label text unchanged.
        hotCityResModel = model;
        LanguageUtil.getLanguage(new LanguageUtil.LanguageResult() {
            @Override
            public void is_ZH_CN() {
                tvHongkong.setText(model.getRegionName());
            }

            @Override
            public void is_ZH_TW() {

            }

            @Override
            public void is_EN_US() {
                tvHongkong.setText(model.getRegionNameEN());
            }

            @Override
            public void is_MY_MM() {
                tvHongkong.setText(model.getRegionNameMM());
            }
        });
    }

    @Override
    public void regeoCodesResult(LocationBean model) {
        // Replaces the location city with the geocoded one before the label is updated, so a tap
        // on the location row returns this result from now on. Unlike initData, traditional
        // Chinese also shows the Chinese name.
        locationBean = model;
        String cityName = model.getRegionName();
        // English and Myanmar get the region's name in their language, as in initData.
        LanguageUtil.getLanguage(new LanguageUtil.LanguageResult() {
            @Override
            public void is_ZH_CN() {
                tvLocation.setText(cityName);
            }

            @Override
            public void is_ZH_TW() {
                tvLocation.setText(cityName);
            }

            @Override
            public void is_EN_US() {
                tvLocation.setText(model.getRegionNameEN());
            }

            @Override
            public void is_MY_MM() {
                tvLocation.setText(model.getRegionNameMM());
            }
        });
        // Only a country equal to "Myanmar" exactly narrows the city-list request; any other
        // country, or none, sends null. Example: country "China" leads to
        // getCityList(languageType, null).
        String country = model.getCountry();
        String countryStr ;
        if("Myanmar".equals(country)){
            countryStr="Myanmar";
        }else{
            countryStr = null;
        }
        mPresenter.getCityList(languageType,countryStr);
    }

    /**
     * 选择城市之后返回数据，并关闭当前Activity
     *
     * @param data 所选城市的信息
     */
    private void backWithData(LocationBean data) {
        // The caller reads the choice from the location_data extra. setResult comes before finish
        // so that RESULT_OK and the Intent are delivered when the activity closes.
        Intent intent = new Intent();
        intent.putExtra("location_data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 添加城市到总数据
     *
     * @param model 按首字母分组的城市数据
     */
    public void addCity(CityResModel model) {
        // Groups are read in alphabetical order and appended, so mAllCities keeps the letter
        // groups in A-to-Z order; null groups are skipped. Each CityBean is mapped the same way:
        // diagnosisRegionId to regionCode, regionName to name, firstLetter to pinyin, and country,
        // English and Myanmar names copied as they are. A null model would throw on the first
        // getter.
        if(model.getA() != null) {
            for (CityResModel.CityBean local : model.getA()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getB() != null) {
            for (CityResModel.CityBean local : model.getB()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getC() != null) {
            for (CityResModel.CityBean local : model.getC()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getD() != null) {
            for (CityResModel.CityBean local : model.getD()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getE() != null) {
            for (CityResModel.CityBean local : model.getE()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getF() != null) {
            for (CityResModel.CityBean local : model.getF()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getG() != null) {
            for (CityResModel.CityBean local : model.getG()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getH() != null) {
            for (CityResModel.CityBean local : model.getH()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }
        if(model.getJ() != null) {
            for (CityResModel.CityBean local : model.getJ()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getK() != null) {
            for (CityResModel.CityBean local : model.getK()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getL() != null) {
            for (CityResModel.CityBean local : model.getL()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getM() != null) {
            for (CityResModel.CityBean local : model.getM()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getN() != null) {
            for (CityResModel.CityBean local : model.getN()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        // No O group is read; N is followed directly by P.
        if(model.getP() != null) {
            for (CityResModel.CityBean local : model.getP()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getQ() != null) {
            for (CityResModel.CityBean local : model.getQ()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getR() != null) {
            for (CityResModel.CityBean local : model.getR()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getS() != null) {
            for (CityResModel.CityBean local : model.getS()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getT() != null) {
            for (CityResModel.CityBean local : model.getT()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        // After T come W, X, Y and Z; the U and V groups are not read.
        if(model.getW() != null) {
            for (CityResModel.CityBean local : model.getW()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getX() != null) {
            for (CityResModel.CityBean local : model.getX()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        if(model.getY() != null) {
            for (CityResModel.CityBean local : model.getY()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }

        // Z is the last group appended. After this block mAllCities is complete, and
        // getCityListSuccess builds the city adapter from it.
        if(model.getZ() != null) {
            for (CityResModel.CityBean local : model.getZ()) {
                City mCity = new City();
                mCity.setRegionCode(local.getDiagnosisRegionId());
                mCity.setName(local.getRegionName());
                mCity.setCountry(local.getCountry());
                mCity.setNameEn(local.getRegionNameEN());
                mCity.setPinyin(local.getFirstLetter());
                mCity.setNameMm(local.getRegionNameMM());
                mAllCities.add(mCity);
            }
        }
    }

}
