/*
 * Holds one book-detail reply: the book, its reward fans, similar books and comments. It has no
 * setters, so its fields are filled only by something that writes them directly, such as Gson.
 */
package com.hw.fyread.entity;

import com.hw.fyread.comment.entity.BaseEntity;
import com.hw.fyread.lib.entity.BookInfo;

import java.util.List;

public class BaseBookDetail extends BaseEntity {
  private BookInfo data;
  private List<RewardInfo> bookfans;
  private List<BookInfo> similar_books;
  private List<CommentInfo> comment;

  public BookInfo getData() {
    return data;
  }

  public List<RewardInfo> getBookfans() {
    return bookfans;
  }

  public List<BookInfo> getSimilar_books() {
    return similar_books;
  }

  public List<CommentInfo> getComment() {
    return comment;
  }
}
