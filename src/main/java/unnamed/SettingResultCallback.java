/*
 * Handles the camera's reply to a movie live size change: a true result redraws the fragment
 * reached through LiveStatusCheckCallback's owner, and the outcome is then shown under the current
 * item's name.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.ui.SettingsFragmentNextItem;

class SettingResultCallback implements CameraManager.Result
{

	 final LiveStatusCheckCallback parent;
	
    SettingResultCallback(final LiveStatusCheckCallback parent)
    {
    	super();
    	this.parent = parent;
    	return;
    }
	
	@Override
	public void onResult(Object result) 
	{
		handleResult((Boolean) result);
		return;
	}

	public void handleResult(Boolean result)
	{
		boolean isSet = false;
		// A null result counts as not set, so the views are not redrawn and a failed result is
		// shown.
		if(result != null)
		{
			isSet = result;
		}
		
		if(isSet)
		{
			parent.owner.fragment.updateViews(parent.owner.fragment.getView());
		}
		
		CameraManager.getInstance().showSettingResult(isSet, 
				SettingsFragmentNextItem.getCurrentItem(parent.owner.fragment).name);
		return;
	}

	
}
