/*
 * Loads one bitmap from a file into a BitmapData slot on its own thread via
 * BitmapSpyManager.decodeFile, then calls onDataLoaded. All loaders share static state: a
 * synchronized thread counter, a wait flag that holds set-backed loaders while their index stays
 * within range of the subclass's center index, and a stop flag that makes waiting loaders quit;
 * stopAll raises both and polls the counter to zero. start sets data.bUpdate and run clears it
 * when the load ends. With a BitmapDataSet, decoding is serialized on the set, and after two
 * failed tries the set frees bitmaps outside its in-use window before two more.
 */
package oc.bitmap;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 后台加载
 *
 */
public abstract class BitmapAsyncLoader implements Runnable
{
    /**
     * Number of loader threads currently inside run, counted across all loaders; stopAll polls it
     * until it reaches zero.
     */
    protected static volatile int mLoadThreadCount;
    /**
     * While true, loaders that belong to a data set hold off decoding; loaders without a set never
     * read it.
     */
    protected static boolean mWait;
    /**
     * Makes waiting loaders give up; it is only checked inside the wait loop of run.
     */
    protected static boolean mStop;
    /**
     * Largest allowed distance between this loader's index and getKeepDataCenterIndex while
     * waiting; zero when there is no data set.
     */
    private int range;

    /**
     * Resets the shared flags and counter; calling it while loaders run would zero the counter
     * that stopAll waits on.
     */
    public static void init()
    {
        mStop = mWait = false;
        mLoadThreadCount = 0;
    }

    /**
     * Synchronized on the class so concurrent increments and decrements from loader threads do not
     * lose updates.
     */
    private static synchronized void changeLoadThreadCount(int delta)
    {
        mLoadThreadCount += delta;
    }

    /**
     * Blocks the caller, polling every 100 ms, until every running loader has decremented the
     * counter, then clears both flags so later loaders run normally. Loaders without a data set
     * never look at mStop, so it waits for their decode to finish.
     */
    public static void stopAll()
    {
        mStop = mWait = true;
        while(mLoadThreadCount > 0)
        {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                ;
            }
        }

        mStop = mWait = false;
    }

    /**
     * True pauses set-backed loaders before they decode and false releases them; a decode already
     * in progress is not interrupted.
     */
    public static void waitAll(boolean isWait)
    {
        mWait = isWait;
    }

    private BitmapDataSet dataSet;
    private BitmapData data;
    private BitmapSpyManager manager;
    private String filePath;
    private Bitmap.Config config;
    private int index;

    /**
     * Loader for a lone slot: with no data set the index check always passes, and the wait loop,
     * range and release fallback are skipped.
     */
    public BitmapAsyncLoader(BitmapSpyManager manager,
                             String filename,
                             BitmapData data,
                             Bitmap.Config config)
    {
        this.filePath = filename;
        this.index = 0;
        this.data = data;
        this.config = config;
        this.manager = manager;
        this.dataSet = null;
        this.range = 0;
    }

    /**
     * Loader for the slot at index in dataSet; while waiting it gives up once the center index is
     * more than range away.
     */
    public BitmapAsyncLoader(BitmapSpyManager manager,
                             String filename,
                             BitmapData data,
                             Bitmap.Config config,
                             BitmapDataSet dataSet,
                             int index,
                             int range)
    {
        this.filePath = filename;
        this.index = index;
        this.data = data;
        this.config = config;
        this.manager = manager;
        this.dataSet = dataSet;
        this.range = range;
    }

    /**
     * bUpdate marks the slot as being loaded, so a second start for the same BitmapData does not
     * spawn another thread.
     */
    public void start()
    {
        if(!data.bUpdate)
        {
            data.bUpdate = true;
            Thread load = new Thread(this);
            load.start();
        }
    }

    @Override
    public void run() {
        // Counts itself before anything else so stopAll sees this thread even while it waits.
        changeLoadThreadCount(1);

        if(this.data == null)
        {
            changeLoadThreadCount(-1);
        }
        else if(filePath != null && isIndexValid())
        {
            if(dataSet != null)
            {
                if(!isIndexValid())
                {
                    changeLoadThreadCount(-1);
                    data.bUpdate = false;
                    return;
                }

                // 如果超过范围了复合这个数据会在显示循环时，等待用户滚动。
                while(mWait)
                {
                    // Example: range 5 and center 20: index 24 keeps waiting, index 26 (distance
                    // 6) gives up and clears bUpdate so the slot can be reloaded later.
                    if(Math.abs(getKeepDataCenterIndex() - index) > range || mStop)
                    {
                        changeLoadThreadCount(-1);
                        data.bUpdate = false;
                        return;
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {

                    }
                }
            }


            // A missing file ends the load without decoding, leaving data.bmp as it was.
            File file = new File(filePath);
            if(!file.exists())
            {
                changeLoadThreadCount(-1);
                this.data.bUpdate = false;
                return;
            }

            // 加载图片
            if(dataSet != null)
            {
                // Loaders sharing this set decode one at a time, so one loader's release cannot
                // run while another decodes.
                synchronized (dataSet) {
                    try
                    {
                        // A slot that already holds a bitmap is not decoded again, and the loader
                        // still goes on to onDataLoaded.
                        if(data.bmp == null) {

                            // The first try honors the manager's out-of-VM size limit; the second
                            // passes bAlloc true, which skips that check.
                            data.bmp = manager.decodeFile(filePath, config, false, true);
                            if(data.bmp == null) {
                                data.bmp = manager.decodeFile(filePath, config, true, true);
                            }

                            if(data.bmp == null)
                            {
                                // Both tries failed: recycle the set's bitmaps outside its top and
                                // bottom in-use indices to free memory, then try twice again.
                                dataSet.release(false);
                                data.bmp = manager.decodeFile(filePath, config, false, true);
                                if(data.bmp == null) {
                                    data.bmp = manager.decodeFile(filePath, config, true, true);
                                }

                                if(data.bmp == null)
                                {
                                    changeLoadThreadCount(-1);
                                    data.bUpdate = false;
                                    return;
                                }
                            }
                        }
                    }
                    catch(OutOfMemoryError ignored)
                    {
                        changeLoadThreadCount(-1);
                        data.bUpdate = false;
                        return;
                    }
                }
            }
            else
            {
                try {
                    if(data.bmp == null) {
                        data.bmp = manager.decodeFile(filePath, config, false, true);
                        if(data.bmp == null) {
                            data.bmp = manager.decodeFile(filePath, config, true, true);
                        }

                        if(data.bmp == null)
                        {
                            changeLoadThreadCount(-1);
                            data.bUpdate = false;
                            return;
                        }
                    }
                } catch (OutOfMemoryError ignored) {
                    changeLoadThreadCount(-1);
                    data.bUpdate = false;
                    return;
                }
            }

            // bUpdate is cleared and the counter dropped before the callback, so onDataLoaded may
            // start a new load for the same slot.
            data.bUpdate = false;
            changeLoadThreadCount(-1);
            onDataLoaded();
        }
        else
        {
            changeLoadThreadCount(-1);
            data.bUpdate = false;
        }
    }

    // 没有数据集时不检查索引
    private boolean isIndexValid() {
        // With a set of size 10, indices 0 to 9 pass and anything else ends the load.
        return dataSet == null || (index >= 0 && index < dataSet.size());
    }

    /**
     * Index of the set the subclass wants kept loaded; read every 500 ms while the loader waits.
     */
    protected abstract int getKeepDataCenterIndex();

    /**
     * Called on the loader thread after a successful load, when data.bmp holds a bitmap.
     */
    protected abstract void onDataLoaded();

}
