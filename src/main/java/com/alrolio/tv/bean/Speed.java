/*
 * A named option whose name is fixed at construction.
 */
package com.alrolio.tv.bean;

public class Speed {
    private String name;

    public Speed(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
