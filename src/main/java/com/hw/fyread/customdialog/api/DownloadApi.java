/*
 * Asks the server whether the user may download a book.
 */
package com.hw.fyread.customdialog.api;

import com.hw.fyread.comment.http.HttpResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DownloadApi {

  @GET("download/check")
  Call<HttpResult<Object>> checkBuyStatus(@Query("user_id") String userId, @Query("token") String token,
                      @Query("book_id") String bookId);
}
