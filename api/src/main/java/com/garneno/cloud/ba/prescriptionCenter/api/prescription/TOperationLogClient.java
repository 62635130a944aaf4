/*
 * Declares a Spring Cloud OpenFeign client whose methods become HTTP POST calls to the
 * prescriptionCenter service for prescription exception log entries. Both methods send their
 * request object as the request body, and both are tagged with the V1.2.1 group. The list call
 * yields a paged set and the details call yields one record, each wrapped in Result.
 */
package com.garneno.cloud.ba.prescriptionCenter.api.prescription;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.dayu.cloud.api.JustThrowFallbackFactory;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.api.eums.ApiVersion;
import com.garneno.cloud.ba.prescriptionCenter.api.eums.ApiVersionConstant;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.OperationLogDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 处方异常日志
 */
@Api(description = "处方异常日志信息接口")
@FeignClient(value = "prescriptionCenter", fallbackFactory = JustThrowFallbackFactory.class)
public interface TOperationLogClient {


    /**
     * The IPage result carries one page of OperationLogDTO records rather than the full set.
     */
    @PostMapping(value = "/prescriptionCenter/getOperationLogList")
    @ApiOperation(value = "获取处方异常日志列表", notes = "获取处方异常日志列表信息")
    @ApiVersion(group = ApiVersionConstant.AVersion121)
    Result<IPage<OperationLogDTO>> getOperationLogList(@RequestBody OperationLogVO operationLogVO);

    /**
     * The server sees only the mapped path getOperationLogDetails; the Java method name plays no
     * part in the request.
     */
    @PostMapping(value = "/prescriptionCenter/getOperationLogDetails")
    @ApiOperation(value = "获取处方异常日志详情", notes = "获取处方异常日志详情")
    @ApiVersion(group = ApiVersionConstant.AVersion121)
    Result<OperationLogDTO> getPrescriptionLogDetails(@RequestBody OperationLogDetailsVO operationLogDetailsVO);


}
