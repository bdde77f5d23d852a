/*
 * Planar geometry helpers built around getTangentPoint, which finds four points where lines touch
 * two circles, with the help of the distance and slope methods. Each of the three passes in
 * getTangentPoint picks one of four branches based on where the second centre lies relative to the
 * first. It then places each point using cos and sin of angles built from the slope and θ.
 */
package app.welvovik.utils;

import android.graphics.PointF;

public class MathUtils {

  /**
   * 两点间距离
   */
  public static float getDistanceBetweenPoints(float p1x, float p1y, float p2x, float p2y) {
    return (float) Math.sqrt(Math.pow((p2x - p1x), 2) + Math.pow((p2y - p1y), 2));
  }

  /**
   * 两点连线的倾斜角
   */
  public static double getGradient(float p1x, float p1y, float p2x, float p2y) {
    // Uses absolute differences, so the result always lies between 0 and π/2 whatever the
    // direction. Equal x values give π/2 through an infinite quotient, and identical points give
    // NaN.
    return Math.atan(Math.abs(p1y - p2y) / Math.abs(p1x - p2x));
  }

  /**
   * 中点
   */
  public static PointF getMiddlePoint(float p1x, float p1y, float p2x, float p2y) {
    return new PointF(((p1x + p2x) / 2.0f), ((p1y + p2y) / 2.0f));
  }

  /**
   * 将两圆的切点组成数组
   * 0、3为第一个圆的切点
   * 1、2为第二个圆的切点
   */
  public static PointF[] getTangentPoint(float x1, float y1, float r1,
                                         float x2, float y2, float r2) {

    PointF pointA = new PointF();
    PointF pointB = new PointF();
    PointF pointC = new PointF();
    PointF pointD = new PointF();

    double gradient = getGradient(x1, y1, x2, y2);

    // Angle from the radius difference divided by the distance between centres; it is NaN when the
    // radii differ by more than that distance.
    double θ = Math.acos((r2 - r1) / getDistanceBetweenPoints(x1, y1, x2, y2));
    double α = Math.PI - θ - gradient;
    double β = Math.PI - θ - gradient;

    // 处理在【第四象限】（左上角）的移动
    if (x1 >= x2 && y1 >= y2) {
      pointA.set((float) (x1 - r1 * Math.cos(α)), (float) (y1 + r1 * Math.sin(α)));
      pointB.set((float) (x2 - r2 * Math.cos(β)), (float) (y2 + r2 * Math.sin(β)));
    }
    // 处理在【第二象限】（右下角）的移动
    else if (x1 <= x2 && y1 <= y2) {
      pointA.set((float) (x1 + r1 * Math.cos(α)), (float) (y1 - r1 * Math.sin(α)));
      pointB.set((float) (x2 + r2 * Math.cos(β)), (float) (y2 - r2 * Math.sin(β)));
    }
    // 处理在【第一象限】（左下角）的移动
    else if (x1 < x2 && y1 > y2) {
      β = θ - gradient;
      α = θ - gradient;
      pointA.set((float) (x1 - r1 * Math.cos(α)), (float) (y1 - r1 * Math.sin(α)));
      pointB.set((float) (x2 - r2 * Math.cos(β)), (float) (y2 - r2 * Math.sin(β)));
    }
    // 处理在【第三象限】（右上角）的移动
    else {
      β = θ - gradient;
      α = θ - gradient;
      pointA.set((float) (x1 + r1 * Math.cos(α)), (float) (y1 + r1 * Math.sin(α)));
      pointB.set((float) (x2 + r2 * Math.cos(β)), (float) (y2 + r2 * Math.sin(β)));
    }

    // 处理在【第四象限】（左上角）的移动
    if (x1 >= x2 && y1 >= y2) {
      β = Math.PI / 2 - θ + gradient;
      pointD.set((float) (x2 + r2 * Math.sin(β)), (float) (y2 - r2 * Math.cos(β)));
    }
    // 处理在【第二象限】（右下角）的移动
    else if (x1 <= x2 && y1 <= y2) {
      β = Math.PI / 2 - θ + gradient;
      pointD.set((float) (x2 - r2 * Math.sin(β)), (float) (y2 + r2 * Math.cos(β)));
    }
    // 处理在【第一象限】（左下角）的移动
    else if (x1 < x2 && y1 > y2) {
      β = θ - (Math.PI / 2 - gradient);
      pointD.set((float) (x2 + r2 * Math.sin(β)), (float) (y2 + r2 * Math.cos(β)));
    }

    // 其他象限就变换一下位置即可
    else {
      β = θ - (Math.PI / 2 - gradient);
      pointD.set((float) (x2 - r2 * Math.sin(β)), (float) (y2 - r2 * Math.cos(β)));
    }

    // θ的补角
    double γ = Math.PI - θ;

    // 处理在【第四象限】（左上角）的移动
    if (x1 >= x2 && y1 >= y2) {
      α = Math.PI - γ - gradient;
      pointC.set((float) (x1 + r1 * Math.cos(α)), (float) (y1 - r1 * Math.sin(α)));
    }
    // 处理在【第二象限】（右下角）的移动
    else if (x1 <= x2 && y1 <= y2) {
      α = Math.PI - γ - gradient;
      pointC.set((float) (x1 - r1 * Math.cos(α)), (float) (y1 + r1 * Math.sin(α)));
    }
    // 处理在【第一象限】（左下角）的移动
    else if (x1 < x2 && y1 > y2) {
      α = γ - gradient;
      pointC.set((float) (x1 + r1 * Math.cos(α)), (float) (y1 + r1 * Math.sin(α)));
    }
    // 处理在【第三象限】（右上角）的移动
    else {
      α = γ - gradient;
      pointC.set((float) (x1 - r1 * Math.cos(α)), (float) (y1 - r1 * Math.sin(α)));
    }

    // Example: circles at (0,0) with r1 10 and (100,0) with r2 10 take the second branches, with
    // gradient 0 and θ π/2. That gives A (0,-10), B (100,-10), D (100,10) and C (0,10). The return
    // order is A, B, D, C, so indices 0 and 3 lie on the first circle.
    return new PointF[]{pointA, pointB, pointD, pointC};
  }
}
