/*
 * Read-only view of the minor-protection answer: there are no setters, and the private field names
 * follow the answer's keys, such as status, not_game_msg and nextTime.
 */
package com.telrotia.smallgamesdk.model;

/**
 * The HS platform's minor-protection answer: whether the player may play now, and when to ask again.
 */
public class MinorInfo {
    private int status;
    private int type;
    private long endTime;
    /**
     * In the minor-protection flow a nextTime of 30 brings the next minor-alert query 30 seconds
     * later, so the value counts seconds from the answer.
     */
    private long nextTime;
    private String not_game_msg;
    private String game_end_msg;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getNextTime() {
        return nextTime;
    }

    public String getNot_game_msg() {
        return not_game_msg;
    }

    public String getGame_end_msg() {
        return game_end_msg;
    }
}
