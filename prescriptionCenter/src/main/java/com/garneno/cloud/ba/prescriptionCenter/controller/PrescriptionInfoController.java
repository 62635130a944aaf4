/*
 * Serves the prescription endpoints declared by TPrescriptionClient. Most methods log their input
 * and reject requests that lack every identifying key, then delegate to IPrescriptionInfoService.
 * Lookups may use the claim number or the prescription number, saves need the prescription number,
 * and the batch save is capped by the configured length property. Argument failures come back in
 * two forms: getPrescription and savePrescriptionList throw BusinessException, while the other
 * methods return a failed Result.
 */
package com.garneno.cloud.ba.prescriptionCenter.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.dayu.cloud.annotation.RestApi;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.api.prescription.TPrescriptionClient;
import com.garneno.cloud.ba.prescriptionCenter.exception.ErrorCode;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.PrescriptionInfoDTO;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionInfoService;
import com.garneno.cloud.ba.prescriptionCenter.util.ObsUtil;

import io.swagger.annotations.Api;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Desc 处方中心服务接口
 **/
@RestApi
@RestController
@Api(tags = "处方中心处方服务接口")
public class PrescriptionInfoController implements TPrescriptionClient {

    private static final Logger log = LoggerFactory.getLogger(PrescriptionInfoController.class);

    @Autowired
    private IPrescriptionInfoService iPrescriptionInfoService;

    /**
     * Maximum number of prescriptions accepted in one batch save, read from the length property.
     */
    @Value("${length}")
    private int length;

    @Override
    public Result getPrescription(String jztClaimNo, String prescriptionNo) {
        log.info("getPrescription开始处方请求入参:jztClaimNo====" + jztClaimNo + "===prescriptionNo=====" + prescriptionNo);
        //处方完全不传校验
        if (StringUtils.isEmpty(jztClaimNo) && StringUtils.isEmpty(prescriptionNo)) {
            throw new BusinessException(ErrorCode.ARGS_VALIDATE_FAILED);
        }
        // The third argument is the channel; this lookup always passes an empty one.
        PrescriptionInfoVO prescriptionInfoVO = iPrescriptionInfoService.getPrescription(jztClaimNo, prescriptionNo, "");
        // Spring's StringUtils.isEmpty(Object) is true only for null or "", so for a VO this is a
        // plain null check, and a missing prescription yields a failed Result.
        if (StringUtils.isEmpty(prescriptionInfoVO)) {
            return Result.failure("获取处方数据为空");
        }
        return Result.success(prescriptionInfoVO);
    }


    @Override
    public Result getPrescriptionInfo(PrescriptionDetailsVO prescriptionDetailsVO) {

        log.info("getPrescription开始处方请求入参:jztClaimNo====" + prescriptionDetailsVO.getJztClaimNo() + "===prescriptionNo=====" + prescriptionDetailsVO.getPrescriptionNo());
        // Any one of claim number, prescription number or id is enough; the request is refused
        // only when all three are empty.
        if (StringUtils.isEmpty(prescriptionDetailsVO.getJztClaimNo()) && StringUtils.isEmpty(prescriptionDetailsVO.getPrescriptionNo())
                && StringUtils.isEmpty(prescriptionDetailsVO.getId())) {
            return Result.failure(ErrorCode.ARGS_VALIDATE_FAILED);
        }
        PrescriptionInfoVO prescriptionInfoVO = iPrescriptionInfoService.getPrescriptionInfo(prescriptionDetailsVO);
        if (StringUtils.isEmpty(prescriptionInfoVO)) {
            log.info("查询处方详情信息为空");
            // Unlike getPrescription, no match here is a success with no data rather than a
            // failure.
            return Result.success();
        }
        return Result.success(prescriptionInfoVO);
    }

    @Override
    public Result savePrescription(PrescriptionInfoVO prescriptionInfoVO) {

        // 处方保存不能缺少处方号
        log.info("savePrescription 开始处方请求入参:" + JSONObject.toJSONString(prescriptionInfoVO));
        if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionNo())) {
            return Result.failure(ErrorCode.ARGS_VALIDATE_FAILED);
        }
        if (StringUtils.isEmpty(prescriptionInfoVO.getHosCode())) {
            // A missing hospital code is stored as "default" rather than rejected.
            prescriptionInfoVO.setHosCode("default");
        }
        // 时间戳转换
        if(!StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionTime())){
            try {
                // A value without '-' is taken as epoch milliseconds and rewritten as yyyy-MM-dd
                // HH:mm:ss in the JVM's default time zone, e.g. "0" becomes the epoch instant in
                // that form; a value containing '-' is kept, and a non-numeric one throws inside
                // and is left unchanged by the catch.
                if(!prescriptionInfoVO.getPrescriptionTime().contains("-")){
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateString = formatter.format(Long.valueOf(prescriptionInfoVO.getPrescriptionTime()));
                    prescriptionInfoVO.setPrescriptionTime(dateString);
                }
            }catch (Exception e){
                //ignore
            }
        }

        return iPrescriptionInfoService.savePrescription(prescriptionInfoVO);
    }


    @Override
    public Result updatePrescription(PrescriptionInfoVO prescriptionInfoVO) {
        log.info("updatePrescription开始处方请求入参:" + JSONObject.toJSONString(prescriptionInfoVO));
        //更新处方 处方号和jztClaimNo都没有时无法更新
        if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionNo()) && StringUtils.isEmpty(prescriptionInfoVO.getJztClaimNo())) {
            return Result.failure(ErrorCode.ARGS_VALIDATE_FAILED);
        }
        return iPrescriptionInfoService.updatePrescription(prescriptionInfoVO);
    }

    @Override
    public Result checkPrescription(String jztClaimNo, String prescriptionNo) {
        // Same validation as getPrescription, but reported as a failed Result, and the query uses
        // an empty channel; checkPrescriptionInfo is the variant that forwards a caller-supplied
        // channel.
        log.info("checkPrescription开始处方请求入参:jztClaimNo====" + jztClaimNo + "===prescriptionNo=====" + prescriptionNo);
        //处方完全不传校验
        if (StringUtils.isEmpty(jztClaimNo) && StringUtils.isEmpty(prescriptionNo)) {
            return Result.failure(ErrorCode.ARGS_VALIDATE_FAILED);
        }
        //查询处方
        return iPrescriptionInfoService.checkPrescription(jztClaimNo, prescriptionNo, "");
    }

    @Override
    public Result savePrescriptionList(PrescriptionListVO prescriptionListVO) {

        // A batch of exactly length items is accepted; one more throws PAYLOAD_TOO_LARGE before
        // the service is called.
        if(prescriptionListVO.getPrescriptionListVo().size() > length){
            throw  new BusinessException(ErrorCode.PAYLOAD_TOO_LARGE);
        }
        return iPrescriptionInfoService.savePrescriptionList(prescriptionListVO);
    }

    @Override
    public Result<IPage<PrescriptionInfoDTO>> getPrescriptionList(PrescriptionVO prescriptionVO) {

        return iPrescriptionInfoService.getPrescriptionList(prescriptionVO);
    }

    @Override
    public Result test(String img) throws Exception {
        // Hands the string straight to ObsUtil.upLoadPic; any exception it throws propagates,
        // otherwise an empty success is returned.
        ObsUtil.upLoadPic(img);
        return Result.success();
    }

    @Override
    public Result checkPrescriptionInfo(String jztClaimNo, String prescriptionNo, String channel) {

        log.info("checkPrescription开始处方请求入参:jztClaimNo====" + jztClaimNo + "===prescriptionNo=====" + prescriptionNo);
        //处方完全不传校验
        if (StringUtils.isEmpty(jztClaimNo) && StringUtils.isEmpty(prescriptionNo)) {
            return Result.failure(ErrorCode.ARGS_VALIDATE_FAILED);
        }
        //查询处方
        return iPrescriptionInfoService.checkPrescription(jztClaimNo, prescriptionNo, channel);
    }

}
