/*
 * main runs Host's single test through JUnitCore. show reads the host.args words, builds the
 * intent, picks the activity and starts it, then lets two seconds of network pass. It takes the
 * last showing dialog's window, or else the activity's, prints its visible texts depth-first and
 * draws it into a PNG under target.
 */
package com.hw.fyread;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.activity.BookRankDetailActivity;
import com.hw.fyread.activity.BookRewardDetailActivity;
import com.hw.fyread.recharge.activity.RechargeActivity;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. It starts the stub server, signs in user -Dhost.user when
 * given, opens the screen -Dhost.args names (detail BOOK | rank NAME ID CHANNEL | rewards BOOK |
 * recharge), lets the network settle, prints the texts on screen and writes target/NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host extends AppTest {

  public static void main(String[] args) {
    JUnitCore core = new JUnitCore();
    core.addListener(new TextListener(System.out));
    // The exit code is 0 when show passed and 1 otherwise, so a script can check the run.
    System.exit(core.run(Host.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void show() throws Exception {
    // Without host.args the words are detail 1, and the words are split on any run of whitespace.
    String[] args = System.getProperty("host.args", "detail 1").trim().split("\\s+");
    if (!System.getProperty("host.user", "").isEmpty()) {
      signIn(System.getProperty("host.user"));
    }
    // Only recharge gets the recharge action; the other screens are started by class with a null
    // action.
    Intent intent = new Intent(args[0].equals("recharge") ? "android.intent.action.onread.recharge" : null);
    // RechargeActivity is the default, reached by recharge or by any first word given without a
    // second.
    Class<? extends Activity> screen = RechargeActivity.class;
    if (args[0].equals("rank")) {
      screen = BookRankDetailActivity.class;
      // rank needs three more words: name, id and channel. With fewer, reading args[3] throws.
      intent.putExtra("bookranktypename", args[1]).putExtra("bookrankid", args[2])
          .putExtra("bookranktypechannel", args[3]);
    } else if (args.length > 1) {
      // Example: rewards 1 opens BookRewardDetailActivity with bookid 1; detail 1, or any other
      // first word followed by an id, opens BookDetailActivity.
      screen = args[0].equals("rewards") ? BookRewardDetailActivity.class : BookDetailActivity.class;
      intent.putExtra("bookid", args[1]);
    }
    Activity activity = start(screen, intent);
    pause(2000);
    View root = activity.getWindow().getDecorView();
    // Each showing dialog replaces the root, so the last one showing in order wins.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      root = dialog.isShowing() ? dialog.getWindow().getDecorView() : root;
    }
    print(root);
    // The bitmap takes the root's laid-out size; native graphics mode makes draw produce real
    // pixels.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The file is named after the first word, for example target/detail.png.
    String file = "target/" + args[0] + ".png";
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + file);
  }

  private static void print(View view) {
    // An invisible or gone view hides its whole subtree from the printout.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty text views are skipped, and a ViewGroup's children are visited in order.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i));
    }
  }
}
