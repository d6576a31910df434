package oc.file;

import java.io.File;
import java.io.IOException;

/**
 * 复制文件的过程由CopyFileListener当中的方法执行.
 * Copy File process is executed by methods in CopyFileListener class.
 */
public interface CopyFileListener
{
	/**
	 * 复制开始
	 * @param sourceFile 复制的源文件
	 * @param targetFile 复制的目标文件, 可能是一个文件夹. 
	 */
	void onCopyStart(File sourceFile, File targetFile);
	/**
	 * 复制过程
	 * @param sourceFile 复制的源文件
	 * @param targetFile 复制的目标文件, 可能是一个文件夹. 
	 * @param progress 复制过程. <br>
	 * 0--99之间的一个值,表示完成的部分. <br>
	 * 100表示完成所有复制
	 */
	void onCopy(File sourceFile, File targetFile, int progress);
	/**
	 * 复制结束
	 * @param sourceFile 复制的源文件
	 * @param targetFile 复制的目标文件, 可能是一个文件夹. 
	 */
	void onCopyStop(File sourceFile, File targetFile);
	/**
	 * 复制过程中发生了错误
	 * @param sourceFile 复制的源文件. 
	 * @param targetFile 复制的目标文件, 可能是一个文件夹. 
	 * @param detail 错误的详细信息.
	 * @return 如果返回true, 则继续复制, 否则终止
	 */
	boolean onCopyError(File sourceFile, File targetFile, IOException detail);
	/**
	 * 复制要求把源文件目录复制到一个已存在的文件.
	 * @param sourceDir 源目录.
	 * @param targetFile 已存在的文件.
	 */
	void onCopyFolderIntoFile(File sourceDir, File targetFile);
	/**
	 * 复制请求尝试复制一个不存在的文件
	 * @param sourceFile 源文件
	 */
	void onSourceNotExists(File sourceFile);
}
