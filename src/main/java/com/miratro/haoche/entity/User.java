/*
 * Logged-in user with a session id and mobile number, serialized to and from JSON with fastjson.
 */
package com.miratro.haoche.entity;

import com.alibaba.fastjson.JSON;

/**
 * 登录用户
 */
public class User {

    private String sessionId;
    private String mobile;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public static String toJsonString(User user) {
        return JSON.toJSONString(user);
    }

    public static User parseJson(String json) {
        // Null or empty input yields null rather than a parse error, e.g. when no user is stored;
        // malformed JSON still throws.
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, User.class);
    }
}
