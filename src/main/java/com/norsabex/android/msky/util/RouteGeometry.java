/*
 * Provides route geometry on plain x/y values. collectRouteCounts reads stored trips, keeps those
 * with an accepted status and both airports found in the airport store, counts trips per airport
 * pair and writes the longest flight length and the latitude/longitude bounds into the given
 * MapBounds. computeArcPoints uses linearValue to find points on the perpendicular bisector of two
 * points, and computeAngle gives the direction of a point seen from a reference point.
 */
package com.norsabex.android.msky.util;

import android.content.Context;
import android.text.TextUtils;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.bean.MapBounds;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.bean.MapPointPair;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.TravelStore;

import java.util.HashMap;
import java.util.Map;

/** 地理路径、曲线工具类
 */
public final class RouteGeometry {

    /**
     * 求取一条直线的Y坐标值
     * 
     * @param kx
     *            该直线上的一点的X坐标
     * @param ky
     *            该直线上的一点的Y坐标
     * @param slope
     *            直线的斜率
     * @param x
     *            X坐标值
     * @return 对应的Y坐标值
     */
    private static double linearValue(double kx, double ky, double slope,
                                      double x) {
        // Point-slope form y = slope*(x - kx) + ky; e.g. through (2,2) with slope -1, x = 0 gives
        // 4.
        return slope * x - slope * kx + ky;
    }

    /**
     * 计算两点之间的线相对于x轴的角度
     * 
     * @param colX
     *            当前地图点的X坐标
     * @param rowY
     *            当前地图点的Y坐标
     * @param curr
     *            近距离的基准点
     * @param distance
     *            当前地图点和近距离的基准点之间的直线距离
     * @return 当前点到初始点的夹角
     */
    public static double computeAngle(int colX, int rowY, int[] curr,
                                      double distance) {
        // For equal x, f gets a large positive value if rowY is greater, else a large negative
        // one, since only the sign of f is used below.
        double f = 0;
        if (colX == curr[0]) {
            if (rowY > curr[1]) {
                f = 1e+6;
            } else {
                f = -1e+8;
            }
        } else {
            f = (rowY - curr[1]) / (0d + colX - curr[0]);
        }

        double angle = 0d;
        // The ratio is the y offset over the distance; a magnitude above 1 is inverted so
        // Math.asin stays defined.
        double cosTheta = (rowY - curr[1]) / distance;
        if (Math.abs(cosTheta) > 1) {
            cosTheta = 1 / cosTheta;
        }
        // The signs of the ratio and f pick the quadrant; with curr (0,0) and distance 5, (3,4)
        // gives asin(0.8) ≈ 0.93, (-3,4) gives π - 0.93, (-3,-4) gives π + 0.93 and (3,-4) gives
        // -0.93.
        if (cosTheta > 0) {
            if (f > 0) {
                angle = Math.asin(cosTheta);
            } else {
                angle = (Math.PI - Math.asin(cosTheta));
            }
        } else if (cosTheta < 0) {
            if (f > 0) {
                angle = (Math.PI - Math.asin(cosTheta));
            } else {
                angle = Math.asin(cosTheta);
            }
        } else {
            // A zero y offset puts the point level with curr: 0 when it lies to the right, π
            // otherwise.
            if (colX > curr[0])
                angle = 0;
            else
                angle = Math.PI;
        }
        return angle;
    }

    /**
     * 将行程数据按照两个机场之间的行程数进行分类,并求取最大飞行里程和边界
     * <p>
     * 
     * @param mapBounds
     *            用于写回最大飞行里程和边界
     * @return 将两个机场对应的航班数进行分类计算
     */
    public static Map<MapPointPair, Integer> collectRouteCounts(Context context,
            MapBounds mapBounds) {

        Map<MapPointPair, Integer> flightCountByPair = new HashMap<MapPointPair, Integer>();
        TravelStore travels = TravelStore.getInstance(context);
        S2cTravelSub[] allTravelData = travels.getTravel().getPtraveldata();

        // The airport store is requested with this context, its result unused, before the static
        // getAirportInfo lookups below.
        AirportDataStore.getInstance(context);
        int maxFlightPerPair = 0;// 所有行程中飞行里程的最大值
        // Bounds start at the opposite extremes so the first matched airport replaces them; with
        // no match, MapBounds receives these extreme values and zoom 0.
        double n = -Double.MAX_VALUE;// 北
        double w = -Double.MAX_VALUE;// 西
        double s = Double.MAX_VALUE;// 南
        double e = Double.MAX_VALUE;// 东
        if (allTravelData != null && allTravelData.length != 0) {
            String status;// 每个旅程的状态
            for (int i = 0; i < allTravelData.length; i++) {
                status = allTravelData[i].getPtkstatus();
                // Only these five ticket statuses are counted; any other status, or null, is
                // skipped.
                if ("OPEN FOR USE".equals(status)
                        || "CHECKED IN".equals(status)
                        || "SUSPENDED".equals(status)
                        || "LIFT/BOARDED".equals(status)
                        || "USED/FLOWN".equals(status)) {
                    if (allTravelData[i].getPbegaddress() == null
                            || allTravelData[i].getPendaddress() == null) {
                        continue;
                    }

                    String allFlyLength = allTravelData[i].getPflykilo();
                    // Text of three or more characters loses its last two before parsing, e.g.
                    // 1500 plus a two-character suffix parses as 1500; a parse failure leaves 0.
                    if (!TextUtils.isEmpty(allFlyLength)
                            && allFlyLength.length() > 2) {
                        allFlyLength = allFlyLength.substring(0, allFlyLength
                                .length() - 2);
                    }
                    int flyLength = 0;
                    try {
                        flyLength = Integer.parseInt(allFlyLength);
                    } catch (Exception ex) {
                        // 如果解析异常,就使用默认值
                    }
                    // The maximum is taken before the airport lookup, so trips whose airports are
                    // not found still count toward it.
                    if (maxFlightPerPair < flyLength) {
                        maxFlightPerPair = flyLength;
                    }
                    MapPoint now;// 当期机场
                    MapPoint next;// 下一机场
                    now = (AirportDataStore.getAirportInfo(allTravelData[i]
                            .getPbegaddress()));
                    next = (AirportDataStore.getAirportInfo(allTravelData[i]
                            .getPendaddress())); // 如果都不为空则进行处理
                                                 // 只使用起点和终点都能在数据库中找到的一组数据
                    if (now != null && next != null) {
                        // Latitude serves as x and longitude as y: north and south come from
                        // latitudes, west and east from longitudes.
                        final double nowX = now.getGeoPoint().getLatitude();
                        final double nowY = now.getGeoPoint().getLongitude();
                        final double nextX = next.getGeoPoint().getLatitude();
                        final double nextY = next.getGeoPoint().getLongitude();

                        // 对机场的位置按照最东、最西、最南的和最北的重新设置
                        n = Math.max(n, Math.max(nowX, nextX));// 北
                        // Each bound is updated from both the departure and the arrival
                        // airport.
                        w = Math.max(w, Math.max(nowY, nextY));// 西
                        s = Math.min(s, Math.min(nowX, nextX));// 南
                        e = Math.min(e, Math.min(nowY, nextY));// 东
                        // 使用航线作为键,相同航线的航班个数累加
                        MapPointPair routeKey = new MapPointPair(now, next);
                        Integer currentFlightCount = flightCountByPair
                                .get(routeKey);
                        if (currentFlightCount == null) {
                            flightCountByPair.put(routeKey, 1);
                        } else {
                            flightCountByPair.put(routeKey,
                                    currentFlightCount + 1);
                        }
                    }
                }
            }
        }
        // 最大飞行里程作为缩放率
        mapBounds.setZoom(maxFlightPerPair);
        mapBounds.setNorth(n);
        mapBounds.setWest(w);
        mapBounds.setSouth(s);
        mapBounds.setEast(e);

        return flightCountByPair;
    }

    /**
     * 求指定半径下、经过两点的圆的周上的点,注意这里的x，y是绝对坐标点，非地理经纬度
     * @param x1 baseX坐标
     * @param y1 baseY坐标
     * @param x2 planeX坐标
     * @param y2 planeY坐标
     * @param tag <p> true  取x较小的点的坐标</p>
     *            <p> false 取x较大的点的坐标</p>
     * @param Step 步长
     * @param ratio 纬度和曲线弧度的比率
     * @return 圆弧上点的绝对坐标
     */
    public static int[] computeArcPoints(final double x1, final double y1,
            final double x2, final double y2, boolean tag, double Step,
            double ratio) {

        double data = 0f;
        // R is the distance each candidate keeps from both input points, e.g. ratio 2 and Step 2
        // give R = 4.
        double R = ratio * Step;
        // x1，x2，y1、y2都是绝对坐标点，非地理经纬度
        double aLine = (y2 - y1) / (x2 - x1); // 两点间的直线斜率
        double a = 0d;
        double b = 0d;
        double rootX1; // 二次方程的较大根
        double rootX2; // 二次方程的较小根
        double rootY1;
        double rootY2;

        // Zero slope means y1 equals y2: both candidates share the midpoint x and lie sqrt(R² -
        // d²/4) above and below, e.g. (0,0), (6,0) and R 5 give (3,4) and (3,-4).
        if (aLine == 0) {
            a = (0d + x1 + x2) / 2;
            data = (x1 - x2) * (x1 - x2);
            double radicand = R * R - (data / 4);
            rootX2 = a;
            rootY1 = Math.sqrt(radicand) + y1;
            rootY2 = y2 - Math.sqrt(radicand);
            rootX1 = rootX2;
        } else {
            b = -1 / aLine; // 垂直二等分线的斜率
            a = (x1 + x2) / 2;// 中点的x坐标

            // The quadratic solves (x - a)²(1 + b²) = R² - h², h being half the distance between
            // the points, so each root lies on the bisector at distance R from both points.
            double A = 1 + b * b; // 二次方程的第一个参数
            double middleTarget = (y1 + y2) / 2; // 中点的y坐标
            double B = -2 * a - b * b * (x1 + x2); // 二次方程的第二个参数
            double C = a * a + b * b * (x1 + x2) * (x1 + x2) / 4
                    - (R * R - ((a - x1) * (a - x1) + (middleTarget - y1)
                            * (middleTarget - y1))); // 二次方程的第三个参数
            // E.g. (0,0), (4,4) and R 4 give A 2, B -8, C 0, roots 4 and 0, so candidates (4,0)
            // and (0,4); if R is below half the distance the root is NaN and the int cast gives 0.
            data = Math.sqrt(B * B - (4 * A * C)); // 二次方程根号下的值
            rootX1 = (-1 * B + data) / (2 * A);
            rootX2 = (-1 * B - data) / (2 * A);
            rootY1 = linearValue(a, middleTarget, b, rootX1); // 根据二次曲线方程根求解对应的y位置坐标值
            rootY2 = linearValue(a, middleTarget, b, rootX2);
        }
        int[] arcPoint = null;
        // tag true takes the candidate with smaller x and false the larger; with equal x, as in
        // the zero-slope case, both comparisons fail and (rootX2, rootY2) is returned.
        if (tag) {
            arcPoint = (rootX1 < rootX2) ? new int[] { (int) Math.rint(rootX1),
                    (int) Math.rint(rootY1) } : new int[] { (int) Math.rint(rootX2),
                    (int) Math.rint(rootY2) };
        } else {
            arcPoint = (rootX1 > rootX2) ? new int[] { (int) Math.rint(rootX1),
                    (int) Math.rint(rootY1) } : new int[] { (int) Math.rint(rootX2),
                    (int) Math.rint(rootY2) };
        }
        return arcPoint;
    }
}
