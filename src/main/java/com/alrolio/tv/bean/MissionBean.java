/*
 * One task: its name, description and the coin amount, held as an int.
 */
package com.alrolio.tv.bean;

public class MissionBean {
    private String taskName;
    private String taskDesc;
    private int coin;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getCoin() {
        return coin;
    }
}
