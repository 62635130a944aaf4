/*
 * Holds the six fields that SignUtil joins in name order and signs with HMAC-SHA256.
 */
package com.garneno.cloud.ba.prescriptionCenter.util.pop;

import lombok.Data;

/**
 * POP 接口加签参数
 */
@Data
public class SignRequestDTO {

    private String cmd;
    private String platform;
    private String source;
    private String timestamp;
    private String operator;
    private String body;
}
