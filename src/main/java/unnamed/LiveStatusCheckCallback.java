/*
 * Callback for a live-status check made by NextItemClickListener: a true result shows a short
 * stopping toast, otherwise the clicked child's index is sent to the camera as a MovieLiveSize,
 * with SettingResultCallback handling the reply.
 */
package unnamed;

import android.widget.Toast;

import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.CameraManager;

class LiveStatusCheckCallback implements CameraManager.Result
{
	
	 final int position;
	 final NextItemClickListener owner;
	 
	 LiveStatusCheckCallback(final NextItemClickListener owner, final int position)
	 {
		 super();
		 
		 this.owner = owner;
		 this.position = position;
		 
		 return;
	 }
	 

	@Override
	public void onResult(Object result) {
		handleResult((Boolean) result);
		return;
	}

	public void handleResult(Boolean result) 
	{
		if(result) 
		{
			Toast toast = Toast.makeText(owner.activity, R.string.live_status_stopping,
					Toast.LENGTH_SHORT);
			MyActivity.toastShow(toast);
		} 
		else
		{
			// Positions outside the owner item's children are ignored, so no setting is sent.
			if(position < owner.item.items.size())
			{
				CameraManager.getInstance().setMovieLiveSize(new SettingResultCallback(this), 
						CameraManager.MovieLiveSize.valueOfIndex(owner.item.items.get(position).index));
			}
		}
		
		return;
	}

}
