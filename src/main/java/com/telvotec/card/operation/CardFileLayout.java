/*
 * Holds a fixed application-selection layout. firstList gets two Holder entries in order: one with
 * count 0x3F00 as a file identifier, then one whose items hold eight name bytes while its count
 * keeps its default.
 */
package com.telvotec.card.operation;

import java.util.ArrayList;

/**
 * 卡应用的选择布局: 主文件标识和应用名称.
 */
final class CardFileLayout extends CardMatcher  {
    /**
     * 构造.
     */
    public CardFileLayout() {
        this.type = 18;
        firstList = new ArrayList();
        Holder headItem = new Holder();
        
        //主文件标识
        headItem.count = 0x3F00;
        firstList.add(headItem);

        //应用名称
        headItem= new Holder();
        headItem.items.add((byte)0xA0);
        headItem.items.add((byte)0);
        headItem.items.add((byte)0);
        headItem.items.add((byte)0);
        headItem.items.add((byte)3);
        headItem.items.add((byte)0x45);
        headItem.items.add((byte)0x49);
        headItem.items.add((byte)0x44);

        firstList.add(headItem);
    }

    /**
     * 此布局不按数据匹配.
     * 
     * @param data 卡的字节阵列建议的布局.
     * @return 总是 false.
     */
    @Override
    public boolean matches(byte[] data) {
        // Returns false for any input, null included.
        return false;
    }
}
