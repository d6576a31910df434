package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Una clase que implementa la clase AutoFocusCallback.
 */
public final class FocusCallbackHandler implements Camera.AutoFocusCallback
{
	
    private static final String TAG = FocusCallbackHandler.class.getSimpleName();
	
    // Tiempo de espera hasta disparar el siguiente autoenfoque.
    private static final long AUTOFOCUS_INTERVAL_MS = 1500L;
	
    private Handler autoFocusHandler;
    private int autoFocusMessage;
	
	// Nos aseguramos de setear al handler por cada nuevo autoenfoque.
    public void setHandler(Handler autoFocusHandler, int autoFocusMessage)
	{
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
	}
	
	/**
	 * Una vez realizado el autoenfoque, mandamos un mensaje con información acerca del mismo.
	 */
    @Override
    public void onAutoFocus(boolean success, Camera camera)
	{
        if (autoFocusHandler != null)
		{
            // The message carries success as its obj and is delivered 1500 ms later. The handler
            // is then cleared, so each setHandler call yields at most one message. Later callbacks
            // only log.
            Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
            autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
            autoFocusHandler = null;
		} else
		{
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}
	}
	
}
