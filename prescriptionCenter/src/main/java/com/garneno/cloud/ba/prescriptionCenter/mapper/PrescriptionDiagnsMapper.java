package com.garneno.cloud.ba.prescriptionCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDiagns;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 处方诊断关系表 Mapper 接口
 * </p>
 */
@Mapper
public interface PrescriptionDiagnsMapper extends BaseMapper<PrescriptionDiagns> {

}
