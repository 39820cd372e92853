/*
 * Logs each OkHttp call passing through the chain: the request's URL, method and body before it is
 * sent, then the body of a successful response. The response body is read from a buffered copy so
 * the caller still gets its content, and JSON is re-indented and logged in chunks near 4000
 * characters.
 */
package com.altebex.game.http;

import android.util.Log;

import com.garrario.library.utils.ILog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @Description: 日志
 */
public class LoggingInterceptor implements Interceptor {
    //这里使用了系统的换行分隔符
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private final Charset UTF8 = Charset.forName("UTF-8");
    private String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        printRequestMessage(request);
        Response response = chain.proceed(request);
        printResponseMessage(response);
        return response;
    }

    private void printRequestMessage(Request request) {
        if (request == null) {
            return;
        }
        Log.i(TAG, "Url   : " + request.url().url().toString());
        Log.i(TAG, "Method: " + request.method());
        RequestBody requestBody = request.body();
        if (requestBody == null) return;
        try {
            final Buffer buffer = new Buffer();
            // Writes the body into a separate buffer so it can be read as text, falling back to
            // UTF-8 when the content type names no charset.
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            Charset charset = contentType == null ? null : contentType.charset();
            charset = charset == null ? Charset.forName("utf-8") : charset;
            String paramsStr = buffer.readString(charset);
            Log.i(TAG, "Params: " + paramsStr);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    private void printResponseMessage(Response response) {
        if (response == null || !response.isSuccessful())
            return;

        final ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            // Pulls the whole body into the source's buffer; clone() below reads a copy, leaving
            // the bytes for the caller.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);//让服务器决定字符集
        }
        // contentLength() is -1 when the length is unknown, so only a declared length of 0 skips
        // reading; -1 still reads the buffered body.
        String bodyString = contentLength != 0 ? buffer.clone().readString(charset) : "";
        try {
            if (bodyString.startsWith("{")) {
                bodyString = new JSONObject(bodyString).toString(4); //先转JsonObject再转换一次得到的字符串格式正常
            } else if (bodyString.startsWith("[")) {
                bodyString = new JSONArray(bodyString).toString(4); //先转JsonArray再转换一次得到的字符串格式正常
            }
        } catch (JSONException e) {
            // 不是合法的JSON，按原样输出
        }
        // The leading separator makes the first split element empty, so output starts on a new
        // line; lines are re-joined with "\n" and flushed once the builder reaches 4000
        // characters, so a chunk can exceed 4000 by its last line.
        String[] lines = (LINE_SEPARATOR + bodyString).split(LINE_SEPARATOR);
        final StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append("\n" + line);
            if (builder.length()>=4000){
                ILog.d(TAG, builder.toString());
                builder.delete(0,builder.length());
            }
        }
        ILog.d(TAG, builder.toString());
    }
}
