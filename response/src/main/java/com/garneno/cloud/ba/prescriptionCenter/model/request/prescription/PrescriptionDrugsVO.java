/*
 * One drug line of a prescription. Only the quantity is numeric; dose, days, group and unit price
 * are all Strings, so any arithmetic on them needs parsing first.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @description: 处方药品信息
 */
@Data
@ApiModel
public class PrescriptionDrugsVO extends ToString {

    @ApiModelProperty(value = "处方药品编码")
    private String drugCode;

    @ApiModelProperty(value = "处方药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品规格")
    private String drugSpecifications;

    @ApiModelProperty(value = "药品剂型")
    private String drugDosageForm;

    /**
     * BigDecimal keeps fractional quantities exact; the JSON number 2 in the test body binds here
     * as 2.
     */
    @ApiModelProperty(value = "医生开药的数量")
    private BigDecimal drugQty;

    @ApiModelProperty(value = "处方上开药的数量单位  片/盒")
    private String drugQtyUnit;

    @ApiModelProperty(value = "药品单位属性")
    private String drugUnitAttr;

    @ApiModelProperty(value = "处方给药途径Code")
    private String drugRouteCode;

    @ApiModelProperty(value = "处方给药途径")
    private String drugRoute;

    @ApiModelProperty(value = "一次用量 （10）")
    private String onceDose;

    @ApiModelProperty(value = "一次用量单位 （mg）")
    private String onceUnit;

    @ApiModelProperty(value = "药品频次  一天两次")
    private String medicationFrequency;

    @ApiModelProperty(value = "给药频次编码")
    private String medicationFrequencyCode;

    /**
     * Only a String slot; nothing in this class computes the days.
     */
    @ApiModelProperty(value = "用药天数 ，计算得来")
    private String drugDaysSupply;

    @ApiModelProperty(value = "处方药品组号")
    private String drugGroup;

    /**
     * A String in yuan, while PrescriptionInfoVO.totalPrice is a BigDecimal.
     */
    @ApiModelProperty(value = "药品单价（默认单位：元）")
    private String drugUnitPrice;
}
