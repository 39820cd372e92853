/* Stand-in for the QiYu (NetEase) customer-service SDK, which no registry serves: only the members this app calls. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
