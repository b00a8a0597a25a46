/*
 * Maps animation time to progress along a cubic Bezier curve with control points (0.3, 0) and
 * (0.1, 1), evaluated through SdpUtils.cubicBezier. Each call scans 4096 parameter samples for the
 * first whose x reaches the input and returns the y at that same sample.
 */
package com.oplus.sdp.dialog2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.oplus.sdp.attest.SdpUtils;

/**
 * 自定义的三阶贝塞尔差值器
 */
public final class BezierInterpolator implements Interpolator {
    private static final int STEPS = 1 << 12;

    /**
     * Sample where the last scan stopped; the next scan starts here, and it is reset to 0 once the
     * output passes 0.999.
     */
    public int cursor;

    public final PointF startPoint = new PointF();

    public final PointF endPoint = new PointF();

    /*
     * 设置贝塞尔曲线的两个控制点
     */
    public BezierInterpolator() {
        startPoint.x = 0.3F;
        startPoint.y = 0.0F;
        endPoint.x = 0.1F;
        endPoint.y = 1.0F;
    }

    @Override
    public float getInterpolation(float input) {
        // 动画时间归一化
        float temp = input;
        for (int i = cursor; i < STEPS; i++) {
            temp = 1.0F * i / STEPS;
            // 找到曲线x值首次达到输入值的采样点
            double t = SdpUtils.cubicBezier(temp, startPoint.x, endPoint.x);
            if (t >= input) {
                cursor = i;
                break;
            }
        }
        double overflowGuard = SdpUtils.cubicBezier(temp, startPoint.y, endPoint.y);
        // 接近终点时取1并重置游标
        if (overflowGuard > 0.999) {
            overflowGuard = 1;
            cursor = 0;
        }
        return (float) overflowGuard;
    }
}
