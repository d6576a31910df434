/*
 * Static helpers for local file work: listing folders, reading and writing small text files and
 * one-line tag files, copying, moving and deleting trees, writing byte ranges from a stream into a
 * file, and unpacking zip archives. No instance state is kept; the only shared static is the date
 * formatter used by getModifyTime. Copy progress and results are reported through CopyFileListener
 * and stream writes through WriteDataListener. The unzip methods use hasParentReference to refuse
 * entries that climb out of the target folder, and deleteDirectory is reused by writeDataToFile
 * when a folder sits where the output file should go.
 */
package oc.file;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.DeleteOnCopyListener;

public class OCFile {

	public static final String MOUNT_FOLDER = "/mnt";
	
	/**
	 * Parent-folder marker, put at the head of listings and used to spot ".." segments in zip
	 * entry names.
	 */
	public static final String UPLEVEL = "..";
	public static String getParentDirectory(String strPath) {
		String strParent = null;
		if (strPath != null) {
			// Only a separator past index 0 gives a parent, so "/mnt/sd" gives "/mnt", while
			// "/mnt" or a name with no separator gives null.
			int nIndex = strPath.lastIndexOf(File.separatorChar);
			if (nIndex > 0) {
				strParent = strPath.substring(0, nIndex);
			}
		}
		return strParent;
	}
	public static ArrayList<String> listFiles(String path, String rootPath) {
		ArrayList<String> result = new ArrayList<String>();
		if (!TextUtils.isEmpty(rootPath) && !TextUtils.isEmpty(path)) {
			// A plain string prefix test: paths outside rootPath give an empty list.
			if (path.startsWith(rootPath)) {
				File file = new File(path);
				String[] arrList = file.list();
				if (arrList != null && arrList.length > 0) {
					for (String item : arrList) {
						result.add(item);
					}
					Collections.sort(result);
					// The root itself gets no ".." entry, so the user cannot browse above it;
					// other folders get it first, ahead of the sorted names.
					if (!TextUtils.equals(path, rootPath)) {
						result.add(0, UPLEVEL);
					}
				} else {
					if (!TextUtils.equals(path, rootPath)) {
						result.add(0, UPLEVEL);
					}
					return result;
				}
			}
		}
		return result;
	}
	
	/**
	 * Shared by every getModifyTime call; the pattern gives, for example, "2020/01/31 14:05".
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
	public static String getModifyTime(String path) {
		File file = new File(path);
		Calendar cal = Calendar.getInstance();
        // File.lastModified gives 0 for a missing file, so such a path formats as the epoch start
        // in the local zone.
        cal.setTimeInMillis(file.lastModified());
        return dateFormat.format(cal.getTime());
	}
	
	// Reads at most nNumOfBuffers blocks of nBlockSize bytes; returns null on read error or empty file
	public static byte[] loadSimpleFile(String filename) {
		if (filename == null) {
			return null;
		}
		File file = new File(filename);
		// 8 blocks of 4096 bytes cap the result at 32768 bytes; a bigger file is cut off there.
		int nNumOfBuffers = 8;
		int nBlockSize = 0x1000;
		byte[][] buffers = new byte[nNumOfBuffers][nBlockSize];
		byte[] result = null;
		if (!file.exists()) {
			return result;
		}
		FileInputStream inputstream = null;
		try {
			inputstream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return result;
		}
		int len = 0;
		int total = 0;
		int i;
		if (inputstream != null) {
			try {
				for (i = 0; i < nNumOfBuffers; i++) {
					try {
						len = inputstream.read(buffers[i]);
					} catch (IOException e) {
						len = -1;
						break;
					}

					// A -1 after at least one full block means the data ended on a block boundary,
					// so it counts as a last block of 0 bytes; on the first block it stays -1 and
					// the file is treated as empty.
					if (len < 0 && i > 0) {
						len = 0;
					}
					if (len < nBlockSize) {
						break;
					}
				}
			} finally {
				try {
					inputstream.close();
				} catch (IOException e) {
				}
			}
			// i is the index of the last, partly filled block; when all 8 blocks fill, i ends at 8
			// and is clamped to 7 so the last full block counts as the tail. Example: 10000 bytes
			// reads 4096, 4096 and 1808, stops at i=2, and gives 2*4096+1808.
			total = total + Math.min(i, nNumOfBuffers - 1);
		}
		// len is negative only for an empty file or a read error, and then null is returned.
		if (len >= 0) {
			result = new byte[total * nBlockSize + len];
			// Full blocks before index total are copied whole; the block at total gives only its
			// first len bytes.
			for (i = 0; i <= total; i++) {
				if (i == total) {
					System.arraycopy(buffers[i], 0, result, i * nBlockSize, len);
				} else {
					System.arraycopy(buffers[i], 0, result, i * nBlockSize, buffers[i].length);
				}
			}
		}
		return result;
	}

	public static String loadStringFile(String filename) {
		String result = null;
		byte[] buf = loadSimpleFile(filename);
		if (buf == null) {
			return null;
		}
		try {
			// Bytes are decoded as UTF-8, with the platform charset as fallback.
			result = new String(buf, "utf-8");
		} catch (UnsupportedEncodingException e) {
			result = new String(buf);
		}
		return result;
	}

	public static boolean saveSimpleFile(String filename, String content) {
		boolean bSuccess = false;

		File file = new File(filename);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				return bSuccess;
			}
		}
		FileOutputStream fos = null;
		try {
			// FileOutputStream truncates, so any old content is replaced, not appended to.
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			return bSuccess;
		}

		byte[] buf;
		try {
			buf = content.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			buf = content.getBytes();
		}
		try {
			fos.write(buf);
			bSuccess = true;
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.flush();
				} catch (IOException e) {
				}
				try {
					fos.close();
				} catch (IOException e) {
				}
			}

			if (!bSuccess) {
				// A failed write removes the file rather than leave it partly written.
				file.delete();
			}
		}

		return bSuccess;
	}

	/**
	 * Synchronized on the class so concurrent appends within this process do not interleave.
	 */
	public synchronized static boolean append(String filename, String content) {
		boolean success = false;
		File file = new File(filename);

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
				return success;
			}
		}

		RandomAccessFile fileInput;
		try {
			fileInput = new RandomAccessFile(file, "rw");
			long length = file.length();
			try {
				if (length > 0) {
					// Writing starts at the current end of the file; unlike saveSimpleFile, the
					// text is encoded with the platform default charset.
					fileInput.seek(length);
				}

				fileInput.write(content.getBytes());
				success = true;
			} catch (Exception e) {

			} finally {
				try {
					fileInput.close();
				} catch (IOException e) {
				}
			}
		} catch (FileNotFoundException e) {
		}

		return success;
	}

	public static String loadUpdateTag(String tagpath) {
		String tag = null;
		BufferedReader br = null;
		FileReader fr = null;

		try {
			if (tagpath != null) {
				File file = new File(tagpath);
				if (file.exists()) {
					try {
						fr = new FileReader(file);
						br = new BufferedReader(fr);
						// Only the first line is read; the result is null when the path is null,
						// the file is missing or the read fails.
						tag = br.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
				}
			}
		}

		return tag;
	}

	public static void saveUpdateTag(String tagpath, String tag) {
		FileWriter writerStream = null;
		BufferedWriter bufferWriter = null;

		if (tag != null && tagpath != null) {
			// Line breaks are stripped so the whole tag comes back from loadUpdateTag's single
			// readLine.
			tag = tag.replace("\n", "");
			tag = tag.replace("\r", "");
			File tmp = new File(tagpath);
			if (tmp.exists()) {
				tmp.delete();
			}
			boolean failed = false;
			try {
				writerStream = new FileWriter(tmp);
				bufferWriter = new BufferedWriter(writerStream);
				writerStream.write(tag);
			} catch (IOException e) {
				failed = true;
			} finally {
				if (bufferWriter != null) {
					try {
						bufferWriter.flush();
					} catch (IOException e) {
					}

					try {
						bufferWriter.close();
					} catch (IOException e) {
					}
				}

				if (writerStream != null) {
					try {
						writerStream.close();
					} catch (IOException e) {
					}
				}
			}
			if (failed) {
				// A failed write deletes the file, so loadUpdateTag then returns null instead of a
				// partial tag.
				tmp.delete();
			}
		}
	}
	
	/**
	 * A move is a copy whose listener deletes each source file once it is copied.
	 */
	public static int moveFile(File srcFile, File dstFile) {
		// Returns the same 0, -1 or -2 status codes as copyFile.
		return copyFile(srcFile, dstFile, new DeleteOnCopyListener());
	}
	
	public static int copyFile(File srcFile, File dstFile) {
		// With no listener, failures are only reported through the return value.
		return copyFile(srcFile, dstFile, null);
	}
	
	// Returns 0 on success, -1 on failure, -2 when the listener asks to stop
	public static int copyFile(File srcFile, File dstFile, CopyFileListener listener) {
		if (srcFile.isDirectory()) {
			if (dstFile.exists()) {
				if (!dstFile.isDirectory()) {
					// A folder cannot be copied onto an existing regular file.
					if (listener != null) listener.onCopyFolderIntoFile(srcFile, dstFile);
					return -1;
				}
			} else {
				dstFile.mkdirs();
			}
			File[] files = srcFile.listFiles();
			if (files == null) files = new File[0];
			for (File file : files) {
				// Children go through the same method; only a -2 stop ends the walk, so a child
				// failing with -1 is skipped and the folder still returns 0.
				int ret = copyFile(file, new File(dstFile.getAbsolutePath() + "/" + file.getName()), listener);
				if (ret == -2) return ret;
			}
			return 0;
		} else {
			if (!srcFile.exists()) {
				if (listener != null) listener.onSourceNotExists(srcFile);
				return -1;
			}
			// Any existing target file is removed before copying, so a failed copy does not leave
			// the old file in place.
			if (dstFile.exists()) dstFile.delete();
			int success = 0;
			InputStream inputStream = null;
			FileOutputStream outputStream = null;
			try {
				inputStream = new FileInputStream(srcFile);
				outputStream = new FileOutputStream(dstFile);
				byte[] buffer = new byte[1024];
				int length = 0;
				long total = 0;
				if (listener != null) listener.onCopyStart(srcFile, dstFile);
				// An empty source never enters the loop, so onCopy is not called for it.
				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
					total += length;
					// Percent is bytes copied over the source length: 512 of 2048 bytes gives 25.
					if (listener != null) listener.onCopy(srcFile, dstFile, (int)((total / (double)srcFile.length()) * 100d));
				}
			} catch (IOException e) {
				boolean b = true;
				if (listener != null) {
					b = listener.onCopyError(srcFile, dstFile, e);
				}
				// The listener returns true to go on (status -1) or false to stop the whole copy
				// (status -2); without a listener, errors count as -1.
				success = b ? -1 : -2;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ce) {
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException ce) {
						boolean bStop = false;
						if (listener != null) {
							bStop = !listener.onCopyError(srcFile, dstFile, ce);
						}
						// A failed close also consults the listener; a stop request overrides the
						// status, otherwise a copy that had succeeded becomes -1.
						if (bStop) {
							success = -2;
						} else if (success == 0) {
							success = -1;
						}
					}
				}
				// A failed or stopped copy deletes the partial target; onCopyStop is sent only on
				// success.
				if (success < 0) {
					dstFile.delete();
				} else {
					if (listener != null) listener.onCopyStop(srcFile, dstFile);
				}
			}
			return success;
		}
	}
	
	
	public static void cleanupFolder(String foldername, FileFilter filter) {
		
		File file = new File(foldername);
		try {
			// A missing folder is created and left empty; nothing is deleted in that case.
			if (!file.exists()) {
				file.mkdirs();
				return;
			}
			File[] fs = file.listFiles(filter);
			if (fs == null) fs = new File[0];
			for (File f : fs) {
				// Only regular files that pass the filter are removed; subfolders and their
				// contents are kept.
				if (f.isFile()) {
					f.delete();
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void deleteDirectory(String dir) {
		deleteDirectory(new File(dir));
	}
	
	public static void deleteDirectory(File file) {
		if (file == null) return;
		if (file.isFile()) {
			file.delete();
		} else {
			// Children are removed before the folder, since File.delete does not remove a folder
			// that still has entries.
			File[] childrens = file.listFiles();
			if (childrens == null) childrens = new File[0];
			for (int i=0; i<childrens.length; i++) {
				File child = childrens[i];
				if (child.exists()) {
					deleteDirectory(child.getAbsolutePath());
				}
			}
			file.delete();
		}
	}
	
	public static int writeDataToFile(InputStream stream, long totalLength, String filePath, long startPos, int contentLength, WriteDataListener listener) {
		// A negative start offset counts as 0; an offset at or past totalLength is rejected with
		// an IllegalArgumentException passed to onWriteError and a return of 0.
		if (startPos < 0) startPos = 0;
		int total = 0;
		if (stream == null || filePath == null || contentLength <= 0 || startPos >= totalLength) {
			if (listener != null) listener.onWriteError(null, null, new IllegalArgumentException());
			return total;
		}
		// The buffer never exceeds the bytes requested or 4 KB.
		int bufferSize = Math.min(contentLength, 1024 * 4);
		int length = 0;
		File file = new File(filePath);
		if (file.exists()) {
			if (file.isDirectory()) {
				// A folder at the target path is removed so a file can be created there.
				deleteDirectory(file);
			}
		}
		// onWriteStart fires only for the chunk that begins at offset 0, so writes that resume at
		// a later offset go straight to onWrite.
		if (startPos == 0 && listener != null) {
			try {
				listener.onWriteStart(stream, file);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		boolean error = false;
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "rw");
		} catch (FileNotFoundException e) {
			if (listener != null) {
				try {
					listener.onWriteError(stream, file, e);
				} catch (Exception ex) {
					ex.printStackTrace();
				}	
			}
			return total;
		}
		try {
			// Writing starts at startPos, leaving bytes before it untouched, which lets one file
			// be filled by several ranged calls.
			raf.seek(startPos);
			byte[] buffer = new byte[bufferSize];
			int pos = 0;
			while (true) {
				length = stream.read(buffer);
				if (length < 0) {
					// The stream ending before contentLength bytes arrive counts as an error.
					throw new IOException("Unexpected end of stream");
				}
				contentLength -= length;
				raf.write(buffer, 0, length);
				pos += length;
				total += length;
				if (listener != null) {
					try {
						// Percent counts the whole file: startPos 1000 plus 500 new bytes over
						// totalLength 3000 gives 50.
						int percent = totalLength == 0 ? 99 : (int)((((pos + startPos) / (double)totalLength) * 100L));
						listener.onWrite(stream, file, percent);
					} catch (Exception ex) {
						ex.printStackTrace();
					}	
				}
				if (contentLength <= 0) break;
			}
		} catch (IOException e) {
			error = true;
		} finally {
			try {
				raf.close();
			} catch (IOException e) {
			}
		}
		if (error) {
			if (listener != null) {
				try {
					listener.onWriteError(stream, file, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}	
			}
		} else {
			if (listener != null) {
				try {
					listener.onWriteStop(stream, file);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		// The count of bytes written is returned even after an error, so callers can tell how far
		// the write got.
		return total;
	}
	
	public static boolean unzip(String filename, String directory) {
		FileInputStream input = null;
		boolean bSuccess = false;
		try {
			input = new FileInputStream(filename);
			// The stream opened here is closed once the stream version returns.
			bSuccess = unzip(input, directory);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bSuccess = false;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return bSuccess;
	}
	
	public static boolean unzip(InputStream inStream, String directory) {
		boolean bSuccess = false;

		if (inStream == null) {
			return bSuccess;
		}

		ZipInputStream zis = null;
		ZipEntry zipEntry = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			zis = new ZipInputStream(new BufferedInputStream(inStream));
			zipEntry = zis.getNextEntry();
			int count = 0;
			bSuccess = true;
			while (zipEntry != null) {
				try {
					if (zipEntry.isDirectory()) {
						String srcName = zipEntry.getName();
						if (hasParentReference(srcName)) {
							throw new IOException("Invalid zip entry: " + srcName);
						}
						// Entry names are appended to directory with no separator added, so
						// directory must end with one.
						new File(directory + srcName).mkdirs();
					} else {
						byte[] buffer = new byte[4096];
						String szName = zipEntry.getName();
						if (hasParentReference(szName)) {
							throw new IOException("Invalid zip entry: " + szName);
						}

						File outFile = new File(directory + szName);

						fos = null;
						// Parent folders are made for file entries, since archives may list a file
						// without its folder entry.
						File isDirectory = new File(outFile.getParent());
						if (!isDirectory.exists()) {
							isDirectory.mkdirs();
						}
						fos = new FileOutputStream(outFile);
						bos = new BufferedOutputStream(fos, 4096);
						// Reads stop at the end of the current entry, so each file gets only its
						// own bytes.
						while ((count = zis.read(buffer, 0, 4096)) > 0) {
							bos.write(buffer, 0, count);
						}
					}
				} catch (Exception e) {
					// a failed entry marks the result as failed, the remaining entries are still extracted
					e.printStackTrace();
					bSuccess = false;
				} finally {
					try {
						if (bos != null) {
							bos.flush();
							bos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Reset so the finally block of the next entry does not close these streams
					// again.
					bos = null;
					fos = null;
				}

				zipEntry = zis.getNextEntry();

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Errors outside one entry, such as a corrupt header from getNextEntry, fail the whole
			// extraction.
			bSuccess = false;
		} finally {
			try {
				if (zis != null) {
					zis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			zis = null;
		}
		return bSuccess;
	}

	private static boolean hasParentReference(String entryName) {
		if (entryName == null) {
			return false;
		}
		// Names are split on both '/' and '\', so "a/../b" and "a\..\b" are refused, while "a..b"
		// is one segment and is allowed.
		for (String segment : entryName.split("[/\\\\]")) {
			if (UPLEVEL.equals(segment)) {
				return true;
			}
		}
		return false;
	}
	
}
