/*
 * MyBatis-Plus mapper for the operation log entity: the inherited BaseMapper gives single-table
 * CRUD, and one extra paged query returns log rows as DTOs.
 */
package com.garneno.cloud.ba.prescriptionCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.garneno.cloud.ba.prescriptionCenter.entity.OperationLog;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.OperationLogDTO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 操作日志信息表 Mapper 接口
 * </p>
 */
@Mapper
public interface OperationLogMapper extends BaseMapper<OperationLog> {

    /**
     * The mapped SQL must refer to the filter as operationLogVO and the page as pageRst;
     * MyBatis-Plus paging takes its limits from the Page argument.
     */
    IPage<OperationLogDTO> getOperationLogInfo(@Param("pageRst") Page page, @Param("operationLogVO") OperationLogVO operationLogVO);

}
