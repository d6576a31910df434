package com.talsavia.apps.hc.views.viewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages fold like an accordion: each page shrinks horizontally toward its outer edge as it
 * leaves.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // A page to the left pivots on its left edge; for position -0.25 the scale is 0.75.
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
