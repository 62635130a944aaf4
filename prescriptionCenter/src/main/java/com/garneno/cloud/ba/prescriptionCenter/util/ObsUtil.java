/*
 * Copies remote images into object storage: each source URL is opened as a stream and uploaded
 * with ObsClient under a key built from the configured path, the current date, the current
 * millisecond and the source file extension, and the decoded object URL is returned. A
 * comma-separated input is handled one URL at a time, and the results are joined with commas in
 * the same order.
 */
package com.garneno.cloud.ba.prescriptionCenter.util;

import com.garneno.cloud.ba.prescriptionCenter.config.ObsConfig;
import com.obs.services.ObsClient;
import com.obs.services.model.PutObjectResult;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ObsUtil {
    private static final Logger log = LoggerFactory.getLogger(ObsUtil.class);
    /**
     * Static so the static upload method can reach it. Spring sets it through init, so calling
     * upLoadPic before the component is created fails on the first log line with a
     * NullPointerException.
     */
    private static ObsConfig obsConfig;

    @Autowired
    public void init(ObsConfig obsConfig) {
        ObsUtil.obsConfig = obsConfig;
    }


    /**
     * 上传图片获取地址 方法 upLoadPic
     *
     * @param url 处方单地址
     */
    public static String upLoadPic(String url) throws Exception {
        // 不记录访问密钥
        log.info("配置信息：" + obsConfig.getEndPoint() + ", " + obsConfig.getPath());

        if (StringUtils.isEmpty(url)) {
            return null;
        }

        log.info("url====" + url);
        String newUrl = "";

        // A comma in the input switches to multi-image mode, so for "a.png,b.jpg" two objects are
        // uploaded and the result holds two URLs.
        if (url.contains(",")){
            String[] imgUrl = url.split(",");
            for (int j = 0; j < imgUrl.length; j++) {
                // A fresh client is opened and closed for each image.
                ObsClient obsClient = new ObsClient(obsConfig.getAk(), obsConfig.getSk(), obsConfig.getEndPoint());
                //把远程图片地址转换成文件输入流
                InputStream inputStream = new URL(imgUrl[j]).openStream();
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                // The suffix includes the dot, e.g. ".png" for ".../x.png". A URL without any dot
                // makes lastIndexOf return -1, and substring then throws.
                String suffix = imgUrl[j].substring(imgUrl[j].lastIndexOf("."));
                String way = obsConfig.getPath() + now + "/" + System.currentTimeMillis() + suffix;
                PutObjectResult result = obsClient.putObject("zyy-ehospital-public", way, inputStream);
                String objectUrl = result.getObjectUrl();
                obsClient.close();
                // Each decoded URL gets a trailing comma, and the last one is cut off after the
                // loop.
                newUrl = newUrl + URLDecoder.decode(objectUrl, "UTF-8") + ",";
            }
            return newUrl.substring(0,newUrl.length()-1);
        }else{
            ObsClient obsClient = new ObsClient(obsConfig.getAk(), obsConfig.getSk(), obsConfig.getEndPoint());
            log.info("obsClient==" + obsClient);

            //把远程图片地址转换成文件输入流
            InputStream inputStream = new URL(url).openStream();
            log.info("inputStream==" + inputStream);

            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            log.info("now==" + now);
            String suffix = url.substring(url.lastIndexOf("."));
            log.info("suffix==" + suffix);
            String way = obsConfig.getPath() + now + "/" + System.currentTimeMillis() + suffix;
            log.info("way==" + way);
            PutObjectResult result = obsClient.putObject("zyy-ehospital-public", way, inputStream);
            log.info("result==" + result.toString());
            String objectUrl = result.getObjectUrl();
            obsClient.close();
            log.info("objectUrl==" + objectUrl);
            // The object URL is URL-decoded with UTF-8 before it is returned, the same as in the
            // multi-image branch.
            newUrl = URLDecoder.decode(objectUrl, "UTF-8");
            log.info("newUrl==" + newUrl);
            return newUrl;
        }

    }
}
