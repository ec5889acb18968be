/*
 * Generic response wrapper parsed from the server's JSON. RxResult.handleResult emits data when
 * isSuccess holds, and otherwise turns msg into a ServerException.
 */
package com.yang.base.bean;

/**
 * 接口返回的统一格式：{"code":1,"msg":"...","data":...}，code为1表示成功
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
