/*
 * Starts the prescription center as a Spring Boot application and registers each MyBatis mapper
 * interface in the mapper package as a bean.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 处方中心服务启动类
 */
@SpringBootApplication
@MapperScan("com.garneno.cloud.ba.prescriptionCenter.mapper")
public class PrescriptionCenterApplication {

    public static void main(String[] args) {
        SpringApplication.run(PrescriptionCenterApplication.class, args);
    }
}
