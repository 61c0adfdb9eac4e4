/*
 * One page of server results, plus total_page, which BaseRecyclerViewActivity compares with its
 * page number to decide whether to load more.
 */
package com.hw.fyread.comment.entity;

import java.util.List;

public class BaseListEntity<T> extends BaseEntity {
  private List<T> data;
  private int total_page;

  public List<T> getData() {
    return data;
  }

  public int getTotal_page() {
    return total_page;
  }
}
