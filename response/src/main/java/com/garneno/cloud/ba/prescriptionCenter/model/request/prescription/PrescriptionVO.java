/*
 * Paged filter for listing prescriptions by claim number, original number and channel.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 处方列表查询条件
 */
@Data
@ApiModel
public class PrescriptionVO extends ToString {

    /**
     * Boxed, so a request that omits p or size leaves null rather than 0.
     */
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
}
