/*
 * One diagnosis line of a prescription; PrescriptionInfoVO holds a list of these, and the test
 * body's diagnosisCode and diagnosisName keys bind here.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @description: 处方诊断信息
 */
@Data
@ApiModel
public class PrescriptionDiagnsVO extends ToString {

    @ApiModelProperty(value = "诊断编码")
    private String diagnosisCode;

    @ApiModelProperty(value = "诊断名称")
    private String diagnosisName;
}
