package com.oplus.padconnect.icdf.fileservice;

/**
 *  描述: 传输状态、进度回调接口
 */
public interface FileServiceProgressCallBack {
    /**
     * 描述: 传输进度回调
     * @param index 完成数量
     * @param total 总数量
     */
    void onProgress(long index, long total);
    /**
     * 描述: 传输完成回调
     * @param errorCode 错误码
     */
    void onComplete(int errorCode);
    /**
     * 描述: 取消传输回调
     */
    void onCancel();
}
