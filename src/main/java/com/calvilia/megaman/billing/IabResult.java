package com.calvilia.megaman.billing;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get those by calling {@link #getResponse()} and {@link #getMessage()}
 * respectively. You can check if a result is a success or a failure by calling {@link #isSuccess()} or {@link #isFailure()}.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        if (message == null || message.trim().length() == 0) {
            message = IabHelper.getResponseDesc(response);
        } else {
            message += " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
