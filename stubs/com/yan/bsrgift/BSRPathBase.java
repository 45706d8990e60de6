// Stand-in for the BSRGift library's BSRPathBase: what a path and a path point share (duration,
// interpolator, end listeners).
package com.yan.bsrgift;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BSRPathBase {
    protected long during = 1000;
    protected Interpolator interpolator = new LinearInterpolator();
    protected final List<OnAnmEndListener> endListeners = new ArrayList<>();

    public void setDuring(long during) {
        this.during = during;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addEndListeners(OnAnmEndListener listener) {
        endListeners.add(listener);
    }

    void notifyEnd() {
        for (OnAnmEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this);
        }
    }
}
