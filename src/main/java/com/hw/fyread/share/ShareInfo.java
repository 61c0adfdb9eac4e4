/*
 * Mutable holder filled through setters; ShareDialog reads only the content, title and link,
 * through the three getters.
 */
package com.hw.fyread.share;

/**
 * What a share carries.
 */
public class ShareInfo {
  private String content;
  private String imageUrl;
  private String title;
  /**
   * Link added after the content, separated by a space, in the shared text.
   */
  private String titleUrl;
  private String site;
  private String siteUrl;
  private int shareType;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitleUrl() {
    return titleUrl;
  }

  public void setTitleUrl(String titleUrl) {
    this.titleUrl = titleUrl;
  }

  public void setSite(String site) {
    this.site = site;
  }

  public void setSiteUrl(String siteUrl) {
    this.siteUrl = siteUrl;
  }

  public void setShareType(int shareType) {
    this.shareType = shareType;
  }
}
