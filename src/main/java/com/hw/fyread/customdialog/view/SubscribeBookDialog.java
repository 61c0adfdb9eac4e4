/*
 * Base of the batch-purchase body shown in a ChapterDialog. getView inflates the layout, lets the
 * subclass set up the batch options, and routes option, free-download, rule and back clicks to the
 * given listener, which is the ChapterDialog. The dialog sends them back to onClick. Choosing an
 * option stores its index and fetches price and balance for that count. Confirm hands over to the
 * subclass's requestBatchDownload.
 */
package com.hw.fyread.customdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.customdialog.R;
import com.hw.fyread.customdialog.api.BookApi;
import com.hw.fyread.customdialog.databinding.SubscribeDialogBinding;
import com.hw.fyread.customdialog.download.DownloadHelper;
import com.hw.fyread.customdialog.listener.IBookDialog;
import com.hw.fyread.customdialog.listener.IChapterDialogListener;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.entity.BookInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A batch purchase from the current chapter: options of how many chapters, the price of the
 * chosen one and the balance from the server, and a confirm button.
 */
public abstract class SubscribeBookDialog implements IBookDialog {
  /**
   * Parallel to OPTION_IDS: the option at index i buys BATCH_COUNTS[i] chapters.
   */
  protected static final int[] BATCH_COUNTS = {10, 50, 100};
  private static final int[] OPTION_IDS = {R.id.tv_option1, R.id.tv_option2, R.id.tv_option3};

  protected SubscribeDialogBinding binding;
  protected Context context;
  protected ChapterInfo chapterInfo;
  protected BookInfo bookInfo;
  protected Dialog dialog;
  protected View.OnClickListener clickListener;
  protected String confirmText;
  protected int selectedIndex;
  protected int downloadType;

  @Override
  public View getView(Context context, ChapterInfo chapterInfo, View.OnClickListener clickListener,
            IChapterDialogListener listener, Dialog dialog) {
    this.context = context;
    this.chapterInfo = chapterInfo;
    this.clickListener = clickListener;
    this.dialog = dialog;
    // BookInfo comes from the chapter, so the book id sent with the price request is the chapter's
    // book_id.
    bookInfo = DownloadHelper.bookOf(chapterInfo);
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_subscribe_dialog, null, false);
    setupBatchView();
    View root = binding.getRoot();
    for (int id : new int[]{R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.ry_download_free,
        R.id.tv_rule, R.id.iv_back}) {
      root.findViewById(id).setOnClickListener(clickListener);
    }
    return root;
  }

  protected abstract void setupBatchView();

  protected abstract void downloadBatch();

  protected abstract void requestBatchDownload();

  protected void setConfirmText(String text) {
    binding.confirmHolder.setText(text);
  }

  protected void fetchPurchaseStatus() {
    // For example, index 1 sets downloadType to 50.
    downloadType = BATCH_COUNTS[selectedIndex];
    for (int i = 0; i < OPTION_IDS.length; i++) {
      // Marks only the chosen option as selected.
      binding.getRoot().findViewById(OPTION_IDS[i]).setSelected(i == selectedIndex);
    }
    Call<HttpResult<Object>> call = ApiFactory.create(BookApi.class).getBatchPrice(UserSession.getUserId(),
        UserSession.getToken(), bookInfo.getBook_id(), chapterInfo.getChapter_id(), downloadType);
    call.enqueue(new Callback<HttpResult<Object>>() {
      @Override
      public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
        if (response.body() != null && response.body().isFlag()) {
          // Gson reads untyped content as a LinkedTreeMap whose numbers are Number values, hence
          // intValue.
          LinkedTreeMap content = (LinkedTreeMap) response.body().getContent();
          binding.balanceView.setText(Html.fromHtml("需支付: <font color='#f96650'>"
              + ((Number) content.get("price")).intValue() + "</font>创币<br/>账户余额: "
              + ((Number) content.get("balance")).intValue() + "创币"));
        } else {
          // A refusal shows the server's msg, and a missing body clears the text.
          binding.balanceView.setText(response.body() == null ? "" : response.body().getMsg());
        }
      }

      // Transport failures leave the previous text in place.
      @Override
      public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
      }
    });
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_confirm) {
      requestBatchDownload();
    } else if (v.getTag() != null) {
      // Option views carry their index as a String tag: "2" picks 100 chapters. Views without a
      // tag are ignored.
      selectedIndex = Integer.parseInt((String) v.getTag());
      fetchPurchaseStatus();
    }
  }
}
