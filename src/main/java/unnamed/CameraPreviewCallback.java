/*
 * Forwards one camera preview frame, with the width and height from CameraResolutionProvider, as a
 * message to the handler given in setHandler; the handler is then forgotten, so each delivery
 * needs a fresh setHandler call.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class CameraPreviewCallback
  implements Camera.PreviewCallback
{
  private static final String TAG = CameraPreviewCallback.class.getSimpleName();
  private final CameraResolutionProvider configProvider;
  private Handler handler;
  private int messageId;
  private final boolean oneShot;

  public CameraPreviewCallback(CameraResolutionProvider resolutionProvider, boolean useOneShotPreviewCallback)
  {
    this.configProvider = resolutionProvider;
    this.oneShot = useOneShotPreviewCallback;
  }

  public void setHandler(Handler previewHandler, int previewMessageId)
  {
    this.handler = previewHandler;
    this.messageId = previewMessageId;
  }

  public void onPreviewFrame(byte[] data, Camera camera)
  {
    Point resolution = this.configProvider.getResolution();
    // When not in one-shot mode, the camera's preview callback is cleared after this frame
    // arrives.
    if (!this.oneShot)
      camera.setPreviewCallback(null);
    if (this.handler != null)
    {
      // Width goes in arg1, height in arg2 and the raw frame bytes in obj.
      Message message = this.handler.obtainMessage(this.messageId, resolution.x, resolution.y, data);
      message.sendToTarget();
      // the frame is delivered only once per handler
      this.handler = null;
      return;
    }
    Log.d(TAG, "Got preview callback, but no handler for it");
  }
}
