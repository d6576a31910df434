/*
 * Receives the camera's movie live size for MovieSizeLoader and checks the owner item's child
 * whose index equals the size index, unchecking every other child.
 */
package unnamed;

import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.SettingsManager;

class MovieSizeUpdateCallback implements CameraManager.Result
{

	final MovieSizeLoader owner;
	
	MovieSizeUpdateCallback(final MovieSizeLoader owner)
	{
		super();
		this.owner = owner;
		return;
	}
	
	@Override
	public void onResult(Object result) 
	{
		handleSize((CameraManager.MovieLiveSize) result);
		return;
	}

	public void handleSize(CameraManager.MovieLiveSize size)
	{
		// A null size leaves every check mark as it was and skips the grid refresh.
		if(size != null)
		{
			for(int index = 0; index < owner.item.items.size(); index++)
			{
				final SettingsManager.Item item = owner.item.items.get(index);
				if(item.index == size.getIndex())
				{
					item.isChecker = true;
				}
				else
				{
					item.isChecker = false;
				}
			}
			
			owner.fragment.notifyGridsUpdate(owner.fragment.getView());
		}
		
		return;
	}
	
}
