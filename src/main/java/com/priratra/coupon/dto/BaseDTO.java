/*
 * Common response envelope: code and msg come from the server, and the helper methods map specific
 * codes to success, expired session, maintenance or not logged in.
 */
package com.priratra.coupon.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;

    public String msg;

    /**
     * 图片
     */
    public String image_url;

    /**
     * 业务状态码 成功
     */
    public boolean isSucceeded() {
        // Both 200 and 0 count as success; any other code, such as 1004 or 900, does not.
        return code == 200 || code == 0;
    }

    /**
     * 业务状态码 session失效
     */
    public boolean isSessionFailure() {
        return code == 1004;
    }

    /**
     * 维护
     */
    public boolean isSeverRepair(){
        return code == 900;
    }

    /**
     * 用户未登录
     */
    public boolean isNotLogin() {
        return code == 2000;
    }
}
