/*
 * Smoothly scrolls the hsc strip right by the maps_right_spacing_width dimension, then posts
 * ScrollResetRunnable to scroll it back to the start.
 */
package unnamed;

import com.talsavia.apps.pno.R;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.talsavia.apps.pno.ui.MapsRightFragment;

public class HorizontalScrollRunnable implements Runnable {

	final MapsRightFragment fragment;
	final View view;
	
	public HorizontalScrollRunnable(MapsRightFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public void run() {
		HorizontalScrollView hsc = (HorizontalScrollView)view.findViewById(R.id.hsc);
		hsc.setSmoothScrollingEnabled(true);
		hsc.smoothScrollTo(view.getResources().getDimensionPixelSize(R.dimen.maps_right_spacing_width), 0); 
		// The 300 ms delay lets the first smooth scroll play before the reset starts.
		view.postDelayed(new ScrollResetRunnable(this, hsc), 300);
	}
	
}
