/*
 * Holds a reward's giver, its whole-number amount and its time as text; BookIntroductionFragment
 * lists each giver with the amount.
 */
package com.hw.fyread.entity;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * One reward given to a book.
 */
public class RewardInfo extends BaseEntity {
  private String user_name;
  private int reward_money;
  private String reward_time;

  public String getUser_name() {
    return user_name;
  }

  public int getReward_money() {
    return reward_money;
  }

  public String getReward_time() {
    return reward_time;
  }
}
