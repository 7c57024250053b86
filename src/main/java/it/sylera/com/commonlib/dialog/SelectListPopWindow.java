/*
 * Bottom popup that shows a caller-supplied list in a vertical RecyclerView and hands the tapped
 * element back through SelectOnItemListener. The constructor inflates the layout, makes the popup
 * full-width, focusable and closable by outside touches, dims the host activity's window and
 * builds the adapter. The dismiss listener restores full opacity. show dims the window again
 * before anchoring the popup to the parent's bottom, so a popup that is shown, dismissed and shown
 * again is dimmed each time.
 */
package it.sylera.com.commonlib.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.adapter.MultiItemTypeAdapter;
import it.sylera.com.commonlib.adapter.SelectListPopWindowAdapter;

import java.util.List;

/**
 * desc：通用列表选择pw
 */

public class SelectListPopWindow<T> extends PopupWindow {
    private Activity mContext;
    private SelectOnItemListener mSelectOnItemListener;

    public void setSelectOnItemListener(SelectOnItemListener selectOnItemListener) {
        mSelectOnItemListener = selectOnItemListener;
    }

    public SelectListPopWindow(final Activity context, final List<T> list) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_layou, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        // A non-null background is set alongside setOutsideTouchable so that outside taps dismiss
        // the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWindowDarken(true);
        initView(view, list);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setAnimationStyle(R.style.take_photo_anim);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowDarken(false);
            }
        });

    }

    /**
     * 设置背景灰色
     */
    private void setWindowDarken(boolean isDarken) {
        if (isDarken) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            // Alpha 0.7 dims the whole activity window behind the popup, and alpha 1 restores it.
            lp.alpha = .7f;
            mContext.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    private void initView(View view, final List<T> list) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_re);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        SelectListPopWindowAdapter adapter = new SelectListPopWindowAdapter<>(mContext, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same list the adapter was built from, so position 2
                // delivers list.get(2). setSelectOnItemListener has to run before the first tap,
                // because the listener is called directly.
                mSelectOnItemListener.onSelect(list.get(position));
                dismiss();
            }

        });
    }

    public void show(View parent) {
        // Dims again here because dismissing reset the alpha to 1.
        setWindowDarken(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface SelectOnItemListener<T> {
        void onSelect(T results);
    }

}
