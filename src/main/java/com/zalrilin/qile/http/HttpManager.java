/*
 * Small HTTP helpers built on HttpURLConnection. getParams turns a map into a form-encoded body,
 * and httpPost sends a body as a form or as JSON and returns the response text. Callers pair them
 * as UserDataAnalysis does: httpPost(url, HttpManager.getParams(map), ""). httpPost can block for
 * up to its two 10-second timeouts, so it runs on a background thread. The constructor's Context
 * is not kept.
 */
package com.zalrilin.qile.http;

import android.content.Context;

import com.zalrilin.qile.util.IOUtil;
import com.zalrilin.qile.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpManager {
    private static final String TAG = "HttpManager";

    public HttpManager(Context context) {
    }

    // Form-encodes the map; entries without a value are left out.
    public static String getParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                // The '&' goes before every pair except the first. For example, {a=1, b=null, c=x
                // y} gives a=1&c=x+y, with pairs in the map's iteration order.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that Java always supports, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    // Posts params as JSON when type is "json", else as a form; returns the body, or "" on failure.
    public String httpPost(String url, String params, String type) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "json".equals(type) ? "application/json;charset=UTF-8" : "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(params.getBytes(StandardCharsets.UTF_8));
            out.close();
            // Any status other than 200 returns "", the same value an I/O error returns.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.i(TAG, "httpPost " + url + " 失败：" + conn.getResponseCode());
                return "";
            }
            return new IOUtil().readInputStream(conn.getInputStream());
        } catch (IOException e) {
            LogUtil.i(TAG, "httpPost " + url + " 异常：" + e);
            return "";
        } finally {
            // disconnect runs on every path, including both early returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
