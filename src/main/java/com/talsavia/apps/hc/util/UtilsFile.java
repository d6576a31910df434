/*
 * Resolves storage roots and cache folders, keeps user-chosen root paths in one private
 * preferences file, and writes strings, byte arrays, bitmaps, streams, HTTP downloads and zip
 * archives to disk, creating parent folders before each write. The save methods report success by
 * returning a path and failure by returning null, catching exceptions and out-of-memory errors
 * instead of passing them on. Downloads run from saveFile into saveStreamToFile, which reports
 * progress, speed and failures to an OnSaveStreamToFileListener; the error count kept in that
 * listener decides whether saveFile retries with resume or deletes the partial file. The remaining
 * helpers classify paths by existence and MIME type and read sizes, modification dates and EXIF
 * capture dates.
 */
package com.talsavia.apps.hc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * file operation, including file meta data and file storage content management
 */
public class UtilsFile
{
    public static final String TMP_FIX = "_tmp";
    /**
     * Output buffer of 524,288 bytes for every BufferedOutputStream here; the copy loops read into
     * 4 KiB arrays, so about 128 reads fill it before it is written through.
     */
    public static final int bufferSize = 512 * 1024;

	/**
	 * external storage
	 */
	public static String getExternalRoot()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}

    /**
     * internal storage
     */
    public static String getInternalRoot(Context context)
    {
        // Built as a literal path from the package name rather than asked of the Context; it is
        // the base of getInternalRapooRootPathDefault.
        return "/data/data/" + context.getPackageName();
    }

    /**
     * get internal cache directory
     * @param context
     * @return
     */
    public static String getInternalClearCacheDir( Context context )
    {
        return context.getCacheDir().getPath();
    }

    public static String getExternalClearCacheDir( Context context )
    {
        // Falls back to the internal cache when external storage is not mounted, so callers get a
        // cache path in both states.
        return isExternalStorageMounted() ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
    }

    /**
     * if external storage is mounted
     * @return
     */
    private static boolean isExternalStorageMounted()
    {
        // Only the fully mounted state counts; read-only, removed or shared states compare
        // unequal, which sends the getters below to internal paths.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

	/**
	 * download root path
	 */
	public static String getExternalXiroRootPathDefault( Context context )
	{
		return getExternalRoot() + "/XIRO";
	}

    public static String getExternalRapooRootPathDefault( Context context )
    {
        return getExternalRoot() + "/XIRO";
    }

    public static String getInternalRapooRootPathDefault( Context context )
    {
        return getInternalRoot(context) + "/XIRO";
    }

    /**
     * Tries to create the folder before storing it, so a later read of "external_root" names a
     * folder that was at least attempted; commit() writes synchronously, and any exception is only
     * printed and leaves the stored value as it was.
     */
    public static void setExternalRapooRootPath( Context context, String path )
    {
        try
        {
            File file = new File( path );
            UtilsFile.makeFolder( file.getPath() );
            getPreferences( context )
                    .edit()
                    .putString( "external_root", file.getPath() )
                    .commit();
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }
    }

    public static String getExternalRapooRootPath( Context context )
    {
        // A stored "external_root" wins; the default is picked from the mount state at call time.
        // Example: nothing stored and storage unmounted gives the internal root plus "/XIRO".
        String default_value = isExternalStorageMounted() ? getExternalRapooRootPathDefault(context) : getInternalRapooRootPathDefault(context);
        return getPreferences( context ).getString( "external_root", default_value);
    }

	public static String getExternalXiroRootPath( Context context )
	{
        // Reads the same "external_root" key as getExternalRapooRootPath, so once a root is stored
        // both getters return the same value.
        String default_value = isExternalStorageMounted() ? getExternalXiroRootPathDefault(context) : getInternalRapooRootPathDefault(context);
		return getPreferences( context ).getString( "external_root", default_value);
	}

    /**
     * get external storage available space size
     * @return
     */
    public static long getExternalDirRootAvailableSpaceSize()
    {
        // Measures external storage when mounted, otherwise the data partition, matching the
        // fallback used by the path getters.
        File dir = isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();

        StatFs stat = new StatFs( dir.getPath() );
        long blockSize;
        long availableBlocks;
        // The long-returning StatFs methods exist only from API 18; older devices use the int
        // variants, which are widened to long before the product is taken.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 )
        {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        else
        {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        // The product is computed in long: 1,000,000 free blocks of 4096 bytes gives 4,096,000,000
        // bytes, beyond int range.
        return availableBlocks * blockSize;
    }

    /**
     * get external storage total size
     * @return
     */
    public static long getExternalDirRootTotalSpaceSize()
    {
        // Same volume choice as the available-space method, so the two sizes describe one volume
        // and can be compared.
        File dir = isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();

        StatFs stat = new StatFs( dir.getPath() );
        long blockSize;
        long totalBlocks;
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 )
        {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        }
        else
        {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        // Total capacity is block count times block size, computed in long for the same overflow
        // reason as the available size.
        return totalBlocks * blockSize;
    }

	/**
	 * All root-path settings live in one private file named "file_utils", shared by both setters
	 * and all getters of stored roots.
	 */
	private static SharedPreferences getPreferences( Context context )
	{
		return context.getSharedPreferences( "file_utils",
				Context.MODE_PRIVATE );
	}

    /**
     * Same steps as setExternalRapooRootPath but under the "internal_root" key.
     */
    public static void setInternalRapooRootPath( Context context, String path )
    {
        try
        {
            File file = new File( path );
            UtilsFile.makeFolder( file.getPath() );
            getPreferences( context )
                    .edit()
                    .putString( "internal_root", file.getPath() )
                    .commit();
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }
    }

    public static String getInternalRapooRootPath( Context context )
    {
        // Unlike the external getter, the default here does not depend on whether external storage
        // is mounted.
        return getPreferences( context ).getString( "internal_root",
                getInternalRapooRootPathDefault(context) );
    }

	/**
	 * Picks the largest unit whose value reaches 1, dividing by 1024 per step. Example: 1,572,864
	 * bytes gives kb 1536 and mb 1.5 with gb below 1, so "1.50MB"; the decimal separator follows
	 * the default locale.
	 */
	public static String getFileSize( double size )
	{
		double kb = size / 1024;
		double mb = kb / 1024;
		double gb = mb / 1024;

		if ( gb >= 1d )
		{
			return String.format( "%.2fGB", gb );
		}

		if ( mb >= 1d )
		{
			return String.format( "%.2fMB", mb );
		}

		if ( kb >= 1d )
		{
			return String.format( "%.2fKB", kb );
		}

		return String.format( "%.2fB", size );
	}

    /**
     * units[0] to units[4] name bytes up to terabytes, and a shorter array caps the largest unit
     * used. The tests are strict, so exactly 1024 bytes gives kb equal to 1, fails "kb > 1", and
     * returns "1024.0" plus units[0]; 2 GB with three units skips the gb test and returns
     * "2048.00" plus units[2].
     */
    public static String getFileSize( double size, String[] units )
    {
        double kb = size / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;

        if ( tb > 1d && units.length > 4 )
        {
            return String.format( "%.2f", tb ) + units[4];
        }

        if ( gb > 1d && units.length > 3 )
        {
            return String.format( "%.2f", gb ) + units[3];
        }

        if ( mb > 1d && units.length > 2 )
        {
            return String.format( "%.2f", mb ) + units[2];
        }

        if ( kb > 1d && units.length > 1 )
        {
            return String.format( "%.2f", kb ) + units[1];
        }

        if ( units.length > 0 )
        {
            // The byte case uses String.valueOf, so it prints one decimal place or more, not the
            // two-place format of the larger units.
            return String.valueOf( size ) + units[0];
        }

        return String.valueOf( size );
    }

	/**
	 * delete everything under path, but not target path
	 * 
	 * @param path
	 */
	public static void clearFolder( final String path )
	{
		// Only the children are passed to deleteFolderOrFile, so the folder itself stays; a
		// missing path or a plain file deletes nothing and only reaches the debug log.
		File file = new File( path );

		if ( file.exists() && file.isDirectory() )
		{
			for ( File child : file.listFiles() )
				deleteFolderOrFile( child.getAbsolutePath() );
		}

		if ( UtilsDebug.debug )
			Log.d( UtilsFile.class.getSimpleName(), "clear folder " + path );
	}

    /**
     * required read and write permissions
     * make file
     * @param path
     */
    public static void makeFile( String path ) throws IOException
    {
        // A null path returns silently instead of throwing, unlike a failing createNewFile.
        if ( null == path )
        {
            return;
        }

        File file = new File( path );

        // The parent is created first because createNewFile fails when the folder is missing;
        // getParent is null for a bare file name, and makeFolder ignores null.
        UtilsFile.makeFolder( file.getParent() );

        // If a directory already sits at this path, isFile is false, createNewFile is tried and
        // returns false, and the directory is left as it was.
        if ( !file.exists() || !file.isFile() )
        {
            file.createNewFile();

            if ( UtilsDebug.debug )
                Log.d( UtilsFile.class.getSimpleName(), "make file " + path );
        }
    }

	/**
	 * make folder
	 */
	public static void makeFolder(String path)
	{
		// Defaults to no ".nomedia" marker.
		makeFolder(path, false);
	}

	/**
	 * make folder
	 */
	public static void makeFolder( String path, boolean noMedia )
	{
		if ( null == path )
		{
			return;
		}

		File file = new File( path );

		// The result of mkdirs is not checked; the isDirectory test below keeps the marker step
		// off a folder that was not created.
		if ( !file.exists() || !file.isDirectory() )
		{
			file.mkdirs();

			if ( UtilsDebug.debug )
            {
				Log.d( UtilsFile.class.getSimpleName(), "make folder " + path + ", nomedia " + noMedia );
            }
		}

		// An empty ".nomedia" file tells the Android media scanner to skip the folder; it is
		// created only when missing, and an IOException is printed and ignored.
		if ( noMedia && file.isDirectory() && file.exists() )
		{
			File tempF = new File( file.getPath() + "/" + ".nomedia" );
			if ( !tempF.exists() )
			{
				try
				{
					tempF.createNewFile();
				}
				catch ( IOException exp )
				{
                    exp.printStackTrace();
				}
			}
		}
	}

	/**
	 * The existence check limits the debug log to real deletions; deleteRecursively handles both
	 * files and folders.
	 */
	public static void deleteFolderOrFile( String path )
	{
		if ( null == path )
		{
			return;
		}

		File file = new File( path );
		if ( file.exists() )
		{
			deleteRecursively( file );

			if ( UtilsDebug.debug )
				Log.d( UtilsFile.class.getSimpleName(), "delete folder or file " + path );
		}
	}

    /**
     * if last character is File.separator, it will be created as folder
     * @param path
     * @throws IOException
     */
    public static void createFolderOrFile( String path ) throws IOException
    {
        if ( null == path )
        {
            return;
        }

        // Example: "a/b/" becomes a folder, while "a/b" becomes an empty file b inside a newly
        // made folder a.
        if ( path.endsWith( File.separator ) )
        {
            makeFolder(path);
        }
        else
            makeFile( path );
    }

	/**
	 * Children go before their parent because File.delete removes only empty directories; delete
	 * results are ignored, so a child that cannot be deleted leaves its parent in place too.
	 */
	private static void deleteRecursively( final File file )
	{
		if ( !file.exists() )
		{
			return;
		}
		else
		{
			if ( file.isDirectory() )
			{
				for ( File child : file.listFiles() )
					deleteRecursively( child );
			}
			file.delete();
		}
	}

    /**
     * getBytes uses the platform default charset, UTF-8 on Android; null content returns null
     * without touching the file.
     */
    public static String saveStringToFile( String content, String path )
    {
        String result = null;

        if ( content != null )
        {
            try
            {
                result = saveBytesToFile( content.getBytes(), path );
            }
            catch ( Exception exp )
            {
                exp.printStackTrace();
            }
            catch ( OutOfMemoryError oom )
            {
                oom.printStackTrace();
            }
        }

        return result;
    }

	public static String getAssetUriPath( String path )
	{
		return "file:///android_asset/" + path;
	}

	/**
	 * Copies the whole stream over any existing file and closes the caller's stream in finally, so
	 * the stream cannot be reused; the path is returned only if the read loop ends without an
	 * exception.
	 */
	public static String saveStreamToFileWithCloseInput( InputStream inputStream, String path)
	{
		BufferedOutputStream outputStream = null;
		String result = null;

		if ( inputStream != null && path != null )
		{
			try
			{
				File file = new File( path );
				// The parent folder is found by cutting the file name off the path, which keeps
				// the trailing separator: "/sdcard/a/b.jpg" minus "b.jpg" gives "/sdcard/a/".
				makeFolder( file.getPath().substring( 0, file.getPath().length() - file.getName().length() ) );

				outputStream = new BufferedOutputStream( new FileOutputStream( file ), bufferSize );

				byte[] buf = new byte[ 4 * 1024 ];

				long total = 0;

				int length = 0;

				while ( ( length = inputStream.read( buf ) ) != -1 )
				{
					total += length;

					outputStream.write( buf, 0, length );
				}

				result = path;
			}
			catch ( Exception exp )
			{
                exp.printStackTrace();
			}
			catch ( OutOfMemoryError oom )
			{
                oom.printStackTrace();
			}
			finally
			{
				// A failed copy leaves whatever was already written on disk; only the returned
				// result shows the failure.
				if ( outputStream != null )
				{
					try
					{
						outputStream.flush();
						outputStream.close();
					}
					catch ( Exception exp )
					{
                        exp.printStackTrace();
					}
				}

				if ( inputStream != null )
				{
					try
					{
						inputStream.close();
					}
					catch ( Exception exp )
					{
                        exp.printStackTrace();
					}
				}
			}
		}

		return result;
	}

	/**
	 * Opens an HTTP GET through UtilsNet, passes the body and its declared length to
	 * saveStreamToFile, then closes the response whether or not saving worked.
	 */
	public static String saveFile( String tofile, String fromUrl, OnSaveStreamToFileListener listener, boolean resume )
	{
        String result = null;
        UtilsNet.DataHttpResponse response =  UtilsNet.httpGetData(fromUrl);

        if ( response != null )
        {
            try
            {
                InputStream inputStream = response.getInputStream();
                long length = response.getContentLength();

                if ( inputStream != null )
                {
                    // The caller's resume flag is passed on here; every retry below passes true,
                    // so later attempts append to what earlier ones wrote.
                    result = saveStreamToFile( inputStream, tofile, length, listener, resume );
                }

                inputStream.close();
            }
            catch ( IOException exp )
            {
                if ( UtilsDebug.debugExp )
                {
                    exp.printStackTrace();
                }
            }
        }

        UtilsNet.closeStream( response );

        // Each failure recorded by saveStreamToFile adds one to the listener count and every chunk
        // read resets it, so with network errors the fourth consecutive failure makes
        // reachMaxCount true (4 > 3) and ends the retries. A quit request is recorded as a read
        // error rather than a network error, so the partial file is deleted at once.
        if ( result == null )
        {
            //如果当前是因为网络错误导致的下载错误，则直接尝试重新下载超过计数，否则删除文件
            if ( listener != null && Error.NET_ERROR_CODE == listener.lastError && ! listener.reachMaxCount() )
            {
                result = saveFile( tofile, fromUrl, listener, true );
            }
            else
                deleteFolderOrFile( tofile );
        }

		return result;
	}

	/**
	 * Resuming works by discarding the first bytes of the stream, so the stream must deliver the
	 * content from its beginning. Example: a 300-byte partial file with length 1000 skips 300
	 * input bytes and appends the rest.
	 */
	public static String saveStreamToFile( InputStream inputStream, String path, long length, OnSaveStreamToFileListener listener, boolean resume )
	{
		BufferedOutputStream outputStream = null;
		String result = null;

		if ( inputStream != null && path != null )
		{
			try
			{
				File file = new File( path );
				makeFolder( file.getPath().substring( 0, file.getPath().length() - file.getName().length() ) );

			    long append = 0;
			    if ( resume )
			    {
			        append = file.length();
			    }
			    // A file that is already complete, or an unknown length such as 0 or -1, makes
			    // append reach length, so the download restarts and overwrites the file.
			    if ( append >= length )
			    {
			        append = 0;
			        resume = false;
			    }

			    skipBytes( inputStream, append );

			    outputStream = new BufferedOutputStream( new FileOutputStream( file, resume ), bufferSize );

				byte[] buf = new byte[ 4 * 1024 ];

				long total = 0;

				int length1 = 0;
				long start = System.currentTimeMillis();
				while ( ( length1 = inputStream.read( buf ) ) != -1 )
				{
					total += length1;

					outputStream.write( buf, 0, length1 );

					long duration = System.currentTimeMillis() - start;
					// Speed is bytes of this call per second since the copy started: 2,000,000
					// bytes after 4000 ms gives 500,000; it is 0 until a millisecond has passed.
					double speed = duration > 0 ? total * 1000d/duration : 0;

					if ( listener != null )
					{
                        // Reset on every chunk read, so the retry budget counts only consecutive
                        // attempts that made no progress.
                        listener.clearCount();

						long progress = 0;

						// total counts only bytes read in this call, so after a resume the
						// percentage starts from zero of the full length. Example: 250 of 1000
						// gives 25; the value stays 0 when the length is unknown or has been
						// passed.
						if ( length > 0 && total <= length )
						{
							progress = total * 100 / ( length );
						}

						listener.progress( (int)progress, speed );

						// Leaving the loop early keeps length1 above -1, which the check below
						// records as a read error.
						if ( listener.quit() )
						{
							break;
						}
					}
				}

				// Only reaching the end of the stream counts as success and returns the path.
				if ( length1 == -1 )
				{
					result = path;
				}
				else
					recordError( listener, Error.READ_DATA_ERROR_CODE, null, null );
			}
			catch ( Exception exp )
			{
                // Any exception, including one from skipping or opening the file, is recorded as a
                // network error, which saveFile treats as retryable.
                recordError( listener, Error.NET_ERROR_CODE, exp, null );
			}
			catch ( OutOfMemoryError oom )
			{
                recordError( listener, Error.OUT_OF_MEMORY_ERROR_CODE, null, oom );
			}
			finally
			{
				if ( outputStream != null )
				{
					try
					{
						outputStream.flush();
						outputStream.close();
					}
					catch ( Exception exp )
					{
                        exp.printStackTrace();
					}
				}
			}
		}

		return result;
	}

    /**
     * InputStream.skip may skip fewer bytes than asked, so the remainder is skipped again.
     * Example: asking for 300 when 128 are skipped recurses for 172.
     */
    private static void skipBytes( InputStream fromIn, long skip ) throws IOException
    {
        if ( skip > 0 && fromIn != null )
        {
            long skiped = fromIn.skip( skip );

            if ( skiped < skip )
            {
                skipBytes( fromIn, skip - skiped );
            }
        }
    }

    /**
     * The count goes up before error() is called, so an override of error sees the updated count.
     */
    private static void recordError(OnSaveStreamToFileListener listener, Error error, Exception exception, OutOfMemoryError outOfMemoryError )
    {
        if ( listener != null )
        {
            listener.addCount();
            listener.error( error, exception, outOfMemoryError );
        }
    }

    /**
     * Closing inside try and setting the stream to null keeps finally from closing it twice;
     * finally closes it only when writing failed. A null path makes new File throw, which is
     * caught and gives null.
     */
    public static String saveBytesToFile(byte[] bytes, String path)
    {
        String result = null;
        BufferedOutputStream outputStream = null;

        if ( bytes != null )
        {
            try
            {
                File file = new File( path );
                makeFolder( file.getPath().substring( 0, file.getPath().length() - file.getName().length() ) );

                outputStream = new BufferedOutputStream( new FileOutputStream( file ), bufferSize );

                outputStream.write( bytes );
                outputStream.flush();
                outputStream.close();
                outputStream = null;

                result = path;

                if ( UtilsDebug.debug )
                    Log.d( UtilsFile.class.getSimpleName(), String.format( "save bytes size : %d, to file path %s", bytes.length, path ) );
            }
            catch ( Exception exp )
            {
                exp.printStackTrace();
            }
            catch ( OutOfMemoryError oom )
            {
                oom.printStackTrace();
            }
            finally
            {
                if ( outputStream != null )
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch ( Exception exp )
                    {
                        exp.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * PNG is lossless, so Android ignores the quality value of 100 for this format.
     */
    public static String saveBitmapToPng(Bitmap bitmap, String path)
    {
        String result = null;
        BufferedOutputStream outputStream = null;

        if ( bitmap == null )
        {
            return null;
        }
        else
        {
            try
            {
                File file = new File( path );
                makeFolder(file.getPath().substring(0, file.getPath().length() - file.getName().length()));

                outputStream = new BufferedOutputStream( new FileOutputStream( file ), bufferSize );

                bitmap.compress( Bitmap.CompressFormat.PNG, 100, outputStream );
                outputStream.flush();
                outputStream.close();
                outputStream = null;

                result = path;

                if ( UtilsDebug.debug )
                    Log.d( UtilsFile.class.getSimpleName(), String.format( "save bitmap size(%d, %d) to file png path %s", bitmap.getWidth(), bitmap.getHeight(), path ) );
            }
            catch ( Exception exp )
            {
                exp.printStackTrace();
            }
            catch ( OutOfMemoryError oom )
            {
                oom.printStackTrace();
            }
            finally
            {
                if ( outputStream != null )
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch ( Exception exp )
                    {
                        exp.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    public static String saveBitmapToJpeg(Bitmap bitmap, String path)
    {
        // Uses JPEG quality 80.
        return saveBitmapToJpeg( bitmap, path, 80 );
    }

    public static String saveBitmapToJpeg(Bitmap bitmap, String path, int qulity)
    {
        String result = null;
        BufferedOutputStream outputStream = null;

        if ( bitmap == null )
        {
            return null;
        }
        else
        {
            try
            {
                File file = new File( path );
                makeFolder( file.getPath().substring( 0, file.getPath().length() - file.getName().length() ) );

                outputStream = new BufferedOutputStream( new FileOutputStream( file ), bufferSize );

                // Quality runs from 0 (smallest file) to 100 (best image), as Bitmap.compress
                // defines it.
                bitmap.compress( Bitmap.CompressFormat.JPEG, qulity, outputStream );
                outputStream.flush();
                outputStream.close();
                outputStream = null;

                result = path;

                if ( UtilsDebug.debug )
                    Log.d( UtilsFile.class.getSimpleName(), String.format( "save bitmap size(%d, %d) to file jpg path %s with qulity %d", bitmap.getWidth(), bitmap.getHeight(), path, qulity ) );
            }
            catch ( Exception exp )
            {
                exp.printStackTrace();
            }
            catch ( OutOfMemoryError oom )
            {
                oom.printStackTrace();
            }
            finally
            {
                if ( outputStream != null )
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch ( Exception exp )
                    {
                        exp.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Tries in order: an existing local file returns uri unchanged; an existing cached copy
     * returns its path; a URI with a host is downloaded, decoded and saved as PNG in the cache,
     * returning that path; anything else returns null.
     */
    public static String saveUriToFile(String uri, Context context)
    {
        String file = getExternalClearCacheDir(context)+"/"+ Uri.encode(uri, "/") +".cache";
        String result = uri;

        if ( new File(uri).exists() )
        {
            UtilsBitmap.loadBitmapFromFile( uri );
        }
        else if ( new File(file).exists() )
        {
            UtilsBitmap.loadBitmapFromFile( file );
            result = file;
        }
        else if ( Uri.parse(uri).getHost() != null )
        {
            Bitmap bitmap = null;

            try
            {
                UtilsNet.DataHttpResponse response = UtilsNet.httpGetData( uri, 0L, 0L );

                if ( response != null && response.getHttpEntity() != null )
                {
                    bitmap = UtilsBitmap.loadBitmapFromStream( response.getHttpEntity() );
                }

                UtilsNet.closeStream( response );
            }
            catch ( Exception exp )
            {
                exp.printStackTrace();
            }

            if ( bitmap != null )
            {
                // A download is stored only once it decodes as a bitmap, so the ".cache" file
                // always holds PNG data whatever the source format was.
                result= UtilsFile.saveBitmapToPng( bitmap, file );
            }
            else
            {
                result = null;

                if ( UtilsDebug.debug )
                    Log.d( UtilsFile.class.getName(), String.format( "set image load url error url %s", uri ) );
            }
        }
        else
        {
            result = null;
        }

        return result;
    }

    /**
     * Empty, null, missing and directory paths all give false.
     */
    public static boolean isFile( String uri )
    {
        boolean result = false;

        if ( ! TextUtils.isEmpty(uri) )
        {
            File file = new File(uri);

            if ( file.exists() && file.isFile() )
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * Needs an image MIME type from the extension first; the bounds-only decode then reads the
     * header without allocating pixels, and a width or height of 0 or less means Android cannot
     * decode the file.
     */
    public static boolean isSupportedImage(String path)
    {
        boolean result = true;

        if ( isImage(path) )
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if ( options.outWidth <= 0 || options.outHeight <= 0 )
            {
                result = false;
            }
        }
        else
            result = false;

        return result;
    }

    /**
     * Requires an existing file; the type is still judged from the extension, not the content.
     */
    public static boolean isImage( String uri )
    {
        boolean result = false;

        if ( isFile(uri) )
        {
            String type = fileMimeType(uri);

            if ( type != null )
            {
                result = type.contains("image/");
            }
        }

        return result;
    }
    public static boolean isVideo( String uri )
    {
        boolean result = false;

        if ( isFile(uri) )
        {
            String type = fileMimeType(uri);

            if ( type != null )
            {
                result = type.contains("video/");
            }
        }

        return result;
    }

    /**
     * Works on the name alone, so the file need not exist.
     */
    public static boolean isImageString(String path)
    {
        boolean result = false;

        String type = fileMimeType(path);

        if ( type != null )
        {
            result = type.contains("image/");
        }

        return result;
    }

    public static boolean isVideoString(String path)
    {
        boolean result = false;

        String type = fileMimeType(path);

        if ( type != null )
        {
            result = type.contains("video/");
        }

        return result;
    }

    public static String fileName(String path)
    {
        if ( ! TextUtils.isEmpty(path) )
        {
            if ( isFile(path) )
            {
                return new File(path).getName();
            }
            else
                return Uri.parse(path).getLastPathSegment();
        }
        else
            return path;
    }

    /**
     * Returns 0 for missing paths and directories, the same as for an empty file.
     */
    public static long fileSize(String path)
    {
        return isFile( path ) ? new File( path ).length() : 0;
    }

    /**
     * Returns -1 when the file cannot be read, has no date tag or holds text that does not parse.
     */
    public static long imageExifDate(String path)
    {
        ExifInterface exif = null;
        try
        {
            exif = new ExifInterface( path );
        }
        catch (IOException exception)
        {
            exception.printStackTrace();
        }

        if (exif != null)
        {
            long value = parseExifDateTime(exif.getAttribute(ExifInterface.TAG_DATETIME));
            if (value != -1L)
            {
                return value;
            }
        }

        return -1;
    }

    /**
     * Parsing with a ParsePosition returns null instead of throwing on bad text, and text after
     * the matched pattern is ignored because pos is not checked against the length.
     */
    private static long parseExifDateTime(String dateTimeString) {
        if (dateTimeString == null) return -1;
        ParsePosition pos = new ParsePosition(0);
        try {
            // The exif field is in local time. Parsing it as if it is UTC will yield time
            // since 1/1/1970 local time
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = sdf.parse(dateTimeString, pos);
            if (d == null) return -1;
            return d.getTime();
        } catch (IllegalArgumentException ex) {
            return -1;
        }
    }

    /**
     * Returns -1 for missing paths and directories, while File.lastModified returns 0 for a file
     * whose time it cannot read.
     */
    public static long fileModifiedDate(String path)
    {
        return isFile( path ) ? new File(path).lastModified() : -1;
    }

    /**
     * For existing image files the type comes from the header, so a PNG named ".jpg" gives
     * "image/png"; outMimeType is null when Android cannot decode the header. Other paths fall
     * back to the extension.
     */
    public static String imageMimeType(String path)
    {
        String result = null;

        if ( isImage(path) )
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            result = options.outMimeType;
        }
        else
            result = fileMimeType(path);

        return result;
    }

    public static String fileMimeType(String path)
    {
        String result = null;

        // The extension is lowercased because the MimeTypeMap lookup is case-sensitive; an unknown
        // extension yields null.
        String extension = MimeTypeMap.getFileExtensionFromUrl( path );

        if ( extension != null )
        {
            result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        return result;
    }

    /**
     * Only when the extension gives nothing does it ask the ContentResolver about a file URI built
     * from the path.
     */
    public static String fileMimeType(String path, Context context)
    {
        String fileMimeType = fileMimeType( path );
        if ( fileMimeType == null && context != null )
        {
            File file = new File( path );
            Uri uri = Uri.fromFile( file );
            fileMimeType = context.getContentResolver().getType( uri );
        }

        return fileMimeType;
    }

    /**
     * Empty, null, missing and plain-file paths all give false.
     */
    public static boolean isDir(String uri)
    {
        boolean result = false;

        if ( ! TextUtils.isEmpty(uri) )
        {
            File file = new File(uri);

            if ( file.exists() && file.isDirectory() )
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * Builds an android.resource URI from the numeric resource id rather than its name.
     */
    public static String getResRawPath(Context context, int resid)
    {
        return "android.resource://"+context.getPackageName()+"/"+resid;
    }

    /**
     * Directory entries are skipped because makeFile creates each file's parent folders. The
     * caller's stream is closed through zipIn in finally; the first exception stops extraction,
     * and files already written stay.
     */
    public static void unzipFile(InputStream fis, String path)
    {
        ZipInputStream zipIn = null;

        try
        {
            zipIn = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry = null;

            while ((entry = zipIn.getNextEntry()) != null)
            {
                if (!entry.isDirectory())
                {
                    String fileName = entry.getName();
                    String filePath = path + "/" + fileName;

                    // skip entries that would end up outside the target folder
                    String targetDir = new File( path + "/" ).getCanonicalPath();
                    // The trailing separator keeps a sibling like "/x/out2/f" from passing a
                    // prefix test against "/x/out".
                    if ( !targetDir.endsWith( File.separator ) )
                        targetDir += File.separator;
                    if ( !new File( filePath ).getCanonicalPath().startsWith( targetDir ) )
                        continue;

                    makeFile( filePath );
                    BufferedOutputStream bufOut = new BufferedOutputStream(new FileOutputStream(filePath), bufferSize);
                    byte[] buffer = new byte[4 * 1024];
                    int size = 0;
                    while ( ( size = zipIn.read(buffer)) != -1 )
                    {
                        bufOut.write(buffer, 0, size);
                    }

                    bufOut.flush();
                    bufOut.close();
                }
            }
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
        }
        finally
        {
            if ( zipIn != null )
            {
                try
                {
                    zipIn.close();
                }
                catch (IOException exp)
                {
                    exp.printStackTrace();
                }
            }
        }
    }

	/**
	 * Callers subclass it to supply quit, progress and error; saveFile passes the same instance to
	 * every retry, so lastError and count carry over from one attempt to the next.
	 */
	public static class OnSaveStreamToFileListener
	{

        Error lastError;

        OutOfMemoryError lastOutOfMemoryError;
        Exception lastException;

        //记录当前下载or文件处理的错误次数
        int count = 0;
        /**
         * With the strict comparison in reachMaxCount, the fourth recorded failure is the first
         * that reaches the limit.
         */
        int maxCount = 3;

		public boolean quit()
		{
			return false;
		}

        public void progress( int progress, double speedbytesPerSecond )
        {
        }

        public boolean reachMaxCount()
        {
            return count > maxCount;
        }
        public void clearCount()
        {
            count = 0;
        }
        public void addCount()
        {
            count ++;
        }

        public void error( Error error, Exception exception, OutOfMemoryError outOfMemoryError )
        {
            lastError = error;
            lastException = exception;
            lastOutOfMemoryError = outOfMemoryError;
        }

        public void printErrorForTest( Error error, Exception exception, OutOfMemoryError outOfMemoryError )
        {
            lastError = error;
            lastException = exception;
            lastOutOfMemoryError = outOfMemoryError;
        }
	}

    /**
     * Failure kinds passed to the listener; getCode returns the stored number as text.
     */
    public enum Error
    {
        NET_ERROR_CODE( 501 ),
        OUT_OF_MEMORY_ERROR_CODE( 502 ),
        READ_DATA_ERROR_CODE( 502 );

        int code;

        Error( int code )
        {
            this.code = code;
        }

        public String getCode()
        {
            return String.valueOf( code );
        }
    }

}
