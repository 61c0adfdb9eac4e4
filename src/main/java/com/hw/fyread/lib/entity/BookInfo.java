/*
 * Describes one book for lists, details and download dialogs, with a plain getter for every field.
 * Only the id, name, cover, first chapter id, sortid and chapter_id can be set from code. Every
 * other field changes only through something that writes fields directly, such as Gson, which
 * builds these objects from JSON in BookIntroductionFragment.
 */
package com.hw.fyread.lib.entity;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * One book as the server describes it; user_money is the signed-in user's balance.
 */
public class BookInfo extends BaseEntity {
  /**
   * Gson matches JSON keys to these field names exactly, so renaming a field drops its value from
   * parsed replies.
   */
  private String book_id;
  private String book_name;
  private String author_name;
  private String category_name;
  private String cover_url;
  private String description;
  private int chapter_count;
  private int word_count;
  private String read_num;
  private int status;
  private int is_collection;
  private int whole_price;
  private int user_money;
  private int first_chapter_id;
  private String first_chapter_name;
  private int last_update_chapter_id;
  private String last_update_chapter_name;
  private int is_recommend;
  private int month_vip;
  private int sortid;
  private int chapter_id;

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

  public String getAuthor_name() {
    return author_name;
  }

  public String getCategory_name() {
    return category_name;
  }

  public String getCover_url() {
    return cover_url;
  }

  public void setCover_url(String cover_url) {
    this.cover_url = cover_url;
  }

  public String getDescription() {
    return description;
  }

  public int getChapter_count() {
    return chapter_count;
  }

  public int getWord_count() {
    return word_count;
  }

  public String getRead_num() {
    return read_num;
  }

  public int getStatus() {
    return status;
  }

  public int getIs_collection() {
    return is_collection;
  }

  public int getWhole_price() {
    return whole_price;
  }

  public int getUser_money() {
    return user_money;
  }

  public int getFirst_chapter_id() {
    return first_chapter_id;
  }

  public void setFirst_chapter_id(int first_chapter_id) {
    this.first_chapter_id = first_chapter_id;
  }

  public String getFirst_chapter_name() {
    return first_chapter_name;
  }

  public int getLast_update_chapter_id() {
    return last_update_chapter_id;
  }

  public String getLast_update_chapter_name() {
    return last_update_chapter_name;
  }

  public int getIs_recommend() {
    return is_recommend;
  }

  public int getMonth_vip() {
    return month_vip;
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

  public void setChapter_id(int chapter_id) {
    this.chapter_id = chapter_id;
  }

  /**
   * The cover under the name the download dialogs read.
   */
  public String getBook_cover() {
    // Reads the same cover_url field, so setCover_url changes what this returns too.
    return cover_url;
  }
}
