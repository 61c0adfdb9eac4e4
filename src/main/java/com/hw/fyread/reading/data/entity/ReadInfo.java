/*
 * Carries the position of the book being read. ReadingActivity takes the chapter name from it,
 * overwrites chapter_id and chapter_name whenever a chapter arrives, and passes it to menu items
 * on tap.
 */
package com.hw.fyread.reading.data.entity;

import com.hw.fyread.comment.entity.BaseEntity;

public class ReadInfo extends BaseEntity {
  private String book_id;
  private String book_name;
  private String cover_url;
  private int chapter_count;
  /**
   * chapter_id and chapter_name are the current chapter, and both change together in
   * ReadingActivity.onChapter.
   */
  private int chapter_id;
  private String chapter_name;
  private int start_word;
  private int read_flag;
  private int open_pos;
  private int is_buy;

  /**
   * book_id is the key under which ReadingActivity saves the reading history.
   */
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

  public String getCover_url() {
    return cover_url;
  }

  public void setCover_url(String cover_url) {
    this.cover_url = cover_url;
  }

  public void setChapter_count(int chapter_count) {
    this.chapter_count = chapter_count;
  }

  public int getChapter_id() {
    return chapter_id;
  }

  public void setChapter_id(int chapter_id) {
    this.chapter_id = chapter_id;
  }

  public String getChapter_name() {
    return chapter_name;
  }

  public void setChapter_name(String chapter_name) {
    this.chapter_name = chapter_name;
  }

  public void setStart_word(int start_word) {
    this.start_word = start_word;
  }

  public void setRead_flag(int read_flag) {
    this.read_flag = read_flag;
  }

  public void setOpen_pos(int open_pos) {
    this.open_pos = open_pos;
  }

  public void setIs_buy(int is_buy) {
    this.is_buy = is_buy;
  }
}
