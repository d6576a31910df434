/*
 * Posted by VlcPlayerCallback after a hardware acceleration error; restarts playback by stopping
 * the movie and then starting it again.
 */
package unnamed;

class RestartMovieRunnable implements Runnable
{
	final VlcPlayerCallback	helper;
	
	RestartMovieRunnable(VlcPlayerCallback helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void run()
	{
		helper.helper.stopMovie();
		helper.helper.startMovie();
	}
	
}
