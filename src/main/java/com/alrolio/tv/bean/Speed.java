package com.alrolio.tv.bean;

public class Speed {
    private String name;

    public String getName() {
        return name;
    }
}
