/*
 * Maps one row of prescription_center_operation_log, the record a failed call leaves behind: the
 * prescription and channel it concerned, whether an image came with it, the error text and its
 * type. The database assigns the id on insert. The setters are chained and return the object, so
 * several fields can be set in one expression.
 */
package com.garneno.cloud.ba.prescriptionCenter.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 处方异常日志
 */
@Data
@NoArgsConstructor
@TableName("prescription_center_operation_log")
@ApiModel(value="OperationLog对象", description="")
@Accessors(chain = true)
@ToString
public class OperationLog implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键id")
    @TableId(type = IdType.AUTO)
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

    @ApiModelProperty(value = "异常类型")
    private String errorType;

    /**
     * MyBatis-Plus logical delete: a delete sets this column instead of removing the row, and its
     * queries skip rows marked as deleted.
     */
    @ApiModelProperty(value = "逻辑删除")
    @TableLogic
    private String isDelete;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;
}
