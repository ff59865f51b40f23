package com.sytenia.xiaomi.core.http.response;

/**
 * 返回给 unity 的结果：code 与 msg，未设置的字段不出现在 JSON 中
 */
public class SdkResponse {

    private Integer code;
    private String msg;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
