/*
 * Feeds the left menu list with rows built from the left fragment's items. Each row uses either an
 * icon-and-title layout or a value layout that shows a setting converted through SettingsManager
 * with a unit suffix. The adapter keeps no list of its own: count and items are read from
 * leftFragment.items on every call, so changes to that list appear on the next redraw.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.CameraLeftFragment;

public class LeftItemAdapter extends BaseAdapter {
    final CameraLeftFragment leftFragment;
    final FragmentActivity activity;
    /**
     * Appended after the one-decimal distance and radius values.
     */
    final String meterUnit;
    /**
     * Appended after the one-decimal rotation speed value.
     */
    final String speedUnit;

    public LeftItemAdapter(CameraLeftFragment leftFragment, FragmentActivity fragmentActivity, String meterUnit, String speedUnit) {
        this.leftFragment = leftFragment;
        this.activity = fragmentActivity;
        this.meterUnit = meterUnit;
        this.speedUnit = speedUnit;
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public int getCount() {
        return this.leftFragment.items.size();
    }

    public LeftMenuItem getItemAt(int position) {
        return this.leftFragment.items.get(position);
    }

    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with its item when items are
        // inserted or removed.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with attachToRoot false because the list attaches the returned
            // row itself. Recycled rows skip inflation and keep their earlier content until it is
            // overwritten below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_left_menu_item, parent, false);
        }
        LeftMenuItem item = getItemAt(position);
        // The normal layout is used unless self-photo mode is on and the row has empty or null
        // text.
        if (!this.leftFragment.selfPhoto || !TextUtils.isEmpty(item.text)) {
            // 0 makes a view visible and 8 hides it without reserving space, so only one of the
            // two row layouts shows.
            convertView.findViewById(R.id.layout_commom).setVisibility(0);
            convertView.findViewById(R.id.layout_testlight).setVisibility(8);
            ((TextView) convertView.findViewById(R.id.title)).setText(item.text);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            // icons is indexed by item.imageResId, with menu_icon_default passed as the fallback
            // resource.
            icon.setImageResource(this.leftFragment.icons.getResourceId(item.imageResId, R.drawable.menu_icon_default));
            // The level lets a level-based drawable show a variant of the same icon.
            icon.setImageLevel(item.imageLevel);
        } else {
            // Untitled rows in self-photo mode show a title, subtitle and a value with its unit
            convertView.findViewById(R.id.layout_commom).setVisibility(8);
            convertView.findViewById(R.id.layout_testlight).setVisibility(0);
            TextView title = (TextView) convertView.findViewById(R.id.title_testlight);
            TextView subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            ImageView icon2 = (ImageView) convertView.findViewById(R.id.icon_testlight);
            TextView value = (TextView) convertView.findViewById(R.id.value);
            // Only positions 0, 1 and 2 get content here; any other position keeps what its views
            // already hold.
            if (position == 0) {
                title.setText(R.string.follow_me_distance_title);
                subtitle.setText(R.string.follow_me_distance_subtitle);
                icon2.setImageResource(R.drawable.follow_me_distance_icon);
                // This prints one decimal followed by the unit. For example, a converted 12.34
                // with unit "m" gives "12.3m". The decimal separator follows the default locale.
                value.setText(String.format("%1$.1f%2$s", new Object[]{Double.valueOf(SettingsManager.getInstance().getValueFromMetersValue(this.activity, this.leftFragment.followMeDistance)), this.meterUnit}));
            } else if (position == 1) {
                title.setText(R.string.rotation_speed_title);
                subtitle.setText(R.string.rotation_speed_subtitle);
                icon2.setImageResource(R.drawable.rotation_speed_icon);
                // Same format as above, but the conversion goes through getSpeedMetersValue and
                // the suffix is speedUnit.
                value.setText(String.format("%1$.1f%2$s", new Object[]{Double.valueOf(SettingsManager.getInstance().getSpeedMetersValue(this.activity, this.leftFragment.rotationSpeed)), this.speedUnit}));
            } else if (position == 2) {
                title.setText(R.string.rotation_speed_title);
                subtitle.setText(R.string.rotation_radius_subtitle);
                icon2.setImageResource(R.drawable.rotation_radius_icon);
                value.setText(String.format("%1$.1f%2$s", new Object[]{Double.valueOf(SettingsManager.getInstance().getValueFromMetersValue(this.activity, this.leftFragment.rotationRadius)), this.meterUnit}));
            }
        }
        return convertView;
    }
}
