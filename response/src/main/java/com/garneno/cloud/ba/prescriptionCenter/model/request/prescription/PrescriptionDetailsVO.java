/*
 * Lookup criteria for a single prescription: the row id, the platform claim number, the original
 * number, channel and application ids, hospital code and channel name, each of which may be left
 * null.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 处方详情查询条件
 */
@Data
@ApiModel
public class PrescriptionDetailsVO extends ToString {

    @ApiModelProperty(value = "主键id")
    private Long id;

    @ApiModelProperty(value = "平台的统一处方编号")
    private String jztClaimNo;

    @ApiModelProperty(value = "原始处方编号")
    private String prescriptionNo;

    /**
     * channelId and channel are separate fields; setting one does not fill the other.
     */
    @ApiModelProperty(value = "渠道id")
    private String channelId;

    @ApiModelProperty(value = "应用id")
    private String applicationId;

    @ApiModelProperty(value = "开方机构编码")
    private String hosCode;

    @ApiModelProperty(value = "渠道")
    private String channel;
}
