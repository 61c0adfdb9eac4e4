/*
 * Robolectric tests of the offline-download dialogs reached from BookDetailActivity. They cover
 * which dialog appears, whole-book purchase, whole download of free or bought books, batch
 * purchase with its rule page, and refusals that lead to recharge. Balances are checked on the
 * stub server's user records, and downloads through the saved helper on ChapterDownloadManager's
 * store.
 */
package com.hw.fyread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.widget.TextView;

import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.customdialog.ChapterDialog;
import com.hw.fyread.customdialog.view.WholeBookDialog;
import com.hw.fyread.reading.db.TextHistoryDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadDialogTest extends AppTest {
  /**
   * The detail screen last opened, used by recharge to read the next started activity.
   */
  BookDetailActivity detail;

  /**
   * Opens a fresh detail, presses offline download and waits for a new ChapterDialog. Comparing
   * against the dialog seen before the click keeps an older dialog from satisfying the wait.
   */
  Dialog offline(String bookId) {
    detail = open(bookId);
    Dialog before = ShadowDialog.getLatestDialog();
    detail.findViewById(R.id.rb_offlinedown).performClick();
    settle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ChapterDialog);
    return ShadowDialog.getLatestDialog();
  }

  void click(Dialog dialog, int id) {
    dialog.findViewById(id).performClick();
  }

  /**
   * Returns the action of the next activity started from the detail, which the recharge checks
   * compare with the recharge action.
   */
  String recharge() {
    return shadowOf(detail).getNextStartedActivity().getAction();
  }

  @Test
  public void offlineDownloadPicksWholeBookOrBatchDialog() {
    signIn("1");
    // Book 1 and book 2 get different dialog contents, told apart by the title and by which option
    // starts selected.
    assertEquals("批量下载", text(offline("1"), R.id.tv_title));
    assertTrue(offline("1").findViewById(R.id.tv_free).isSelected());
    assertTrue(offline("2").findViewById(R.id.tv_option1).isSelected());
  }

  @Test
  public void wholeBookPurchaseChargesAndDownloadsTheBook() {
    signIn("1");
    detail = open("1");
    // The dialog is built from a hand-made ChapterInfo with a whole price of 150 and a balance of
    // 5000.
    ChapterInfo info = new ChapterInfo();
    info.setBook_id("1");
    info.setBook_name("山海行记");
    info.setWhole_price(150);
    info.setUser_money(5000);
    new ChapterDialog(detail, info, new WholeBookDialog(), null, R.style.dialog_tran).show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // 150 shows as 1.5元, so the price is divided by 100 for display; the original price is struck
    // through.
    assertEquals("价格: 1.5元", text(dialog, R.id.tv_money));
    assertTrue((((TextView) dialog.findViewById(R.id.tv_original_money)).getPaintFlags()
        & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    click(dialog, R.id.bt_buy);
    settle(() -> saved("1", 104));
    // Buying charges 150 on the server, taking 5000 to 4850, saves chapter 104 and closes the
    // dialog.
    assertEquals(4850, server.user("1").money);
    assertFalse(dialog.isShowing());

    // With a balance of 0, the buy button turns into the recharge prompt and starts the recharge
    // action.
    info.setUser_money(0);
    new ChapterDialog(detail, info, new WholeBookDialog(), null, R.style.dialog_tran).show();
    assertEquals("余额不足，请充值", text(ShadowDialog.getLatestDialog(), R.id.bt_buy));
    click(ShadowDialog.getLatestDialog(), R.id.bt_buy);
    assertEquals("android.intent.action.onread.recharge", recharge());
  }

  @Test
  public void wholeDownloadTakesFreeChaptersABoughtBookOrRecharge() {
    signIn("1");
    Dialog dialog = offline("1");
    // Before purchase, the default choice downloads only the free chapters: 102 is saved, 103 is
    // not, and the book enters reading history.
    click(dialog, R.id.bt_buy);
    settle(() -> saved("1", 102));
    assertFalse(saved("1", 103));
    assertEquals("1", new TextHistoryDao(detail).getTextHistoryInfo("1").getBook_id());

    // Once book 1 is in the user's bought list, the whole option costs 0 and downloads up to 104,
    // leaving the balance at 5000.
    server.user("1").bought.add("1");
    Dialog whole = offline("1");
    click(whole, R.id.ry_whole);
    settle(() -> text(whole, R.id.tv_price).equals("需支付: 0创币"));
    click(whole, R.id.bt_buy);
    settle(() -> saved("1", 104));
    assertEquals(5000, server.user("1").money);

    // User 2 cannot pay for the whole book, so the button offers recharge instead.
    signIn("2");
    Dialog broke = offline("1");
    click(broke, R.id.ry_whole);
    settle(() -> text(broke, R.id.bt_buy).equals("余额不足，请充值"));
    click(broke, R.id.bt_buy);
    assertEquals("android.intent.action.onread.recharge", recharge());
  }

  @Test
  public void batchDownloadPricesChargesAndDownloadsWithRulesAndBack() {
    signIn("1");
    Dialog dialog = offline("2");
    // Book 2's batch costs 40 against 5000, and confirming leaves 4960 and saves chapter 202. The
    // rule page swaps the title and back restores it.
    settle(() -> text(dialog, R.id.tv_balance).equals("需支付: 40创币\n账户余额: 5000创币"));
    click(dialog, R.id.tv_rule);
    assertEquals("批量下载规则", text(dialog, R.id.tv_title));
    click(dialog, R.id.iv_back);
    assertEquals("批量下载", text(dialog, R.id.tv_title));
    click(dialog, R.id.tv_confirm);
    settle(() -> saved("2", 202));
    assertEquals(4960, server.user("1").money);
  }

  @Test
  public void refusedBatchDownloadsNothingButFreeDownloadStillWorks() {
    // User 2's batch is refused with a toast, yet the free download in the same dialog still saves
    // chapter 201.
    signIn("2");
    Dialog dialog = offline("2");
    click(dialog, R.id.tv_confirm);
    settle(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
    click(dialog, R.id.ry_download_free);
    settle(() -> "下载完成，共1章".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(saved("2", 201));
  }
}
