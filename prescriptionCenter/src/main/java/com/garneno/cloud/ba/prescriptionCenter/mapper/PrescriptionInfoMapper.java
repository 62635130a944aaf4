/*
 * MyBatis-Plus mapper for electronic prescription records, adding two methods to the inherited
 * single-table CRUD: a paged list query returning DTOs and a batch update over a list of view
 * objects.
 */
package com.garneno.cloud.ba.prescriptionCenter.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionInfo;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.PrescriptionInfoDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 电子处方信息 Mapper 接口
 * </p>
 */
@Mapper
public interface PrescriptionInfoMapper extends BaseMapper<PrescriptionInfo> {

    /**
     * The mapped SQL refers to the filter as prescriptionVO and the page as pageRst; row limits
     * come from the Page argument.
     */
    IPage<PrescriptionInfoDTO> getPrescriptionlist(@Param("pageRst") Page page, @Param("prescriptionVO") PrescriptionVO prescriptionVO);

    boolean updatePrescriptionList(List<PrescriptionInfoVO> prescriptionListVo);
}
