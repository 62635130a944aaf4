/*
 * Maps one row of the prescription_center_prescription_info table to a MyBatis-Plus entity that
 * holds a prescription's patient, hospital, doctor, pharmacist review, payment and order state.
 * Lombok generates the accessors, and the Swagger annotations only describe fields in API docs
 * without affecting persistence. Column names come from the field names under MyBatis-Plus naming
 * rules, except where @TableField pins them.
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
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
@Accessors(chain = true)
@TableName(value = "prescription_center_prescription_info")
@ApiModel(value = "PrescriptionInfo对象", description = "PrescriptionInfo对象")
public class PrescriptionInfo implements Serializable {

    /**
     * Kept fixed so copies serialized before a field change can still be read. Changing it makes
     * older serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database auto-increment supplies the key, so id is left null on insert
     * and MyBatis-Plus writes the generated value back into it afterwards.
     */
    @ApiModelProperty("主键")
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * The column name is given explicitly, so renaming this field does not change the column it
     * reads and writes.
     */
    @ApiModelProperty("平台的统一处方编号")
    @TableField("jzt_claim_no")
    private String jztClaimNo;

    @ApiModelProperty("处方编号")
    private String prescriptionNo;

    @ApiModelProperty("应用")
    private String application;

    @ApiModelProperty("渠道id")
    private String channelId;

    @ApiModelProperty("应用编id")
    private String applicationId;

    /**
     * Held as a String code, so callers must compare it with "30" or "40", not with numbers.
     */
    @ApiModelProperty("30院内 40外延 ，默认30  外流处方标识")
    private String inHospital;

    @ApiModelProperty("渠道")
    private String channel;

    @ApiModelProperty("处方图片地址")
    private String prescriptionImageUrl;

    @ApiModelProperty("处方来源")
    private String prescriptionSource;

    @ApiModelProperty("处方类别(0.门诊处方 1.急诊处方 2.零时医嘱 3.长期医嘱 4.其他)")
    private Integer prescriptionType;

    @ApiModelProperty("处方系统类别（1 西药方，2 中成药方，3 中草药方）")
    private Integer prescriptionSystemType;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者身份证号")
    private String patientIdNumber;

    /**
     * Stored as free text, so no date type or format is enforced on it here.
     */
    @ApiModelProperty("患者身份证号")
    private String birthday;

    @ApiModelProperty("监护人身份证号")
    private String guarderIdNumber;

    @ApiModelProperty("监护人姓名")
    private String guarderName;

    @ApiModelProperty("患者性别")
    private String patientGender;

    /**
     * This is a String read together with ageUnit, so age "6" with unit "M" means six months, and
     * an empty unit means years.
     */
    @ApiModelProperty("患者年龄（数值，如28）")
    private String age;

    @ApiModelProperty(" 天（D） 月(M) 岁(Y) ，缺省是岁")
    private String ageUnit;

    @ApiModelProperty("身高")
    private String height;

    @ApiModelProperty("体重")
    private String weight;

    @ApiModelProperty("医院编码")
    private String hosCode;

    @ApiModelProperty("医院名称")
    private String hosName;

    @ApiModelProperty("科室编码")
    private String deptCode;

    @ApiModelProperty("科室名称")
    private String deptName;

    @ApiModelProperty("处方时间 单位h")
    private String prescriptionTime;

    @ApiModelProperty("处方状态（0.已预审,1.待审核, 2.质疑中, 3.未通过, 4, 已作废,5.已通过）")
    private Integer prescriptionStatus;

    @ApiModelProperty("患者就诊卡号")
    private String clientCardCode;

    @ApiModelProperty("患者所属人群")
    private String humanClasses;

    @ApiModelProperty("人群编码")
    private String humanClassesCode;

    @ApiModelProperty("患者过敏史")
    private String allergyInformation;

    @ApiModelProperty("过敏类型")
    private String allergyInformationType;

    @ApiModelProperty("过敏编码")
    private String allergyInformationCode;

    @ApiModelProperty("医生签名凭证")
    private String doctorUniqueId;

    @ApiModelProperty("系统审方结果编码")
    private String actionCode;

    @ApiModelProperty("审方结果',（通过，禁用，慎用，提示，暂无结果，服务调用失败")
    private String actionMsg;

    /**
     * Unlike the Integer prescriptionStatus, this result is a String code. A check for approval
     * must therefore use "2", not 2.
     */
    @ApiModelProperty("药师审方结果 药师审方结果 0:未审1质疑2通过3拒绝'")
    private String pharmacistCheckResult;

    @ApiModelProperty("药师处方审核备注")
    private String pharmacistExamMemo;

    @ApiModelProperty("处方备注信息")
    private String prescriptionNote;

    @ApiModelProperty("处方有效时间\t")
    private String prescriptionEffectiveTime;

    @ApiModelProperty("医生编码")
    private String doctorCode;

    @ApiModelProperty("医生名称")
    private String doctorName;

    @ApiModelProperty("开方医生签名图片")
    private String doctorImage;

    @ApiModelProperty("审方药师编码")
    private String pharmacistCode;

    @ApiModelProperty("审方药师名称")
    private String pharmacistName;

    /**
     * This column name is pinned explicitly as well, so it stays the same if the field is renamed.
     */
    @ApiModelProperty("配药药师名字(调配编码)")
    @TableField("dispenseme_dicine_code")
    private String dispensemeDicineCode;

    @ApiModelProperty("配药药师名字(调配药师)")
    private String dispensemeDicineName;

    @ApiModelProperty("配药药师名字(调配药师)签名图片")
    private String dispensemeDicineImage;

    @ApiModelProperty("药师签名图片")
    private String pharmacistImage;

    @ApiModelProperty("发药药师Code(复核药师)")
    private String dispensingPharmacistCode;

    @ApiModelProperty("发药药师名字(复核药师)")
    private String dispensingPharmacistName;

    @ApiModelProperty("发药药师名字签名图片\t")
    private String dispensingPharmacistImage;

    @ApiModelProperty("核对药师名字\t")
    private String checkPharmacistName;

    @ApiModelProperty("核对药师编码\t")
    private String checkPharmacistCode;

    @ApiModelProperty("核对药师签名图片\t")
    private String checkPharmacistImage;

    @ApiModelProperty("患者手机号码")
    private String phone;

    @ApiModelProperty("存入处方渠道")
    private String bussinessChannel;

    @ApiModelProperty("存入处方渠道id")
    private String bussinessChannelId;

    @ApiModelProperty("监护人手机号码")
    private String guardianPhone;

    /**
     * BigDecimal keeps the total exact in decimal. Compare totals with compareTo, because equals
     * also checks scale, so 10.0 and 10.00 are not equal.
     */
    @ApiModelProperty("处方总价格")
    private BigDecimal totalPrice;

    /**
     * paymentStatus, validState and orderState are String codes while doubleSign is an Integer, so
     * "1".equals(1) is false and mixed comparisons silently miss.
     */
    @ApiModelProperty("缴费状态（待缴费0，已缴费1，已过期2）")
    private String paymentStatus;

    @ApiModelProperty("是否双签提交（0否 1是）")
    private Integer doubleSign;

    @ApiModelProperty("购药有效状态（有效0，失效1 2作废）")
    private String validState;

    @ApiModelProperty("处方订单状态（未创建订单0，已创建订单1，订单已取消2）")
    private String orderState;

    @ApiModelProperty("逻辑删除")
    @TableLogic
    private String isDelete;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;


}
