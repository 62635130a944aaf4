/*
 * Drives the save, batch save, update, get and list endpoints over HTTP and checks the rows they
 * write. A number is unique per channel, and a repeat answers the first claim number and leaves a
 * save log. Failures and refused calls are logged. Update replaces only the lists it is sent and
 * lets payment status invalidate the prescription. Get maps some stored "none" values to empty on
 * the way out.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1-6 and the rules they rest on, through HTTP.
 */
class PrescriptionJobsTest extends ServiceTestBase {

    @Test
    void saveStoresPrescriptionWithDrugsAndDiagnoses() throws Exception {
        JSONObject body = prescription("RX1", "ks");
        // An empty hosCode is stored as "default".
        body.put("hosCode", "");
        // A millisecond timestamp string is stored as local time formatted yyyy-MM-dd HH:mm:ss, in
        // the JVM's default zone.
        body.put("prescriptionTime", "1765000000000");
        JSONObject answer = post("savePrescription", body);

        assertThat(answer.getBoolean("success")).isTrue();
        String claimNo = answer.getJSONObject("data").getString("jztClaimNo");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM prescription_center_prescription_info WHERE jzt_claim_no = ?", claimNo);
        assertThat(row.get("hos_code")).isEqualTo("default");
        assertThat(row.get("prescription_time")).isEqualTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1765000000000L));
        assertThat(count("prescription_drugs", "jzt_claim_no = ?", claimNo)).isEqualTo(1);
        assertThat(count("prescription_diagns", "jzt_claim_no = ?", claimNo)).isEqualTo(1);
    }

    @Test
    void prescriptionTimeKeepsDatesAndTextAsSent() throws Exception {
        // Text that is not a number, whether a date string or a word, is stored unchanged.
        for (String time : new String[]{"2026-01-01 10:00:00", "tomorrow"}) {
            JSONObject body = prescription("T-" + time, "ks");
            body.put("prescriptionTime", time);
            post("savePrescription", body);
            assertThat(count("prescription_info", "prescription_no = ? AND prescription_time = ?", "T-" + time, time)).isEqualTo(1);
        }
    }

    @Test
    void repeatAnswersFirstClaimNumberAndIsLoggedButAnotherChannelIsNew() throws Exception {
        String first = save("RX1", "ks");
        // A repeat of RX1 in ks answers the first save's claim number, while RX1 in jd counts as
        // new, which gives two rows.
        assertThat(save("RX1", "ks")).isEqualTo(first);
        String otherChannel = save("RX1", "jd");

        assertThat(otherChannel).isNotEqualTo(first);
        assertThat(count("prescription_info", "prescription_no = 'RX1'")).isEqualTo(2);
        // Only the repeat is logged, under the first claim number and with type save.
        assertThat(count("operation_log", "jzt_claim_no = ? AND error_type = 'save'", first)).isEqualTo(1);
    }

    @Test
    void saveWithoutPrescriptionNoFailsValidationAndIsLogged() throws Exception {
        JSONObject body = prescription("", "ks");
        // With prescriptionNo absent, the answer's msg is the field label 原始处方编号. The same text
        // goes into the channel's log row, and nothing is saved.
        body.remove("prescriptionNo");
        JSONObject answer = post("savePrescription", body);

        assertThat(answer.getBoolean("success")).isFalse();
        assertThat(answer.getString("msg")).isEqualTo("原始处方编号");
        assertThat(count("operation_log", "channel = 'ks' AND error_msg = '原始处方编号'")).isEqualTo(1);
        assertThat(count("prescription_info", "1 = 1")).isZero();
    }

    @Test
    void batchSkipsRepeatsInDatabaseAndInBatch() throws Exception {
        save("RX1", "ks");
        JSONObject batch = new JSONObject();
        // RX1 already exists and RX2 appears twice, so the batch adds one row and one drug list.
        // Together with the earlier RX1, that makes two drug rows.
        batch.put("prescriptionListVo", List.of(prescription("RX1", "ks"), prescription("RX2", "ks"), prescription("RX2", "ks")));
        assertThat(post("savePrescriptionList", batch).getBoolean("success")).isTrue();

        assertThat(count("prescription_info", "prescription_no = 'RX2'")).isEqualTo(1);
        assertThat(count("prescription_drugs", "1 = 1")).isEqualTo(2);
        // The skipped items go into a single log whose message holds the count 2 and the numbers
        // RX1,RX2, each followed by a comma.
        assertThat(count("operation_log", "error_msg LIKE '%数量为：2%RX1,RX2,'")).isEqualTo(1);
    }

    @Test
    void batchAboveLengthIsRefusedAndAtLengthAccepted() throws Exception {
        List<JSONObject> items = new ArrayList<>();
        // Four items are refused and three pass, so the batch limit here is three. The refusal
        // saves nothing but writes one save log.
        for (int i = 0; i < 4; i++) {
            items.add(prescription("B" + i, "ks"));
        }
        JSONObject refused = post("savePrescriptionList", Map.of("prescriptionListVo", items));
        assertThat(refused.getBoolean("success")).isFalse();
        assertThat(refused.getString("msg")).isEqualTo("请求数据量超出上限");
        assertThat(count("prescription_info", "1 = 1")).isZero();
        assertThat(count("operation_log", "error_type = 'save'")).isEqualTo(1);

        assertThat(post("savePrescriptionList", Map.of("prescriptionListVo", items.subList(0, 3))).getBoolean("success")).isTrue();
        assertThat(count("prescription_info", "1 = 1")).isEqualTo(3);
    }

    @Test
    void updateReplacesSentListsAndPaymentStatusInvalidates() throws Exception {
        String claimNo = save("RX1", "ks");
        // The update sends a claim number, payment status 2, a new patient name and two drugs, but
        // no diagnosis list.
        JSONObject update = JSONObject.parseObject("{'jztClaimNo':'" + claimNo + "','paymentStatus':'2','patientName':'李四',"
                + "'prescriptionDrugsList':[{'drugCode':'D7','drugQty':1},{'drugCode':'D8','drugQty':3}]}");
        JSONObject answer = post("updatePrescription", update);

        assertThat(answer.getBoolean("data")).isTrue();
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM prescription_center_prescription_info WHERE jzt_claim_no = ?", claimNo);
        // Payment status 2 sets valid_state to 0. The old drug D1 keeps no undeleted row, while
        // the diagnosis J01, whose list was not sent, stays.
        assertThat(row.get("valid_state")).isEqualTo("0");
        assertThat(row.get("patient_name")).isEqualTo("李四");
        assertThat(count("prescription_drugs", "jzt_claim_no = ? AND drug_code IN ('D7', 'D8')", claimNo)).isEqualTo(2);
        assertThat(count("prescription_drugs", "jzt_claim_no = ? AND drug_code = 'D1' AND is_delete = '0'", claimNo)).isZero();
        assertThat(count("prescription_diagns", "jzt_claim_no = ? AND diagnosis_code = 'J01'", claimNo)).isEqualTo(1);

        // Addressed by number alone with payment status 0, the sent validState 1 is stored.
        post("updatePrescription", JSONObject.parseObject("{'prescriptionNo':'RX1','paymentStatus':'0','validState':'1'}"));
        assertThat(count("prescription_info", "prescription_no = 'RX1' AND valid_state = '1'")).isEqualTo(1);

        // The same number under another channel is another prescription and keeps its data.
        String otherClaimNo = save("RX1", "jd");
        // With channel ks given, only the ks row of RX1 changes, and the jd row keeps a null
        // patient name.
        post("updatePrescription", JSONObject.parseObject("{'prescriptionNo':'RX1','channel':'ks','patientName':'王五'}"));
        assertThat(count("prescription_info", "jzt_claim_no = ? AND channel = 'jd' AND patient_name IS NULL", otherClaimNo)).isEqualTo(1);
        assertThat(count("prescription_info", "jzt_claim_no = ? AND patient_name = '王五'", claimNo)).isEqualTo(1);
    }

    @Test
    void updateRefusesMissingKeysAndUnknownPrescription() throws Exception {
        assertThat(post("updatePrescription", "{}").getString("msg")).isEqualTo("参数校验失败");
        // An empty body fails validation, while a key that matches no row answers 处方信息不存在！.
        assertThat(post("updatePrescription", "{\"prescriptionNo\":\"NOPE\"}").getString("msg")).isEqualTo("处方信息不存在！");
    }

    @Test
    void getAnswersPrescriptionWithMappedDrugs() throws Exception {
        JSONObject body = prescription("RX1", "ks");
        // drugQty 1.50 is stored as the string 1.50 with its scale, and read back equal to 1.5.
        body.put("prescriptionDrugsList", JSONArray.parseArray("[{'drugCode':'D1','drugQty':1.50,'drugSpecifications':'none','drugRoute':'None'}]"));
        body.put("prescriptionDiagnsList", JSONArray.parseArray("[{'diagnosisCode':'none','diagnosisName':'none'}]"));
        String claimNo = post("savePrescription", body).getJSONObject("data").getString("jztClaimNo");
        assertThat(jdbc.queryForObject("SELECT drug_qty FROM prescription_center_prescription_drugs", String.class)).isEqualTo("1.50");

        JSONObject data = call(get("/prescriptionCenter/getPrescription").param("prescriptionNo", "RX1")).getJSONObject("data");
        assertThat(data.getString("jztClaimNo")).isEqualTo(claimNo);
        JSONObject drug = data.getJSONArray("prescriptionDrugsList").getJSONObject(0);
        assertThat(drug.getBigDecimal("drugQty")).isEqualByComparingTo("1.5");
        // Lower-case none in drugSpecifications and diagnosisCode comes back empty. None in
        // drugRoute and none in diagnosisName come back as stored.
        assertThat(drug.getString("drugSpecifications")).isEmpty();
        assertThat(drug.getString("drugRoute")).isEqualTo("None");
        JSONObject diagnosis = data.getJSONArray("prescriptionDiagnsList").getJSONObject(0);
        assertThat(diagnosis.getString("diagnosisCode")).isEmpty();
        assertThat(diagnosis.getString("diagnosisName")).isEqualTo("none");
    }

    @Test
    void getWithoutKeysIsRefusedAndLogged() throws Exception {
        JSONObject answer = call(get("/prescriptionCenter/getPrescription"));
        assertThat(answer.getBoolean("success")).isFalse();
        assertThat(answer.getString("msg")).isEqualTo("参数校验失败");
        // The refusal leaves a log of type select with the validation message.
        assertThat(count("operation_log", "error_type = 'select' AND error_msg = '参数校验失败'")).isEqualTo(1);

        // An unknown number answers 获取处方数据为空 instead.
        assertThat(call(get("/prescriptionCenter/getPrescription").param("prescriptionNo", "NOPE")).getString("msg")).isEqualTo("获取处方数据为空");
    }

    @Test
    void getPrescriptionInfoFindsByEachKey() throws Exception {
        save("RX1", "ks");
        String second = save("RX2", "jd");
        Long secondId = jdbc.queryForObject("SELECT id FROM prescription_center_prescription_info WHERE jzt_claim_no = ?", Long.class, second);

        // Lookup works by database id alone, or by number with channel and hosCode H01.
        assertThat(post("getPrescriptionInfo", Map.of("id", secondId)).getJSONObject("data").getString("jztClaimNo")).isEqualTo(second);
        assertThat(post("getPrescriptionInfo", Map.of("prescriptionNo", "RX2", "channel", "jd", "hosCode", "H01"))
                .getJSONObject("data").getJSONArray("prescriptionDrugsList")).hasSize(1);
        JSONObject missing = post("getPrescriptionInfo", Map.of("prescriptionNo", "RX2", "channel", "ks"));
        // A key that matches nothing succeeds with null data, unlike getPrescription, which fails;
        // no key at all fails validation.
        assertThat(missing.getBoolean("success")).isTrue();
        assertThat(missing.get("data")).isNull();
        assertThat(post("getPrescriptionInfo", "{}").getString("msg")).isEqualTo("参数校验失败");
    }

    @Test
    void listPagesAndFilters() throws Exception {
        save("RX1", "ks");
        save("RX2", "ks");
        save("RX3", "jd");

        // Page 2 of size 2 over three rows holds one record, while the total still counts all
        // three.
        JSONObject page = post("getPrescriptionList", Map.of("p", 2, "size", 2)).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(3);
        assertThat(page.getJSONArray("records")).hasSize(1);
        JSONObject filtered = post("getPrescriptionList", Map.of("p", 1, "size", 10, "channel", "ks")).getJSONObject("data");
        assertThat(filtered.getLong("total")).isEqualTo(2);
    }

    @Test
    void listFailureIsAnsweredAsFailureAndLogged() throws Exception {
        // Without p and size the list call fails: the answer reports failure and a select log for
        // channel ks is written.
        JSONObject answer = post("getPrescriptionList", Map.of("channel", "ks"));
        assertThat(answer.getBoolean("success")).isFalse();
        assertThat(count("operation_log", "channel = 'ks' AND error_type = 'select'")).isPositive();
    }
}
