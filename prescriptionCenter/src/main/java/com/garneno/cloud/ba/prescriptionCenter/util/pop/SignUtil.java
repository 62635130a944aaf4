package com.garneno.cloud.ba.prescriptionCenter.util.pop;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.util.StringUtils;

/**
 * POP 接口加签
 */
public class SignUtil {

    /**
     * The sign is the lower-case hex HMAC-SHA256, keyed with the secret, of the fields in name
     * order joined as "body=..&cmd=..&operator=..&platform=..&source=..&timestamp=..", each value
     * as it is sent (a null value as empty).
     */
    public static String getSign(SignRequestDTO dto, String secret) throws Exception {
        String content = "body=" + nvl(dto.getBody()) + "&cmd=" + nvl(dto.getCmd()) + "&operator=" + nvl(dto.getOperator())
                + "&platform=" + nvl(dto.getPlatform()) + "&source=" + nvl(dto.getSource()) + "&timestamp=" + nvl(dto.getTimestamp());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sign = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02x", b));
        }
        return sign.toString();
    }

    private static String nvl(String value) {
        return StringUtils.hasLength(value) ? value : "";
    }
}
