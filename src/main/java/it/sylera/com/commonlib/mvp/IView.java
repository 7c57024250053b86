package it.sylera.com.commonlib.mvp;

/**
 *
 * IView 是 View 层的基类,规范如何使用 View 层
 */
public interface IView {


    /**
     * 显示信息
     *
     * @param message
     */
    void showHintMessage(String message);

    /**
     * 显示加载Dialog
     *
     * @param message
     */
    void showLoading(String message);

    /**
     * 隐藏加载Dialog
     */
    void hideLoading();

    /**
     * 显示错误页面
     *
     * @param errorMessage 错误信息
     */
    void showErrorView(ErrorMessage errorMessage);

}
