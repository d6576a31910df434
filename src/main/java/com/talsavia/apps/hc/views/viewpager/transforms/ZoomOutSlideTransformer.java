package com.talsavia.apps.hc.views.viewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink to at most 85% and fade while they slide out, then grow back as they slide in.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away keep the values they were given last.
        if (position >= -1 && position <= 1) {
            final float height = page.getHeight();
            final float width = page.getWidth();
            // For position 0.1 the scale is 0.9. From 0.15 on it stays at 0.85.
            final float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            final float vertMargin = height * (1 - scale) / 2;
            final float horzMargin = width * (1 - scale) / 2;
            page.setPivotY(0.5f * height);
            page.setPivotX(0.5f * width);
            // keep the shrunk page next to its neighbour
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85..1 to alpha 0.5..1. Scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5 ≈
            // 0.67.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
