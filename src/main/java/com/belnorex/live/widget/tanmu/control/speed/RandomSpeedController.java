/*
 * Speed source for danmu items; with both bounds set to 2.0, every getter reports the same speed.
 */
package com.belnorex.live.widget.tanmu.control.speed;

public final class RandomSpeedController implements SpeedController {
    private static float MAX_SPEED = 2.0F;
    private static float MIN_SPEED = 2.0F;
    private float width;
    private static final int RATE = 1000;

    public RandomSpeedController() {
    }

    public void setWidthPixels(int widthPixels) {
        this.width = widthPixels;
    }

    /**
     * Returns MAX_SPEED, so no value between the bounds is ever picked.
     */
    public float getSpeed() {
        return MAX_SPEED;
    }

    public float getMaxSpeed() {
        return MAX_SPEED;
    }

    public float getMinSpeed() {
        return MIN_SPEED;
    }
}
