/*
 * Response envelope made of an int code, a message and an untyped payload that callers must cast
 * or convert themselves. toString prints all three, the payload through its own toString.
 */
package com.ixvatra.alumni.model;

/**
 * 服务器返回的数据封装：code 为 1 表示成功
 */
public class JsonModel extends BaseModel {

    private int code;

    private String message;

    private Object obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "JsonModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", obj=" + obj +
                '}';
    }
}
