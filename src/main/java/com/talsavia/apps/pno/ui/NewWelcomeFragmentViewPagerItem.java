/*
 * A single page of the welcome pager: it shows the text given through setContents above a
 * RefreshListView filled by a WelcomeListAdapter.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.R;

import unnamed.WelcomeListAdapter;

public class NewWelcomeFragmentViewPagerItem extends Fragment {
	public static final String tag = NewWelcomeFragmentViewPagerItem.class
			.getName();

	public String contents;

	public NewWelcomeFragmentViewPagerItem() {
		
	}
	
	/**
	 * Must be called before the view is created, because onCreateView copies the text into the
	 * TextView only once; later calls do not change a view that is already shown.
	 */
	public void setContents(String contents) {
		
		this.contents = contents;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.fragment_new_welcome_viewpager_item,
				container, false);
		
		TextView tv = (TextView) rootView.findViewById(R.id.fragment_new_welcome_viewpager_item_textview);
		tv.setText(this.contents);
		
		RefreshListView refreshList = (RefreshListView) rootView
				.findViewById(R.id.main_list);
		WelcomeListAdapter adapter = new WelcomeListAdapter(this);
		// The adapter goes on the inner list returned by getRefreshView, not on the
		// RefreshListView itself.
		refreshList.getRefreshView().setAdapter(adapter);

		return rootView;
	}
}
