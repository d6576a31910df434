/*
 * Shows a header title above two to four tappable items, each with an optional icon, a label and a
 * selection mark. A subclass fills titles, labels, icons and values in onAttach, before the view
 * is built. onCreateView picks a layout by label count, applies the light theme if set, and then
 * binds the items. updateSelection is the hook that subclasses override to look up the current
 * setting and set the marked index before binding again. Each item's click goes to a
 * MiddleItemClickListener built with this fragment and that item's index.
 */
package com.talsavia.apps.pno.ui;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.UisManager.Theme;

import unnamed.MiddleConsumeTouchListener;
import unnamed.MiddleItemClickListener;

public class CameraMiddleBaseFragment extends Fragment {
    public static final String tag = CameraMiddleBaseFragment.class.getName();
    /**
     * Only the first entry is used, as the header text; when this is null or empty, the header is
     * given null text.
     */
    public String[] titles;
    String[] labels;
    TypedArray icons;
    /**
     * Parallel to labels: values[i] is the setting value behind item i, and subclasses compare it
     * with the current setting to choose the marked index.
     */
    public int[] values;
    public int[] getValues() {
        return values;
    }
    int iconDefault;
    public AdapterView.OnItemClickListener itemClickListener;
    Theme theme;
    /**
     * The value -1 matches no loop index, so no item shows its mark until setInitSelection is
     * called with a real index.
     */
    private int selectedIndex = -1;
    public void setInitSelection(int index) {
        selectedIndex = index;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v;
        // labels must be set before the view is made. Four or more labels use the four-item
        // layout, exactly three use the three-item one, and zero to two use the two-item one; for
        // example, 3 labels inflate fragment_camera_middle_3.
        if (labels.length >= 4) {
            v = inflater.inflate(R.layout.fragment_camera_middle_4, container, false);
        } else if (labels.length >= 3) {
            v = inflater.inflate(R.layout.fragment_camera_middle_3, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_camera_middle_2, container, false);
        }
        if (theme == Theme.Light) {
            v.findViewById(R.id.layout_title).setBackgroundResource(R.drawable.title_bg_light);
        }
        NavigateFragments.registerRoot(v, getActivity());
        v.findViewById(R.id.layout_title).setOnTouchListener(new MiddleConsumeTouchListener(this));
        // bindItems runs here and again through updateSelection. A subclass override may first
        // look up the current setting and move the mark, so that second pass is what shows the
        // current value.
        bindItems(v);
        updateSelection(v);
        return v;
    }
    private void bindItems(View v) {
        if (null == v) {
            return;
        }
        String title = null;
        if (null != titles && 0 != titles.length) {
            title = titles[0];
        }
        TextView titleView = (TextView)v.findViewById(R.id.header_title);
        titleView.setText(title);
        // Index 0 takes the default branch and binds item1; indexes 1 to 3 bind item2 to item4.
        for (int i = 0; i < labels.length; ++i) {
            View vRoot;
            switch (i) {
            case 1:
                vRoot = v.findViewById(R.id.item2);
                break;
            case 2:
                vRoot = v.findViewById(R.id.item3);
                break;
            case 3:
                vRoot = v.findViewById(R.id.item4);
                break;
            default:
                vRoot = v.findViewById(R.id.item1);
                break;
            }
            ImageView icon = (ImageView)vRoot.findViewById(R.id.icon);
            TextView title2 = (TextView)vRoot.findViewById(R.id.title);
            ImageView flag = (ImageView)vRoot.findViewById(R.id.select);
            boolean selected = selectedIndex == i;
            flag.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            title2.setText(labels[i]);
            if (null != icons) {
                icon.setVisibility(View.VISIBLE);
                // getResourceId falls back to iconDefault when the icons array has no resource at
                // index i.
                icon.setImageResource(icons.getResourceId(i, iconDefault));
            } else {
                icon.setVisibility(View.GONE);
            }
            if (theme == Theme.Light) {
                ColorStateList colors = title2.getResources().getColorStateList(R.color.item_text_color_light);
                title2.setTextColor(colors);
                flag.setImageResource(R.drawable.ic_item_selected_light);
            }
            // A new listener is set on every binding pass and replaces the one from the previous
            // pass.
            vRoot.setOnClickListener(new MiddleItemClickListener(this, i));
        }
    }
    protected void updateSelection(View v) {
        // A null view is ignored.
        if (null != v) bindItems(v);
    }
}
