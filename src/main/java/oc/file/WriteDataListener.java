package oc.file;

import java.io.File;
import java.io.InputStream;

/**
 * 输出数据处理监听器.
 */
public interface WriteDataListener
{
	/**
	 * 写数据以前发送的通知
	 * @param source 数据来源
	 * @param target 写入数据的文件
	 */
	void onWriteStart(InputStream source, File target);
	/**
	 * 成功写入数据的通知
	 * @param source 对照{@link #onWriteStart(InputStream, File)}的source
	 * @param target 写入数据的文件
	 * @param progress 完成的部分. 范围0-100. '100'表示结束
	 */
	void onWrite(InputStream source, File target, int progress);
	/**
	 * 写数据结束的通知
	 * @param source 对照{@link #onWriteStart(InputStream, File)}的source
	 * @param target 对照{@link #onWriteStart(InputStream, File)}的target
	 */
	void onWriteStop(InputStream source, File target);
	/**
	 * 写数据时发生错误.
	 * @param source 对照{@link #onWriteStart(InputStream, File)}的source
	 * @param target 对照{@link #onWriteStart(InputStream, File)}的target
	 * @param e 错误细节
	 */
	void onWriteError(InputStream source, File target, Exception e);
}
