/*
 * Stand-in for the private company library com.imedcloud.common: the error-code type that
 * Result.failure and BusinessException take. Only the members the project calls.
 */
package com.imedcloud.common.protocol;

public interface ResultCode {

    String getCode();

    String getMessage();
}
