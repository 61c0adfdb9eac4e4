/*
 * Retrofit interface. Each GET path is resolved against the client's base URL, and every call
 * passes the user id and user sign as query parameters.
 */
package com.hw.fyread.recharge.api;

import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.recharge.entity.RechargeMoney;
import com.hw.fyread.recharge.entity.RechargeTypeInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The book server's recharge calls.
 */
public interface RechargeApi {

  @GET("pay/types")
  Call<HttpResult<List<RechargeTypeInfo>>> getRechargeTypes(@Query("user_id") String userId,
                               @Query("user_sign") String sign);

  @GET("pay/money")
  Call<HttpResult<RechargeMoney>> getRechargeMoney(@Query("user_id") String userId, @Query("user_sign") String sign,
                           @Query("type") String type, @Query("version") String version);

  /**
   * Type and money are sent as strings; the answer carries no typed content.
   */
  @GET("pay/order")
  Call<HttpResult<Object>> createOrder(@Query("user_id") String userId, @Query("user_sign") String sign,
                     @Query("type") String type, @Query("money") String money);
}
