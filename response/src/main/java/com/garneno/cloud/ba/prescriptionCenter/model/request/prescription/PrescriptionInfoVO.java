/*
 * Full prescription payload: claim and source numbers, patient, hospital, doctor and pharmacist
 * data with their signature images, status codes, price, and lists of drugs and diagnoses. Only
 * prescriptionNo carries a constraint, and it is checked only where validation is triggered, as
 * through @Valid on PrescriptionListVO. Status-like fields mix types: some are Integer codes,
 * others String codes, so a caller must send each in the type declared here.
 */
package com.garneno.cloud.ba.prescriptionCenter.model.request.prescription;

import com.imedcloud.common.base.ToString;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * @description: 处方信息（含药品与诊断）
 */
@Data
@ApiModel
public class PrescriptionInfoVO extends ToString {

    /**
     * The test prescription body leaves this out, and the save call in the test base reads it back
     * from the answer's data.
     */
    @ApiModelProperty(value = "平台的统一处方编号")
    private String jztClaimNo;

    @ApiModelProperty(value = "处方编号")
    @NotBlank(message = "原始处方编号")
    private String prescriptionNo;

    @ApiModelProperty(value = "应用")
    private String application;

    @ApiModelProperty(value = "渠道id")
    private String channelId;

    @ApiModelProperty(value = "应用编id")
    private String applicationId;

    /**
     * A String code, "30" or "40", not a number.
     */
    @ApiModelProperty(value = "30院内 40外延 ，默认30  外流处方标识")
    private String inHospital;

    @ApiModelProperty(value = "渠道")
    private String channel;

    @ApiModelProperty(value = "处方图片地址")
    private String prescriptionImageUrl;

    @ApiModelProperty(value = "处方来源")
    private String prescriptionSource;

    /**
     * Integer codes 0 to 4; any other Integer still binds.
     */
    @ApiModelProperty(value = "处方类别(0.门诊处方 1.急诊处方 2.零时医嘱 3.长期医嘱 4.其他)")
    private Integer prescriptionType;

    @ApiModelProperty(value = "处方系统类别（1 西药方，2 中成药方，3 中草药方）")
    private Integer prescriptionSystemType;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者身份证号")
    private String patientIdNumber;

    @ApiModelProperty(value = "患者身份证号")
    private String birthday;

    @ApiModelProperty(value = "监护人身份证号")
    private String guarderIdNumber;

    @ApiModelProperty(value = "监护人姓名")
    private String guarderName;

    @ApiModelProperty(value = "患者性别")
    private String patientGender;

    /**
     * Read with ageUnit: age "3" with ageUnit "M" means three months, while "28" with a null unit
     * means 28 years.
     */
    @ApiModelProperty(value = "患者年龄（数值，如28）")
    private String age;

    @ApiModelProperty(value = "天（D） 月(M) 岁(Y) ，缺省是岁")
    private String ageUnit;

    @ApiModelProperty(value = "身高")
    private String height;

    @ApiModelProperty(value = "体重")
    private String weight;

    @ApiModelProperty(value = "医院编码")
    private String hosCode;

    @ApiModelProperty(value = "医院名称")
    private String hosName;

    @ApiModelProperty(value = "科室编码")
    private String deptCode;

    @ApiModelProperty(value = "科室名称")
    private String deptName;

    @ApiModelProperty(value = "处方时间 单位h")
    private String prescriptionTime;

    /**
     * Integer codes 0 to 5, whereas pharmacistCheckResult keeps its codes as Strings.
     */
    @ApiModelProperty(value = "处方状态（0.已预审,1.待审核, 2.质疑中, 3.未通过, 4, 已作废,5.已通过）")
    private Integer prescriptionStatus;

    @ApiModelProperty(value = "患者就诊卡号")
    private String clientCardCode;

    @ApiModelProperty(value = "患者所属人群")
    private String humanClasses;

    @ApiModelProperty(value = "人群编码")
    private String humanClassesCode;

    @ApiModelProperty(value = "患者过敏史")
    private String allergyInformation;

    @ApiModelProperty(value = "过敏类型")
    private String allergyInformationType;

    @ApiModelProperty(value = "过敏编码")
    private String allergyInformationCode;

    @ApiModelProperty(value = "医生签名凭证")
    private String doctorUniqueId;

    @ApiModelProperty(value = "系统审方结果编码")
    private String actionCode;

    @ApiModelProperty(value = "审方结果',（通过，禁用，慎用，提示，暂无结果，服务调用失败")
    private String actionMsg;

    @ApiModelProperty(value = "药师审方结果 药师审方结果 0:未审1质疑2通过3拒绝'")
    private String pharmacistCheckResult;

    @ApiModelProperty(value = "药师处方审核备注")
    private String pharmacistExamMemo;

    @ApiModelProperty(value = "处方备注信息")
    private String prescriptionNote;

    @ApiModelProperty(value = "处方有效时间")
    private String prescriptionEffectiveTime;

    @ApiModelProperty(value = "医生编码")
    private String doctorCode;

    @ApiModelProperty(value = "医生名称")
    private String doctorName;

    @ApiModelProperty(value = "开方医生签名图片")
    private String doctorImage;

    @ApiModelProperty(value = "审方药师编码")
    private String pharmacistCode;

    @ApiModelProperty(value = "审方药师名称")
    private String pharmacistName;

    @ApiModelProperty(value = "配药药师名字(调配编码)")
    private String dispensemeDicineCode;

    @ApiModelProperty(value = "配药药师名字(调配药师)")
    private String dispensemeDicineName;

    @ApiModelProperty(value = "配药药师名字(调配药师)签名图片")
    private String dispensemeDicineImage;

    @ApiModelProperty(value = "药师签名图片")
    private String pharmacistImage;

    @ApiModelProperty(value = "发药药师Code(复核药师)")
    private String dispensingPharmacistCode;

    @ApiModelProperty(value = "发药药师名字(复核药师)")
    private String dispensingPharmacistName;

    @ApiModelProperty(value = "发药药师名字签名图片")
    private String dispensingPharmacistImage;

    @ApiModelProperty(value = "核对药师名字")
    private String checkPharmacistName;

    @ApiModelProperty(value = "核对药师编码")
    private String checkPharmacistCode;

    @ApiModelProperty(value = "核对药师签名图片")
    private String checkPharmacistImage;

    @ApiModelProperty(value = "患者手机号码")
    private String phone;

    @ApiModelProperty(value = "存入处方渠道")
    private String bussinessChannel;

    @ApiModelProperty(value = "存入处方渠道id")
    private String bussinessChannelId;

    @ApiModelProperty(value = "监护人手机号码")
    private String guardianPhone;

    /**
     * BigDecimal, so sums compare exactly; drug unit prices stay Strings.
     */
    @ApiModelProperty(value = "处方总价格")
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "缴费状态（待缴费0，已缴费1，已过期2）")
    private String paymentStatus;

    /**
     * Integer 0 or 1, unlike the String-coded states below.
     */
    @ApiModelProperty(value = "是否双签提交（0否 1是）")
    private Integer doubleSign;

    @ApiModelProperty(value = "购药有效状态（有效0，失效1 2作废）")
    private String validState;

    @ApiModelProperty(value = "处方订单状态（未创建订单0，已创建订单1，订单已取消2）")
    private String orderState;

    /**
     * Null when the JSON omits the list; the test body supplies one drug.
     */
    @ApiModelProperty(value = "处方药品信息")
    private List<PrescriptionDrugsVO> prescriptionDrugsList;

    @ApiModelProperty(value = "处方诊断信息")
    private List<PrescriptionDiagnsVO> prescriptionDiagnsList;
}
