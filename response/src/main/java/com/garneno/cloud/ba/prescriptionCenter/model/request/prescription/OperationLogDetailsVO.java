/*
 * Query input that carries only the primary key of one operation-log row whose details are wanted.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 处方异常日志详情查询条件
 */
@Data
@ApiModel
public class OperationLogDetailsVO extends ToString {

    @ApiModelProperty(value = "主键id")
    private Long id;
}
