package com.garneno.cloud.ba.prescriptionCenter.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * True for null and for an empty string.
     */
    public static boolean isEmpty(Object str) {
        return str == null || "".equals(str);
    }

    /**
     * 生成平台统一处方编号：机构编码 + 处方号 + 毫秒时间 + 序号。The time and the sequence make each
     * saved prescription's number unique, even for one prescription number saved in two channels.
     */
    public static String getDurId(String hosCode, String prescriptionNo) {
        return String.format("%s%s%d%03d", hosCode, prescriptionNo, System.currentTimeMillis(),
                SEQUENCE.getAndIncrement() % 1000);
    }
}
