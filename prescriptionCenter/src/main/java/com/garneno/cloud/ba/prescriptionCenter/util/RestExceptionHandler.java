/*
 * Turns exceptions thrown from Spring MVC controllers into Result failure bodies sent with HTTP
 * 200, so callers read errors from the payload rather than the status code. Spring picks the
 * closest matching handler: ResultException and validation failures have their own handlers, other
 * RuntimeExceptions come next, and any remaining Exception falls to the last one. Messages
 * containing "@" are cut down to the part after the first "@". Validation failures are also
 * written through IOperationLogService by saveLog, which maps the servlet path to a prescription
 * request type.
 */
package com.garneno.cloud.ba.prescriptionCenter.util;

import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.prescriptionCenter.common.enums.IsPrescriptionImage;
import com.garneno.cloud.ba.prescriptionCenter.common.enums.OperationType;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.OperationLogVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionDetailsVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionInfoVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionListVO;
import com.garneno.cloud.ba.prescriptionCenter.model.request.prescription.PrescriptionVO;
import com.garneno.cloud.ba.prescriptionCenter.service.IOperationLogService;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class RestExceptionHandler {

    /**
     * Shared by all handlers.
     */
    private static final Logger log = Logger.getLogger(RestExceptionHandler.class);

    /**
     * Used only by saveLog, so only validation failures reach the operation log.
     */
    @Autowired
    private IOperationLogService iOperationLogService;


    /**
     * @description 一般业务异常处理
     * @param: [ex]
     * @return: com.imedcloud.common.protocol.Result
     */
    @ExceptionHandler(ResultException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public Result handlerResultException(ResultException ex) {
        // Logs the full message before any trimming, unlike the RuntimeException handler below.
        log.error(ex);
        // For "E01@Bad input" the split gives ["E01", "Bad input"] and "Bad input" is returned;
        // for "a@b@c" it is "b". For "abc@" split drops the trailing empty piece, leaving length
        // 1, so the whole message is returned.
        if (ex.getMessage() != null && ex.getMessage().contains("@")) {
            String[] arrStr = ex.getMessage().split("\\@");
            if (arrStr.length > 1) {
                return Result.failure(arrStr[1]);
            }
        }
        return Result.failure(ex.getMessage());
    }


    /**
     * @description 参数验证异常捕获处理（Validated）
     * @param: [req, ex]
     * @return: com.imedcloud.common.protocol.Result
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public Result handleMethodArgumentNotValidException(HttpServletRequest req, MethodArgumentNotValidException ex) {
        // Holds the validated request body and every field error.
        BindingResult bindingResult = ex.getBindingResult();
        // Default messages are joined with no separator, so "must not be null" and "too long"
        // become "must not be nulltoo long".
        StringBuffer errorMsg = new StringBuffer();
        // 拼接验证失败的提示信息
        for (FieldError fieldError : bindingResult.getFieldErrors()) {
            errorMsg.append(fieldError.getDefaultMessage());
        }
        // 获取验证失败的对象
        Object target = bindingResult.getTarget();
        // 保存错误数据
        String url = req.getServletPath();
        // When StringUtils.isEmpty reports the path empty, nothing is saved and the error is only
        // logged.
        if (!StringUtils.isEmpty(url)) {
            saveLog(url, target, errorMsg.toString());
        }

        // Runs after saveLog, so an exception thrown while saving skips this log line and the
        // Result below.
        log.error(ex);
        return Result.failure(errorMsg.toString());
    }


    /**
     * Chooses a branch by substring of the URL and a body type by instanceof; a body of another
     * type, or a path matching no branch, writes nothing. Branch order matters because
     * "savePrescriptionList" also contains "savePrescription".
     */
    public void saveLog(String url, Object object, String message) {
        OperationLogVO operationLog = new OperationLogVO();
        // Excludes the list endpoint so its body falls through to the last branch instead of being
        // checked here.
        if (url.contains("savePrescription") && !url.contains("savePrescriptionList")) {
            if (object instanceof PrescriptionInfoVO) {
                PrescriptionInfoVO prescriptionInfoVO = (PrescriptionInfoVO) object;
                operationLog.setChannel(prescriptionInfoVO.getChannel());
                // Marks whether the request carried a prescription image URL.
                if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionImageUrl())) {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.NO.getType());
                } else {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.YES.getType());
                }
                operationLog.setPrescriptionNo(prescriptionInfoVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SAVE.getType());  //保存
                iOperationLogService.saveLog(operationLog);
            }
        } else if (url.contains("updatePrescription")) {
            if (object instanceof PrescriptionInfoVO) {
                PrescriptionInfoVO prescriptionInfoVO = (PrescriptionInfoVO) object;
                operationLog.setChannel(prescriptionInfoVO.getChannel());
                if (StringUtils.isEmpty(prescriptionInfoVO.getPrescriptionImageUrl())) {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.NO.getType());
                } else {
                    operationLog.setIsPrescriptionImage(IsPrescriptionImage.YES.getType());
                }
                operationLog.setJztClaimNo(prescriptionInfoVO.getJztClaimNo());
                operationLog.setPrescriptionNo(prescriptionInfoVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SAVE.getType()); // 保存
                iOperationLogService.saveLog(operationLog);
            }
        } else if (url.contains("getPrescriptionList")) {
            // List and detail queries are recorded with the SELECT error type.
            if (object instanceof PrescriptionVO) {
                PrescriptionVO prescriptionVO = (PrescriptionVO) object;
                operationLog.setChannel(prescriptionVO.getChannel());
                operationLog.setJztClaimNo(prescriptionVO.getJztClaimNo());
                operationLog.setPrescriptionNo(prescriptionVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SELECT.getType()); // 查询
                iOperationLogService.saveLog(operationLog);
            }
        } else if (url.contains("getPrescriptionInfo")) {
            if (object instanceof PrescriptionDetailsVO) {
                PrescriptionDetailsVO prescriptionDetailsVO = (PrescriptionDetailsVO) object;
                operationLog.setChannel(prescriptionDetailsVO.getChannel());
                operationLog.setJztClaimNo(prescriptionDetailsVO.getJztClaimNo());
                operationLog.setPrescriptionNo(prescriptionDetailsVO.getPrescriptionNo());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SELECT.getType()); // 查询
                iOperationLogService.saveLog(operationLog);
            }
        } else if (url.contains("savePrescriptionList")) {
            if (object instanceof PrescriptionListVO) {
                PrescriptionListVO prescriptionListVO = (PrescriptionListVO) object;
                // Takes the channel from the first entry only, so the list must be non-null and
                // non-empty. No prescription or claim number is recorded for batch saves.
                operationLog.setChannel(prescriptionListVO.getPrescriptionListVo().get(0).getChannel());
                operationLog.setErrorMsg(message);
                operationLog.setErrorType(OperationType.SAVE.getType()); // 保存
                iOperationLogService.saveLog(operationLog);
            }
        }
    }

    /**
     * 自定义异常处理
     *
     * @param ex
     * @return
     */
    @ExceptionHandler(RuntimeException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public Result handlerMyException(RuntimeException ex) {
        // Same "@" trimming as the ResultException handler, but the error is logged only when the
        // full message is returned.
        if (ex.getMessage() != null && ex.getMessage().contains("@")) {
            String[] arrStr = ex.getMessage().split("\\@");
            if (arrStr.length > 1) {
                return Result.failure(arrStr[1]);
            }
        }
        log.error(ex);
        return Result.failure(ex.getMessage());
    }

    /**
     * 未捕获处理异常
     *
     * @param ex
     * @return
     */
    @ExceptionHandler(Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public Result handlerMyException(Exception ex) {
        // Catches checked and other non-runtime exceptions and logs them at both error and info
        // level. The message is returned untrimmed and may be null.
        log.error(ex);
        log.info(ex);
        return Result.failure(ex.getMessage());
    }


}
