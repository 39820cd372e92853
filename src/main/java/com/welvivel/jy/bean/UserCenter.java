package com.welvivel.jy.bean;

import java.util.List;

/**
 * Read-only user center record: mobile and password strings, int integral and sign counters, two
 * string lists and nested cert info.
 */
public class UserCenter {

    private String mobile;
    private String password;
    /**
     * These ints default to 0 when absent, so a missing value looks the same as a real zero.
     */
    private int integral;
    private int sign_days;
    private int sign_status;
    /**
     * Lists of strings, null when not filled.
     */
    private List<String> integral_amount_arr;
    private List<String> user_integral_list;
    private CertInfo cert_info;

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public int getIntegral() {
        return integral;
    }

    public int getSign_days() {
        return sign_days;
    }

    public int getSign_status() {
        return sign_status;
    }

    public List<String> getIntegral_amount_arr() {
        return integral_amount_arr;
    }

    public List<String> getUser_integral_list() {
        return user_integral_list;
    }

    public CertInfo getCert_info() {
        return cert_info;
    }

    /**
     * Real name and idcard strings, both returned as stored.
     */
    public static class CertInfo {
        private String real_name;
        private String idcard;

        public String getReal_name() {
            return real_name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
