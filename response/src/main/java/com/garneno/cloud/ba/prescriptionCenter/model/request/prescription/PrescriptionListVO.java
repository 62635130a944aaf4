/*
 * Batch wrapper whose @Valid list makes validation descend into every PrescriptionInfoVO, so a
 * blank prescriptionNo in any element fails the whole batch; a null list passes.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

import lombok.Data;

/**
 * @description: 批量处方信息
 */
@Data
@ApiModel
public class PrescriptionListVO extends ToString {

    @ApiModelProperty(value = "处方信息列表")
    @Valid
    private List<PrescriptionInfoVO> prescriptionListVo;
}
