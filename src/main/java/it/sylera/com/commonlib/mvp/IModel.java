package it.sylera.com.commonlib.mvp;

/**
 * ================================================
 * IModel 是 Model 层的基类，规范如何使用 MODEL 层
 *
 */
public interface IModel {
}
