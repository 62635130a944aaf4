package com.garneno.cloud.ba.prescriptionCenter.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.entity.OperationLog;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.OperationLogDTO;

/**
 * <p>
 * 操作日志信息表 服务类
 * </p>
 */
public interface IOperationLogService extends IService<OperationLog> {

    //分页获取处方操作日志列表
    Result<IPage<OperationLogDTO>> getPrescriptionLogInfo(OperationLogVO operationLogVO);
    //保存操作日志信息
    Result saveLog(OperationLogVO operationLogVO);
    //获取处方操作明细
    Result<OperationLogDTO> getPrescriptionLogDetails(OperationLogDetailsVO operationLogDetailsVO);

}
