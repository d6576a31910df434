package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands each preview frame to the handler set by setHandler, with the resolution reported by the
 * provider at that moment.
 */
public final class CameraPreviewCallback
  implements Camera.PreviewCallback
{
  private static final String TAG = CameraPreviewCallback.class.getSimpleName();
  private final CameraResolutionProvider configProvider;
  private Handler handler;
  private int messageId;
  private final boolean oneShot;

  public CameraPreviewCallback(CameraResolutionProvider paramCameraResolutionProvider, boolean paramBoolean)
  {
    this.configProvider = paramCameraResolutionProvider;
    this.oneShot = paramBoolean;
  }

  public void setHandler(Handler paramHandler, int paramInt)
  {
    this.handler = paramHandler;
    this.messageId = paramInt;
  }

  public void onPreviewFrame(byte[] paramArrayOfByte, Camera paramCamera)
  {
    Point localPoint = this.configProvider.getResolution();
    // Unless oneShot is set, the callback is removed from the camera after this frame, so no more
    // frames arrive until it is registered again.
    if (!this.oneShot)
      paramCamera.setPreviewCallback(null);
    if (this.handler != null)
    {
      // arg1 and arg2 carry width and height, and obj is the frame buffer itself.
      Message localMessage = this.handler.obtainMessage(this.messageId, localPoint.x, localPoint.y, paramArrayOfByte);
      localMessage.sendToTarget();
      // the frame is delivered only once per handler
      this.handler = null;
      return;
    }
    Log.d(TAG, "Got preview callback, but no handler for it");
  }
}
