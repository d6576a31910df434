/*
 * Feeds a settings list from the fragment's current item: the row count is the size of its items
 * list, and each row is inflated from the light or dark layout by the fragment's theme, then bound
 * to one Item. A title item shows the search row instead of the regular one, and the row whose
 * item is the fragment's next item is kept invisible. Item lookups and the count lock on the
 * current item object.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.hc.bitmaps.CachedImageAdapter;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.Item;
import com.talsavia.apps.pno.controller.UisManager.Theme;
import com.talsavia.apps.pno.ui.SettingsFragment;

/**
 * Adapter for settings item.
 */
public class SettingsItemsAdapter extends CachedImageAdapter {
  final SettingsFragment fragment;

  /**
   * Constructor.
   *
   * @param fragment
   */
  public SettingsItemsAdapter(SettingsFragment fragment) {
      super();
      this.fragment = fragment;
  }


  /**
   * Positions inside the items list return that entry, read under the current item's lock; any
   * position at or past its size returns the fragment's next item instead, e.g. with 5 items,
   * position 5 gives the next item.
   */
  public SettingsManager.Item getItemAt(int pos) {
    Item item = null;
    if (pos < SettingsFragment.getCurrentItem(fragment).items.size()) {
      synchronized (SettingsFragment.getCurrentItem(fragment)) {
        item = SettingsFragment.getCurrentItem(fragment).items.get(pos);
      }
    } else {
      item = SettingsFragment.getNextItem(fragment);
    }
    return item;
  }


  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public int getCount() {
    synchronized(SettingsFragment.getCurrentItem(fragment)) {
      return SettingsFragment.getCurrentItem(fragment).items.size();
    }
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Only a new row is inflated; a recycled convertView is bound again as it stands.
    if (null == view) {
      if (Theme.Light == fragment.theme) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_light_item, parent, false);
      } else {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_dark_item, parent, false);
      }
    }

    Item bindingItem = getItemAt(position);
    // The next item's row stays in the layout but is invisible, so it takes up space without
    // showing, and its views are not bound.
    view.setVisibility(SettingsFragment.getNextItem(this.fragment) == bindingItem ? View.INVISIBLE : View.VISIBLE);

    if (SettingsFragment.getNextItem(this.fragment) != bindingItem) {
      view.findViewById(R.id.settings_item).setVisibility(bindingItem.isTitle ? View.GONE : View.VISIBLE);
      view.findViewById(R.id.settings_search).setVisibility(bindingItem.isTitle ? View.VISIBLE : View.GONE);

      TextView textView = (TextView)view.findViewById(R.id.name);
      textView.setText(bindingItem.name);
      ((TextView)view.findViewById(R.id.settings_search_status)).setText(bindingItem.name);

      TextView name = (TextView)view.findViewById(R.id.subName);
      name.setText(bindingItem.subName);
      // A sub name that is null or empty hides the sub-name line.
      name.setVisibility(!TextUtils.isEmpty(bindingItem.subName) ? View.VISIBLE : View.GONE);

      ImageView imageView = (ImageView)view.findViewById(R.id.logo);
      imageView.setImageResource(bindingItem.getIcon(SettingsFragment.getIconArray(fragment)));
      imageView.setVisibility(bindingItem.hasIcon ? View.GONE : View.GONE);

      View checkerView = view.findViewById(R.id.item_checker);
      checkerView.setVisibility(bindingItem.isChecker ? View.VISIBLE : View.GONE);

      View arrowView = view.findViewById(R.id.item_enter);
      arrowView.setVisibility(bindingItem.isEnter ? View.VISIBLE : View.GONE);

      ImageView switchView = (ImageView)view.findViewById(R.id.item_switch);
      switchView.setVisibility(bindingItem.hasSwitcher ? View.VISIBLE : View.GONE);
      // Each bind sets a fresh click handler carrying this row's position, so a recycled row's
      // switch acts on its new position.
      switchView.setOnClickListener(new SettingsItemSwitchClick(this, position));
      // The switch image follows isSwitcherOn, using the list drawables for the light theme and
      // the dark drawables otherwise.
      if (Theme.Light == fragment.theme) {
        switchView.setImageResource(bindingItem.isSwitcherOn ? R.drawable.list_on : R.drawable.list_off);
      } else {
        switchView.setImageResource(bindingItem.isSwitcherOn ? R.drawable.dark_on : R.drawable.dark_off);
      }

      // Refresh, lock and signal views are hidden on every bound row.
      View refreshView = view.findViewById(R.id.settings_refresh);
      refreshView.setVisibility(View.GONE);

      View lockView = view.findViewById(R.id.settings_lock);
      lockView.setVisibility(View.GONE);

      ImageView signalView = (ImageView)view.findViewById(R.id.settings_signal);
      signalView.setVisibility(View.GONE);
    }

    return view;
  }
}
