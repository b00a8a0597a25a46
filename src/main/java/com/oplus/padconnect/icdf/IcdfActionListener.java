package com.oplus.padconnect.icdf;

/**
 * ICDF 事件监听器
 *
 */
public interface IcdfActionListener {
    /**
     * 初始化结果通知
     *
     * @param result 初始化结果
     */
    void onInitResult(int result);

    /**
     * Takes no arguments and matches IcdfManager.Callback.onStubAvailable.
     */
    void onStubAvailable();

    /**
     * 数据通知
     *
     * @param data 数据
     */
    void onNext(String data);

    /**
     * 错误通知
     *
     * @param error 错误消息
     */
    void onError(String error);

    /**
     * 结束通知
     */
    void onCompleted();
}
