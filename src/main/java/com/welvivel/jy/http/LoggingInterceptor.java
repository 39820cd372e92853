/*
 * Logs each OkHttp request and its response through ILog under the tag OkHttp. intercept prints
 * the URL, method and body before passing the request on with chain.proceed. Afterward it prints
 * the body of a successful response, re-indenting JSON and splitting long output across several
 * log calls.
 */
package com.welvivel.jy.http;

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

public class LoggingInterceptor implements Interceptor {

    /**
     * Splitting the response text on this separator breaks the re-indented JSON into separate
     * lines.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private final Charset UTF8 = Charset.forName("UTF-8");
    private String TAG = "OkHttp";

    /**
     * Logs the request before sending it and the response after it returns, then passes the same
     * response object on unchanged.
     */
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
        ILog.d(TAG, "Url   : " + request.url().url().toString());
        ILog.d(TAG, "Method: " + request.method());

        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return;
        }
        Charset charset;
        try {
            // The body is written into a separate Buffer, so the real request still sends its full
            // body. The charset falls back to UTF-8 when the content type names none.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            charset = requestBody.contentType().charset();
            if (charset == null) {
                charset = Charset.forName("utf-8");
            }
            ILog.d(TAG, "Params: " + buffer.readString(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void printResponseMessage(Response response) {
        if (response == null || !response.isSuccessful()) {
            return;
        }
        ResponseBody body = response.body();
        long contentLength = body.contentLength();
        BufferedSource source = body.source();
        try {
            // Buffers the whole body; reading from a clone below leaves the original bytes in
            // place for the caller.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        String bodyString;
        // A contentLength of -1 means unknown and is still read; only an explicit 0 skips reading.
        if (contentLength != 0) {
            bodyString = buffer.clone().readString(charset);
        } else {
            bodyString = "";
        }
        try {
            // Text starting with { or [ is re-indented with four spaces; if parsing fails, the raw
            // text is logged unchanged.
            if (bodyString.startsWith("{")) {
                bodyString = new JSONObject(bodyString).toString(4);
            } else if (bodyString.startsWith("[")) {
                bodyString = new JSONArray(bodyString).toString(4);
            }
        } catch (JSONException e) {

        }

        // The leading separator produces an empty first element, so the logged output begins with
        // a newline.
        final String[] lines = (LINE_SEPARATOR + bodyString).split(LINE_SEPARATOR);

        // Log in chunks so long bodies are not truncated
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append("\n" + line);
            // Flushes whenever the builder reaches 4000 characters, so a single line longer than
            // that still goes out in one call. The last call sends whatever remains.
            if (out.length() >= 4000) {
                ILog.d(TAG, out.toString());
                out.delete(0, out.length());
            }
        }
        ILog.d(TAG, out.toString());
    }
}
