/*
 * Retrofit call that GETs any full URL given at call time, streaming the body instead of buffering
 * it.
 */
package com.welvivel.jy.utils.down.core;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadWithDynamicUrl(@Url String downloadUrl);
}
