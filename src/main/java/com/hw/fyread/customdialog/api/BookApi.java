/*
 * Purchase calls on the book server. Each returns an HttpResult with untyped content.
 * getBatchPrice's content is read by SubscribeBookDialog as a map holding price and balance.
 */
package com.hw.fyread.customdialog.api;

import com.hw.fyread.comment.http.HttpResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The book server's purchase calls.
 */
public interface BookApi {

  /**
   * Buys count chapters starting at the given chapter and sortid.
   */
  @GET("buy/batch")
  Call<HttpResult<Object>> batchDownload(@Query("user_id") String userId, @Query("token") String token,
                      @Query("book_id") String bookId, @Query("chapter_id") int chapterId,
                      @Query("sortid") int sortid, @Query("count") int count);

  /**
   * Price of count chapters from the given chapter, with the user's balance.
   */
  @GET("buy/batch_price")
  Call<HttpResult<Object>> getBatchPrice(@Query("user_id") String userId, @Query("token") String token,
                      @Query("book_id") String bookId, @Query("chapter_id") int chapterId,
                      @Query("count") int count);

  @GET("buy/whole")
  Call<HttpResult<Object>> buyWholeBook(@Query("user_id") String userId, @Query("token") String token,
                     @Query("book_id") String bookId);

  @GET("buy/status")
  Call<HttpResult<Object>> getPurchaseStatus(@Query("user_id") String userId, @Query("token") String token,
                        @Query("book_id") String bookId);
}
