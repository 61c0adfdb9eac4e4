package com.hw.fyread.lib;

/**
 * The session under its other name.
 */
public class UserInfo extends UserSession {
}
