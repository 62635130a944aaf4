/*
 * Marks a controller method with the name of the documentation group it belongs to, and the mark
 * stays readable at runtime.
 */
package com.garneno.cloud.ba.prescriptionCenter.api.eums;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口版本分组，取值见 ApiVersionConstant
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {

    String group();
}
