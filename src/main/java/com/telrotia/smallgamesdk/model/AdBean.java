/*
 * A plain data holder for one ad record, with a no-argument constructor and getters and setters
 * named after its snake_case fields. The six-argument constructor fills id, type, status, count,
 * time and price, and leaves real_price null and ad_amount 0 until they are set.
 */
package com.telrotia.smallgamesdk.model;

/**
 * One row of the local ad table: an ad's shows or clicks and what they earned.
 */
public class AdBean {
    private String ad_id;
    private String ad_type;
    private String ad_status;
    private int ad_num;
    /**
     * time is a long, and nothing in this class fixes its unit.
     */
    private long time;
    private double ad_price;
    /**
     * real_price is a String while ad_price is a double, and this class never converts between
     * them.
     */
    private String real_price;
    private double ad_amount;

    public AdBean() {
    }

    public AdBean(String ad_id, String ad_type, String ad_status, int ad_num, long time, double ad_price) {
        this.ad_id = ad_id;
        this.ad_type = ad_type;
        this.ad_status = ad_status;
        this.ad_num = ad_num;
        this.time = time;
        this.ad_price = ad_price;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_status() {
        return ad_status;
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public int getAd_num() {
        return ad_num;
    }

    public void setAd_num(int ad_num) {
        this.ad_num = ad_num;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getAd_price() {
        return ad_price;
    }

    public void setAd_price(double ad_price) {
        this.ad_price = ad_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public double getAd_amount() {
        return ad_amount;
    }

    public void setAd_amount(double ad_amount) {
        this.ad_amount = ad_amount;
    }

    @Override
    public String toString() {
        // Every field is listed, so an unset real_price shows as null.
        return "AdBean{ad_id=" + ad_id + ", ad_type=" + ad_type + ", ad_status=" + ad_status + ", ad_num=" + ad_num
                + ", time=" + time + ", ad_price=" + ad_price + ", real_price=" + real_price + ", ad_amount=" + ad_amount + "}";
    }
}
