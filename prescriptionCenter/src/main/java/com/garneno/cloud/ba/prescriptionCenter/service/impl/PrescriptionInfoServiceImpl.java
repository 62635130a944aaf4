/*
 * Stores and reads prescriptions with their diagnosis and drug rows, which link to the main row
 * only through a generated jztClaimNo. Single and batch saves first look for an existing
 * prescription with the same prescription number and channel, then reuse or skip it and record
 * skipped repeats through the operation log service. Lookups add an equality filter for each
 * non-empty input, take the first matching row and attach its drug and diagnosis lists. Updates
 * find the row first, rewrite it, and replace child lists only when new ones are supplied. The
 * status check signs a request, queries a remote service and writes the returned validity back
 * through the update path.
 */
package com.garneno.cloud.ba.prescriptionCenter.service.impl;

import com.alibaba.excel.util.CollectionUtils;
import com.alibaba.excel.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.imedcloud.common.protocol.Result;
import com.imedcloud.common.util.BeanUtils;
import com.garneno.cloud.ba.prescriptionCenter.common.ManageRuleAssembler;
import com.garneno.cloud.ba.prescriptionCenter.common.enums.IsPrescriptionImage;
import com.garneno.cloud.ba.prescriptionCenter.common.enums.OperationType;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDiagns;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionDrugs;
import com.garneno.cloud.ba.prescriptionCenter.entity.PrescriptionInfo;
import com.garneno.cloud.ba.prescriptionCenter.mapper.PrescriptionInfoMapper;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionImageVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.model.response.PrescriptionInfoDTO;
import com.garneno.cloud.ba.prescriptionCenter.service.IOperationLogService;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionDiagnsService;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionDrugsService;
import com.garneno.cloud.ba.prescriptionCenter.service.IPrescriptionInfoService;
import com.garneno.cloud.ba.prescriptionCenter.util.RestUtil;
import com.garneno.cloud.ba.prescriptionCenter.util.pop.SignRequestDTO;
import com.garneno.cloud.ba.prescriptionCenter.util.pop.SignUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 处方表 服务实现类
 * </p>
 *
 */
@Service
public class PrescriptionInfoServiceImpl extends ServiceImpl<PrescriptionInfoMapper, PrescriptionInfo> implements IPrescriptionInfoService {

    private static final Logger log= LogManager.getLogger(PrescriptionInfoServiceImpl.class);


    /**
     * Drug and diagnosis rows are read, deleted and saved by jztClaimNo through this service and
     * the next one. The main table goes through baseMapper and the inherited save, update and
     * saveBatch.
     */
    @Autowired
    private IPrescriptionDrugsService iPrescriptionDrugsService;
    @Autowired
    private IPrescriptionDiagnsService iPrescriptionDiagnsService;
    /**
     * Used only for the custom batch update and the paged list query. Every other access to the
     * main table goes through the base service methods.
     */
    @Autowired
    private PrescriptionInfoMapper prescriptionInfoMapper;
    /**
     * Receives a record each time a save skips a prescription number that already exists.
     */
    @Autowired
    private IOperationLogService iOperationLogService;

    /**
     * checkPrescription appends the query-status path straight onto this value, so the configured
     * address must end with its path separator.
     */
    @Value("${url.popUrl}")
    private String popUrl;
    /**
     * Passed only to SignUtil to compute the sign. It is never added to the form fields that are
     * sent.
     */
    @Value("${pop.secret}")
    private String secret;
    /**
     * platform, source, operator and cmd are each both signed inside SignRequestDTO and sent as
     * form fields, so one configured value serves both.
     */
    @Value("${pop.platform}")
    private String platform;
    @Value("${pop.source}")
    private String source;
    @Value("${pop.operator}")
    private String operator;
    @Value("${pop.cmd}")
    private String cmd;


    /**
     * 根据来源渠道和处方号或金中台理赔流水号查询处方信息
     * @param jztClaimNo 金中台理赔流水号
     * @param prescriptionNo 处方号
     * @param channel 处方来源渠道
     * @return 处方信息
     */
    @Override
    public PrescriptionInfoVO getPrescription(String jztClaimNo, String prescriptionNo, String channel) {
        // A filter is added only when its argument is non-empty, so a call with every argument
        // empty matches all rows. savePrescription passes "" for jztClaimNo, so it matches by
        // prescription number and channel alone.
        QueryWrapper queryWrapper = new QueryWrapper();
        if (!StringUtils.isEmpty(jztClaimNo)){
            queryWrapper.eq("jzt_claim_no", jztClaimNo);
        }
        if (!StringUtils.isEmpty(prescriptionNo)){
            queryWrapper.eq("prescription_no", prescriptionNo);
        }
        if (!StringUtils.isEmpty(channel)){
            queryWrapper.eq("channel", channel);
        }
        List<PrescriptionInfo> prescriptionInfoList = baseMapper.selectList(queryWrapper);
        // When several rows match, only the first one selectList returns is used. No ordering is
        // set, so the database decides which row that is.
        if (!StringUtils.isEmpty(prescriptionInfoList) && prescriptionInfoList.size() >= 1){
            PrescriptionInfo prescriptionInfo = prescriptionInfoList.get(0);
            if (StringUtils.isEmpty(prescriptionInfo)){
                log.info("获取处方列表信息为空");
                return null;
            }
            PrescriptionInfoVO prescriptionInfoVO = ManageRuleAssembler.toPVO(prescriptionInfo);
            // Child rows are fetched by the found row's stored jztClaimNo, not by the caller's
            // arguments. An empty child list leaves the matching VO list field unset.
            List<PrescriptionDrugs> prescriptionDrugs = iPrescriptionDrugsService.getPrescriptionDrugs(prescriptionInfo.getJztClaimNo());
            if (!CollectionUtils.isEmpty(prescriptionDrugs)){
                prescriptionInfoVO.setPrescriptionDrugsList(ManageRuleAssembler.toDRUGVOList(prescriptionDrugs));
            }
            List<PrescriptionDiagns> prescriptionDiagns = iPrescriptionDiagnsService.getPrescriptionDiagns(prescriptionInfo.getJztClaimNo());
            if (!CollectionUtils.isEmpty(prescriptionDiagns)){
                prescriptionInfoVO.setPrescriptionDiagnsList(ManageRuleAssembler.toDIAGNSVOList(prescriptionDiagns));
            }
            return prescriptionInfoVO;
        }
        // No match returns null, not an empty VO, and callers test the result with
        // StringUtils.isEmpty.
        log.info("获取处方列表信息为空");
        return null;
    }

    /**
     * 根据来源渠道和处方号或金中台理赔流水号查询处方信息
     * @param prescriptionDetailsVO 入参
     * @return 处方信息
     */
    @Override
    public PrescriptionInfoVO getPrescriptionInfo(PrescriptionDetailsVO prescriptionDetailsVO) {
        // Same lookup as getPrescription, with extra optional filters on id, channel_id,
        // application_id and hos_code. updatePrescription builds this VO by copying same-named
        // properties, so every identifier its input carries narrows the match.
        QueryWrapper queryWrapper = new QueryWrapper();
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getId())){
            queryWrapper.eq("id", prescriptionDetailsVO.getId());
        }
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getJztClaimNo())){
            queryWrapper.eq("jzt_claim_no", prescriptionDetailsVO.getJztClaimNo());
        }
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getPrescriptionNo())){
            queryWrapper.eq("prescription_no", prescriptionDetailsVO.getPrescriptionNo());
        }
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getChannelId())){
            queryWrapper.eq("channel_id", prescriptionDetailsVO.getChannelId());
        }
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getApplicationId())){
            queryWrapper.eq("application_id", prescriptionDetailsVO.getApplicationId());
        }
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getHosCode())){
            queryWrapper.eq("hos_code", prescriptionDetailsVO.getHosCode());
        }
        if (!StringUtils.isEmpty(prescriptionDetailsVO.getChannel())){
            queryWrapper.eq("channel", prescriptionDetailsVO.getChannel());
        }
        List<PrescriptionInfo> prescriptionInfoList = baseMapper.selectList(queryWrapper);
        if (!StringUtils.isEmpty(prescriptionInfoList) && prescriptionInfoList.size() >= 1){
            PrescriptionInfo prescriptionInfo = prescriptionInfoList.get(0);
            if (StringUtils.isEmpty(prescriptionInfo)){
                log.info("获取处方详情信息为空");
                return null;
            }
            PrescriptionInfoVO prescriptionInfoVO = ManageRuleAssembler.toPVO(prescriptionInfo);
            List<PrescriptionDrugs> prescriptionDrugs = iPrescriptionDrugsService.getPrescriptionDrugs(prescriptionInfo.getJztClaimNo());
            if (!CollectionUtils.isEmpty(prescriptionDrugs)){
                prescriptionInfoVO.setPrescriptionDrugsList(ManageRuleAssembler.toDRUGVOList(prescriptionDrugs));
            }
            List<PrescriptionDiagns> prescriptionDiagns = iPrescriptionDiagnsService.getPrescriptionDiagns(prescriptionInfo.getJztClaimNo());
            if (!CollectionUtils.isEmpty(prescriptionDiagns)){
                prescriptionInfoVO.setPrescriptionDiagnsList(ManageRuleAssembler.toDIAGNSVOList(prescriptionDiagns));
            }
            return prescriptionInfoVO;
        }
        log.info("获取处方详情信息为空");
        return null;
    }

    /**
     * 获取影像地址不包含指定值的处方列表信息
     * @param prescriptionImageVO
     * @return
     */
    @Override
    public List<PrescriptionInfoVO> getPrescriptionImgInfo(PrescriptionImageVO prescriptionImageVO) {
        // MyBatis-Plus notLike wraps the value in % on both sides, so this keeps rows whose
        // prescription_image_url does not contain the given text anywhere. An empty argument
        // returns null without querying.
        QueryWrapper queryWrapper = new QueryWrapper();
        if (!StringUtils.isEmpty(prescriptionImageVO.getPrescriptionImageUrl())){
            queryWrapper.notLike("prescription_image_url", prescriptionImageVO.getPrescriptionImageUrl());
            List<PrescriptionInfo> prescriptionInfoList = baseMapper.selectList(queryWrapper);
            // Returns null rather than an empty list when no row qualifies.
            if (!CollectionUtils.isEmpty(prescriptionInfoList) && prescriptionInfoList.size() >= 1){
                return ManageRuleAssembler.toPListVO(prescriptionInfoList);
            }
            log.info("获取处方详情信息为空");
            return null;
        }
        return null;
    }

    /**
     * 批量更新处方信息
     * @param prescriptionListVO 入参
     * @return
     */
    @Override
    public Result updatePrescriptionList(PrescriptionListVO prescriptionListVO) {
        // The whole update is done by one mapper statement, and only its boolean result is turned
        // into success or failure.
        boolean flag = prescriptionInfoMapper.updatePrescriptionList(prescriptionListVO.getPrescriptionListVo());
        if (flag){
            return Result.success();
        }
        return Result.failure("批量更新处方信息失败");
    }

    /**
     * 保存处方信息
     * @param prescriptionInfoVO 入参
     * @return
     */
    @Override
    @Transactional(rollbackFor=Exception.class)
    public Result savePrescription(PrescriptionInfoVO prescriptionInfoVO) {
        // Duplicate check: jztClaimNo is passed as "", so the lookup uses only prescription number
        // and channel.
        PrescriptionInfoVO prescriptionVO = getPrescription("", prescriptionInfoVO.getPrescriptionNo(), prescriptionInfoVO.getChannel());
        if (!StringUtils.isEmpty(prescriptionVO)){
            // An existing prescription is not overwritten. The call returns success with the
            // existing jztClaimNo, so a repeated save of the same number gets the same key. The
            // repeat is logged, with a flag for whether an image URL was supplied.
            Map<String, String> data = new HashMap<>();
            data.put("jztClaimNo", prescriptionVO.getJztClaimNo());
            OperationLogVO operationLog = new OperationLogVO();
            operationLog.setChannel(prescriptionInfoVO.getChannel());
            operationLog.setJztClaimNo(prescriptionVO.getJztClaimNo());
            operationLog.setPrescriptionNo(prescriptionInfoVO.getPrescriptionNo());
            if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionImageUrl())){
                operationLog.setIsPrescriptionImage(IsPrescriptionImage.NO.getType());
            }else{
                operationLog.setIsPrescriptionImage(IsPrescriptionImage.YES.getType());
            }
            operationLog.setErrorMsg("已存在相同处方号的处方信息");
            operationLog.setErrorType(OperationType.SAVE.getType());
            iOperationLogService.saveLog(operationLog);
            return Result.success(data);
        }
        // The new key comes from hospital code and prescription number. It must be set on the VO
        // before toPInfo so that the main row carries it.
        String jztClaimNo = com.garneno.cloud.ba.prescriptionCenter.util.StringUtils.getDurId(prescriptionInfoVO.getHosCode(), prescriptionInfoVO.getPrescriptionNo());
        log.info(String.format("%s:%s", jztClaimNo, "开始处方请求入参:" + JSONObject.toJSONString(prescriptionInfoVO)));
        prescriptionInfoVO.setJztClaimNo(jztClaimNo);
        PrescriptionInfo prescriptionInfo =  ManageRuleAssembler.toPInfo(prescriptionInfoVO);
        // A failure here is returned, not thrown. rollbackFor=Exception therefore does not undo
        // anything on this path; only exceptions raised by the called services roll the
        // transaction back.
        boolean saveFlag = save(prescriptionInfo);
        if (!saveFlag){
            return Result.failure("保存处方信息失败");
        }
        // Every diagnosis and drug row is stamped with the same jztClaimNo before saving.
        // getPrescription later uses that key alone to find them.
        List<PrescriptionDiagns> prescriptionDiagnsList = ManageRuleAssembler.toDIAGNSList(prescriptionInfoVO.getPrescriptionDiagnsList());
        prescriptionDiagnsList.forEach(diagns -> {
            diagns.setJztClaimNo(jztClaimNo);
        });
        iPrescriptionDiagnsService.savePrescriptionDiagns(prescriptionDiagnsList);
        List<PrescriptionDrugs> prescriptionDrugsList = ManageRuleAssembler.toDRUGList(prescriptionInfoVO.getPrescriptionDrugsList());
        prescriptionDrugsList.forEach(drugs -> {
            drugs.setJztClaimNo(jztClaimNo);
        });
        // Only the drug save result decides the outcome; the diagnosis save result is not checked.
        Boolean flag = iPrescriptionDrugsService.savePrescriptionDrugs(prescriptionDrugsList);
        if (flag){
            Map<String, String> data = new HashMap<>();
            data.put("jztClaimNo", jztClaimNo);
            return Result.success(data);
        }
        return Result.failure("保存处方信息失败");
    }

    /**
     * 根据处方号或则金中台理赔流水号更改处方信息和详情
     * @param prescriptionInfoVO 处方信息
     * @return
     */
    @Override
    @Transactional(rollbackFor=Exception.class)
    public Result updatePrescription(PrescriptionInfoVO prescriptionInfoVO) {
        // copyProperties moves same-named fields into the lookup VO, so the row is found by
        // whatever identifiers the input carries.
        PrescriptionDetailsVO prescriptionDetailsVO = new PrescriptionDetailsVO();
        BeanUtils.copyProperties(prescriptionInfoVO, prescriptionDetailsVO);
        PrescriptionInfoVO prescriptionVO = getPrescriptionInfo(prescriptionDetailsVO);
        // An update never creates a row. If the lookup finds nothing, the call stops here with a
        // failure.
        if (StringUtils.isEmpty(prescriptionVO)){
            return Result.failure("处方信息不存在！");
        }
        // The update is limited to the row found above, by its stored claim number.
        UpdateWrapper queryWrapper = new UpdateWrapper();
        if (!StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionNo())){
            queryWrapper.eq("prescription_no", prescriptionInfoVO.getPrescriptionNo());
        }
        if (!StringUtils.isEmpty(prescriptionInfoVO.getJztClaimNo())){
            queryWrapper.eq("jzt_claim_no", prescriptionInfoVO.getJztClaimNo());
        }
        queryWrapper.eq("jzt_claim_no", prescriptionVO.getJztClaimNo());
        // Payment status "1" or "2" forces validState to "0". checkPrescription also treats those
        // statuses as already invalid and does not call the remote service for them.
        if (!StringUtils.isEmpty(prescriptionInfoVO.getPaymentStatus()) &&
                ("1".equals(prescriptionInfoVO.getPaymentStatus()) || "2".equals(prescriptionInfoVO.getPaymentStatus()))){
            prescriptionInfoVO.setValidState("0");
        }
        // The entity built from the input is written to the matched row. The where clause also
        // holds prescription_no and the caller's jzt_claim_no when these were supplied.
        PrescriptionInfo prescriptionInfo = ManageRuleAssembler.toPInfo(prescriptionInfoVO);
        boolean flag = update(prescriptionInfo, queryWrapper);
        if (flag){
            // Child lists are replaced, not merged. A missing or empty list keeps the existing
            // rows. A non-empty list deletes every row under the stored jztClaimNo and inserts the
            // new ones, but if the delete reports false the new rows are not saved.
            if (!CollectionUtils.isEmpty(prescriptionInfoVO.getPrescriptionDiagnsList())){
                Boolean diagnFlag = iPrescriptionDiagnsService.delPrescriptionDiagns(prescriptionVO.getJztClaimNo());
                if (diagnFlag){
                    List<PrescriptionDiagns> prescriptionDiagnsList = ManageRuleAssembler.toDIAGNSList(prescriptionInfoVO.getPrescriptionDiagnsList());
                    prescriptionDiagnsList.forEach(diagns -> {
                        diagns.setJztClaimNo(prescriptionVO.getJztClaimNo());
                    });
                    iPrescriptionDiagnsService.savePrescriptionDiagns(prescriptionDiagnsList);
                }
            }
            if (!CollectionUtils.isEmpty(prescriptionInfoVO.getPrescriptionDrugsList())){
                Boolean drugFlag = iPrescriptionDrugsService.delPrescriptionDrugs(prescriptionVO.getJztClaimNo());
                if (drugFlag){
                    List<PrescriptionDrugs> prescriptionDrugsList = ManageRuleAssembler.toDRUGList(prescriptionInfoVO.getPrescriptionDrugsList());
                    prescriptionDrugsList.forEach(drugs -> {
                        drugs.setJztClaimNo(prescriptionVO.getJztClaimNo());
                    });
                    iPrescriptionDrugsService.savePrescriptionDrugs(prescriptionDrugsList);
                }
            }
            // Both outcomes use successWithMessage, so the boolean payload, not the result type,
            // tells the caller whether the row changed.
            return Result.successWithMessage(true, "更新处方信息成功");
        }
        return Result.successWithMessage(false, "更新处方信息失败");
    }

    /**
     * 校验处方状态
     * @param jztClaimNo 理赔号
     * @param prescriptionNo 处方号
     * @param channel 处方来源
     * @return
     */
    @Override
    public Result checkPrescription(String jztClaimNo, String prescriptionNo, String channel) {
        // Any mix of the three keys may be given; empty ones are simply not filtered on.
        PrescriptionInfoVO prescriptionInfo = getPrescription(jztClaimNo, prescriptionNo, channel);
        if (StringUtils.isEmpty(prescriptionInfo)){
            return Result.failure("处方中心获取处方数据为空");
        }
        if (StringUtils.isEmpty(prescriptionNo)){
            // The remote request is keyed by prescription number, so a lookup made only by
            // jztClaimNo borrows the stored number.
            prescriptionNo = prescriptionInfo.getPrescriptionNo();
        }
        String prescState = prescriptionInfo.getValidState();
        // The remote query runs only when the stored validState is not "0" and the payment status
        // is neither "1" nor "2". For example, validState "1" with paymentStatus "0" goes remote,
        // while validState "0" or paymentStatus "2" falls through to the final failure.
        if (!"0".equals(prescState) && !"1".equals(prescriptionInfo.getPaymentStatus()) && !"2".equals(prescriptionInfo.getPaymentStatus())){
            JSONObject object = new JSONObject();
            object.put("prescriptionNo", prescriptionNo);
            // The timestamp is the current local time as fourteen digits from year to second. The
            // same string is both signed and sent.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String nowTime = dateFormat.format(new Date());
            String body = JSON.toJSONString(object);
            SignRequestDTO dto = new SignRequestDTO();
            dto.setCmd(cmd);
            dto.setPlatform(platform);
            dto.setSource(source);
            dto.setTimestamp(nowTime);
            dto.setOperator(operator);
            dto.setBody(body);
            String sign = "";
            // 加签
            try {
                // The sign is computed over the DTO fields with the secret. If signing throws, the
                // method ends with a failure before any network call.
                sign = SignUtil.getSign(dto, secret);
            } catch (Exception e) {
                log.error("校验处方状态失败：加签失败{}", e);
                return Result.failure("校验处方状态失败：加签失败");
            }
            // 通过 REST FUL 调用POP接口，获取快手订单状态信息
            String url = popUrl + "pop/apis/prescription/query-status";
            StringBuffer stringBuffer = new StringBuffer();
            // The form carries the same cmd, platform, source, timestamp, operator and body that
            // were signed, plus the sign, joined as key=value pairs with &. Values are appended
            // exactly as they are.
            stringBuffer.append("cmd="+cmd).
                    append("&platform="+platform).
                    append("&source="+source).
                    append("&sign="+sign).
                    append("&timestamp=" + nowTime).
                    append("&operator=" + operator).
                    append("&body="+JSON.toJSONString(object));
            String rst = RestUtil.postFormUrlEncoded(url, null, stringBuffer.toString());
            log.info("调用pop接口，获取快手订单状态信息：{}", rst);
            // An empty reply body is reported as a failure, and no state is written.
            if (StringUtils.isEmpty(rst)){
                return Result.failure("获取快手处方状态信息失败");
            }
            // The reply is parsed as JSON and used as a map, so it is expected to be a JSON
            // object.
            Map<String, Object> jsonMap = (Map<String, Object>) JSONArray.parse(rst);
            if (StringUtils.isEmpty(jsonMap)){
                return Result.failure("获取快手处方状态信息失败");
            }
            //结构中包含status
            if (jsonMap.containsKey("status") && !StringUtils.isEmpty(jsonMap.get("status")) && !"0".equals(jsonMap.get("status").toString())){
                // Reached when the reply has a non-empty status other than "0". A reply with no
                // status key goes on to read the data field.
                log.info("获取快手处方状态信息接口失败："+jsonMap);
                return Result.failure("获取快手处方状态信息失败");
            }
            // A missing data field becomes "", which fastjson parses to null, so that case ends in
            // the empty-result failure below.
            String data = jsonMap.get("data") == null ? "":jsonMap.get("data").toString();
            JSONObject re = JSON.parseObject(data);
            if (StringUtils.isEmpty(re)){
                return Result.failure("获取快手处方状态信息为空");
            }
            //有值时更新处方有效状态
            PrescriptionInfoVO prescriptionInfoVO = new PrescriptionInfoVO();
            // The update carries the stored claim number too, so it changes only the row found above.
            prescriptionInfoVO.setPrescriptionNo(prescriptionNo);
            prescriptionInfoVO.setJztClaimNo(prescriptionInfo.getJztClaimNo());
            // data must contain validState. Only "1" is written back as valid; any other value,
            // such as "2", is written back as "0".
            String validState = re.get("validState").toString();
            if ("1".equals(validState)){
                prescriptionInfoVO.setValidState("1");
                // updatePrescription finds the row by the number and stored key set above, and its
                // result is not checked here.
                updatePrescription(prescriptionInfoVO);
                return Result.success(re);
            }
            prescriptionInfoVO.setValidState("0");
            updatePrescription(prescriptionInfoVO);
            // Once "0" is written, later checks of this prescription return the local invalid
            // failure without going remote.
            return Result.failure("获取快手处方状态信息失效");
        }
        return Result.failure("获取处方中心处方状态已失效");
    }

    /**
     * 批量保存处方信息
     * @param prescriptionListVO 入参
     * @return
     */
    @Override
    public Result savePrescriptionList(PrescriptionListVO prescriptionListVO) {
        // These lists gather rows across the whole batch, so each table gets one save call after
        // the loop.
        List<PrescriptionInfo> prescriptionInfoList = new ArrayList<>();
        List<PrescriptionDrugs> drugsList = new ArrayList<>();
        List<PrescriptionDiagns> diagnsList = new ArrayList<>();
        if (CollectionUtils.isEmpty(prescriptionListVO.getPrescriptionListVo())){
            return Result.failure("保存处方信息入参为空");
        }
        int count = 0;
        StringBuffer prescriptionNoList = new StringBuffer();
        // 新增一个map集合，用来防止在批量存储中出现相同的处方号重复进行处方数据存储
        Map<String, String> map = new HashMap<>();
        for (PrescriptionInfoVO prescriptionInfoVO : prescriptionListVO.getPrescriptionListVo()) {
            // Each item is checked against stored rows by prescription number and channel, and a
            // match is counted and skipped.
            PrescriptionInfoVO prescriptionVO = getPrescription("", prescriptionInfoVO.getPrescriptionNo(), prescriptionInfoVO.getChannel());
            //查看大批量的处方数据中 是否在数据库或者本批次中存在相同的处方号
            if (!StringUtils.isEmpty(prescriptionVO)){
                count++;
                prescriptionNoList.append(prescriptionInfoVO.getPrescriptionNo()).append(",");
                continue;
            }else if(map.containsValue(prescriptionInfoVO.getPrescriptionNo())){
                // Repeats inside the batch are found through the map, whose values equal its keys.
                // This check ignores channel. Example: items A, A, B with B already stored saves
                // the first A once and counts the second A and B, giving count 2 and the list
                // "A,B,".
                count++;
                prescriptionNoList.append(prescriptionInfoVO.getPrescriptionNo()).append(",");
                continue;
            }
            // Recorded only after both checks pass, so the first occurrence of a number in the
            // batch is the one kept.
            map.put(prescriptionInfoVO.getPrescriptionNo(), prescriptionInfoVO.getPrescriptionNo());
            String jztClaimNo = com.garneno.cloud.ba.prescriptionCenter.util.StringUtils.getDurId(prescriptionInfoVO.getHosCode(), prescriptionInfoVO.getPrescriptionNo());
            // Each kept item gets its own key before conversion, and its child rows below are
            // stamped with that key.
            prescriptionInfoVO.setJztClaimNo(jztClaimNo);
            PrescriptionInfo prescriptionInfo =  ManageRuleAssembler.toPInfo(prescriptionInfoVO);
            prescriptionInfoList.add(prescriptionInfo);
            List<PrescriptionDiagns> prescriptionDiagnsList = ManageRuleAssembler.toDIAGNSList(prescriptionInfoVO.getPrescriptionDiagnsList());
            prescriptionDiagnsList.forEach(diagns -> {
                diagns.setJztClaimNo(jztClaimNo);
            });
            diagnsList.addAll(prescriptionDiagnsList);
            List<PrescriptionDrugs> prescriptionDrugsList = ManageRuleAssembler.toDRUGList(prescriptionInfoVO.getPrescriptionDrugsList());
            prescriptionDrugsList.forEach(drugs -> {
                drugs.setJztClaimNo(jztClaimNo);
            });
            drugsList.addAll(prescriptionDrugsList);
        }
        // The three saves run after the loop, even when every item was skipped and the lists are
        // empty.
        saveBatch(prescriptionInfoList);
        iPrescriptionDiagnsService.savePrescriptionDiagns(diagnsList);
        iPrescriptionDrugsService.savePrescriptionDrugs(drugsList);
        // Skipped items are reported only through one operation log entry, never in the returned
        // result.
        if (count > 0){
            OperationLogVO operationLog = new OperationLogVO();
            operationLog.setIsPrescriptionImage(IsPrescriptionImage.NO.getType());
            // The log entry takes its channel from the first item, even though skipped items may
            // come from different channels.
            operationLog.setChannel(prescriptionListVO.getPrescriptionListVo().get(0).getChannel());
            operationLog.setErrorMsg("已存在相同处方号的处方信息，数量为："+ count + "对应处方号：" + prescriptionNoList.toString());
            operationLog.setErrorType(OperationType.SAVE.getType());
            iOperationLogService.saveLog(operationLog);
        }
        // Success is returned whether or not any item was skipped.
        return Result.success("保存处方信息成功");
    }

    /**
     * 分页查询处方列表
     * @param prescriptionVO 入参
     * @return
     */
    @Override
    public Result<IPage<PrescriptionInfoDTO>> getPrescriptionList(PrescriptionVO prescriptionVO) {
       // The page is built from the request's p and size, and the mapper statement receives it
       // with the full VO for its filters.
       Page pageRst = new Page();
        pageRst.setCurrent(prescriptionVO.getP());
        pageRst.setSize(prescriptionVO.getSize());
        IPage<PrescriptionInfoDTO> prescriptionInfoList = prescriptionInfoMapper.getPrescriptionlist(pageRst, prescriptionVO);
        // current and size on the returned page are set back to the request values before it is
        // wrapped.
        prescriptionInfoList.setCurrent(prescriptionVO.getP());
        prescriptionInfoList.setSize(prescriptionVO.getSize());
        return Result.success(prescriptionInfoList);
    }
}
