/*
 * Grid adapter for the main screen's tiles. Labels and icons come from the fragment's labels array
 * and themeIcons, both indexed by position, and every tile's content is forced to a fixed size.
 * Views are inflated only when none is recycled, and the light-theme styling is applied at that
 * moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UisManager;
import com.talsavia.apps.pno.ui.MainFragment;

public class MainGridAdapter extends BaseAdapter {
  final MainFragment fragment;
    final int itemWidth;
    final int itemHeight;

  public MainGridAdapter(MainFragment fragment, int itemWidth, int itemHeight) {
    this.fragment = fragment;
      this.itemWidth = itemWidth;
      this.itemHeight = itemHeight;
  }

    @Override
    public int getCount() {
      // The count follows labels.length, so themeIcons must cover the same positions or the
      // fallback icon is used.
      return fragment.labels.length;
    }

  @Override
    public Object getItem(int position) {
    return fragment.labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the labels are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gv_item, parent, false);
            // The theme is checked only at inflation, so a recycled view keeps the styling it was
            // built with.
            if (UisManager.Theme.Light == fragment.theme) {
                convertView.findViewById(R.id.mainpage_tile_background).setBackgroundResource(R.drawable.tile_draw_selector);
                ((TextView) convertView.findViewById(R.id.mainpage_gv_item_text)).setTextColor(parent.getResources()
                        .getColor(R.color.tile_text_selector));
            }
        }
        ((TextView) convertView.findViewById(R.id.mainpage_gv_item_text)).setText(String.valueOf(fragment.labels[position]));
        ((ImageView) convertView.findViewById(R.id.mainpage_gv_item_image)).setImageResource(fragment.themeIcons
                .getResourceId(position, R.drawable.icn_camera));

        // The cast requires the content view to sit inside a FrameLayout; a different parent
        // layout throws ClassCastException.
        final View content = convertView.findViewById(R.id.mainpage_gv_item_content);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();

        // Each call resets the size, so a recycled tile always takes the width and height given to
        // the constructor.
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        content.setLayoutParams(layoutParams);
        return convertView;
    }
}
