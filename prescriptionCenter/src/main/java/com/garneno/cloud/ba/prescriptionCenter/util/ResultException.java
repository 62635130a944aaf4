/*
 * An unchecked exception that keeps only the message of the given result code.
 */
package com.garneno.cloud.ba.prescriptionCenter.util;

import com.imedcloud.common.protocol.ResultCode;

/**
 * 业务结果异常，消息取自错误码
 */
public class ResultException extends RuntimeException {

    public ResultException(ResultCode resultCode) {
        super(resultCode.getMessage());
    }
}
