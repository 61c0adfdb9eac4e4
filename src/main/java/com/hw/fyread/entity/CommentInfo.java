/*
 * Holds a commenter's name and text; BookIntroductionFragment joins the two into one line per
 * comment.
 */
package com.hw.fyread.entity;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * One reader's comment on a book.
 */
public class CommentInfo extends BaseEntity {
  private String user_name;
  private String content;

  public String getUser_name() {
    return user_name;
  }

  public String getContent() {
    return content;
  }
}
