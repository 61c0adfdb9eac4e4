/*
 * Runs initContentView and then initData once in onCreate, so a layout is set before data setup
 * looks up its views.
 */
package com.hw.fyread.comment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initContentView();
    initData();
  }

  protected abstract void initContentView();

  protected abstract void initData();
}
