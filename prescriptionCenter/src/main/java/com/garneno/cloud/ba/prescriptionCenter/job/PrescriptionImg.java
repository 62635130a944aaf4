/*
 * Scheduled XXL-JOB handler that rewrites prescription image fields through object storage. It
 * passes the configured endpoint to the service as the image-URL filter and gets the matching
 * prescription records back. It splits them into groups of the configured length, replaces each
 * record's six image fields with the values returned by ObsUtil.upLoadPic, and sends each group to
 * updatePrescriptionList. Storage settings come from a static field that the init setter fills
 * when Spring builds this bean.
 */
package com.garneno.cloud.ba.prescriptionCenter.job;

import com.garneno.cloud.ba.prescriptionCenter.config.ObsConfig;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionImageVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionInfoService;
import com.garneno.cloud.ba.prescriptionCenter.util.ObsUtil;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class PrescriptionImg {

    /**
     * Static and shared by all instances; it stays null until init has run, so the job depends on
     * Spring having created this bean.
     */
    private static ObsConfig obsConfig;

    /**
     * Injected through an instance setter so the static field is filled when Spring builds this
     * bean; the job reads its settings only from that field.
     */
    @Autowired
    public void init(ObsConfig obsConfig) {
        PrescriptionImg.obsConfig = obsConfig;
    }

    private static final Logger log = LoggerFactory.getLogger(PrescriptionImg.class);

    @Autowired
    private IPrescriptionInfoService iPrescriptionInfoService;

    @XxlJob(value = "PrescriptionImg")
    public ReturnT<String> PrescriptionImg(String param){
        long startTime = System.currentTimeMillis();
        try {

            log.info("处方图片同步JOB执行开始");
            PrescriptionImageVO prescriptionImageVO = new PrescriptionImageVO();
            //过滤出需要修改图片的数据
            prescriptionImageVO.setPrescriptionImageUrl(obsConfig.getEndPoint());
            //查询图片，按默认的endpoint过滤
            List<PrescriptionInfoVO> prescriptionInfoVOS =  iPrescriptionInfoService.getPrescriptionImgInfo(prescriptionImageVO);
            // A null or empty query result ends the run with nothing updated.
            if(!CollectionUtils.isEmpty(prescriptionInfoVOS)) {
                // The group length must be positive: a value of zero makes the division below
                // throw, and the outer catch then returns FAIL.
                int len = obsConfig.getLen();
                int size = prescriptionInfoVOS .size();
                //每len条数据一组
                int count = (size + len - 1) / len;
                for (int i = 0; i < count; i++) {
                    //分组
                    List<PrescriptionInfoVO> prescriptionInfoVOList = prescriptionInfoVOS .subList(i * len, ((i + 1) * len > size ? size : len * (i + 1)));
                    log.info("处方信息为：" + prescriptionInfoVOList);
                    if (!CollectionUtils.isEmpty(prescriptionInfoVOList)) {
                        for (PrescriptionInfoVO prescriptionInfoVO : prescriptionInfoVOList) {
                            // A failed upload is only logged. The record stays in the group and is
                            // still sent to the update, keeping any fields replaced before the
                            // failure.
                            try {
                                prescriptionInfoVO.setPrescriptionImageUrl(ObsUtil.upLoadPic(prescriptionInfoVO.getPrescriptionImageUrl()));
                                prescriptionInfoVO.setPharmacistImage(ObsUtil.upLoadPic(prescriptionInfoVO.getPharmacistImage()));
                                prescriptionInfoVO.setDispensemeDicineImage(ObsUtil.upLoadPic(prescriptionInfoVO.getDispensemeDicineImage()));
                                prescriptionInfoVO.setDispensingPharmacistImage(ObsUtil.upLoadPic(prescriptionInfoVO.getDispensingPharmacistImage()));
                                prescriptionInfoVO.setCheckPharmacistImage(ObsUtil.upLoadPic(prescriptionInfoVO.getCheckPharmacistImage()));
                                prescriptionInfoVO.setDoctorImage(ObsUtil.upLoadPic(prescriptionInfoVO.getDoctorImage()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                log.info("上传图片信息失败，对应处方号信息为："+prescriptionInfoVO.getPrescriptionNo());
                            }
                        }
                        log.info("处方信息修改为：" + prescriptionInfoVOList);
                        //转成参数
                        PrescriptionListVO prescriptionListVO = new PrescriptionListVO();
                        prescriptionListVO.setPrescriptionListVo(prescriptionInfoVOList);
                        // The returned Result is not checked. An exception here stops the
                        // remaining groups, but groups already sent stay updated.
                        iPrescriptionInfoService.updatePrescriptionList(prescriptionListVO);
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions from the query, the grouping or an update land here and mark the run
            // failed; upload errors are handled per record above.
            log.error("错误日志{}", e);
            return ReturnT.FAIL;
        }
        // Elapsed time in milliseconds, logged only when the run reaches the end without an
        // exception.
        log.info("处方图片同步JOB执行结束，耗时："+(System.currentTimeMillis()-startTime));
        return ReturnT.SUCCESS;
    }



}
