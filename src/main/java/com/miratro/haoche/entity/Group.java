/*
 * A raw list of items that also carries a total count, set separately from its contents.
 */
package com.miratro.haoche.entity;

import java.util.ArrayList;

/**
 * 分页列表, count 是服务器上的总数
 */
public class Group extends ArrayList {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
