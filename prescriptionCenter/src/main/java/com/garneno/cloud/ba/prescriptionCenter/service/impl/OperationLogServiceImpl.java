/*
 * Serves the prescription error-log records: a paged list query through a custom mapper method, a
 * single-record lookup by id, and inserts of new records converted from request objects by
 * ManageRuleAssembler. The list and detail methods wrap their output in Result.success. The detail
 * and save methods return Result.failure with a message when the record is missing or the insert
 * reports false.
 */
package com.garneno.cloud.ba.prescriptionCenter.service.impl;

import com.alibaba.excel.util.StringUtils;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.common.ManageRuleAssembler;
import com.garneno.cloud.ba.prescriptionCenter.entity.OperationLog;
import com.garneno.cloud.ba.prescriptionCenter.mapper.OperationLogMapper;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.OperationLogDTO;
import com.garneno.cloud.ba.prescriptionCenter.service.IOperationLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 处方异常日志表 服务实现类
 * </p>
 */
@Service
public class OperationLogServiceImpl extends ServiceImpl<OperationLogMapper, OperationLog> implements IOperationLogService {

    /**
     * Injected mapper used for the custom paged query, while the by-id lookup and the insert go
     * through the inherited baseMapper and save.
     */
    @Autowired
    private OperationLogMapper operationLogMapper;

    /**
     * 获取对应顶层业务 处方中心服务异常日志列表 list getPrescriptionLogInfo
     */
    @Override
    public Result<IPage<OperationLogDTO>> getPrescriptionLogInfo(OperationLogVO operationLogVO) {
        QueryWrapper queryWrapper = new QueryWrapper();
        // Page number and size come straight from the request, so for p=2 and size=10 the page
        // object asks for the second page of ten rows.
        Page pageRst = new Page();
        pageRst.setCurrent(operationLogVO.getP());
        pageRst.setSize(operationLogVO.getSize());

        if (!StringUtils.isEmpty(operationLogVO.getJztClaimNo())) {
            queryWrapper.eq("jzt_claim_no", operationLogVO.getJztClaimNo());
        }

        if (!StringUtils.isEmpty(operationLogVO.getPrescriptionNo())) {
            queryWrapper.eq("prescription_no", operationLogVO.getPrescriptionNo());
        }

        if (!StringUtils.isEmpty(operationLogVO.getChannel())) {
            queryWrapper.eq("channel", operationLogVO.getChannel());
        }

        // The mapper receives the page object and the whole request object, and the returned page
        // carries the rows of the requested page as OperationLogDTO.
        IPage<OperationLogDTO> operationLogList = operationLogMapper.getOperationLogInfo(pageRst,operationLogVO);
        // Current and size are set again on the returned page so the response repeats the
        // requested values, whatever the mapper left in them.
        operationLogList.setCurrent(operationLogVO.getP());
        operationLogList.setSize(operationLogVO.getSize());

        return Result.success(operationLogList);
    }

    /**
     * 处方中心服务异常日志详情 getPrescriptionLogDetails
     */
    @Override
    public Result<OperationLogDTO> getPrescriptionLogDetails(OperationLogDetailsVO operationLogDetailsVO) {
        OperationLog operationLog = this.baseMapper.selectById(operationLogDetailsVO.getId());
        // selectById yields null when no row has this id, and that becomes a failure Result
        // instead of a null payload.
        if (StringUtils.isEmpty(operationLog)) {
            return Result.failure("查询处方异常日志信息为空");
        }
        return Result.success(ManageRuleAssembler.toLogVo(operationLog));
    }

    /**
     * 保存处方异常日志信息 saveLog
     */
    @Override
    public Result saveLog(OperationLogVO operationLogVO) {
        OperationLog operationLog = ManageRuleAssembler.toLogInfo(operationLogVO);
        // save inserts one row and returns false when the insert does not succeed, which is
        // reported as a failure Result with a message rather than as an exception.
        boolean saveFlag = save(operationLog);
        if (!saveFlag) {
            return Result.failure("保存处方异常日志信息失败");
        }
        return Result.success("保存处方异常日志信息成功");
    }
}
