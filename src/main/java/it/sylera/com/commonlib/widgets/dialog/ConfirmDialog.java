/*
 * Builds a centred confirmation dialog with one message and up to two buttons, whose text,
 * visibility and click listener are gathered in a Builder and turned into a dialog by its create
 * method. BaseDialog is given the layout through getContentView and calls initView, which sizes
 * the window and fills the views from the builder. Clicking either button first dismisses the
 * dialog, then reports the click to the listener as onLeft or onRight. A listener set with
 * setConfirmListener replaces the one taken from the builder.
 */
package it.sylera.com.commonlib.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.base.BaseDialog;

/**
 * 确认弹窗
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {  //类 确认对话框
    TextView tvConfirmContent;   //TextView 小部件（widget）是一个视图对象，它用于在屏幕上绘制文本
    TextView btnConfirmLeft;
    TextView btnConfirmRight;
    private ConfirmListener mConfirmListener;  //界面事件侦听接口
    private Builder mBuilder;    //构造器

    /**
     * Can be called after create to swap the listener that the builder supplied.
     */
    public void setConfirmListener(ConfirmListener tipsDialogListener) {
        mConfirmListener = tipsDialogListener;   //设置事件监听
    }

    protected ConfirmDialog(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        // The listener is copied when the dialog is built, so calling setTipsDialogListener on the
        // builder afterwards does not reach this dialog.
        this.mConfirmListener = builder.mTipsDialogListener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_confirm;  //返回视图
    }

    @Override
    protected void initView() {  //设置窗口大小和摆放
        Window window = getWindow();  //返回窗口
        window.setGravity(Gravity.CENTER);  //居中摆放
        WindowManager.LayoutParams params = window.getAttributes();  //返回对象
        // getDimension returns the size in pixels as a float, and the cast cuts off any fraction,
        // so the dialog has a fixed width while its height follows its content.
        params.width = (int) (mContext.getResources().getDimension(R.dimen.dp_260));  //宽度尺寸资源
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度
        // The changed attributes only reach the window through this call.
        onWindowAttributesChanged(params);  //向窗口管理者设置参数

        tvConfirmContent = findViewById(R.id.tv_confirm_content);
        tvConfirmContent.setText(mBuilder.content);   //设置显示内容
        btnConfirmLeft = findViewById(R.id.btn_confirm_left);
        btnConfirmRight = findViewById(R.id.btn_confirm_right);
        btnConfirmLeft.setOnClickListener(this);  //设置左注册事件监听
        btnConfirmRight.setOnClickListener(this); //设置右注册事件监听

        // A null or empty label keeps the button text that the layout already has.
        if (!TextUtils.isEmpty(mBuilder.leftBtn)) {  //如果设置了左按钮文字 设置左按钮文字
            btnConfirmLeft.setText(mBuilder.leftBtn);
        }
        if (!TextUtils.isEmpty(mBuilder.rightBtn)) { //如果设置了右按钮文字 设置右按钮文字
            btnConfirmRight.setText(mBuilder.rightBtn);
        }

        // GONE takes the button out of the layout entirely, so the other button can use the freed
        // space.
        btnConfirmRight.setVisibility(mBuilder.isShowRight ? View.VISIBLE : View.GONE);  //右侧是否隐藏
        btnConfirmLeft.setVisibility(mBuilder.isShowLeft ? View.VISIBLE : View.GONE);  //左侧是否隐藏
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm_left) {
            // The dialog is closed before the callback runs, so the listener always sees it
            // already dismissed.
            dismiss();   //关闭  对话框
            // With no listener, a click only closes the dialog.
            if (mConfirmListener != null) {   //回调方法
                mConfirmListener.onLeft(v);
            }
            return;
        }
        if (v.getId() == R.id.btn_confirm_right) {
            dismiss();
            if (mConfirmListener != null) {
                mConfirmListener.onRight(v);
            }
            return;
        }
    }

    public void show() {   //立即显示对话框。
        // FLAG_NOT_TOUCH_MODAL is set only while super.show() runs and is cleared right after, so
        // the dialog that is showing is touch-modal again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    /**
     * 内容按钮监听
     */
    public interface ConfirmListener {
        void onLeft(View view);

        void onRight(View view);
    }

    /**
     * 内容默认监听空实现
     */
    public static class ImpConfirmListener implements ConfirmListener {

        /**
         * Both callbacks do nothing, so a subclass can override just the side it cares about.
         */
        @Override
        public void onLeft(View view) {

        }

        @Override
        public void onRight(View view) {

        }
    }

    //构造器
    public static class Builder {
        /**
         * Both buttons are shown unless they are turned off.
         */
        private boolean isShowLeft = true;  //左边是否显示
        private boolean isShowRight = true;  //右边是否显示
        private String content;
        private String leftBtn;
        private String rightBtn;
        private ConfirmListener mTipsDialogListener;

        public Builder setContent(String mContent) {
            content = mContent;
            return this;
        }

        public Builder setLeftBtn(String mLeftBtn) {
            leftBtn = mLeftBtn;
            return this;
        }

        public Builder setRightBtn(String mRightBtn) {
            rightBtn = mRightBtn;
            return this;
        }
        public Builder setIsShowLeft(boolean isShowLeft) {
            this.isShowLeft = isShowLeft;
            return this;
        }

        public Builder setShowRight(boolean isShowRight) {
            this.isShowRight = isShowRight;
            return this;
        }

        public Builder setTipsDialogListener(ConfirmListener mTipsDialogListener) {
            this.mTipsDialogListener = mTipsDialogListener;
            return this;
        }

        /**
         * The dialog keeps a reference to this builder and reads its text and visibility flags in
         * initView, so builder changes made before then still take effect.
         */
        public ConfirmDialog create(Context mContext) {
            return new ConfirmDialog(mContext,this);
        }
    }
}
