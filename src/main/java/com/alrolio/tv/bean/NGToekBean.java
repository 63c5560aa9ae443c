/*
 * Wraps a nested DataBean that holds one response_key string; data is null until assigned.
 */
package com.alrolio.tv.bean;

public class NGToekBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String response_key;

        public String getResponse_key() {
            return response_key;
        }
    }
}
