/*
 * Welcome screen that pages through a WelcomePagerAdapter in an AutoNextViewPager. The pager
 * advances on its own and runs a CompleteNewUserRunnable once the last page is reached, while a
 * circle indicator tracks the current page.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;
import com.talsavia.apps.hc.views.AutoNextViewPager;
import com.talsavia.apps.hc.views.viewpager.transforms.AccordionTransformer;
import com.talsavia.apps.pno.R;

import unnamed.CompleteNewUserRunnable;
import unnamed.WelcomePagerAdapter;

public class NewWelcomeFragment extends Fragment {
	public static final String tag = NewWelcomeFragment.class.getName();

	public static final String[] contents = { "welcome 11", "welcome 22",
			"welcome 33", "welcome 44" };

	public NewWelcomeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.fragment_new_welcome,
				container, false);
		
		// Built on the child fragment manager, so the page fragments belong to this fragment
		// rather than to the activity.
		WelcomePagerAdapter adapter = new WelcomePagerAdapter(this,
						getChildFragmentManager());
		
		AutoNextViewPager pager = (AutoNextViewPager) rootView.findViewById(R.id.fragment_new_welcome_pager);
		pager.setAutoNextEnabled(true);
		pager.setAutoNextSpeedTimes(10f);
		pager.setAutoNextDelay(3000);
		// Registered before the adapter is set, together with the auto-advance settings above.
		pager.setAutoReachLastListener(new CompleteNewUserRunnable(this));
		pager.setAdapter(adapter);
		pager.setPageTransformer(true, new AccordionTransformer());
		
		CirclePageIndicator mIndicator = (CirclePageIndicator) rootView
				.findViewById(R.id.fragment_new_welcome_pager_indicator);
		// Bound only after setAdapter, because CirclePageIndicator throws if the pager has no
		// adapter when it is attached.
		mIndicator.setViewPager(pager);

		return rootView;
		
	}
	
}
