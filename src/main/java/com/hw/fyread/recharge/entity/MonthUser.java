package com.hw.fyread.recharge.entity;

import com.hw.fyread.comment.entity.BaseEntity;

/**
 * The user part of a month VIP answer.
 */
public class MonthUser extends BaseEntity {
}
