/*
 * Message holder that implements Serializable, so it can be put whole into an intent or bundle.
 */
package com.miratro.haoche.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class Message implements Serializable {

    private String title;
    private String content;
    /**
     * Milliseconds, so new Date(createdAt) gives the send time, e.g. for DateFormatter.format.
     */
    private long createdAt;//发送时间 (毫秒)

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
