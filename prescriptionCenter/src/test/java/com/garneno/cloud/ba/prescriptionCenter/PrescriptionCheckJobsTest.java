/*
 * Runs the two validity check endpoints against the remote service configured for tests, then
 * reads valid_state from the database to see what each answer stored. It covers a valid and an
 * invalid answer, the channel filter, a payment status that settles the state without a remote
 * call, and a wrong signing secret that makes the remote side refuse.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.garneno.cloud.ba.prescriptionCenter.service.impl.PrescriptionInfoServiceImpl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Jobs 7 and 8: the validity check through the POP stand-in.
 */
class PrescriptionCheckJobsTest extends ServiceTestBase {

    @Autowired
    private PrescriptionInfoServiceImpl prescriptionInfoService;

    /**
     * Reads valid_state by original number. queryForObject needs exactly one row, so the callers
     * save each such number under one channel only.
     */
    private String validState(String prescriptionNo) {
        return jdbc.queryForObject("SELECT valid_state FROM prescription_center_prescription_info WHERE prescription_no = ?",
                String.class, prescriptionNo);
    }

    @Test
    void checkStoresAndAnswersValidState() throws Exception {
        save("RX-VALID", "jd");
        // Both rows share the number RX-VALID, and checking by the ks claim number must update
        // only that row.
        String claimNo = save("RX-VALID", "ks");
        JSONObject answer = call(get("/prescriptionCenter/checkPrescription").param("jztClaimNo", claimNo));

        assertThat(answer.getBoolean("success")).isTrue();
        assertThat(answer.getJSONObject("data").getString("validState")).isEqualTo("1");
        // Only the checked prescription changes, not the one with the same number under another channel.
        assertThat(count("prescription_info", "jzt_claim_no = ? AND valid_state = '1'", claimNo)).isEqualTo(1);
        assertThat(count("prescription_info", "channel = 'jd' AND valid_state IS NULL")).isEqualTo(1);
    }

    @Test
    void checkInfoNarrowsByChannelAndStoresInvalidState() throws Exception {
        save("RX-INVALID", "ks");
        // The number exists only under ks, so asking with channel jd finds nothing in the local
        // data.
        JSONObject otherChannel = call(get("/prescriptionCenter/checkPrescriptionInfo").param("prescriptionNo", "RX-INVALID").param("channel", "jd"));
        assertThat(otherChannel.getString("msg")).isEqualTo("处方中心获取处方数据为空");

        JSONObject answer = call(get("/prescriptionCenter/checkPrescriptionInfo").param("prescriptionNo", "RX-INVALID").param("channel", "ks"));
        assertThat(answer.getBoolean("success")).isFalse();
        assertThat(answer.getString("msg")).isEqualTo("获取快手处方状态信息失效");
        // The invalid remote answer is still written, as 0, even though the call reports failure.
        assertThat(validState("RX-INVALID")).isEqualTo("0");
    }

    @Test
    void settledPrescriptionsAreNotAskedRemotely() throws Exception {
        // RX-PAID is not in the stand-in's data, so a remote call would answer another failure.
        JSONObject body = prescription("RX-PAID", "ks");
        // Once paymentStatus 1 is saved, the check answers 获取处方中心处方状态已失效 from local data.
        body.put("paymentStatus", "1");
        post("savePrescription", body);

        JSONObject answer = call(get("/prescriptionCenter/checkPrescription").param("prescriptionNo", "RX-PAID"));
        assertThat(answer.getString("msg")).isEqualTo("获取处方中心处方状态已失效");
        // An empty prescriptionNo with no claim number counts as missing keys and fails
        // validation.
        assertThat(call(get("/prescriptionCenter/checkPrescription").param("prescriptionNo", "")).getString("msg")).isEqualTo("参数校验失败");
    }

    @Test
    void wrongSecretIsRefusedAndNothingStored() throws Exception {
        save("RX-VALID", "ks");
        // The service may be an AOP proxy, so the field is set on the target object to make the
        // signed call really use the wrong key.
        Object service = AopTestUtils.getTargetObject(prescriptionInfoService);
        ReflectionTestUtils.setField(service, "secret", "wrong-secret");
        try {
            JSONObject answer = call(get("/prescriptionCenter/checkPrescription").param("prescriptionNo", "RX-VALID"));
            assertThat(answer.getString("msg")).isEqualTo("获取快手处方状态信息失败");
        } finally {
            // Restores the shared bean's secret so that later tests in the same context sign
            // correctly.
            ReflectionTestUtils.setField(service, "secret", POP_SECRET);
        }
        // A refused call leaves valid_state unset.
        assertThat(validState("RX-VALID")).isNull();
    }
}
