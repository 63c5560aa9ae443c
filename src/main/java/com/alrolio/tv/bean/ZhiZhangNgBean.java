/*
 * Holds a base_url string and a phone_type string, both read-only.
 */
package com.alrolio.tv.bean;

public class ZhiZhangNgBean {
    private String base_url;
    private String phone_type;

    public String getBase_url() {
        return base_url;
    }

    public String getPhone_type() {
        return phone_type;
    }
}
