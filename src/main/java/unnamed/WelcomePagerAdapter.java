/*
 * Pager adapter for the welcome screens, with one page for each entry of
 * NewWelcomeFragment.contents.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talsavia.apps.pno.ui.NewWelcomeFragment;
import com.talsavia.apps.pno.ui.NewWelcomeFragmentViewPagerItem;

public class WelcomePagerAdapter extends FragmentPagerAdapter {
    final NewWelcomeFragment fragment;

    public WelcomePagerAdapter(NewWelcomeFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new page fragment holding the content at that position;
        // FragmentPagerAdapter calls this only when the manager holds no fragment for that
        // position.
        NewWelcomeFragmentViewPagerItem item = new NewWelcomeFragmentViewPagerItem();
        item.setContents(NewWelcomeFragment.contents[position]);
        return item;
    }

    @Override
    public int getCount() {
        // An empty contents array yields a pager with no pages.
        return NewWelcomeFragment.contents.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the index as text, so position 0 gives "0".
        return String.valueOf(position);
    }
}
