/*
 * Version-group strings cited by @ApiVersion tags on the client methods.
 */
package com.garneno.cloud.ba.prescriptionCenter.api.eums;

public interface ApiVersionConstant {

    /**
     * A版本：1.2.0版本
     */
    public String AVersion = "V1.2.0";

    /**
     * A版本：1.2.1版本
     */
    public String AVersion121 = "V1.2.1";

}
