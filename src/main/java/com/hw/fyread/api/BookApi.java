/*
 * Retrofit calls on the book server for details, collecting, rewards, chapters and ranks. Each is
 * a GET whose arguments become query parameters. Each answer is wrapped in an HttpResult envelope
 * whose flag tells success. The Call is created by ApiFactory and run either with execute on a
 * worker thread or with enqueue.
 */
package com.hw.fyread.api;

import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.comment.entity.BaseListEntity;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.entity.BaseBookDetail;
import com.hw.fyread.entity.RewardInfo;
import com.hw.fyread.lib.entity.BookInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The book server's book calls.
 */
public interface BookApi {

  /**
   * Detail of one book for the signed-in user.
   */
  @GET("book/detail")
  Call<HttpResult<BaseBookDetail>> getBookDetail(@Query("user_id") String userId, @Query("token") String token,
                          @Query("book_id") String bookId, @Query("version") String version);

  /**
   * Adds the book to the user's collection at the given chapter.
   */
  @GET("book/collect")
  Call<HttpResult<Object>> collectBook(@Query("user_id") String userId, @Query("token") String token,
                     @Query("book_id") String bookId, @Query("chapter_id") String chapterId,
                     @Query("version") String version);

  /**
   * One page of a book's reward records; the page number travels as a string and the answer
   * carries total_page for paging.
   */
  @GET("book/rewards")
  Call<HttpResult<BaseListEntity<RewardInfo>>> fetchRewardList(@Query("user_id") String userId,
                                 @Query("token") String token,
                                 @Query("book_id") String bookId,
                                 @Query("page") String page,
                                 @Query("version") String version);

  /**
   * Sends a reward of the given amount to the book; no version parameter is sent.
   */
  @GET("book/reward")
  Call<HttpResult<Object>> reward(@Query("user_id") String userId, @Query("token") String token,
                  @Query("book_id") String bookId, @Query("amount") String amount);

  /**
   * The whole chapter list of a book, needing no user or token; ChapterDownloadManager picks
   * chapters from it.
   */
  @GET("book/chapters")
  Call<HttpResult<List<ChapterInfo>>> getChapterList(@Query("book_id") String bookId);

  /**
   * One chapter's text for the signed-in user; a refused chapter comes back with flag false and a
   * msg.
   */
  @GET("book/chapter")
  Call<HttpResult<ChapterInfo>> getChapter(@Query("user_id") String userId, @Query("token") String token,
                       @Query("book_id") String bookId, @Query("chapter_id") int chapterId);

  /**
   * A ranked list of books by type, rank id and channel.
   */
  @GET("book/rank")
  Call<HttpResult<List<BookInfo>>> getRankList(@Query("type") String type, @Query("rank_id") String rankId,
                              @Query("channel") String channel);
}
