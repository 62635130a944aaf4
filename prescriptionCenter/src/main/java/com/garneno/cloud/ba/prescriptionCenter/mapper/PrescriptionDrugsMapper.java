package com.garneno.cloud.ba.prescriptionCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDrugs;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 处方药品信息 Mapper 接口
 * </p>
 */
@Mapper
public interface PrescriptionDrugsMapper extends BaseMapper<PrescriptionDrugs> {

}
