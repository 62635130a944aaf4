package com.garneno.cloud.ba.prescriptionCenter.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDiagns;

import java.util.List;

/**
 * <p>
 * 处方诊断关系表 服务类
 * </p>
 */
public interface IPrescriptionDiagnsService extends IService<PrescriptionDiagns> {
    //获取处方诊断明细
    List<PrescriptionDiagns> getPrescriptionDiagns(String jztClaimNo);
    //增加处方诊断明细
    Boolean savePrescriptionDiagns(List<PrescriptionDiagns> list);
    //删除处方诊断明细
    Boolean delPrescriptionDiagns(String jztClaimNo);
}
