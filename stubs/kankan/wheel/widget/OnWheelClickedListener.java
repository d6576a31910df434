// Stand-in for the kankan wheel widget's kankan.wheel.widget.OnWheelClickedListener.
package kankan.wheel.widget;

public interface OnWheelClickedListener {
	/** The user tapped the item at itemIndex (not the centred one). */
	void onItemClicked(WheelView wheel, int itemIndex);
}
