/*
 * Maps one drug line of a prescription to a MyBatis-Plus entity, holding the prescribed item with
 * its form, dose, route, frequency, quantity and price. Lombok generates accessors with chained
 * setters. The only link to a prescription or its PrescriptionDiagns rows is the shared claim
 * number.
 */
package com.garneno.cloud.ba.prescriptionCenter.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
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
 * 处方药品信息
 */
@Data
@NoArgsConstructor
@TableName("prescription_center_prescription_drugs")
@ApiModel(value="PrescriptionDrugs对象", description="")
@Accessors(chain = true)
@ToString
public class PrescriptionDrugs implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leave null on insert, since the database assigns the auto-increment key.
     */
    @ApiModelProperty(value = "主键id")
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * The column name is given explicitly here.
     */
    @ApiModelProperty(value = "平台的统一处方编号")
    @TableField("jzt_claim_no")
    private String jztClaimNo;

    @ApiModelProperty(value = "处方药品编码")
    private String drugCode;

    @ApiModelProperty(value = "处方药品名称")
    private String drugName;

    @ApiModelProperty(value = "药品规格")
    private String drugSpecifications;

    @ApiModelProperty(value = "药品剂型")
    private String drugDosageForm;

    /**
     * Quantities, doses and prices are all stored as text, so arithmetic must parse them first;
     * blank or non-numeric values are not rejected here.
     */
    @ApiModelProperty(value = "医生开药的数量")
    private String drugQty;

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
     * Stored as supplied, since nothing in this class computes it from quantity, dose or
     * frequency.
     */
    @ApiModelProperty(value = "用药天数 ，计算得来 ")
    private String drugDaysSupply;

    @ApiModelProperty(value = "处方药品组号")
    private String drugGroup;

    @ApiModelProperty(value = "药品单价（默认单位：元）")
    private String drugUnitPrice;

    /**
     * Flag-based deletion: MyBatis-Plus updates this column instead of deleting, and its queries
     * filter on it.
     */
    @ApiModelProperty(value = "逻辑删除")
    @TableLogic
    private String isDelete;

    /**
     * The timestamps carry no fill annotation, so MyBatis-Plus does not fill them, and values come
     * from the caller or the database.
     */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;
}
