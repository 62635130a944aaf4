/*
 * Stand-in for the private company library com.imedcloud.common: the response envelope every
 * call answers with, serialised as success, code, msg and data. Only the members the project calls.
 */
package com.imedcloud.common.protocol;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Result<T> {

    public static final String SUCCESS_CODE = "200";
    public static final String FAILURE_CODE = "5000";

    private boolean success;
    private String code;
    private String msg;
    private T data;

    private Result(boolean success, String code, String msg, T data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> Result<T> success() {
        return success(null);
    }

    public static <T> Result<T> success(T data) {
        return successWithMessage(data, "success");
    }

    public static <T> Result<T> successWithMessage(T data, String msg) {
        return new Result<>(true, SUCCESS_CODE, msg, data);
    }

    public static <T> Result<T> failure(String msg) {
        return new Result<>(false, FAILURE_CODE, msg, null);
    }

    public static <T> Result<T> failure(ResultCode resultCode) {
        return new Result<>(false, resultCode.getCode(), resultCode.getMessage(), null);
    }
}
