/*
 * Holds the address of a prescription image as its only field.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 处方图片查询条件
 */
@Data
@ApiModel
public class PrescriptionImageVO extends ToString {

    @ApiModelProperty(value = "处方图片地址")
    private String prescriptionImageUrl;
}
