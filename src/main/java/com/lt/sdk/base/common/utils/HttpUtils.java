/*
 * Posts form-encoded parameters to a URL and returns the reply body read as UTF-8.
 */
package com.lt.sdk.base.common.utils;

import com.lt.sdk.base.common.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

public class HttpUtils {

    /** The answer's body, or null when the request fails. */
    public static String httpPost(String url, Map<String, String> params) {
        try {
            StringJoiner body = new StringJoiner("&");
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Each key and value is URL-encoded as UTF-8, and pairs are joined by &; a null
                // key or value throws NullPointerException, which the IOException catch does not
                // stop.
                body.add(URLEncoder.encode(param.getKey(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here for error statuses of 400 and up, so those
            // replies also end as null.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.e("http post to " + url + " failed: " + e);
            return null;
        }
    }
}
