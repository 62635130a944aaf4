/*
 * Carries paging (p, size) next to the fields of an operation-log record. Lombok's @Data writes
 * accessors, equals, hashCode and its own toString, which replaces the inherited ToString one.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 处方异常日志信息（查询条件与保存内容）
 */
@Data
@ApiModel
public class OperationLogVO extends ToString {

    @ApiModelProperty(value = "页码")
    private Integer p;

    @ApiModelProperty(value = "每页条数")
    private Integer size;

    @ApiModelProperty(value = "平台的统一处方编号")
    private String jztClaimNo;

    @ApiModelProperty(value = "原始处方编号")
    private String prescriptionNo;

    @ApiModelProperty(value = "渠道")
    private String channel;

    /**
     * A String holding "1" or "0", not a boolean.
     */
    @ApiModelProperty(value = "是否有处方图片（1有 0无）")
    private String isPrescriptionImage;

    @ApiModelProperty(value = "异常信息")
    private String errorMsg;

    /**
     * A plain String; nothing in this class limits it to the three listed values.
     */
    @ApiModelProperty(value = "异常类型（save 存入处方, update 更新处方, select 查询处方）")
    private String errorType;
}
