/*
 * Collects Integer values in a list while tracking the running minimum and maximum, and carries a
 * base and step value that are only stored and returned. Before any add, getMinValue gives
 * Integer.MAX_VALUE and getMaxValue gives Integer.MIN_VALUE.
 */
package com.norsabex.android.msky.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存一组整数值，并记录其中的最小值和最大值
 * */
public final class IntStats {

    private int baseValue; // 基础值

    private int stepValue; // 步长值

    /**
     * 数值集合
     */
    private List<Integer> values = new ArrayList<Integer>(25);

    /**
     * 最小值
     */
    private int minValue = Integer.MAX_VALUE;

    /**
     * 最大值
     */
    private int maxValue = Integer.MIN_VALUE;

    public IntStats(int baseValue, int stepValue) {
        this.baseValue = baseValue;
        this.stepValue = stepValue;
    }

    /**
     *返回统计最初的基础值
     */
    public final int getBaseValue() {
        return baseValue;
    }

    /**
     * 获取对应index值
     * @param index
     * @return 对应的值，越界时为null
     */
    public final Integer valueAt(int index) {
        // Only an index at or past the end returns null; a negative index goes straight to
        // List.get.
        return index < values.size() ? values.get(index) : null;
    }

    /**
     * 添加值，并更新最值
     * @param value
     * @return 是否添加成功
     */
    public final boolean addValue(Integer value) {

        boolean isSuccess = values.add(value);
        if (isSuccess) {
            // Adding 0 unboxes the Integer; both checks run, so the first value sets min and max
            // alike, e.g. adding 7 then 3 leaves min 3 and max 7.
            int intValue = 0 + value;
            if (intValue < minValue) {
                minValue = intValue;
            }
            if (intValue > maxValue) {
                maxValue = intValue;
            }
        }
        return isSuccess;
    }

    /**
     * 返回步长值
     */
    public final int getStepValue() {
        return stepValue;
    }

    /**
     * 返回最小值
     */
    public final int getMinValue() {
        return minValue;
    }

    /**
     * 返回最大值
     */
    public final int getMaxValue() {
        return maxValue;
    }

    /**
     * 集合大小
     */
    public final int size() {
        return values.size();
    }

}
