/*
 * Plain record that Gson fills from the server's chapter answers and writes back as the JSON
 * ChapterDownloadManager keeps on the device. Field names match the server's keys, so renaming one
 * breaks parsing and the files already saved. Only some fields have setters; the rest are set only
 * by Gson.
 */
package com.hw.fyread.chapterdownload.data;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * A chapter of a book (its text once fetched), or the book a download or purchase dialog is for.
 */
public class ChapterInfo extends BaseEntity {
  private String book_id;
  private String book_name;
  private String book_cover;
  /**
   * Copied into BookInfo by DownloadHelper.bookOf.
   */
  private int sortid;
  /**
   * Matched by ChapterDownloadManager.select against the book's chapter_id, and part of each saved
   * file's name.
   */
  private int chapter_id;
  private String chapter_name;
  /**
   * Only present in answers from getChapter; chapter-list entries carry no text.
   */
  private String content;
  /**
   * select treats exactly 1 as free; any other value is paid.
   */
  private int is_free;
  private int word_count;
  /**
   * Price of buying the whole book, shown by the purchase dialogs.
   */
  private int whole_price;
  private int original_whole_price;
  private int user_money;

  public String getBook_id() {
    return book_id;
  }

  public void setBook_id(String book_id) {
    this.book_id = book_id;
  }

  public String getBook_name() {
    return book_name;
  }

  public void setBook_name(String book_name) {
    this.book_name = book_name;
  }

  public String getBook_cover() {
    return book_cover;
  }

  public void setBook_cover(String book_cover) {
    this.book_cover = book_cover;
  }

  public int getSortid() {
    return sortid;
  }

  public void setSortid(int sortid) {
    this.sortid = sortid;
  }

  public int getChapter_id() {
    return chapter_id;
  }

  public String getChapter_name() {
    return chapter_name;
  }

  public String getContent() {
    return content;
  }

  public int getIs_free() {
    return is_free;
  }

  public int getWord_count() {
    return word_count;
  }

  public int getWhole_price() {
    return whole_price;
  }

  public void setWhole_price(int whole_price) {
    this.whole_price = whole_price;
  }

  public int getOriginal_whole_price() {
    return original_whole_price;
  }

  public int getUser_money() {
    return user_money;
  }

  public void setUser_money(int user_money) {
    this.user_money = user_money;
  }
}
