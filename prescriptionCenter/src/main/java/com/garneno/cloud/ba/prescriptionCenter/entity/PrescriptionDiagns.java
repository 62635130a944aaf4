/*
 * Maps one diagnosis row of a prescription to a MyBatis-Plus entity; Lombok generates accessors,
 * and its chained setters return the object so a row can be filled in one expression.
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
 * 处方诊断信息
 */
@Data
@NoArgsConstructor
@TableName("prescription_center_prescription_diagns")
@ApiModel(value="PrescriptionDiagns对象", description="")
@Accessors(chain = true)
@ToString
public class PrescriptionDiagns implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Leave null on insert: the database assigns this auto-increment key and MyBatis-Plus writes
     * it back afterwards.
     */
    @ApiModelProperty(value = "主键id")
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * Same field as on PrescriptionDrugs, mapped by the framework's default naming.
     */
    @ApiModelProperty(value = "平台的统一处方编号")
    private String jztClaimNo;

    @ApiModelProperty(value = "诊断编码")
    private String diagnosisCode;

    @ApiModelProperty(value = "诊断名称")
    private String diagnosisName;

    /**
     * MyBatis-Plus deletes set this flag instead of removing the row, and its generated queries
     * skip flagged rows.
     */
    @ApiModelProperty(value = "逻辑删除")
    @TableLogic
    private String isDelete;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;
}
