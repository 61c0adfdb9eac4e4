package com.hw.fyread.lib.utils;

/**
 * ToastUtil under its other name.
 */
public class ToastUtils extends ToastUtil {
}
