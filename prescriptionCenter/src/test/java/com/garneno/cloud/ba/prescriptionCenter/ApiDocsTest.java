/*
 * Reads the springfox docs for each version group and checks that the listed paths are exactly the
 * handlers marked with that version, no more and no less.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.jupiter.api.Test;

/**
 * Job 14: each version group's docs list exactly the calls marked with its version.
 */
class ApiDocsTest extends ServiceTestBase {

    @Test
    void eachGroupListsTheCallsOfItsVersion() throws Exception {
        // Group V1.2.0 holds only the save and update calls. The check endpoints must appear in
        // neither group.
        assertThat(call(get("/v2/api-docs").param("group", "V1.2.0")).getJSONObject("paths").keySet())
                .containsExactlyInAnyOrder("/prescriptionCenter/savePrescription", "/prescriptionCenter/updatePrescription");
        assertThat(call(get("/v2/api-docs").param("group", "V1.2.1")).getJSONObject("paths").keySet())
                .containsExactlyInAnyOrder("/prescriptionCenter/getPrescriptionInfo", "/prescriptionCenter/savePrescriptionList",
                        "/prescriptionCenter/getPrescriptionList", "/prescriptionCenter/getOperationLogList",
                        "/prescriptionCenter/getOperationLogDetails");
    }
}
