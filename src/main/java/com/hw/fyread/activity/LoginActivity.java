/*
 * Shows the sign-in tip as a single text view filling the screen; start opens it from any context.
 */
package com.hw.fyread.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.hw.fyread.R;

/**
 * Stand-in for the sign-in screen: signing in is a service outside this program, so this screen
 * only says so.
 */
public class LoginActivity extends AppCompatActivity {

  public static void start(Context context) {
    context.startActivity(new Intent(context, LoginActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view is built in code, so the screen uses no layout resource.
    TextView tips = new TextView(this);
    tips.setText(R.string.login_tips);
    setContentView(tips);
  }
}
