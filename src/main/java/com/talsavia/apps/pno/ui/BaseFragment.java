/*
 * Fragment base class whose myOnBackPressed hands back navigation to the hosting activity. It does
 * nothing while the fragment has no activity.
 */
package com.talsavia.apps.pno.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseFragment extends Fragment {
	
	public void myOnBackPressed() {
		FragmentActivity activity = getActivity();
		if (activity != null)
			activity.onBackPressed();
	}
}
