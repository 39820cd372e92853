/*
 * Retrofit endpoint that sends a GET to whatever URL each call passes and returns the raw response
 * body.
 */
package com.altebex.game.utils.down.core;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

	/**
	 * 使用@Streaming注解，响应体按流读取，不会一下将文件全部读到内存。
	 */
	@GET
	@Streaming
	Call<ResponseBody> downloadWithDynamicUrl(@Url String fileUrl);
}
