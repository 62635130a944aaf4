/*
 * Checks that images given by URL end up as files in the OBS folder. The upload test endpoint
 * takes a comma-separated list, and the PrescriptionImg job rewrites prescription and doctor image
 * URLs to addresses under endpoint/zyy-ehospital-public/. Each source is a temporary local file
 * with random text, so every stored copy can be matched to its source by content.
 */
package com.garneno.cloud.ba.prescriptionCenter;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.garneno.cloud.ba.prescriptionCenter.config.ObsConfig;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.executor.XxlJobExecutor;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Jobs 9 and 13: images uploaded to the OBS stand-in, from source URLs that are not on OBS.
 */
class PrescriptionImageJobsTest extends ServiceTestBase {

    @Autowired
    private ObsConfig obsConfig;

    /**
     * Writes a unique text into a new temp file, so no two images share content.
     */
    private static Path image(String suffix) throws Exception {
        Path image = Files.createTempFile("source", suffix);
        Files.writeString(image, "image " + UUID.randomUUID());
        return image;
    }

    /**
     * Reads anything java.net.URL can open, so a source file: URL and its moved address can be
     * compared by content.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Collects the text of every regular file under the OBS folder at any depth. IO errors are
     * rethrown unchecked because the lambda cannot throw checked exceptions.
     */
    private static List<String> storedContents() throws Exception {
        try (Stream<Path> files = Files.walk(obsFolder)) {
            return files.filter(Files::isRegularFile).map(file -> {
                try {
                    return Files.readString(file);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).collect(Collectors.toList());
        }
    }

    @Test
    void uploadPutsEachListedImageIntoObs() throws Exception {
        Path first = image(".png");
        Path second = image(".jpg");
        // Two file URIs joined by a comma; every entry in the list must be uploaded.
        String img = first.toUri() + "," + second.toUri();

        JSONObject answer = call(MockMvcRequestBuilders.post("/prescriptionCenter/test").param("img", img));
        assertThat(answer.getBoolean("success")).isTrue();
        assertThat(storedContents()).contains(Files.readString(first), Files.readString(second));
    }

    @Test
    void syncJobMovesImagesToObsInGroupsAndLeavesTheRest() throws Exception {
        Path doctorImage = image(".jpg");
        // Four prescriptions share one doctor image, and the first has two image URLs whose order
        // must survive the move.
        for (int i = 0; i < 4; i++) {
            JSONObject body = prescription("IMG" + i, "ks");
            body.put("prescriptionImageUrl", image(".png").toUri() + (i == 0 ? "," + image(".png").toUri() : ""));
            body.put("doctorImage", doctorImage.toUri().toString());
            post("savePrescription", body);
        }
        // A URL already under the endpoint must be left as it is, and an unreadable file: URL must
        // stay unchanged without failing the job.
        String onObs = obsConfig.getEndPoint() + "/zyy-ehospital-public/old.png";
        JSONObject stored = prescription("ON-OBS", "ks");
        stored.put("prescriptionImageUrl", onObs);
        post("savePrescription", stored);
        JSONObject broken = prescription("BROKEN", "ks");
        broken.put("prescriptionImageUrl", "file:/no/such/image.png");
        post("savePrescription", broken);
        List<String> sources = jdbc.queryForList("SELECT prescription_image_url FROM prescription_center_prescription_info"
                + " WHERE prescription_no LIKE 'IMG%' ORDER BY id", String.class);

        // Runs the registered handler directly with an empty parameter instead of waiting for the
        // scheduler.
        ReturnT<String> result = XxlJobExecutor.loadJobHandler("PrescriptionImg").execute("");

        assertThat(result.getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
        List<String> moved = jdbc.queryForList("SELECT prescription_image_url FROM prescription_center_prescription_info"
                + " WHERE prescription_no LIKE 'IMG%' ORDER BY id", String.class);
        // Each moved list has as many entries as its source, in the same order, and each entry's
        // content matches the source at that position.
        for (int i = 0; i < 4; i++) {
            String[] before = sources.get(i).split(",");
            String[] after = moved.get(i).split(",");
            assertThat(after).hasSameSizeAs(before);
            for (int j = 0; j < after.length; j++) {
                assertThat(after[j]).startsWith(obsConfig.getEndPoint() + "/zyy-ehospital-public/");
                assertThat(read(after[j])).isEqualTo(read(before[j]));
            }
        }
        // The doctor image is rewritten on all four rows, even though all four pointed at the same
        // file.
        assertThat(count("prescription_info", "prescription_no LIKE 'IMG%' AND doctor_image LIKE ?", obsConfig.getEndPoint() + "%")).isEqualTo(4);
        assertThat(count("prescription_info", "prescription_image_url = ?", onObs)).isEqualTo(1);
        assertThat(count("prescription_info", "prescription_image_url = 'file:/no/such/image.png'")).isEqualTo(1);
    }
}
