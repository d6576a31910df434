/*
 * Wraps BitmapFactory decoding of resources, byte arrays, files and streams, plus
 * Bitmap.createBitmap, and tracks each bitmap it returns with an estimated size of width × height
 * × bytes per pixel in an in-VM or an out-of-VM list, the latter for decodes that set the
 * inNativeAlloc option. Every decode reads bounds into a DecodeRequest, builds Options in
 * createDecodeOptions, which picks the list and the sample size, decodes, then hands the result to
 * attach. With bAlloc false, any decode is refused once the out-of-VM total reaches sizeLimit.
 * recycle and destroy subtract sizes and recycle bitmaps, report logs the totals, and a lock
 * object guards list and total updates.
 */
package oc.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Point;
import android.os.Messenger;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;

import oc.apps.Util;

import unnamed.DecodeRequest;

/**
 * 屏蔽掉平台之间的差异，提供统一的接口。
 * 具备统计分析功能，可以统计bitmap的分配数量等信息，可以用于加载过程中防止内存过高或者充分利用内存。
 */
public class BitmapSpyManager 
{
	Context context;
	Messenger messenger;
	/**
	 * Estimated byte size above which a size-limited or in-VM decode is forced to subsample; 4 MiB
	 * by default and at least 4096 through setBitmapSizeLimit.
	 */
	private int largeBitmapThreshold = 4 * 1024 * 1024;
	
	public BitmapSpyManager(Context context)
	{
		messenger = null;
		initialized = false;
		this.context = context;
	}
	
	boolean initialized;
	/**
	 * Guards both lists and both totals in attach, recycle, hasBitmap, destroy and the detailed
	 * report.
	 */
	Object lock = new Object();
	ArrayList<Bitmap> outOfVmBitmaps = new ArrayList<Bitmap>();
	ArrayList<Bitmap> inVmBitmaps = new ArrayList<Bitmap>();
	int outOfVmSize = 0;
	int inVmSize = 0;
	/**
	 * Cap of 32 MiB compared only against outOfVmSize by the decoders; inVmSize is measured
	 * against it only in report percentages.
	 */
	int sizeLimit = 32*1024*1024;
	
	/**
	 * The short form reads the totals without taking the lock. In detail mode the counter runs on
	 * across both lists, so in-VM entries are numbered after the out-of-VM ones. Percentages use
	 * integer math: 8 MiB in the VM against 32 MiB prints 25.
	 */
	public void report(boolean detail)
	{
		if(!detail)
		{
			Log.i("BitmapSpy", String.format("Size --%d--|--%d-- Limit --%d--", inVmSize, outOfVmSize, sizeLimit));
		}
		else
		{
			int i = 0;
			synchronized(lock)
			{
				Log.i("BitmapSpy", "Memory used out of the VM.");
				for(Bitmap bitmap : outOfVmBitmaps)
				{
					if(bitmap != null)
					{
						Log.i("BitmapSpy", String.format("Bitmap --%d--", i));
						Log.i("BitmapSpy", String.format("Width = %d", bitmap.getWidth()));
						Log.i("BitmapSpy", String.format("Height = %d", bitmap.getHeight()));
						Log.i("BitmapSpy", String.format("Size = %d", bitmap.getWidth()*bitmap.getHeight()*getPixelSize(bitmap.getConfig())));
					}
					i ++;
				}
				
				Log.i("BitmapSpy", "Memory used in the VM.");
				for(Bitmap bitmap : inVmBitmaps)
				{
					if(bitmap != null)
					{
						Log.i("BitmapSpy", String.format("Bitmap --%d--", i));
						Log.i("BitmapSpy", String.format("Width = %d", bitmap.getWidth()));
						Log.i("BitmapSpy", String.format("Height = %d", bitmap.getHeight()));
						Log.i("BitmapSpy", String.format("Size = %d", bitmap.getWidth()*bitmap.getHeight()*getPixelSize(bitmap.getConfig())));
					}
					i ++;
				}
			}
			
			Log.i("BitmapSpy", String.format("Totle --%d-- Size --%d:%d--|--%d:%d-- Limit --%d--", i, inVmSize, inVmSize*100/sizeLimit, outOfVmSize, outOfVmSize*100/sizeLimit, sizeLimit));
			
		}
	}
	
	// inNativeAlloc 可能不存在，通过反射设置；失败时返回 null
	private Options createNativeAllocOptions()
	{
		// A null result makes createDecodeOptions fall back to plain Options and mark the request
		// as in-VM.
		Options options = new Options();
		
		Class<?> optionsClass = options.getClass();
		try {
			Field field = optionsClass.getField("inNativeAlloc");
			field.setBoolean(options, true);
		}
		catch (IllegalArgumentException e)
		{
			options = null;
		}
		catch (IllegalAccessException e)
		{
			options = null;
		}
		catch (SecurityException e)
		{
			options = null;
		}
		catch (NoSuchFieldException e)
		{
			options = null;
		}
		
		return options;
	}
	
	/**
	 * Native options are tried only for out-of-VM requests; if they are unavailable, or the
	 * request is in-VM, plain Options are used and request.inVm is set true, which later decides
	 * the list attach uses. A ratio other than 1 always sets inSampleSize, and in the first branch
	 * an estimated size above largeBitmapThreshold does too.
	 */
	private Options createDecodeOptions(DecodeRequest request)
	{
		Options options = null;
		if(!request.inVm)
		{
			options = createNativeAllocOptions();
		}
		
		// Estimated from the bounds read into request.size; a config with pixel size 0 gives size
		// 0, so no size-based sampling happens.
		int size = request.size.x*request.size.y*getPixelSize(request.config);
		
		if(options == null || request.limitSize)
		{
			if(options == null || request.inVm)
			{
				options = new Options();
				request.inVm = true;		
			}
			
			if(size > largeBitmapThreshold)
			{				
				int quality = 1;
				float ratio = 1.0f/request.ratio;
				// Integer division before conversion: 4000x3000 ARGB_8888 is 48,000,000 bytes,
				// 48,000,000 / 4,194,304 = 11, which beats the ratio-1 value of 1, so quality
				// becomes (int)(11.5) = 11 before Util.nextPowerOf2.
				float m = size/largeBitmapThreshold;
				if(m > ratio)
				{
					ratio = m;
				}
				
				quality = (int)(1.0f*ratio+0.5f);
	        	quality = Util.nextPowerOf2(quality);
	        	
	        	options.inDither = true;
	        	options.inSampleSize = quality;
	        	
				
			}
			else if(request.ratio != 1.0f)
			{
				int quality = 1;
				float ratio = 1.0f/request.ratio;
				// Adding 0.5 rounds to nearest: ratio 0.5 gives 1/0.5 = 2, then (int)(2.5) = 2.
				quality = (int)(1.0f*ratio+0.5f);
	        	quality = Util.nextPowerOf2(quality);
	        	
	        	options.inDither = true;
	        	options.inSampleSize = quality;
			}
		}
		else
		{
			// Reached only with working native options and no size limit, so the bitmap stays out
			// of the VM and only ratio affects sampling.
			if(request.ratio != 1.0f)
			{
				int quality = 1;
				float ratio = 1.0f/request.ratio;
				quality = (int)(1.0f*ratio+0.5f);
	        	quality = Util.nextPowerOf2(quality);
	        	
	        	options.inDither = true;
	        	options.inSampleSize = quality;
			}
		}
		
		options.inPreferredConfig = request.config;
		
		return options;
	}
	
	/**
	 * The getBitmapSize overloads decode bounds only through inJustDecodeBounds, allocating no
	 * pixels, and write width and height into size; a null size or source leaves size untouched.
	 */
	public static void getBitmapSize(Point size, Resources resouces, int id)
	{
		if(size != null && resouces != null)
		{
			Options options = new Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resouces, id, options);
			size.set(options.outWidth, options.outHeight);
		}
	}
	
	public static void getBitmapSize(Point size, byte[] data, int offset, int length)
	{
		if(size != null && data != null)
		{
			Options options = new Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, offset, length, options);
			size.set(options.outWidth, options.outHeight);
		}
	}
	
	public static void getBitmapSize(Point size, String filename)
	{
		if(size != null && filename != null)
		{
			Options options = new Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filename, options);
			size.set(options.outWidth, options.outHeight);
		}
	}
	
	public static void getBitmapSize(Point size, InputStream is)
	{
		if(size != null && is != null)
		{
			Options options = new Options();
			options.inJustDecodeBounds = true;
			// This reads from the stream; decodeStream hands it an in-memory copy, which it resets
			// before the real decode.
			BitmapFactory.decodeStream(is, null, options);
			size.set(options.outWidth, options.outHeight);
		}
	}
	
	/**
	 * Allocation errors are logged and give null, which attach ignores; a created bitmap is
	 * counted as in-VM.
	 */
	public Bitmap createBitmap(int width, int height, Config config)
	{
		Bitmap bitmap = null;
		try
		{
			bitmap = Bitmap.createBitmap(width, height, config);	
		}
		catch(OutOfMemoryError e)
		{
			Log.w("BitmapSpy", e.toString());
		}
		catch(IllegalArgumentException e)
		{
			Log.w("BitmapSpy", e.toString());
		}

		attach(bitmap, true);		
		return bitmap;
	}
	
	public Bitmap decodeResouce(Resources resources, int id, Config config, boolean bAlloc, boolean bKeep)
	{
		return decodeResouce(resources, id, config, 1.0f, bAlloc, bKeep);
	}
	
	/**
	 * A ratio below 1 subsamples and 1 keeps full size; a zero or negative ratio returns null
	 * without decoding.
	 */
	public Bitmap decodeResouce(Resources resources, int id, Config config, float ratio, boolean bAlloc, boolean bKeep)
	{
		Bitmap bitmap = null;
		if(resources != null && !(ratio <= 0.0f))
		{
			// With bAlloc false the decode is refused once the out-of-VM total reaches sizeLimit,
			// returning null; bAlloc true skips this check.
			if(!bAlloc && outOfVmSize >= sizeLimit)
			{
				Log.w("BitmapSpy", "Out of the limited memory! Cannot decode resource "+String.valueOf(id));
				report(false);
			}
			else
			{
				DecodeRequest request = new DecodeRequest(this, config, ratio, bAlloc, bKeep);
				getBitmapSize(request.size, resources, id);
    			// Options must be built before attach, since createDecodeOptions may switch
    			// request.inVm to true and attach files the bitmap by that flag.
    			Options options = createDecodeOptions(request);
    			try
    			{
    				bitmap = BitmapFactory.decodeResource(resources, id, options);
    			}
    			catch(OutOfMemoryError e)
    			{
    				report(false);
    				bitmap = null;
    				Log.w("BitmapSpy", "Not enough memory! Fail to decode resource "+id);
    			}
    			
    			// A null result from a failed decode adds nothing to the totals.
    			attach(bitmap, request.inVm);
			}
		}
		
		return bitmap;
	}
	
	public Bitmap decodeByteArray(byte[] data, int offset, int length, Config config, boolean bAlloc, boolean bKeep)
	{
		return decodeByteArray(data, offset, length, config, 1.0f, bAlloc, bKeep);
	}
	
	/**
	 * Same flow as decodeResouce, with bounds read from the bytes from offset for length bytes.
	 */
	public Bitmap decodeByteArray(byte[] data, int offset, int length, Config config, float ratio, boolean bAlloc, boolean bKeep)
	{
		Bitmap bitmap = null;
		if(data != null && !(ratio <= 0.0f))
		{
			if(!bAlloc && outOfVmSize >= sizeLimit)
			{
				Log.w("BitmapSpy", "Out of the limited memory! Cannot decode byte array!");
				report(false);
			}
			else
			{
				DecodeRequest request = new DecodeRequest(this, config, ratio, bAlloc, bKeep);
				getBitmapSize(request.size, data, offset, length);
    			Options options = createDecodeOptions(request);
    			try
    			{
    				bitmap = BitmapFactory.decodeByteArray(data, offset, length, options);
    			}
    			catch(OutOfMemoryError e)
    			{
    				report(false);
    				bitmap = null;
    				Log.w("BitmapSpy", "Not enough memory! Fail to decode byte array!");
    			}

    			attach(bitmap, request.inVm);
			}
		}
		
		return bitmap;
	}

	public Bitmap decodeFile(String filename, Config config, boolean bAlloc, boolean bKeep)
	{
		return decodeFile(filename, config, 1.0f, bAlloc, bKeep);
	}
	
	/**
	 * Same flow as decodeResouce; BitmapAsyncLoader calls the four-argument form with bAlloc false
	 * first and bAlloc true as its retry.
	 */
	public Bitmap decodeFile(String filename, Config config, float ratio, boolean bAlloc, boolean bKeep)
	{
		Bitmap bitmap = null;
		if(filename != null && !(ratio <= 0.0f))
		{
			if(!bAlloc && outOfVmSize >= sizeLimit)
			{
				Log.w("BitmapSpy", "Out of the limited memory! Cannot decode file "+filename);
				report(false);
			}
			else
			{
				DecodeRequest request = new DecodeRequest(this, config, ratio, bAlloc, bKeep);
				getBitmapSize(request.size, filename);
    			Options options = createDecodeOptions(request);
    			try
    			{
    				bitmap = BitmapFactory.decodeFile(filename, options);
    			}
    			catch(OutOfMemoryError e)
    			{
    				report(false);
    				bitmap = null;
    				Log.w("BitmapSpy", "Not enough memory! Fail to decode"+filename);
    			}

    			attach(bitmap, request.inVm);
			}
		}
		
		return bitmap;
	}
	
	public Bitmap decodeStream(InputStream is, Config config, boolean bAlloc, boolean bKeep)
	{
		return decodeStream(is, config, 1.0f, bAlloc, bKeep);
	}
	
	/**
	 * The stream is read fully into memory once, so the bounds pass and the real decode read the
	 * same bytes.
	 */
	public Bitmap decodeStream(InputStream is, Config config, float ratio, boolean bAlloc, boolean bKeep)
	{
		Bitmap bitmap = null;
		if(is != null && !(ratio <= 0.0f))
		{
			if(!bAlloc && outOfVmSize >= sizeLimit)
			{
				Log.w("BitmapSpy", "Out of the limited memory! Cannot decode stream ");
				report(false);
			}
			else
			{
				DecodeRequest request = new DecodeRequest(this, config, ratio, bAlloc, bKeep);
				InputStream source = is;
				try
				{
					// On a read error source stays the caller's stream.
					source = new ByteArrayInputStream(IOUtils.toByteArray(is));
				}
				catch(IOException e)
				{
					Log.w("BitmapSpy", e.toString());
				}
				getBitmapSize(request.size, source);
				try
				{
					// Rewinds to the start after the bounds pass has read the bytes.
					source.reset();
				}
				catch(IOException e)
				{
					Log.w("BitmapSpy", e.toString());
				}
    			Options options = createDecodeOptions(request);
    			try
    			{
    				bitmap = BitmapFactory.decodeStream(source, null, options);
    			}
    			catch(OutOfMemoryError e)
    			{
    				report(false);
    				bitmap = null;
    				Log.w("BitmapSpy", "Not enough memory! Fail to decode");
    			}

    			attach(bitmap, request.inVm);
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Bytes per pixel for the four listed configs; any other config, including null, gives 0, so
	 * such bitmaps add nothing to the totals.
	 */
	public static int getPixelSize(Config config)
	{
		int size = 0;
		if(config == Config.ARGB_4444)
		{
			size = 2;
		}
    	else if(config == Config.ALPHA_8)
    	{
    		size = 1;
    	}
    	else if(config == Config.ARGB_8888)
    	{
    		size = 4;
    	}
    	else if(config == Config.RGB_565)
    	{
    		size = 2;
    	}
    	
    	return size;
	}
	
	/**
	 * Removes the bitmap from whichever list holds it and subtracts its current size, then
	 * recycles it even if it was never attached.
	 */
	public void recycle(Bitmap bitmap)
	{
		int size = 0;
		
		if(bitmap != null)
		{
			int nWidth = bitmap.getWidth();
			int nHeight = bitmap.getHeight();
			Config config = bitmap.getConfig();
			
			size = nWidth*nHeight*getPixelSize(config);
			
			synchronized(lock)
			{
				if(outOfVmBitmaps.indexOf(bitmap) >= 0)
				{
					outOfVmBitmaps.remove(bitmap);
					outOfVmSize -= size;
				}
				else
				{
					if(inVmBitmaps.indexOf(bitmap) >= 0)
					{
						inVmBitmaps.remove(bitmap);
						inVmSize -= size;
					}
				}				
			}
			
			if(!bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		}
	}
	
	/**
	 * Adds the bitmap's estimated size to the in-VM or out-of-VM total; null is ignored. Attaching
	 * the same bitmap twice counts it twice, and each recycle removes only one entry.
	 */
	public void attach(Bitmap bitmap, boolean inVm)
	{
		int size = 0;
		
		if(bitmap != null)
		{
			synchronized(lock)
			{
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();
				Config config = bitmap.getConfig();
				
				size = nWidth*nHeight*getPixelSize(config);
				
				if(!inVm)
				{
					outOfVmSize += size;
					outOfVmBitmaps.add(bitmap);
				}
				else
				{
					inVmSize += size;
					inVmBitmaps.add(bitmap);
				}
			}
		}
	}
	
	/**
	 * Matches by identity, not by equals.
	 */
	public boolean hasBitmap(Bitmap bitmap)
	{
		if(bitmap != null)
		{
			synchronized(lock)
			{
				for(Bitmap b : outOfVmBitmaps)
				{
					if(b == bitmap)
					{
						return true;
					}
				}
				
				for(Bitmap b : inVmBitmaps)
				{
					if(b == bitmap)
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Subtracts each bitmap's size, recycles it and empties both lists; a nonzero total left
	 * afterwards is logged as a possible leak.
	 */
	public void destroy()
	{
		int size = 0;
		synchronized(lock)
		{
			for(Bitmap bitmap : outOfVmBitmaps)
			{
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();
				Config config = bitmap.getConfig();
				
				size = nWidth*nHeight*getPixelSize(config);
				
				outOfVmSize -= size;
				
				if(!bitmap.isRecycled())
				{
					bitmap.recycle();
				}
			}
			
			outOfVmBitmaps.clear();
			
			for(Bitmap bitmap : inVmBitmaps)
			{
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();
				Config config = bitmap.getConfig();
				
				size = nWidth*nHeight*getPixelSize(config);
				
				inVmSize -= size;
				
				if(!bitmap.isRecycled())
				{
					bitmap.recycle();
				}
			}
			
			inVmBitmaps.clear();
		}
		
		if(outOfVmSize != 0 || inVmSize != 0)
		{
			report(false);
			Log.w("BitmapSpy", "It may have memory leak!!!");
		}
	}

	/**
	 * 设置bitmap大尺寸门限
	 */
	public void setBitmapSizeLimit(int threshold) {
		// Clamps to at least 4096 bytes, so 1000 becomes 4096; this sets the subsampling
		// threshold, not sizeLimit.
		largeBitmapThreshold = threshold < 4096 ? 4096 : threshold;
	}

}
