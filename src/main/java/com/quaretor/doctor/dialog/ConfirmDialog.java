/*
 * A centred dialog built through ConfirmDialog.Builder. The dialog keeps the Builder and reads its
 * content, button texts and visibility flags in initView. Either button dismisses the dialog and
 * then calls the matching ConfirmListener method. show() sets full-screen immersive flags on the
 * window so the system bars stay hidden while it is visible.
 */
package com.quaretor.doctor.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaretor.doctor.R;

import it.sylera.com.commonlib.base.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    TextView tvConfirmContent;
    TextView btnConfirmLeft;
    TextView btnConfirmRight;
    private ConfirmListener mConfirmListener;
    /**
     * Kept, not copied, so initView reads whatever values the Builder holds at that moment.
     */
    private Builder mBuilder;

    /**
     * Replaces the listener taken from the Builder in the constructor. A later call wins.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    /**
     * Protected, so Builder.create is the usual way in. The listener comes from the Builder, and
     * setConfirmListener may replace it afterwards.
     */
    protected ConfirmDialog(Context context, Builder builder) {
        super(context);
        this.mBuilder = builder;
        this.mConfirmListener = builder.mTipsDialogListener;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed from the dp_260 dimension and the height wraps content.
        // onWindowAttributesChanged then pushes the new params to the window.
        params.width = (int) mContext.getResources().getDimension(R.dimen.dp_260);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);

        tvConfirmContent = findViewById(R.id.tv_confirm_content);
        tvConfirmContent.setText(mBuilder.content);
        btnConfirmLeft = findViewById(R.id.btn_confirm_left);
        btnConfirmRight = findViewById(R.id.btn_confirm_right);
        btnConfirmLeft.setOnClickListener(this);
        btnConfirmRight.setOnClickListener(this);

        // An empty or null text leaves the layout's own button label in place.
        if (!TextUtils.isEmpty(mBuilder.leftBtn)) {
            btnConfirmLeft.setText(mBuilder.leftBtn);
        }
        if (!TextUtils.isEmpty(mBuilder.rightBtn)) {
            btnConfirmRight.setText(mBuilder.rightBtn);
        }
        // Both flags default to true in the Builder, so both buttons show unless a setter turns
        // one off.
        btnConfirmRight.setVisibility(mBuilder.isShowRight ? View.VISIBLE : View.GONE);
        btnConfirmLeft.setVisibility(mBuilder.isShowLeft ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before calling the listener, so a callback that opens another dialog runs
        // after this one is closing. A null listener just closes the dialog.
        if (view.getId() == R.id.btn_confirm_left) {
            this.dismiss();
            if (null != mConfirmListener) {
                mConfirmListener.onLeft(view);
            }
        } else if (view.getId() == R.id.btn_confirm_right) {
            this.dismiss();
            if (null != mConfirmListener) {
                mConfirmListener.onRight(view);
            }
        }
    }

    @Override
    public void show() {
        // Keep the window unfocusable while showing so the system bars stay hidden
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // Applied after super.show(), once the decor view is attached to the shown window.
        fullScreenImmersive(getWindow().getDecorView());
        // Cleared after the flags are applied so the dialog can take touches and focus again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void fullScreenImmersive(View view) {
        // IMMERSIVE_STICKY exists only from KITKAT on. Older versions skip the call and keep their
        // system bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * Collects the settings for one dialog. Every setter returns this for chaining, and create
     * passes the Builder itself to the dialog.
     */
    public static class Builder {
        private String content;
        private String leftBtn;
        private String rightBtn;
        private ConfirmListener mTipsDialogListener;
        private boolean isShowLeft = true;
        private boolean isShowRight = true;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftBtn(String leftBtn) {
            this.leftBtn = leftBtn;
            return this;
        }

        public Builder setRightBtn(String rightBtn) {
            this.rightBtn = rightBtn;
            return this;
        }

        /**
         * The naming differs from setShowRight, but both setters only store a boolean that
         * initView turns into VISIBLE or GONE.
         */
        public Builder setIsShowLeft(boolean showLeft) {
            isShowLeft = showLeft;
            return this;
        }

        public Builder setShowRight(boolean showRight) {
            isShowRight = showRight;
            return this;
        }

        public Builder setTipsDialogListener(ConfirmListener TipsDialogListener) {
            this.mTipsDialogListener = TipsDialogListener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this Builder. Changing the Builder later
         * affects any dialog whose initView has not run yet.
         */
        public ConfirmDialog create(Context context) {
            return new ConfirmDialog(context, this);
        }
    }

    public interface ConfirmListener {
        void onLeft(View view);

        void onRight(View view);
    }

    /**
     * A listener with empty bodies, for callers who override only onLeft or onRight.
     */
    public static class ImpConfirmListener implements ConfirmListener {

        @Override
        public void onLeft(View view) {

        }

        @Override
        public void onRight(View view) {

        }
    }
}
