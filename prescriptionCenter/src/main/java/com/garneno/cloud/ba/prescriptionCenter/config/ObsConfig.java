/*
 * Binds the obs.* properties into a bean: the endpoint, the two keys, a path and a length. Lombok
 * generates the setters Spring uses to fill them.
 */
package com.garneno.cloud.ba.prescriptionCenter.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * OBS 对象存储配置（obs.*）
 */
@Data
@Component
@ConfigurationProperties(prefix = "obs")
public class ObsConfig {

    private String endPoint;
    private String ak;
    private String sk;
    private String path;
    private int len;
}
