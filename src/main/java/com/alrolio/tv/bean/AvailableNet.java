/*
 * Carries one service name; nothing in the class sets it.
 */
package com.alrolio.tv.bean;

public class AvailableNet {
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }
}
