package com.garneno.cloud.ba.prescriptionCenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDrugs;

import java.util.List;

/**
 * <p>
 * 处方药品信息 服务类
 * </p>
 */
public interface IPrescriptionDrugsService extends IService<PrescriptionDrugs> {
    //获取处方药品明细
    List<PrescriptionDrugs> getPrescriptionDrugs(String jztClaimNo);
    //新增处方药品明细
    Boolean savePrescriptionDrugs(List<PrescriptionDrugs> list);
    //删除处方药品明细
    Boolean delPrescriptionDrugs(String jztClaimNo);
}
