/*
 * Login answer whose data block carries the token; toString reports only status and message, so
 * the token never appears in its printed form.
 */
package com.telrotia.smallgamesdk.model;

/**
 * The small-game platform's login answer.
 */
public class SmallPlatformLoginModel {
    private int status;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }
    }

    @Override
    public String toString() {
        return "SmallPlatformLoginModel{status=" + status + ", message=" + message + "}";
    }
}
