/*
 * Each constant pairs the code kept in a string column with a Chinese label: YES is "1" and NO is
 * "0", matching the operation log's isPrescriptionImage field.
 */
package com.garneno.cloud.ba.prescriptionCenter.common.enums;

/**
 * Whether the logged prescription carries an image URL.
 */
public enum IsPrescriptionImage {

    YES("1", "有处方图片"),

    NO("0", "无处方图片");

    private String type;
    private String desc;

    IsPrescriptionImage(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
