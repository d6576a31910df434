package com.talsavia.apps.hc.views;

/**
 * Receives the horizontal and vertical scroll offsets after and before each change.
 */
public abstract interface MyScrollView$OnScrollChangedListener
{
  public abstract void onScrollChanged(int l, int t, int oldl, int oldt);
}
