/*
 * Builds a form map sorted by key, with null values replaced by empty strings, and optionally adds
 * a "sign" entry produced by IdUtils.getSignKey.
 */
package com.garrario.library.httpdata;

import com.garrario.library.base.IdUtils;

import java.util.Map;
import java.util.TreeMap;

public class HttpDataUtils {

    /**
     * 要提交的表单：去掉空值，需要时加上签名
     */
    public static Map<String, String> createData(Map<String, String> params, boolean isNeedSign) {
        Map<String, String> data = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are not dropped: the key is kept with an empty string. This matches how
            // getSignKey writes nulls, so the signature covers exactly the submitted values.
            data.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        if (isNeedSign) {
            // The signature is computed over the cleaned map. getSignKey skips any incoming "sign"
            // key, and this put then replaces that key's value.
            data.put("sign", IdUtils.getSignKey(data));
        }
        return data;
    }
}
