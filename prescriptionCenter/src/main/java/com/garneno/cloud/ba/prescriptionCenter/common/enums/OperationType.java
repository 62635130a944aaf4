/*
 * Defines the save, update and select prescription operations, each pairing a lookup code with a
 * description, and resolves codes to constants.
 */
package com.garneno.cloud.ba.prescriptionCenter.common.enums;

import org.springframework.util.StringUtils;

public enum OperationType {

    SAVE("save", "存入处方"),

    UPDATE("update", "更新处方"),

    SELECT("select", "查询处方");

    private String type;
    private String desc;

    /**
     * Exact, case-sensitive match: "save" gives SAVE, "SAVE" gives null; null or empty input also
     * gives null.
     */
    public static OperationType getByType(String type) {
        if (StringUtils.isEmpty(type)) return null;
        for (OperationType itemType : OperationType.values()) {
            if (itemType.getType().equals(type)) {
                return itemType;
            }
        }
        return null;
    }

    OperationType(String state, String desc) {
        this.type = state;
        this.desc = desc;
    }

    /**
     * Any non-null constant is found among values(), so this returns null for null and the
     * constant's own code otherwise.
     */
    public static String getType(OperationType operationType) {
        if (operationType == null) {
            return null;
        }
        for (OperationType itemType : OperationType.values()) {
            if (itemType.getType().equals(operationType.type)) {
                return operationType.type;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * Constants are shared, so this changes what getByType matches for every caller.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
