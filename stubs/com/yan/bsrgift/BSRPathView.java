// Stand-in for the BSRGift library's BSRPathView: moves a BSRGiftView through its control points (shares
// of the gift layout's width and height; repeated points make it pause), one equal time slice per
// segment over the path's duration, and tells its end listeners when done.
package com.yan.bsrgift;

import java.util.ArrayList;
import java.util.List;

public class BSRPathView extends BSRPathBase {
    BSRGiftView child;
    final List<float[]> controlPoints = new ArrayList<>();
    boolean inScreen;

    public void setChild(BSRGiftView child) {
        this.child = child;
    }

    /** Control points are shares of the layout's size. */
    public void positionInScreen() {
        inScreen = true;
    }

    public void addPositionControlPoint(float x, float y) {
        controlPoints.add(new float[]{x, y});
    }

    /** The point at this share (0..1) of the path, as shares of the layout's size. */
    float[] pointAt(float fraction) {
        if (controlPoints.isEmpty()) return new float[]{0, 0};
        if (controlPoints.size() == 1 || fraction <= 0) return controlPoints.get(0);
        if (fraction >= 1) return controlPoints.get(controlPoints.size() - 1);
        float scaled = fraction * (controlPoints.size() - 1);
        int i = (int) scaled;
        float t = scaled - i;
        float[] a = controlPoints.get(i);
        float[] b = controlPoints.get(i + 1);
        return new float[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }
}
