/*
 * Holds one server reply as code, msg and data; Gson fills the private fields, and only getters
 * read them.
 */
package com.alrolio.tv.http;

/**
 * 服务器返回的统一格式 {code, msg, data}。code 200 表示成功。
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
