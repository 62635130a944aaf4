/*
 * Declares a Spring Cloud OpenFeign client for the prescriptionCenter service that fetches, saves,
 * updates, checks and lists prescriptions. The lookup and check calls are GETs keyed by optional
 * jztClaimNo and prescriptionNo query parameters, plus channel for checkPrescriptionInfo. Saves,
 * updates, detail fetches and list queries POST a request object as the body. Single save and
 * update are tagged V1.2.0, the other body-based calls V1.2.1, and the GET methods and test carry
 * no group tag. Every call returns a Result wrapper, and several use the raw Result type, so they
 * give callers no typed payload.
 */
package com.garneno.cloud.ba.prescriptionCenter.api.prescription;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.dayu.cloud.api.JustThrowFallbackFactory;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.api.eums.ApiVersion;
import com.garneno.cloud.ba.prescriptionCenter.api.eums.ApiVersionConstant;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.PrescriptionInfoDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 处方中心处方服务接口
 */
@Api(description = "处方中心处方服务接口")
@FeignClient(value = "prescriptionCenter", fallbackFactory = JustThrowFallbackFactory.class)
public interface TPrescriptionClient {


    /**
     * getPrescription
     *
     * @Param jztClaimNo
     * @Param prescriptionNo
     * @return Result
     **/
    @GetMapping(value = "/prescriptionCenter/getPrescription")
    @ApiOperation(value = "获取处方信息", notes = "获取处方信息")
    Result<PrescriptionInfoVO> getPrescription(@RequestParam(value = "jztClaimNo", required = false) String jztClaimNo,
                                               @RequestParam(value = "prescriptionNo", required = false) String prescriptionNo);

    /**
     * Body-based counterpart of getPrescription: it returns the same PrescriptionInfoVO type, but
     * takes its lookup input from a posted PrescriptionDetailsVO instead of query parameters, and
     * belongs to the V1.2.1 group.
     */
    @PostMapping(value = "/prescriptionCenter/getPrescriptionInfo")
    @ApiOperation(value = "获取处方详情信息", notes = "获取处方详情信息")
    @ApiVersion(group = ApiVersionConstant.AVersion121)
    Result<PrescriptionInfoVO> getPrescriptionInfo(@RequestBody PrescriptionDetailsVO prescriptionDetailsVO);


    /**
     * savePrescription
     *
     * @Param prescriptionInfoVO
     * @return Result
     **/
    @ApiOperation(value = "保存处方信息", notes = "保存处方信息1")
    @PostMapping(value = "/prescriptionCenter/savePrescription")
    @ApiVersion(group = ApiVersionConstant.AVersion)
    Result savePrescription(@Valid @RequestBody PrescriptionInfoVO prescriptionInfoVO);

    /**
     * updatePrescription
     *
     * @Param prescriptionInfoVO
     * @return Result
     **/
    @ApiOperation(value = "更新处方信息", notes = "更新处方信息")
    @PostMapping(value = "/prescriptionCenter/updatePrescription")
    @ApiVersion(group = ApiVersionConstant.AVersion)
    Result updatePrescription(@RequestBody PrescriptionInfoVO prescriptionInfoVO);



    /**
     * checkPrescriptionInfo
     *
     * @Param jztClaimNo
     * @Param prescriptionNo
     * @Param channel
     * @return Result
     **/
    @ApiOperation(value = "校验处方信息Info", notes = "校验处方信息Info")
    @GetMapping(value = "/prescriptionCenter/checkPrescriptionInfo")
    Result checkPrescriptionInfo(@RequestParam(value = "jztClaimNo", required = false) String jztClaimNo,
                             @RequestParam(value = "prescriptionNo", required = false) String prescriptionNo,
                             @RequestParam(value = "channel", required = false) String channel);

    /**
     * checkPrescription
     *
     * @Param jztClaimNo
     * @Param prescriptionNo
     * @return Result
     **/
    @ApiOperation(value = "校验处方信息", notes = "校验处方信息")
    @GetMapping(value = "/prescriptionCenter/checkPrescription")
    Result checkPrescription(@RequestParam(value = "jztClaimNo", required = false) String jztClaimNo,
                                 @RequestParam(value = "prescriptionNo", required = false) String prescriptionNo);


    /**
     * Batch form of savePrescription that posts a whole PrescriptionListVO in one request; it is
     * grouped under V1.2.1, while the single save is under V1.2.0.
     */
    @ApiOperation(value = "批量保存处方信息", notes = "批量保存处方信息")
    @PostMapping(value = "/prescriptionCenter/savePrescriptionList")
    @ApiVersion(group = ApiVersionConstant.AVersion121)
    Result savePrescriptionList(@Valid @RequestBody PrescriptionListVO prescriptionListVO);


    /**
     * Returns a page of PrescriptionInfoDTO rows, a different type from the PrescriptionInfoVO
     * that the single-record lookups return.
     */
    @PostMapping(value = "/prescriptionCenter/getPrescriptionList")
    @ApiOperation(value = "获取处方列表", notes = "获取处方列表信息")
    @ApiVersion(group = ApiVersionConstant.AVersion121)
    Result<IPage<PrescriptionInfoDTO>> getPrescriptionList(@RequestBody PrescriptionVO prescriptionVO);


    /**
     * The img parameter has no annotation, so OpenFeign sends it as the request body. The throws
     * Exception clause forces every caller to catch or declare Exception.
     */
    @PostMapping(value = "/prescriptionCenter/test")
    @ApiOperation(value = "获取处方列表", notes = "获取处方列表信息")
    Result test(String img) throws Exception;

}
