package com.garneno.cloud.ba.prescriptionCenter.model.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @description: 处方信息数据对象
 */
@Data
@ApiModel
public class PrescriptionInfoDTO extends ToString {

    //平台的统一处方编号
    @ApiModelProperty(value = "平台的统一处方编号")
    private String jztClaimNo;

    /**
     * 原始处方编号，用于处方唯一性校验
     */
    @ApiModelProperty(value = "原始处方编号 （用于处方唯一性校验）")
    @NotBlank(message = "原始处方编号")
    private String prescriptionNo;

    /**
     * 应用
     */
    @ApiModelProperty(value = "应用  （ 接入方请和产品、架构确认，请勿自定义）")
    private String application;

    /**
     * 渠道
     */
    @ApiModelProperty(value = "渠道 （ 接入方请和产品、架构确认，请勿自定义）")
    private String channel;

    /**
     * 渠道id
     */
    @ApiModelProperty(value = "渠道id （ 接入方请和产品、架构确认，请勿自定义）")
    private String channelId;

    /**
     * 应用id
     */
    @ApiModelProperty(value = "应用id （ 接入方请和产品、架构确认，请勿自定义）")
    private String applicationId;

    /**
     * 存入处方渠道
     */
    @ApiModelProperty(value = "存入处方渠道")
    private String bussinessChannel;
    /**
     * 存入处方渠道id
     */
    @ApiModelProperty(value = "存入处方渠道id")
    private String bussinessChannelId;

    /**
     * 原始处方图片地址
     */
    @ApiModelProperty(value = "原始处方图片地址")
    private String prescriptionImageUrl;

    /**
     * 处方类别 （0.门诊处方 1.急诊处方 2.零时医嘱 3.长期医嘱 4.其他）
     */
    @ApiModelProperty(value = "处方类别(0.门诊处方 1.急诊处方 2.零时医嘱 3.长期医嘱 4.其他)")
    private Integer prescriptionType;

    /**
     * 处方系统类别 (1 西药方，2 中成药方，3 中草药方）
     */
    @ApiModelProperty(value = "处方系统类别（1 西药方，2 中成药方，3 中草药方）")
    private Integer prescriptionSystemType;

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * 患者身份证号
     */
    @ApiModelProperty(value = "患者身份证号")
    private String patientIdNumber;

    /**
     * 开方机构编码
     */
    @ApiModelProperty(value = "开方机构编码")
    private String hosCode;

    /**
     * 开方机构名称
     */
    @ApiModelProperty(value = "开方机构名称")
    private String hosName;


    /**
     * 处方时间 单位h（如处方24小时内有效，传24）
     */
    @ApiModelProperty(value = "处方时间 单位h（如处方24小时内有效，传24）")
    private String prescriptionTime;

    /**
     * 处方状态 （0.已预审, 1.待审核, 2.质疑中, 3.未通过, 4, 已作废,5.已通过）
     */
    @ApiModelProperty(value = "处方状态（0.已预审,1.待审核, 2.质疑中, 3.未通过, 4, 已作废,5.已通过）")
    private Integer prescriptionStatus;

    /**
     * 缴费状态（待缴费0，已缴费1，已过期2）
     */
    @ApiModelProperty(value = "缴费状态（待缴费0，已缴费1，已过期2）")
    private String paymentStatus;

    /**
     * 购药有效状态 （有效0，失效1 2作废）
     */
    @ApiModelProperty(value = "购药有效状态（有效0，失效1 2作废）")
    private String validState;

    /**
     * 处方订单状态（未创建订单0，已创建订单1，订单已取消2）
     */
    @ApiModelProperty(value = "处方订单状态（未创建订单0，已创建订单1，订单已取消2）")
    private String orderState;



    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;


}
