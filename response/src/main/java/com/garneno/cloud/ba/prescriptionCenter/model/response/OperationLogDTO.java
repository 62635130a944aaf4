/*
 * One operation-log row as answered to callers: the record fields of OperationLogVO plus the row
 * id and creation time, without the paging fields.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * @description: 处方异常日志数据对象
 */
@Data
@ApiModel
public class OperationLogDTO extends ToString {

    @ApiModelProperty(value = "主键id")
    private Long id;

    @ApiModelProperty(value = "平台的统一处方编号")
    private String jztClaimNo;

    @ApiModelProperty(value = "原始处方编号")
    private String prescriptionNo;

    @ApiModelProperty(value = "渠道")
    private String channel;

    @ApiModelProperty(value = "是否有处方图片（1有 0无）")
    private String isPrescriptionImage;

    @ApiModelProperty(value = "异常信息")
    private String errorMsg;

    @ApiModelProperty(value = "异常类型（save 存入处方, update 更新处方, select 查询处方）")
    private String errorType;

    /**
     * Jackson writes this as local time in GMT+8, so an instant at midnight UTC shows hour 08;
     * fastjson ignores this annotation.
     */
    @ApiModelProperty(value = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
