/*
 * Holds one status record and a list of window records, with no logic beyond getters and setters.
 * Fields are public, and the accessors neither check nor copy, so getRealWindow returns the very
 * list stored, and changes made through it show up here. Until set, realStatus and realWindow are
 * null, so callers must check before reading or iterating.
 */
package com.telrotia.smallgamesdk.model;

import java.util.List;

public class RealNameEntry {

    public RealStatusBean realStatus;
    /**
     * May hold any number of entries, including none; nothing here orders them or removes
     * duplicates.
     */
    public List<RealWindowBean> realWindow;

    public RealStatusBean getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(RealStatusBean realStatus) {
        this.realStatus = realStatus;
    }

    public List<RealWindowBean> getRealWindow() {
        return realWindow;
    }

    public void setRealWindow(List<RealWindowBean> realWindow) {
        this.realWindow = realWindow;
    }

    /**
     * Static nested class, so it can be created without an outer RealNameEntry; its three ints
     * default to 0.
     */
    public static class RealStatusBean {

        public int data;
        /**
         * A distinct field from RealWindowBean.status, despite the shared name.
         */
        public int status;
        public int marital;

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }

        public int getMarital() {
            return marital;
        }

        public void setMarital(int marital) {
            this.marital = marital;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Static nested record with eighteen fields: five strings, which stay null until set, and
     * thirteen ints, which default to 0.
     */
    public static class RealWindowBean {

        public String name;
        public int month_deposit;
        public int single_deposit;
        public String window_msg;
        public int status;
        public int window_type;
        /**
         * The is_ fields are ints, not booleans, so any int can be stored; nothing here limits
         * them to 0 and 1.
         */
        public int is_cancel;
        public int is_holiday;
        /**
         * Kept as a raw string with no parsing or format check.
         */
        public String holiday_time;
        public int timing;
        public int id;
        public int cancel_time;
        public int is_pay;
        public int window_form;
        public int is_login;
        public int real_type;
        /**
         * generation and period are likewise stored exactly as given.
         */
        public String generation;
        public String period;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMonth_deposit() {
            return month_deposit;
        }

        public void setMonth_deposit(int month_deposit) {
            this.month_deposit = month_deposit;
        }

        public int getSingle_deposit() {
            return single_deposit;
        }

        public void setSingle_deposit(int single_deposit) {
            this.single_deposit = single_deposit;
        }

        public String getWindow_msg() {
            return window_msg;
        }

        public void setWindow_msg(String window_msg) {
            this.window_msg = window_msg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWindow_type() {
            return window_type;
        }

        public void setWindow_type(int window_type) {
            this.window_type = window_type;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }

        public int getIs_holiday() {
            return is_holiday;
        }

        public void setIs_holiday(int is_holiday) {
            this.is_holiday = is_holiday;
        }

        public String getHoliday_time() {
            return holiday_time;
        }

        public void setHoliday_time(String holiday_time) {
            this.holiday_time = holiday_time;
        }

        public int getTiming() {
            return timing;
        }

        public void setTiming(int timing) {
            this.timing = timing;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(int cancel_time) {
            this.cancel_time = cancel_time;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getWindow_form() {
            return window_form;
        }

        public void setWindow_form(int window_form) {
            this.window_form = window_form;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getReal_type() {
            return real_type;
        }

        public void setReal_type(int real_type) {
            this.real_type = real_type;
        }

        public String getGeneration() {
            return generation;
        }

        public void setGeneration(String generation) {
            this.generation = generation;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
