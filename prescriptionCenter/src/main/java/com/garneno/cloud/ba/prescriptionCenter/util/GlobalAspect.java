/*
 * Records exceptions thrown by the prescription center's own methods as error-log rows. A pointcut
 * covers every method executed in the base package and its subpackages. After one of them throws,
 * the advice reads the method name and arguments and hands them to saveLog, which builds an
 * OperationLogVO only for six known method names and stores it through IOperationLogService. The
 * advice does not catch the exception, so it still propagates to the caller after being logged and
 * recorded.
 */
package com.garneno.cloud.ba.prescriptionCenter.util;

import com.garneno.cloud.ba.prescriptionCenter.common.enums.IsPrescriptionImage;
import com.garneno.cloud.ba.prescriptionCenter.common.enums.OperationType;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.service.IOperationLogService;

import java.util.Objects;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Aspect
@Component
public class GlobalAspect {

    private static final Logger log= Logger.getLogger(GlobalAspect.class);

    /**
     * Stores the built log records. Its own saveLog method also lies inside the pointcut, but an
     * exception there carries the name saveLog, which matches no branch below, so recording does
     * not loop.
     */
    @Autowired
    private IOperationLogService iOperationLogService;

    /**
     * Matches execution of any method of any class under com.garneno.cloud.ba.prescriptionCenter,
     * including subpackages, and with Spring AOP only calls made through Spring-managed beans are
     * intercepted.
     */
    @Pointcut ("execution(* com.garneno.cloud.ba.prescriptionCenter..*.*(..))")
    public void  pcMethod(){}


    /**
     * 异常处理 doException
     */
    @AfterThrowing(pointcut = "pcMethod()",throwing = "e")
    public void doException(JoinPoint joinPoint,Exception e) {
        if(e!= null) {
            String methodName = joinPoint.getSignature().getName();

            //参数值
            Object[] args = joinPoint.getArgs();

            // The row is saved before the stack trace is logged, so if saving throws, the trace
            // below is not written.
            saveLog(methodName,args,e.getMessage());

            log.info(joinPoint.getSignature().getClass());
            log.error(e.getMessage(),e);
        }
    }


    /**
     * 保存处方异常日志信息 saveLog
     */
    public void saveLog(String methodName, Object[] args, String message) {

        OperationLogVO operationLog = new OperationLogVO();

        // Dispatch uses only the simple method name, so a method with one of these names in any
        // advised class is recorded. Each branch checks the argument type before casting, so an
        // unexpected first argument just skips logging.
        if ("savePrescription".equals(methodName)) {
            if (args[0] instanceof PrescriptionInfoVO) {
                PrescriptionInfoVO prescriptionInfoVO = (PrescriptionInfoVO) args[0];
                operationLog.setChannel(prescriptionInfoVO.getChannel());
                // The image flag is NO when StringUtils.isEmpty reports the image URL empty, and
                // YES otherwise.
                if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionImageUrl())) {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.NO.getType());
                } else {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.YES.getType());
                }
                // The claim number is not set on this path, unlike in the update branch below.
                operationLog.setPrescriptionNo(prescriptionInfoVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SAVE.getType());
                iOperationLogService.saveLog(operationLog);
            }
        } else if ("updatePrescription".equals(methodName)) {
            if (args[0] instanceof PrescriptionInfoVO) {
                PrescriptionInfoVO prescriptionInfoVO = (PrescriptionInfoVO) args[0];
                operationLog.setChannel(prescriptionInfoVO.getChannel());
                if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionImageUrl())) {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.NO.getType());
                } else {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.YES.getType());
                }
                operationLog.setJztClaimNo(prescriptionInfoVO.getJztClaimNo());
                operationLog.setPrescriptionNo(prescriptionInfoVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SAVE.getType());
                iOperationLogService.saveLog(operationLog);
            }
        } else if ("getPrescription".equals(methodName)) {
            // Expects the claim number and the prescription number as the first two arguments.
            // Objects.toString with a null default keeps a null argument as null rather than the
            // text "null".
            operationLog.setJztClaimNo(Objects.toString(args[0], null));
            operationLog.setPrescriptionNo(Objects.toString(args[1], null));
            operationLog.setErrorMsg(message);
            operationLog.setErrorType(OperationType.SELECT.getType());
            iOperationLogService.saveLog(operationLog);
        } else if ("getPrescriptionList".equals(methodName)) {
            // Search requests record channel, claim number and prescription number with the SELECT
            // error type.
            if (args[0] instanceof PrescriptionVO) {
                PrescriptionVO prescriptionVO = (PrescriptionVO) args[0];
                operationLog.setChannel(prescriptionVO.getChannel());
                operationLog.setJztClaimNo(prescriptionVO.getJztClaimNo());
                operationLog.setPrescriptionNo(prescriptionVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SELECT.getType());
                iOperationLogService.saveLog(operationLog);
            }
        } else if ("getPrescriptionInfo".equals(methodName)) {
            if (args[0] instanceof PrescriptionDetailsVO) {
                PrescriptionDetailsVO prescriptionDetailsVO = (PrescriptionDetailsVO) args[0];
                operationLog.setChannel(prescriptionDetailsVO.getChannel());
                operationLog.setJztClaimNo(prescriptionDetailsVO.getJztClaimNo());
                operationLog.setPrescriptionNo(prescriptionDetailsVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SELECT.getType());
                iOperationLogService.saveLog(operationLog);
            }
        } else if ("savePrescriptionList".equals(methodName)) {
            if (args[0] instanceof PrescriptionListVO) {
                PrescriptionListVO prescriptionListVO = (PrescriptionListVO) args[0];
                // Only the first entry's channel is recorded. For a null or empty list the channel
                // stays null, and no claim or prescription number is set.
                operationLog.setChannel(CollectionUtils.isEmpty(prescriptionListVO.getPrescriptionListVo()) ? null : prescriptionListVO.getPrescriptionListVo().get(0).getChannel());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SAVE.getType());
                iOperationLogService.saveLog(operationLog);
            }
        }
    }
}
