/*
 * Contract for a speed source that is told the display width in pixels and reports current,
 * maximum and minimum speeds.
 */
package com.belnorex.live.widget.tanmu.control.speed;

public interface SpeedController {
    void setWidthPixels(int widthPixels);

    float getSpeed();

    float getMaxSpeed();

    float getMinSpeed();
}
