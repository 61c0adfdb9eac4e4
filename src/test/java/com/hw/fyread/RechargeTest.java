/*
 * Drives the recharge flow: signing in, opening the recharge action, then picking a pay type and
 * an amount in the dialogs it shows, with the test server creating orders and the Alipay and
 * SwiftPass classes answering payments. It also checks PayResult parsing, how PayRouter picks a
 * handler from pay type number and status, and WxPayment's refusal of an order without status 200.
 * The helpers wait for a dialog of a given type, wait for a list to show a set number of rows, and
 * tap rows with real touch events.
 */
package com.hw.fyread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.recharge.activity.AlipayWebActivity;
import com.hw.fyread.recharge.activity.RechargeActivity;
import com.hw.fyread.recharge.activity.RechargeWebViewActivity;
import com.hw.fyread.recharge.pay.PayRouter;
import com.hw.fyread.recharge.payment.AlipayPayment;
import com.hw.fyread.recharge.payment.PayResult;
import com.hw.fyread.recharge.payment.WxPayment;
import com.hw.fyread.recharge.widgets.RechargeDialog;
import com.hw.fyread.recharge.widgets.RechargeMoneyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTest {
  /**
   * Set by types() or the routing test so a test can reach that activity's package manager and
   * started intents.
   */
  Activity activity;

  Dialog waitFor(Class<? extends Dialog> type) {
    settle(() -> type.isInstance(ShadowDialog.getLatestDialog()));
    return ShadowDialog.getLatestDialog();
  }

  RecyclerView list(Dialog dialog, int id, int items) {
    RecyclerView list = (RecyclerView) dialog.findViewById(id);
    settle(() -> list.getChildCount() == items);
    return list;
  }

  /**
   * Signs in, starts the recharge screen by its intent action and returns the pay-type list of the
   * dialog once it shows three rows.
   */
  RecyclerView types(String userId) {
    signIn(userId);
    activity = start(RechargeActivity.class, new Intent("android.intent.action.onread.recharge"));
    return list(waitFor(RechargeDialog.class), R.id.ry_recharge, 3);
  }

  /**
   * Sends a down and an up event 10 ms apart at a point 5 px inside the row's top-left corner, so
   * the touch reaches whatever listens for taps on the list rather than only a click on the row
   * view.
   */
  void tap(RecyclerView list, int position) {
    long now = SystemClock.uptimeMillis();
    float x = list.getChildAt(position).getX() + 5, y = list.getChildAt(position).getY() + 5;
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
  }

  @Test
  public void rechargeActionShowsUserBalanceAndPayTypes() {
    RecyclerView types = types("3");
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("临时用户游客3", text(dialog, R.id.tv_username));
    Spanned money = (Spanned) ((TextView) dialog.findViewById(R.id.tv_usermoney)).getText();
    assertEquals("余额：120创币", money.toString());
    // The colour span covers amount and unit: in 余额：120创币 the label takes indices 0 to 2, so 120创币
    // runs from index 3 up to 8, exclusive.
    ForegroundColorSpan span = money.getSpans(0, money.length(), ForegroundColorSpan.class)[0];
    assertEquals(3, money.getSpanStart(span));
    assertEquals(8, money.getSpanEnd(span));
    types.getChildAt(1).performClick();
    // No WeChat package is installed in this test, so choosing the second pay type gives only a
    // toast.
    assertEquals("目前你的微信版本过低或未安装微信，需要安装微信才能使用", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void alipayAmountOrderIsPaidByTheStandInWhichAnswersUnpaid() {
    types("1").getChildAt(0).performClick();
    RecyclerView amounts = list(waitFor(RechargeMoneyDialog.class), R.id.recyclerview, 3);
    assertEquals(2, ((GridLayoutManager) amounts.getLayoutManager()).getSpanCount());
    // The server creates the order without touching the balance and PayTask answers resultStatus
    // 6001, so the payment fails and user 1 keeps 5000.
    tap(amounts, 1);
    settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(5000, server.user("1").money);
  }

  @Test
  public void wechatInAppOrderHandsItsTokenToSwiftPass() {
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    RecyclerView types = types("1");
    // Installing a package named com.tencent.mm makes the app's WeChat check pass.
    shadowOf(activity.getPackageManager()).installPackage(wechat);
    types.getChildAt(1).performClick();
    tap(list(waitFor(RechargeMoneyDialog.class), R.id.recyclerview, 3), 0);
    // The server's order counter starts at 0, so this first order is NO1; type 28 orders carry
    // token_id "TK" plus that, and PayPlugin shows the token in its toast.
    settle(() -> "微信支付未接入：TKNO1".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void wechatWapOpensThePayPageOfTheCurrentUser() throws Exception {
    Class.forName(RechargeDialog.class.getName());
    // Status 2 on the second pay type makes the app open a pay page in a web view instead of
    // paying in-app; the link carries the signed-in user's id and sign.
    server.data.pay_types.get(1).put("status", "2");
    types("2").getChildAt(1).performClick();
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(RechargeWebViewActivity.class.getName(), page.getComponent().getClassName());
    assertTrue(page.getStringExtra("linkurl").endsWith("/pay/app_wxpay?user_id=2&user_sign=s-2"));
  }

  @Test
  public void payResultStatusIsParsed() {
    for (String status : new String[]{"9000", "8000", "6001"}) {
      // PayResult takes the text inside the braces after resultStatus=.
      PayResult result = new PayResult("resultStatus={" + status + "};memo={};result={}");
      result.parse();
      assertEquals(status, result.getResultStatus());
    }
  }

  @Test
  public void payTypesRouteByNumberAndStatus() {
    activity = open("1");
    PayRouter router = new PayRouter();
    // Type 29 with status 1 gives an Alipay handler and 28 a WeChat one, while 17 gives none; 29
    // with status 2 also gives none but opens AlipayWebActivity with the given URL.
    assertTrue(router.createPayHandler(activity, "29", "1", null) instanceof AlipayPayment);
    assertTrue(router.createPayHandler(activity, "28", null, null) instanceof WxPayment);
    assertNull(router.createPayHandler(activity, "17", "1", null));
    assertNull(router.createPayHandler(activity, "29", "2", "http://pay"));
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(AlipayWebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("http://pay", page.getStringExtra("url"));
  }

  @Test
  public void wechatOrderWithoutStatus200FailsToGetTheOrder() {
    // Gson reads this unquoted, single-quoted JSON because it parses leniently; the status 500 in
    // payinfo makes WxPayment refuse the order.
    HttpResult<Object> order = new Gson().fromJson("{flag:true,content:{data:{payinfo:{token_id:'T',status:'500'}}}}",
        new TypeToken<HttpResult<Object>>() {
        }.getType());
    new WxPayment(open("1")).onResult(order);
    assertEquals("获取订单失败", ShadowToast.getTextOfLatestToast());
  }
}
