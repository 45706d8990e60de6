// Stand-in for the Android-wheel library's OnWheelClickedListener: told which item was tapped.
package kankan.wheel.widget;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
