/*
 * Converts prescription, drug, diagnosis and operation-log records between persistence entities
 * and the request and response objects, with one static method per direction and type. Each
 * converter builds a fresh target and fills it through BeanUtils.copyProperties. The list variants
 * do the same for each element into a new ArrayList, so an empty input list yields an empty list
 * and a null one throws NullPointerException. The drug and diagnosis entity-to-VO methods also
 * clean up values: a "none" value becomes an empty string, and the drug quantity moves between its
 * String form in the entity and BigDecimal in the VO.
 */
package com.garneno.cloud.ba.prescriptionCenter.common;

import com.imedcloud.common.util.BeanUtils;
import com.garneno.cloud.ba.prescriptionCenter.entity.OperationLog;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDiagns;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDrugs;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionInfo;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDiagnsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDrugsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.OperationLogDTO;
import com.garneno.cloud.ba.prescriptionCenter.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state and all members are static, so the class is used without an instance.
 */
public class ManageRuleAssembler {


    /**
     * Single-record entity-to-VO copy; the argument goes straight to BeanUtils.copyProperties with
     * no null check here.
     */
    public static PrescriptionInfoVO toPVO(PrescriptionInfo prescriptionInfo) {

        PrescriptionInfoVO prescriptionInfoVO = new PrescriptionInfoVO();
        BeanUtils.copyProperties(prescriptionInfo, prescriptionInfoVO);
        return prescriptionInfoVO;
    }

    /**
     * Keeps input order: element i of the result is built from element i of the argument.
     */
    public static List<PrescriptionInfoVO> toPListVO(List<PrescriptionInfo> prescriptionInfoList) {

        List<PrescriptionInfoVO> prescriptionInfoVOS = new ArrayList<>();
        for (PrescriptionInfo p : prescriptionInfoList) {
            PrescriptionInfoVO prescriptionInfoVO = new PrescriptionInfoVO();
            BeanUtils.copyProperties(p, prescriptionInfoVO);
            prescriptionInfoVOS.add(prescriptionInfoVO);
        }
        return prescriptionInfoVOS;
    }

    /**
     * Reverse of toPVO, copying a request VO into a new PrescriptionInfo entity.
     */
    public static PrescriptionInfo toPInfo(PrescriptionInfoVO prescriptionInfoVO) {

        PrescriptionInfo prescriptionInfo = new PrescriptionInfo();
        BeanUtils.copyProperties(prescriptionInfoVO, prescriptionInfo);
        return prescriptionInfo;
    }

    /**
     * List form of toPInfo, one new entity per VO in input order.
     */
    public static List<PrescriptionInfo> toPListInfo(List<PrescriptionInfoVO> prescriptionInfoVOS) {

        List<PrescriptionInfo> prescriptionInfoList = new ArrayList<>();
        for (PrescriptionInfoVO p : prescriptionInfoVOS) {
            PrescriptionInfo prescriptionInfo = new PrescriptionInfo();
            BeanUtils.copyProperties(p, prescriptionInfo);
            prescriptionInfoList.add(prescriptionInfo);
        }
        return prescriptionInfoList;
    }


    /**
     * Builds display-ready drug VOs: after the property copy, ten text fields whose value is
     * exactly "none" (case-sensitive equals) are blanked to "", so callers see an empty string
     * rather than that literal.
     */
    public static List<PrescriptionDrugsVO> toDRUGVOList(List<PrescriptionDrugs> prescriptionDrugsList) {

        List<PrescriptionDrugsVO> prescriptionDrugsVOS = new ArrayList<>();
        for (PrescriptionDrugs p : prescriptionDrugsList) {
            PrescriptionDrugsVO prescriptionDrugsVO = new PrescriptionDrugsVO();
            BeanUtils.copyProperties(p, prescriptionDrugsVO);
            if ("none".equals(prescriptionDrugsVO.getDrugSpecifications())) {
                prescriptionDrugsVO.setDrugSpecifications("");
            }
            if ("none".equals(prescriptionDrugsVO.getDrugDosageForm())) {
                prescriptionDrugsVO.setDrugDosageForm("");
            }
            if ("none".equals(prescriptionDrugsVO.getDrugQtyUnit())) {
                prescriptionDrugsVO.setDrugQtyUnit("");
            }
            if ("none".equals(prescriptionDrugsVO.getDrugUnitAttr())) {
                prescriptionDrugsVO.setDrugUnitAttr("");
            }
            if ("none".equals(prescriptionDrugsVO.getDrugRoute())) {
                prescriptionDrugsVO.setDrugRoute("");
            }
            if ("none".equals(prescriptionDrugsVO.getOnceDose())) {
                prescriptionDrugsVO.setOnceDose("");
            }
            if ("none".equals(prescriptionDrugsVO.getOnceUnit())) {
                prescriptionDrugsVO.setOnceUnit("");
            }
            if ("none".equals(prescriptionDrugsVO.getMedicationFrequency())) {
                prescriptionDrugsVO.setMedicationFrequency("");
            }

            if ("none".equals(prescriptionDrugsVO.getMedicationFrequencyCode())) {
                prescriptionDrugsVO.setMedicationFrequencyCode("");
            }
            if ("none".equals(prescriptionDrugsVO.getDrugDaysSupply())) {
                prescriptionDrugsVO.setDrugDaysSupply("");
            }
            // The entity keeps quantity as text and the VO as BigDecimal, e.g. "2.50" becomes
            // 2.50. Non-numeric text throws NumberFormatException and aborts the whole list; an
            // empty quantity is skipped, leaving the VO with whatever the copy left there.
            if (!StringUtils.isEmpty(p.getDrugQty())) {
                prescriptionDrugsVO.setDrugQty(new BigDecimal(p.getDrugQty()));
            }
            prescriptionDrugsVOS.add(prescriptionDrugsVO);
        }
        return prescriptionDrugsVOS;
    }

    public static List<PrescriptionDiagnsVO> toDIAGNSVOList(List<PrescriptionDiagns> prescriptionDiagnsList) {

        List<PrescriptionDiagnsVO> prescriptionDiagnsVOS = new ArrayList<>();
        for (PrescriptionDiagns p : prescriptionDiagnsList) {
            PrescriptionDiagnsVO prescriptionDiagnsVO = new PrescriptionDiagnsVO();
            BeanUtils.copyProperties(p, prescriptionDiagnsVO);
            // Only the diagnosis code gets the "none"-to-empty treatment in this direction.
            if ("none".equals(prescriptionDiagnsVO.getDiagnosisCode())) {
                prescriptionDiagnsVO.setDiagnosisCode("");
            }
            prescriptionDiagnsVOS.add(prescriptionDiagnsVO);
        }
        return prescriptionDiagnsVOS;
    }


    /**
     * Entity direction for drugs: no "none" value is restored, so a field blanked by toDRUGVOList
     * stays blank.
     */
    public static List<PrescriptionDrugs> toDRUGList(List<PrescriptionDrugsVO> prescriptionDrugsVOList) {

        List<PrescriptionDrugs> prescriptionDrugsList = new ArrayList<>();
        for (PrescriptionDrugsVO p : prescriptionDrugsVOList) {
            PrescriptionDrugs prescriptionDrugs = new PrescriptionDrugs();
            BeanUtils.copyProperties(p, prescriptionDrugs);
            // Turns the BigDecimal quantity back into text, e.g. 2.50 becomes "2.50"; each VO must
            // carry a non-null quantity or this throws NullPointerException.
            prescriptionDrugs.setDrugQty(p.getDrugQty().toString());
            prescriptionDrugsList.add(prescriptionDrugs);
        }
        return prescriptionDrugsList;
    }

    /**
     * Plain per-element copy with no value clean-up, the inverse of toDIAGNSVOList apart from the
     * "none" handling.
     */
    public static List<PrescriptionDiagns> toDIAGNSList(List<PrescriptionDiagnsVO> prescriptionDiagnsVOList) {

        List<PrescriptionDiagns> prescriptionDiagnsList = new ArrayList<>();
        for (PrescriptionDiagnsVO p : prescriptionDiagnsVOList) {
            PrescriptionDiagns prescriptionDiagns = new PrescriptionDiagns();
            BeanUtils.copyProperties(p, prescriptionDiagns);
            prescriptionDiagnsList.add(prescriptionDiagns);
        }
        return prescriptionDiagnsList;
    }

    /**
     * Log converters: toLogInfo maps an incoming log VO to the entity, and toLogVo maps an entity
     * to the response DTO.
     */
    public static OperationLog toLogInfo(OperationLogVO operationLogVO) {

        OperationLog operationLog = new OperationLog();
        BeanUtils.copyProperties(operationLogVO, operationLog);
        return operationLog;
    }

    public static OperationLogDTO toLogVo(OperationLog log) {

        OperationLogDTO operationLogDTO = new OperationLogDTO();
        BeanUtils.copyProperties(log, operationLogDTO);
        return operationLogDTO;
    }
}
