/*
 * Reads, batch-inserts and deletes diagnosis rows keyed by the claim number column jzt_claim_no.
 * Deletion first looks the rows up through the same query method, then removes them by their ids
 * inside one transaction.
 */
package com.garneno.cloud.ba.prescriptionCenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDiagns;
import com.garneno.cloud.ba.prescriptionCenter.mapper.PrescriptionDiagnsMapper;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionDiagnsService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 诊断表 服务实现类
 * </p>
 */
@Service
public class PrescriptionDiagnsServiceImpl extends ServiceImpl<PrescriptionDiagnsMapper, PrescriptionDiagns> implements IPrescriptionDiagnsService {

    /**
     * 查询处方诊断信息 getPrescriptionDiagns
     */
    @Override
    public List<PrescriptionDiagns> getPrescriptionDiagns(String jztClaimNo) {
        QueryWrapper queryWrapper = new QueryWrapper();

        // With a null or empty claim number no condition is added, so selectList returns every row
        // in the table.
        if (!StringUtils.isEmpty(jztClaimNo)) {
            queryWrapper.eq("jzt_claim_no", jztClaimNo);
        }

        return this.baseMapper.selectList(queryWrapper);
    }

    /**
     * 保存处方诊断信息 savePrescriptionDiagns
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean savePrescriptionDiagns(List<PrescriptionDiagns> prescriptionDiagnsList) {
        // Runs inside a transaction that rolls back on any Exception, so a failure partway through
        // the batch undoes the rows already inserted in this call.
        return saveBatch(prescriptionDiagnsList);
    }

    /**
     * 删除处方诊断信息 delPrescriptionDiagns
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean delPrescriptionDiagns(String jztClaimNo) {
        // This guard keeps an empty claim number from reaching the lookup, which would otherwise
        // match every row and delete them all.
        if (StringUtils.isEmpty(jztClaimNo)) {
            return false;
        }
        List<PrescriptionDiagns> prescriptionDiagnsList = getPrescriptionDiagns(jztClaimNo);
        if (!CollectionUtils.isEmpty(prescriptionDiagnsList)) {
            // Only the ids are collected, so for two matching rows removeByIds receives a list of
            // two ids and deletes both in one call.
            List<Long> diagnIds = prescriptionDiagnsList.stream().map(PrescriptionDiagns::getId).collect(Collectors.toList());
            return removeByIds(diagnIds);
        }
        // False is returned both when no rows match and when removeByIds reports failure.
        return false;
    }
}
