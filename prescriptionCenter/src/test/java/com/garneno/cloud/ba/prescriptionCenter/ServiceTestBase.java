/*
 * Base for integration tests that boot the whole application on the prescription_center_test
 * database and wire local POP and OBS HTTP servers into it through dynamic properties. Before
 * every test the four prescription_center_ tables are truncated. Subclasses drive the endpoints
 * with post or call, which demand status 200 and parse the JSON answer, and check the database
 * with count. save chains prescription and post to store one record and hands back the jztClaimNo
 * the service assigned.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import stubs.obs.ObsServer;
import stubs.pop.PopServer;

/**
 * The real application against MariaDB, in its own database, emptied before each test, with the
 * POP and OBS stand-ins on free ports. All test classes share this one application context.
 */
@SpringBootTest(properties = {"DB_NAME=prescription_center_test", "length=3", "obs.len=2", "XXL_JOB_PORT=0"})
@AutoConfigureMockMvc
public abstract class ServiceTestBase {

    // Given both to the POP server, which checks each request's sign with it, and to the
    // application as pop.secret; if the two differed, the POP server would answer status 401.
    protected static final String POP_SECRET = "test-secret";

    // Static because the registering method is static; it names the folder the OBS server writes
    // PUT bodies into, so tests can inspect stored objects.
    protected static Path obsFolder;

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) throws Exception {
        // The POP server reads this file again on every query, so a test may rewrite it to change
        // an answer.
        Path states = Files.createTempFile("pop-states", ".properties");
        // RX-VALID answers validState 1 and RX-INVALID 0; any other prescriptionNo gets a status
        // 404 answer.
        Files.writeString(states, "RX-VALID=1\nRX-INVALID=0\n");
        // Port 0 lets the system pick a free port; the real one is read back from the started
        // server's address.
        int popPort = PopServer.start(0, POP_SECRET, states).getAddress().getPort();
        registry.add("url.popUrl", () -> "http://127.0.0.1:" + popPort + "/");
        registry.add("pop.secret", () -> POP_SECRET);
        obsFolder = Files.createTempDirectory("obs");
        int obsPort = ObsServer.start(0, obsFolder).getAddress().getPort();
        registry.add("obs.endPoint", () -> "http://127.0.0.1:" + obsPort);
    }

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbc;

    // Runs before every test of every subclass; since the context is shared, rows left by an
    // earlier test would otherwise change later counts.
    @BeforeEach
    void emptyTables() {
        for (String table : new String[]{"prescription_info", "prescription_drugs", "prescription_diagns", "operation_log"}) {
            jdbc.execute("TRUNCATE TABLE prescription_center_" + table);
        }
    }

    protected JSONObject call(RequestBuilder request) throws Exception {
        // Any status other than 200 fails the test here; the body is decoded as UTF-8 explicitly
        // so Chinese text such as drug names is not garbled.
        String body = mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    protected JSONObject post(String path, Object body) throws Exception {
        // path takes no leading slash, e.g. "savePrescription" gives
        // /prescriptionCenter/savePrescription.
        String uri = "/prescriptionCenter/" + path;
        // As under a real servlet container, the servlet path carries the call's path.
        return call(MockMvcRequestBuilders.post(uri).servletPath(uri)
                .contentType(MediaType.APPLICATION_JSON).content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    /** A prescription body with one drug and one diagnosis. */
    protected JSONObject prescription(String prescriptionNo, String channel) {
        // fastjson accepts this single-quoted form; both arguments are pasted in unescaped, so
        // they must not contain a quote.
        return JSON.parseObject("{'prescriptionNo':'" + prescriptionNo + "','channel':'" + channel + "','hosCode':'H01',"
                + "'prescriptionDrugsList':[{'drugCode':'D1','drugName':'阿莫西林','drugQty':2}],"
                + "'prescriptionDiagnsList':[{'diagnosisCode':'J01','diagnosisName':'感冒'}]}");
    }

    protected String save(String prescriptionNo, String channel) throws Exception {
        // If the answer has no data object, getJSONObject yields null and this line throws a
        // NullPointerException.
        return post("savePrescription", prescription(prescriptionNo, channel)).getJSONObject("data").getString("jztClaimNo");
    }

    protected int count(String table, String where, Object... args) {
        // The table name gets the prescription_center_ prefix and where is pasted in as SQL, while
        // args bind to its ? marks; count("operation_log", "1 = 1") counts every log row.
        return jdbc.queryForObject("SELECT COUNT(*) FROM prescription_center_" + table + " WHERE " + where, Integer.class, args);
    }
}
