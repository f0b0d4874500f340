package com.calvilia.megaman.data.entity;

import java.io.Serializable;

/**
 * The title and message of a push notification that an automation sends.
 */
public class SendNotification implements Serializable {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
