package oc.file;

import java.io.File;

/**
 * Move is copy then delete, so copy callbacks apply unchanged.
 */
public interface MoveFileListener extends CopyFileListener
{
	/**
	 * 用来处理删除源文件的错误.<br>
	 * 拷贝文件主要由CopyFileListener处理.
	 * @param file 删除失败的文件
	 */
	void onDeleteFileError(File file);
}
