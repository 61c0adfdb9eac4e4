/*
 * Holds a book's saved reading state. TextHistoryDao stores the whole object as one JSON text
 * keyed by book_id and rebuilds it with Gson, so every field round-trips whether or not it has a
 * getter.
 */
package com.hw.fyread.reading.data.entity;

import com.hw.fyread.comment.entity.BaseEntity;
import java.util.Date;

public class BookData extends BaseEntity {
  /**
   * book_id becomes the row key in TextHistoryDao, so it must be set before the object is written.
   */
  private String book_id;
  private String book_name;
  private String author_name;
  private String cover_url;
  /**
   * Gson matches stored JSON keys to these field names, so renaming a field makes older rows read
   * back 0 or null for it.
   */
  private int last_read_chapter_id;
  private String last_read_chapter_name;
  private int last_update_chapter_id;
  private String last_update_chapter_name;
  private Date last_update_chapter_date;
  private int start_word;
  private int cindex;
  private int all_chapter;
  private int surplus;
  private int is_recommend;
  private int month_vip;
  private String is_finish;

  public String getBook_id() {
    return book_id;
  }

  public void setBook_id(String book_id) {
    this.book_id = book_id;
  }

  public void setBook_name(String book_name) {
    this.book_name = book_name;
  }

  public void setAuthor_name(String author_name) {
    this.author_name = author_name;
  }

  public void setCover_url(String cover_url) {
    this.cover_url = cover_url;
  }

  public int getLast_read_chapter_id() {
    return last_read_chapter_id;
  }

  /**
   * saveReadChapter sets the last-read chapter id and name each time a chapter is shown and keeps
   * the rest of the record.
   */
  public void setLast_read_chapter_id(int last_read_chapter_id) {
    this.last_read_chapter_id = last_read_chapter_id;
  }

  public String getLast_read_chapter_name() {
    return last_read_chapter_name;
  }

  public void setLast_read_chapter_name(String last_read_chapter_name) {
    this.last_read_chapter_name = last_read_chapter_name;
  }

  public void setLast_update_chapter_id(int last_update_chapter_id) {
    this.last_update_chapter_id = last_update_chapter_id;
  }

  public void setLast_update_chapter_name(String last_update_chapter_name) {
    this.last_update_chapter_name = last_update_chapter_name;
  }

  public void setLast_update_chapter_date(Date last_update_chapter_date) {
    this.last_update_chapter_date = last_update_chapter_date;
  }

  public int getStart_word() {
    return start_word;
  }

  public void setStart_word(int start_word) {
    this.start_word = start_word;
  }

  public void setCindex(int cindex) {
    this.cindex = cindex;
  }

  public void setAll_chapter(int all_chapter) {
    this.all_chapter = all_chapter;
  }

  public void setSurplus(int surplus) {
    this.surplus = surplus;
  }

  public void setIs_recommend(int is_recommend) {
    this.is_recommend = is_recommend;
  }

  public void setMonth_vip(int month_vip) {
    this.month_vip = month_vip;
  }

  public void setIs_finish(String is_finish) {
    this.is_finish = is_finish;
  }
}
