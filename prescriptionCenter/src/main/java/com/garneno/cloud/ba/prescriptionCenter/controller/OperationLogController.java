/*
 * Exposes the operation-log endpoints declared by TOperationLogClient. It passes each request
 * object unchanged to IOperationLogService and returns the service's Result as is, with no
 * validation of its own.
 */
package com.garneno.cloud.ba.prescriptionCenter.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.dayu.cloud.annotation.RestApi;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.api.prescription.TOperationLogClient;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.OperationLogDTO;
import com.garneno.cloud.ba.prescriptionCenter.service.IOperationLogService;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Desc 异常日志
 **/
@RestApi
@RestController
@Api(tags = "处方中心异常日志")
public class OperationLogController implements TOperationLogClient {

    private static final Logger log = LoggerFactory.getLogger(OperationLogController.class);

    @Autowired
    private IOperationLogService iOperationLogService;

    /**
     * Returns a page of log DTOs; any filtering or page selection is left entirely to the service.
     */
    @Override
    public Result<IPage<OperationLogDTO>> getOperationLogList(OperationLogVO operationLogVO) {

        return iOperationLogService.getPrescriptionLogInfo(operationLogVO);
    }

    /**
     * Single-entry lookup; whatever Result the service builds, including a failure, reaches the
     * caller untouched.
     */
    @Override
    public Result<OperationLogDTO> getPrescriptionLogDetails(OperationLogDetailsVO operationLogDetailsVO) {

        return iOperationLogService.getPrescriptionLogDetails(operationLogDetailsVO);
    }

}
