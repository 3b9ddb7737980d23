package com.privevia.rechargesdk.listener;

/**
 * 升级进度接口
 */
public interface UpdateProgressObuListener {
	/**
	 * 写入进度回调
	 * @param curSize 目前写入的内容的大小
	 * @param totalSize 总大小
	 */
	void onProgressObu(int curSize, int totalSize);
	/**
	 * 更新成功
	 */
	void onUpdateSuccess(long timeUsed);
	/**
	 * 更新失败
	 */
	void onUpdateFail();
}
