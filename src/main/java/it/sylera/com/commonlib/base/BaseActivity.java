/*
 * Base activity that builds the screen, binds views and runs a fixed startup sequence for
 * subclasses, then undoes shared registrations on destroy. In onCreate it either places the
 * subclass layout under a toolbar in activity_base or sets the subclass layout directly. It then
 * registers with AppManager and calls initIntent, initView and initData in that order. Toolbar
 * buttons route to the overridable onBackButton and onRightButton hooks. onDestroy removes the
 * AppManager and EventBus registrations and clears InputMethodManager references to the activity.
 */
package it.sylera.com.commonlib.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lorbetra.logger.LogUtil;
import com.lorbetra.toolbar.MyToolbar;

import it.sylera.com.commonlib.R;
import it.sylera.com.commonlib.dialog.DialogManager;
import it.sylera.com.commonlib.manager.AppManager;
import it.sylera.com.commonlib.mvp.BaseMVPActivity;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;
import it.sylera.com.commonlib.utils.DeviceUtil;
import it.sylera.com.commonlib.utils.MultiLanguageUtil;
import it.sylera.com.commonlib.utils.StatusBarUtil;
import it.sylera.com.commonlib.utils.ToastUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends IPresenter> extends BaseMVPActivity<P> implements IView {
    /**
     * Original density and scaledDensity, captured on the first setCustomDensity call; being
     * static, they are shared by every activity, and a zero density means they are not yet
     * captured.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;
    /**
     * Set to this in onCreate once the layout is in place; the toast and loading-dialog helpers
     * use it, so they need onCreate to have run.
     */
    protected Activity mContext;

    protected MyToolbar mMyToolbar;
    private RelativeLayout mLlBasetitleRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent before super.onCreate; in title mode it always gets
        // dark icons, otherwise updateStatusBarColor decides.
        if (showTitle()) {
            initStatus(true);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_base);
            // findView must run before addView and initTitleButtonClick, because both use the
            // toolbar it looks up.
            findView();
            addView();
            initTitleButtonClick();
        } else {
            initStatus(updateStatusBarColor());
            super.onCreate(savedInstanceState);
            setContentView(getContentView());
        }
        mContext = this;
        // Binding comes after setContentView so the annotated views exist in either layout.
        ButterKnife.bind(this);
        AppManager.get().addActivity(this);
        // Subclasses can rely on this order: intent extras are read before views are set up, and
        // views are set up before data is loaded.
        initIntent();
        initView();
        initData();
    }

    /**
     * True when the display is rotated 90 or 270 degrees from its natural orientation.
     */
    private boolean isHorizontalScreen() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int angle = windowManager.getDefaultDisplay().getRotation();
        LogUtil.e("手机屏幕的 angle 是多少 " + angle);
        if (angle == Surface.ROTATION_90 || angle == Surface.ROTATION_270) {
            return true;
        }
        return false;
    }

    /**
     * Scales density so the screen is always 360 dp wide. For example, widthPixels 1080 gives
     * density 3 and densityDpi 480. The division keeps the fraction, so 1000 px gives 2.78.
     */
    protected void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the unscaled values and registers the callback; later calls
        // reuse them.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // When the font scale changes, the new system scaledDensity is recorded so
                    // that later calls keep it.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        float targetDensity = appDisplayMetrics.widthPixels / 360f;
        // Keeps the user's font scale: an original density of 2 and scaledDensity of 2.2, with
        // targetDensity 3, give 3 * 1.1 = 3.3.
        float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // DENSITY_DEFAULT is 160, so density 3 gives 480; the cast truncates, so 2.78 gives 444.
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's resources carry their own DisplayMetrics, so they are set to the same
        // values.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    public String getPackageName(Context context) {
        try {
            // Asks the PackageManager about this app's own package; any exception is printed and
            // null is returned.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Bundle getArguments() {
        // An empty Bundle is returned only when there is no intent; an intent without extras
        // yields null from getExtras.
        return getIntent() == null ? new Bundle() : getIntent().getExtras();
    }

    /**
     * 初始化状态栏
     *
     * @param blackFont 是黑色字体
     */
    protected void initStatus(boolean blackFont) {
        StatusBarUtil.transparencyBar(this);
        if (blackFont) {
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    private void findView() {
        mLlBasetitleRoot = findViewById(R.id.ll_basetitle_root);
        mMyToolbar = findViewById(R.id.my_toolbar);
    }

    private void addView() {
        int statusH = DeviceUtil.getStatusBarHeight(this);
        // The toolbar gets the status bar height as extra top padding, because the transparent
        // status bar draws over the top of the layout.
        mMyToolbar.setPadding(mMyToolbar.getPaddingLeft(), mMyToolbar.getPaddingTop() + statusH, mMyToolbar.getPaddingRight(), mMyToolbar.getPaddingBottom());
        // Inflated without a parent, so the RelativeLayout params below decide the layout: the
        // content fills the space under the toolbar.
        View contentView = getLayoutInflater().inflate(getContentView(), null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.my_toolbar);
        // If activity_base has no root view, the subclass content is inflated but never attached.
        if (mLlBasetitleRoot != null) {
            mLlBasetitleRoot.addView(contentView, layoutParams);
        }
    }

    private void initTitleButtonClick() {
        // Only the back and right-text buttons are wired; each forwards to an overridable hook.
        if (mMyToolbar != null) {
            mMyToolbar.setOnBackButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackButton(v);
                }
            });
            mMyToolbar.setOnRightButtonTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightButton(v);
                }
            });
        }
    }

    /**
     * 返回按钮
     */
    protected void onBackButton(View view) {
        // By default the toolbar back button acts like the system back key.
        onBackPressed();
    }

    /**
     * Empty by default; subclasses override it to handle the toolbar's right text button.
     */
    protected void onRightButton(View view) {
    }

    private long lastClick = 0;

    /**
     * Returns true when called again within one second of the last accepted click.
     */
    protected boolean fastClick() {
        // Rejected clicks leave lastClick unchanged: clicks at 0, 800 and 1200 ms are accepted,
        // rejected and accepted, since 1200 - 0 > 1000.
        if ((System.currentTimeMillis() - lastClick) <= 1000) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

    /**************** 控制 ****************/
    //顶部title
    protected boolean showTitle() {
        // Returning false skips the toolbar entirely, and mMyToolbar then stays null.
        return true;
    }

    //状态栏颜色
    protected boolean updateStatusBarColor() {
        // Consulted only when showTitle is false; true requests dark status bar icons.
        return true;
    }

    protected abstract int getContentView();

    protected void initIntent() {
    }

    protected abstract void initView();

    protected abstract void initData();

    public Activity getActivity() {
        return this;
    }


    protected void initEvent() {
        // This class never calls it; subclasses that receive events call it, and onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
    }

    protected void unRegister() {
        // The isRegistered check lets onDestroy call this for every activity, including ones that
        // never called initEvent.
        if (isRegister())
            EventBus.getDefault().unregister(this);
    }

    private boolean isRegister() {
        return EventBus.getDefault().isRegistered(this);
    }

    public Context getContext() {
        return this;
    }

    /**************** presenter ****************/
    @Override
    protected P getPresenter() {
        // Defaults to no presenter; subclasses that use one override this.
        return null;
    }

    /**************** UI ****************/
    protected void showShortToast(String message) {
        ToastUtil.showShort(mContext, message);
    }

    protected void showLongToast(String message) {
        ToastUtil.showLong(mContext, message);
    }

    @Override
    public void showLoading(String msg) {
        DialogManager.INSTANCE.showProgressDialog(mContext, msg);
    }

    @Override
    public void hideLoading() {
        DialogManager.INSTANCE.dismiss();
    }

    @Override
    public void showHintMessage(String message) {
        showShortToast(message);
    }

    public void showHintMessage(int strResId) {
        showHintMessage(getString(strResId));
    }

    @Override
    public void showErrorView(ErrorMessage errorMessage) {
        //统一的错误处理，如果没有特殊处理，子类可继承此方法后不做任何处理
        if (errorMessage != null && errorMessage.getType() == ErrorMessage.TYPE_LOAD_ERROR) {
            // Only load errors produce a toast; a null message or any other type is ignored here.
            showShortToast(getResources().getString(R.string.common_server_error_hint));
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs after super.onDestroy; failures while clearing input method references are
        // only logged.
        super.onDestroy();
        AppManager.get().removeActivity(this);
        unRegister();
        try {
            BaseActivity.fixInputMethod(this);
        } catch (Exception e) {
            LogUtil.d("" + e.getMessage());
        }

    }

    /**
     * 解决输入法键盘内存泄露问题
     *
     * @param destContext
     */
    public static void fixInputMethod(Context destContext) {
        if (destContext == null) return;
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) destContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (imm == null) {
            return;
        }
        // Every declared field of the manager's class is scanned by reflection, without naming
        // specific fields.
        Field[] declaredFields = imm.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View mCurRootView = (View) obj_get;
                    // A View field tied to the destroyed activity is cleared, while the first View
                    // field tied to another context ends the scan and leaves later fields
                    // untouched.
                    if (mCurRootView.getContext() == destContext) {
                        field.set(imm, null); // set null to break the memory link
                    } else {
                        // other InputMethodManager breaks loop
                        break;
                    }
                }
            } catch (Throwable t) {
                // A failure on one field, such as one that cannot be made accessible or written,
                // is printed and the scan goes on.
                t.printStackTrace();
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the one MultiLanguageUtil returns, before the activity
        // loads any resources.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    protected void showFragment(Fragment fragment, int resId) {
        if (fragment == null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments are tagged by simple class name, so two instances of one class share a tag; an
        // added fragment that is found by that tag is only shown.
        if (fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName())
                != null) {
            ft.show(fragment);
        } else {
            getSupportFragmentManager().executePendingTransactions();
            ft.add(resId, fragment, fragment.getClass().getSimpleName());
            // Each new add goes on the back stack, so pressing back pops it.
            ft.addToBackStack(null);
        }
        // Commits even after the state is saved, at the cost that the change may be lost when the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    protected void removeFragment(Fragment fragment) {
        if (fragment == null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The removal is not added to the back stack.
        ft.remove(fragment).commitAllowingStateLoss();
    }

    protected void hideBottomUIMenu() {
        // Below API 19 the navigation bar is hidden until the next touch. From API 19 on, sticky
        // immersive mode hides the navigation and status bars until the user swipes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode plus fullscreen also hides the status bar, and
            // LAYOUT_HIDE_NAVIGATION lays out the content as if the navigation bar were absent.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 关闭正在显示的dialog
     *
     * @param dialog
     */
    protected void closeBaseDialog(BaseDialog dialog) {

        try {
            // Only a dialog that is showing is dismissed; exceptions from dismissing are printed
            // and ignored.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
