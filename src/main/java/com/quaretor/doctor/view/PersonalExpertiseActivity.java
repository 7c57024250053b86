/*
 * Lets the user pick expertise labels from a grouped list that the presenter fetches, then hands
 * the picks back to the calling screen. initData seeds selectLabelList from comma-joined id and
 * name extras and queues each entry through mHandler so that addSelectLabel draws its chip in
 * flSelectLabel. It then requests the full list, and getSectionOfficeListResult flattens it into
 * labelList and marks children whose id is already selected. A chip at index i in flSelectLabel
 * matches entry i in selectLabelList, because each removal path deletes the same index from both.
 * The toolbar button joins the selection into strings and finishes with result code 201.
 */
package com.quaretor.doctor.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.quaretor.doctor.R;
import com.quaretor.doctor.contract.PersonalExpertiseContract;
import com.quaretor.doctor.model.SectionOfficeListBean;
import com.quaretor.doctor.presenter.PersonalExpertisePresenter;
import com.quaretor.doctor.utils.Utils;
import com.quaretor.doctor.view.adapter.BaseRecyclerAdapter;
import com.quaretor.doctor.view.adapter.LabelHolder;
import com.quaretor.doctor.view.adapter.ParentLabelHolder;

import it.sylera.com.commonlib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@Route(path = "/app/PersonalExpertiseActivity")
public class PersonalExpertiseActivity extends BaseActivity<PersonalExpertiseContract.Presenter> implements PersonalExpertiseContract.View {

    @BindView(R.id.etSearchName)
    EditText etSearchName;
    @BindView(R.id.flSelectLabel)
    FlexboxLayout flSelectLabel;
    @BindView(R.id.llSelectLabel)
    LinearLayout llSelectLabel;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;

    /**
     * Mixed rows: a String row is drawn as a section header and a List row as that section's
     * labels.
     */
    private BaseRecyclerAdapter<Object> mAdapter;

    /**
     * Holds the most recent non-null response; a null response leaves it unchanged.
     */
    private List<SectionOfficeListBean> sectionOfficeList;
    /**
     * Current selection, kept in the same order as the chip views in flSelectLabel so that one
     * index addresses both.
     */
    private List<SectionOfficeListBean.ChildrenListBean> selectLabelList;
    /**
     * Flattened adapter data: for each section, an optional parent-name String followed by one
     * List of that section's children. The close-button handler walks this list to uncheck labels.
     */
    private List<Object> labelList;

    @Override
    protected PersonalExpertiseContract.Presenter getPresenter() {
        return new PersonalExpertisePresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.acticity_personal_expertise;
    }

    @Override
    protected void initView() {

        mMyToolbar.setTitle("个人擅长");
        mMyToolbar.setRightButtonText("确定");
        mMyToolbar.setOnRightButtonTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every name and id gets a trailing comma, so picks A (id 3) and B (id 7) give
                // "A,B," and "3,7,". With no picks both strings are empty.
                StringBuilder mSpecialtyNames = new StringBuilder();
                StringBuilder mSpecialtyId = new StringBuilder();

                for (SectionOfficeListBean.ChildrenListBean listBean : selectLabelList) {
                    mSpecialtyNames.append(listBean.getName()).append(",");
                    mSpecialtyId.append(listBean.getId()).append(",");
                }

                Intent intent = new Intent();
                intent.putExtra("LABEL_NAME_STR", mSpecialtyNames.toString());
                intent.putExtra("LABEL_ID_STR", mSpecialtyId.toString());
                // Uses the same extra keys that initData reads, so passing these strings back in
                // restores this selection.
                setResult(201, intent);
                finish();

            }
        });

        initRv();

    }

    private void initRv() {
        //线性布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLabel.setLayoutManager(manager);
        rvLabel.setNestedScrollingEnabled(false);

        //适配器
        mAdapter = new BaseRecyclerAdapter<Object>() {

            // The layout id serves as the view type, and createViewHolder switches on those same
            // ids. A String row gets the header layout and any other row gets the label layout.
            @Override
            public int getItemViewType(int position, Object data) {
                //根据适配器的数据返回自定义的Type，这个Type是返回给onCreateViewHolder方法的
                if (labelList.get(position) instanceof String) {
                    return R.layout.lable_parent_layout;
                } else {
                    return R.layout.lable_item_layout;
                }
            }

            @Override
            protected ViewHolder<Object> createViewHolder(View root, int viewType) {
                //根据返回的自定义的Type生成具体的Holder
                switch (viewType) {
                    case R.layout.lable_item_layout:
                        // The callback reads action 0 as deselect and action 1 as select, and any
                        // other value is ignored.
                        return new LabelHolder(root, (data, action) -> {
                            switch (action) {
                                case 0:

                                    // With nothing selected there is no chip to remove, so the
                                    // panel is left as it is.
                                    if (selectLabelList.size() == 0) {
                                        return;
                                    }

                                    llSelectLabel.setVisibility(View.VISIBLE);
                                    //移除
                                    for (int i = 0; i < selectLabelList.size(); i++) {
                                        if (data.getId().equals(selectLabelList.get(i).getId())) {
                                            flSelectLabel.removeViewAt(i);
                                            selectLabelList.remove(i);
                                        }
                                    }
                                    // Hides the selected-label panel once the last entry is gone.
                                    if (selectLabelList.size() == 0) {
                                        llSelectLabel.setVisibility(View.GONE);
                                    }

                                    break;
                                case 1:

                                    addSelectLabel(data);

                                    break;
                                default:
                                    break;
                            }
                        });
                    case R.layout.lable_parent_layout:
                        return new ParentLabelHolder(root);
                    default:
                        // Any view type other than the two layout ids produces no holder.
                        return null;
                }
            }

            @Override
            public void onUpdate(Object data, ViewHolder<Object> holder) {

            }
        };

        rvLabel.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {

        // Both extras are comma-joined, in the format produced by the toolbar button.
        String specialtyId = getIntent().getStringExtra("LABEL_ID_STR");
        String specialtyName = getIntent().getStringExtra("LABEL_NAME_STR");

        labelList = new ArrayList<>();
        selectLabelList = new ArrayList<>();

        // Seeding happens only when both strings are non-empty; otherwise the selection starts
        // empty.
        if (!TextUtils.isEmpty(specialtyId) && !TextUtils.isEmpty(specialtyName)) {
            addSelectLabelData(specialtyName, specialtyId);
            // 循环添加选中的标签
            if (selectLabelList != null && selectLabelList.size() > 0) {
                llSelectLabel.setVisibility(View.VISIBLE);

                for (SectionOfficeListBean.ChildrenListBean item : selectLabelList) {
                    // Each seeded entry is posted as a what == 1 message, so its chip is drawn
                    // later by mHandler. Because the entry is already in selectLabelList,
                    // addSelectLabel adds only its chip and does not add the entry a second time.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = item;
                    mHandler.sendMessage(msg);
                }
            } else {
                llSelectLabel.setVisibility(View.GONE);
            }
        }
        // An empty name requests the unfiltered list, and the search button passes the typed text
        // instead.
        mPresenter.getSectionOfficeList("");
    }

    @OnClick({R.id.tvSearch})
    public void onClick(View view) {
        // Re-queries the presenter, whose result replaces labelList and refreshes the adapter.
        String name = Objects.requireNonNull(etSearchName.getText()).toString();
        mPresenter.getSectionOfficeList(name);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden if an EditText has focus and the touch falls
        // outside it. The event always continues to super, so the tap is still handled normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // The comparisons are strict. A field at (20,100) sized 300x48 covers x 21–319 and y
            // 101–147, so a touch exactly on its edge counts as outside and hides the keyboard.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的位置在输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A focused view that is not an EditText, or no focused view at all, never triggers
        // hiding.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token, such as when nothing has focus, skips the call.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void getSectionOfficeListResult(List<SectionOfficeListBean> response) {
        // The list is cleared before the null check, so a null or empty response leaves the
        // adapter showing nothing.
        labelList.clear();
        if (response != null) {
            sectionOfficeList = response;
            if (sectionOfficeList.size() > 0) {

                for (SectionOfficeListBean item : sectionOfficeList) {

                    String parentName = item.getParentName();
                    //父布局
                    if (!TextUtils.isEmpty(parentName)) {
                        labelList.add(parentName);
                    }

                    List<SectionOfficeListBean.ChildrenListBean> childrenList = item.getChildrenList();
                    //子布局
                    for (SectionOfficeListBean.ChildrenListBean child : childrenList) {
                        // Children whose id is already selected are marked checked, so the list
                        // shows the current picks after every reload or search.
                        for (SectionOfficeListBean.ChildrenListBean select : selectLabelList) {
                            if (child.getId().equals(select.getId())) {
                                child.setChecked(true);
                                if (TextUtils.isEmpty(select.getId())) {
                                    select.setId(child.getId());
                                }
                            }
                        }
                    }
                    // The whole child list becomes one adapter row, giving a single label row per
                    // section.
                    labelList.add(childrenList);
                }

            }
        }
        mAdapter.replice(labelList);
    }

    private void addSelectLabelData(String specialtyName, String specialtyId) {

        // Java's split drops trailing empty strings, so "3,7," becomes ["3","7"]. Names are read
        // by the id's index, so the name string must hold at least as many items as the id string.
        List<String> idItems = Arrays.asList(specialtyId.split(","));
        List<String> nameItems = Arrays.asList(specialtyName.split(","));

        selectLabelList.clear();
        for (int i = 0; i < idItems.size(); i++) {
            // 将传入的标签作为已选中项添加到集合里
            SectionOfficeListBean.ChildrenListBean childrenListBean = new SectionOfficeListBean.ChildrenListBean();
            childrenListBean.setId(idItems.get(i));
            childrenListBean.setName(nameItems.get(i));
            childrenListBean.setChecked(true);
            selectLabelList.add(childrenListBean);
        }
    }

    /**
     * Only messages with what == 1 are acted on, and each carries one ChildrenListBean to draw as
     * a chip.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SectionOfficeListBean.ChildrenListBean data = (SectionOfficeListBean.ChildrenListBean) msg.obj;
                addSelectLabel(data);
            }
        }
    };

    /**
     * Builds a chip as a FrameLayout holding the label text, with a close icon at its end edge.
     * The chip is appended only when no selected entry has the same id.
     */
    private void addSelectLabel(SectionOfficeListBean.ChildrenListBean data) {
        FrameLayout fl = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(Utils.dip2px(this, 10), 0, 0, Utils.dip2px(this, 8));
        fl.setLayoutParams(layoutParams);

        CheckedTextView checkedTextView = new CheckedTextView(this);
        String label = data.getName();

        checkedTextView.setBackground(mContext.getResources().getDrawable(R.drawable.flow_evaluate_bg));

        if (!TextUtils.isEmpty(label)) {
            checkedTextView.setText(label);
        }

        checkedTextView.setTextSize(13);
        checkedTextView.setTextColor(mContext.getResources().getColor(R.color.colorTextG3));
        int padding = Utils.dip2px(mContext, 8);
        checkedTextView.setPadding(padding, padding, padding, padding);

        FrameLayout.LayoutParams ctvLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        ctvLayoutParams.setMargins(0, Utils.dip2px(this, 5), Utils.dip2px(this, 5), 0);
        checkedTextView.setLayoutParams(ctvLayoutParams);

        // The checked state decides the text color, so a selected label is drawn in the highlight
        // color.
        if (data.isChecked()) {
            checkedTextView.setChecked(true);
            checkedTextView.setTextColor(mContext.getResources().getColor(R.color.textColor17));
        } else {
            checkedTextView.setChecked(false);
            checkedTextView.setTextColor(mContext.getResources().getColor(R.color.colorTextG3));
        }

        ImageView closeView = new ImageView(this);
        closeView.setImageResource(R.drawable.ic_label_colse);
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        closeLayoutParams.gravity = Gravity.END;
        closeView.setLayoutParams(closeLayoutParams);

        // The close icon deletes this chip and its entry at the index of data in selectLabelList.
        // It then clears the checked flag on every list label with the same id and resubmits
        // labelList so those rows redraw as unchecked.
        closeView.setOnClickListener(v -> {
            if (selectLabelList.size() == 0) {
                return;
            }
            llSelectLabel.setVisibility(View.VISIBLE);
            int position = selectLabelList.indexOf(data);
            flSelectLabel.removeViewAt(position);
            selectLabelList.remove(position);

            for (Object o : labelList) {
                if (o instanceof String) {
                    continue;
                }
                List<SectionOfficeListBean.ChildrenListBean> mLabelList1 = (List<SectionOfficeListBean.ChildrenListBean>) o;
                for (SectionOfficeListBean.ChildrenListBean listBean : mLabelList1) {
                    if (data.getId().equals(listBean.getId())) {
                        listBean.setChecked(false);
                    }
                }
            }

            mAdapter.replice(labelList);
            // The panel is shown or hidden to match whether any selection remains.
            if (selectLabelList.size() == 0) {
                llSelectLabel.setVisibility(View.GONE);
            } else {
                llSelectLabel.setVisibility(View.VISIBLE);
            }
        });

        fl.addView(checkedTextView);
        fl.addView(closeView);

        // An entry already in selectLabelList (initData's) gets only its chip. Another label with
        // an id already selected gets neither, so chips and entries keep the same indexes.
        for (SectionOfficeListBean.ChildrenListBean selected : selectLabelList) {
            if (selected.getId().equals(data.getId())) {
                if (selected == data) {
                    flSelectLabel.addView(fl);
                }
                return;
            }
        }
        // Adding the chip and the entry together keeps the index pairing that both removal paths
        // rely on.
        flSelectLabel.addView(fl);
        selectLabelList.add(data);
        if (selectLabelList.size() == 0) {
            llSelectLabel.setVisibility(View.GONE);
        } else {
            llSelectLabel.setVisibility(View.VISIBLE);
        }
    }

}
