package it.sylera.com.commonlib.mvp;

/**
 * ================================================
 * Presenter 基类,规范如何使用 Presenter,如果一个页面不需要 Presenter 层,那就使用 IPresenter
 * ================================================
 */
public interface IPresenter {

    /**
     * Presenter 准备工作
     */
    void onStart();

    /**
     * 释放资源
     */
    void onDestroy();
}
