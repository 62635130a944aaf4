/*
 * Stand-in for the private company library com.imedcloud.common: property copy handed on to
 * Spring's BeanUtils, which skips properties whose types differ.
 */
package com.imedcloud.common.util;

public class BeanUtils {

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
