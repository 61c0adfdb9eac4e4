package com.hw.fyread.comment.entity;

import java.io.Serializable;

/**
 * Base of every entity the server sends.
 */
public class BaseEntity implements Serializable {
}
