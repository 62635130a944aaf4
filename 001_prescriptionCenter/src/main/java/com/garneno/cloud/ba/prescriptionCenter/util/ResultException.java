package com.garneno.cloud.ba.prescriptionCenter.util;

import com.imedcloud.common.protocol.ResultCode;

/**
 * 业务结果异常，携带错误码
 */
public class ResultException extends RuntimeException {

    private final ResultCode resultCode;

    public ResultException(ResultCode resultCode) {
        super(resultCode.getMessage());
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
