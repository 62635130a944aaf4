/*
 * Stand-in for the private company library com.imedcloud.common: a business failure carrying an
 * error code, whose message is the code's message.
 */
package com.imedcloud.common.exception;

import com.imedcloud.common.protocol.ResultCode;

public class BusinessException extends RuntimeException {

    public BusinessException(ResultCode resultCode) {
        super(resultCode.getMessage());
    }
}
