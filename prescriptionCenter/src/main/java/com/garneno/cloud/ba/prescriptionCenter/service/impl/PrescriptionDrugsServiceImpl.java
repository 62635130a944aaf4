/*
 * Reads, batch-inserts and deletes prescription drug rows that share a claim number in the
 * jzt_claim_no column. Deletion reuses the query method to find the rows, then removes them by id
 * in one transaction.
 */
package com.garneno.cloud.ba.prescriptionCenter.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDrugs;
import com.garneno.cloud.ba.prescriptionCenter.mapper.PrescriptionDrugsMapper;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionDrugsService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 处方药品表 服务实现类
 * </p>
 */
@Service
public class PrescriptionDrugsServiceImpl extends ServiceImpl<PrescriptionDrugsMapper, PrescriptionDrugs> implements IPrescriptionDrugsService {

    /**
     * 查询处方明细信息 getPrescriptionDrugs
     */
    @Override
    public List<PrescriptionDrugs> getPrescriptionDrugs(String jztClaimNo) {
        QueryWrapper queryWrapper = new QueryWrapper();

        // When the claim number is null or empty the wrapper stays without conditions, and
        // selectList then fetches all drug rows.
        if (!StringUtils.isEmpty(jztClaimNo)) {
            queryWrapper.eq("jzt_claim_no", jztClaimNo);
        }
        return this.baseMapper.selectList(queryWrapper);
    }

    /**
     * 保存处方明细信息 savePrescriptionDrugs
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean savePrescriptionDrugs(List<PrescriptionDrugs> prescriptionDrugsList) {
        // Because of rollbackFor = Exception.class, checked exceptions roll the batch back too,
        // leaving none of this call's rows inserted.
        return saveBatch(prescriptionDrugsList);
    }

    /**
     * 删除处方明细信息 delPrescriptionDrugs
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean delPrescriptionDrugs(String jztClaimNo) {
        // Returning early prevents the unfiltered lookup from selecting, and then removing, the
        // whole table.
        if (StringUtils.isEmpty(jztClaimNo)) {
            return false;
        }
        List<PrescriptionDrugs> prescriptionDrugsList = getPrescriptionDrugs(jztClaimNo);
        if (!CollectionUtils.isEmpty(prescriptionDrugsList)) {
            // For three matching rows, removeByIds gets a list of three ids and deletes them in
            // one call.
            List<Long> drugIds = prescriptionDrugsList.stream().map(PrescriptionDrugs::getId).collect(Collectors.toList());
            return removeByIds(drugIds);
        }
        // Reached when no rows carry this claim number, and false is also what a failed removal
        // returns.
        return false;
    }
}
