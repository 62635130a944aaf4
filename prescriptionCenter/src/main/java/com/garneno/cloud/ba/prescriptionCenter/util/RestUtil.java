package com.garneno.cloud.ba.prescriptionCenter.util;

import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * HTTP 调用工具
 */
public class RestUtil {

    private static final RestTemplate REST_TEMPLATE = new RestTemplate();

    /**
     * POSTs the body as it is with the form content type and answers the response body.
     */
    public static String postFormUrlEncoded(String url, Map<String, String> headers, String body) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        if (headers != null) {
            headers.forEach(httpHeaders::set);
        }
        return REST_TEMPLATE.postForObject(url, new HttpEntity<>(body, httpHeaders), String.class);
    }
}
