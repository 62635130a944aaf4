/*
 * Lists the service's own result codes. Each code holds an HTTP-like status string and the message
 * that ResultException carries as its text.
 */
package com.garneno.cloud.ba.prescriptionCenter.exception;

import com.imedcloud.common.protocol.ResultCode;

/**
 * 处方中心错误码
 */
public enum ErrorCode implements ResultCode {

    ARGS_VALIDATE_FAILED("400", "参数校验失败"),

    PAYLOAD_TOO_LARGE("413", "请求数据量超出上限");

    private final String code;
    private final String message;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
