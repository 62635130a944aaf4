/*
 * Builds one Swagger 2 documentation group per API version, named by the version string. A handler
 * enters a group only when its method carries @ApiVersion with exactly that group value, so a
 * method without the mark appears in no group.
 */
package com.garneno.cloud.ba.prescriptionCenter.config;

import com.garneno.cloud.ba.prescriptionCenter.api.eums.ApiVersion;
import com.garneno.cloud.ba.prescriptionCenter.api.eums.ApiVersionConstant;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * Swagger 文档，按 @ApiVersion 的版本分组
 */
@Configuration
public class SwaggerConfig {

    @Bean
    public Docket aVersion() {
        return versionDocket(ApiVersionConstant.AVersion);
    }

    @Bean
    public Docket aVersion121() {
        return versionDocket(ApiVersionConstant.AVersion121);
    }

    /**
     * Lists the calls whose @ApiVersion group is the given version.
     */
    private Docket versionDocket(String version) {
        // findAnnotation answers an empty Optional for a method without the mark, and
        // orElse(false) turns that into exclusion; paths are not narrowed any further.
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName(version)
                .select()
                .apis(handler -> handler.findAnnotation(ApiVersion.class).map(apiVersion -> version.equals(apiVersion.group())).orElse(false))
                .paths(PathSelectors.any())
                .build();
    }
}
