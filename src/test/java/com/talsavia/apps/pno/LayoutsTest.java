package com.talsavia.apps.pno;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout that aapt put in R.layout, in an activity themed like the app's, so a layout
 * that names a missing view class, a wrong attribute or a missing resource fails here. The plain
 * Application keeps the app's start-up work out of this test: only the resources and the view
 * classes are under test.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

	@Parameters(name = "{0}")
	public static List<Object[]> layouts() throws IllegalAccessException {
		List<Object[]> layouts = new ArrayList<Object[]>();
		// R.layout holds one public static int per layout, so getFields lists them all, and
		// getInt(null) reads each static value.
		for (Field field : R.layout.class.getFields()) {
			// The name comes first so that "{0}" names each run after its layout.
			layouts.add(new Object[] { field.getName(), field.getInt(null) });
		}
		return layouts;
	}

	private final int layoutId;

	/**
	 * The runner passes both values of each parameter row, so the constructor takes the name even
	 * though only the id is used.
	 */
	public LayoutsTest(String name, int layoutId) {
		this.layoutId = layoutId;
	}

	@Test
	public void inflates() {
		// A FragmentActivity, as MyActivity is one: it is what inflates the <fragment> tag of the
		// Google map layout.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		// Inflating against a FrameLayout without attaching lets the root's layout_ attributes be
		// read as FrameLayout params, which addView then needs.
		View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
		assertNotNull(view);
		// Measuring and laying out runs the views' own sizing code too.
		parent.addView(view);
		// A fixed 1280 by 720 pixel size, so match_parent and weights resolve to real numbers.
		parent.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 1280, 720);
	}
}
