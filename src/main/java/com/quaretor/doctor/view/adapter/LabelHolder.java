/*
 * Fills a wrapping row with one checkable chip per label of a section. Each chip's checked state
 * is stored on the label bean itself, so rebinding the same list restores the chips as they were.
 * Every toggle is reported at once to the listener, which receives the label and 1 or 0.
 */
package com.quaretor.doctor.view.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.quaretor.doctor.R;
import com.quaretor.doctor.model.SectionOfficeListBean;
import com.quaretor.doctor.utils.Utils;

import java.util.List;

/**
 * The labels of one section as checkable chips. Checking a label reports action 1, unchecking it
 * action 0.
 */
public class LabelHolder extends BaseRecyclerAdapter.ViewHolder<Object> {
    private final OnLabelCheckListener mListener;

    public LabelHolder(View itemView, OnLabelCheckListener listener) {
        super(itemView);
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBind(Object data) {
        // The item view must be a FlexboxLayout. All chips are removed first because a recycled
        // holder still carries the chips of the section it showed before.
        FlexboxLayout labels = (FlexboxLayout) itemView;
        labels.removeAllViews();
        // The bound data must be a List of ChildrenListBean. Any other type fails with a
        // ClassCastException at run time, because the cast is unchecked.
        for (final SectionOfficeListBean.ChildrenListBean label : (List<SectionOfficeListBean.ChildrenListBean>) data) {
            final CheckedTextView chip = new CheckedTextView(itemView.getContext());
            // Computes 8 dp in pixels once per label and uses it for both the inner padding and
            // the gap between chips.
            int padding = Utils.dip2px(itemView.getContext(), 8);
            chip.setPadding(padding, padding, padding, padding);
            chip.setBackgroundResource(R.drawable.flow_evaluate_bg);
            chip.setText(label.getName());
            chip.setChecked(label.isChecked());
            chip.setOnClickListener(v -> {
                // Flips the bean first, then copies the state to the chip, so the model and the
                // view cannot disagree. A label that was checked ends unchecked and reports action
                // 0.
                label.setChecked(!label.isChecked());
                chip.setChecked(label.isChecked());
                mListener.onLabelCheck(label, label.isChecked() ? 1 : 0);
            });
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // The margins are left and bottom only, so chips are spaced from the previous chip in
            // a row and from the row below.
            params.setMargins(padding, 0, 0, padding);
            labels.addView(chip, params);
        }
    }

    public interface OnLabelCheckListener {
        void onLabelCheck(SectionOfficeListBean.ChildrenListBean data, int action);
    }
}
