package com.garneno.cloud.ba.prescriptionCenter.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionInfo;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionImageVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.PrescriptionInfoDTO;

import java.util.List;

/**
 * <p>
 * 电子处方信息 服务类
 * </p>
 */
public interface IPrescriptionInfoService extends IService<PrescriptionInfo> {
    //获取处方详情
    PrescriptionInfoVO getPrescriptionInfo(PrescriptionDetailsVO prescriptionDetailsVO);
    //获取处方详情信息
    PrescriptionInfoVO getPrescription(String jztClaimNo, String prescriptionNo, String channel);
    //获取处方图片
    List<PrescriptionInfoVO> getPrescriptionImgInfo(PrescriptionImageVO prescriptionImageVO);
    //批量修改处方图片详情
    Result updatePrescriptionList(PrescriptionListVO prescriptionListVO);
    //保存处方信息
    Result savePrescription(PrescriptionInfoVO prescriptionInfoVO);
    //修改处方信息
    Result updatePrescription(PrescriptionInfoVO prescriptionInfoVO);
    //分页获取处方信息列表
    Result<IPage<PrescriptionInfoDTO>> getPrescriptionList(PrescriptionVO prescriptionVO);
    //验证处方信息是否有效
    Result checkPrescription(String jztClaimNo, String prescriptionNo, String channel);
    //批量保存处方信息
    Result savePrescriptionList(PrescriptionListVO prescriptionListVO);

}
