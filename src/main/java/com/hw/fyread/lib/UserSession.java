/*
 * Keeps the signed-in user in one static field for the whole process; setUserInfo replaces it and
 * the static getters read it.
 */
package com.hw.fyread.lib;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * The signed-in user. Signing in is a service outside this program: the user is handed in
 * through setUserInfo.
 */
public class UserSession {

  public static class User extends BaseEntity {
    private String user_id;
    private String token;
    private String user_sign;
    private String user_name;
    private String user_image;
    private int money;
    private int is_registered;

    public String getUser_image() {
      return user_image;
    }

    public String getUser_name() {
      return user_name;
    }

    public int getMoney() {
      return money;
    }
  }

  /**
   * Null means no one is signed in, and the id, token and sign getters then return null.
   */
  private static User user;

  public static void setUserInfo(User signedIn) {
    user = signedIn;
  }

  public static User getUserInfo() {
    return user;
  }

  public static String getUserId() {
    return user == null ? null : user.user_id;
  }

  public static String getToken() {
    return user == null ? null : user.token;
  }

  public static String getUserSign() {
    return user == null ? null : user.user_sign;
  }

  public static boolean isRegistered() {
    // Only is_registered equal to 1 counts: 0 or 2 give false, and so does having no user.
    return user != null && user.is_registered == 1;
  }
}
