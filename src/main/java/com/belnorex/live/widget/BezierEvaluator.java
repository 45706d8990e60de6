/*
 * Animates a PointF along a cubic Bezier curve from the start value to the end value, bending
 * toward the two control points given at construction.
 */
package com.belnorex.live.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF>
{
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    /**
     * Applies the weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3 to each axis; t=0 yields the
     * start point, t=1 the end point, and t=0.5 weights the four points 1/8, 3/8, 3/8 and 1/8.
     * Each call returns a new PointF.
     */
    @Override public PointF evaluate(float time, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - time;
        PointF point = new PointF();//结果

        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * time * (pointF1.x)
                + 3 * timeLeft * time * time * (pointF2.x)
                + time * time * time * (endValue.x);//x坐标的计算公式

        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * time * (pointF1.y)
                + 3 * timeLeft * time * time * (pointF2.y)
                + time * time * time * (endValue.y);//y坐标的计算公式

        return point;
    }

}
