/*
 * Creates operation log rows through repeated saves and one save that fails validation. It then
 * reads them back through the list and detail calls, checking paging totals, the combined filters
 * and the failure answer for an unknown id.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 10 and 11: the operation logs that failed calls leave behind.
 */
class OperationLogJobsTest extends ServiceTestBase {

    @Test
    void listPagesAndFiltersLogs() throws Exception {
        // The second save of each number and channel is logged, and the body with only a channel
        // fails validation, which gives three log rows.
        save("RX1", "ks");
        save("RX1", "ks");
        save("RX2", "jd");
        save("RX2", "jd");
        post("savePrescription", Map.of("channel", "jd"));

        JSONObject all = post("getOperationLogList", Map.of("p", 1, "size", 2)).getJSONObject("data");
        assertThat(all.getLong("total")).isEqualTo(3);
        assertThat(all.getJSONArray("records")).hasSize(2);
        // Only the RX2 repeat matches channel jd, type save and a message containing 已存在; the jd
        // validation failure drops out.
        JSONObject filtered = post("getOperationLogList", Map.of("p", 1, "size", 10, "channel", "jd", "errorType", "save",
                "errorMsg", "已存在")).getJSONObject("data");
        assertThat(filtered.getLong("total")).isEqualTo(1);
        assertThat(filtered.getJSONArray("records").getJSONObject(0).getString("prescriptionNo")).isEqualTo("RX2");
    }

    @Test
    void detailsAnswersOneLogOrFailure() throws Exception {
        String claimNo = save("RX1", "ks");
        save("RX1", "ks");
        // Only the repeat save writes a log here, so this single-row query finds its id, and id +
        // 1 names no row.
        Long id = jdbc.queryForObject("SELECT id FROM prescription_center_operation_log", Long.class);

        JSONObject answer = post("getOperationLogDetails", Map.of("id", id));
        assertThat(answer.getJSONObject("data").getString("jztClaimNo")).isEqualTo(claimNo);
        assertThat(answer.getJSONObject("data").getString("isPrescriptionImage")).isEqualTo("0");
        JSONObject missing = post("getOperationLogDetails", Map.of("id", id + 1));
        assertThat(missing.getBoolean("success")).isFalse();
        assertThat(missing.getString("msg")).isEqualTo("查询处方异常日志信息为空");
    }
}
