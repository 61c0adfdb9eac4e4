/*
 * Builds the whole-book purchase dialog. getView stores the context, chapter, handlers and host
 * dialog, then inflates the layout and shows the price and balance. It then calls fillViews and
 * bindButtonListener, which subclasses override to reuse this setup. A buy click buys the book
 * only when the balance covers the price and is non-zero; otherwise it opens the recharge action.
 * Both paths dismiss the dialog. buyBook posts the purchase, and on success openDownload starts a
 * type 3 download.
 */
package com.hw.fyread.customdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.customdialog.R;
import com.hw.fyread.customdialog.api.BookApi;
import com.hw.fyread.customdialog.databinding.WholeChapterDialogBinding;
import com.hw.fyread.customdialog.download.DownloadHelper;
import com.hw.fyread.customdialog.listener.IBookDialog;
import com.hw.fyread.customdialog.listener.IChapterDialogListener;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全本购买
 */
public class WholeBookDialog implements IBookDialog {
    /**
     * These fields are null until getView runs, so the other methods depend on getView having been
     * called first.
     */
    protected Context context;
    protected ChapterInfo chapterInfo;
    protected WholeChapterDialogBinding binding;
    protected View.OnClickListener clickListener;
    protected IChapterDialogListener chapterListener;
    protected Dialog dialog;

    @Override
    public View getView(Context context, ChapterInfo data, View.OnClickListener clickListener,
                        IChapterDialogListener iDialogListener, Dialog dialog) {
        this.context = context;
        this.chapterInfo = data;
        this.clickListener = clickListener;
        this.dialog = dialog;
        this.chapterListener = iDialogListener;
        // The layout is inflated with no parent and is not attached; the caller places the
        // returned root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.layout_whole_chapter_dialog, null, false);
        binding.priceText.setText(Html.fromHtml("需支付: <font color='#f96650'>" +
                chapterInfo.getWhole_price() + "</font>创币"));
        binding.balanceText.setText(Html.fromHtml("账户余额: <font color='#f96650'>" + chapterInfo.getUser_money()
                + "</font>创币"));
        // The label shows insufficient balance when the price exceeds the money or the money is
        // zero. For example, price 500 with money 300 shows it, and so does price 0 with money 0.
        if (chapterInfo.getWhole_price() > chapterInfo.getUser_money()
                || chapterInfo.getUser_money() == 0) {
            binding.buyButton.setText("余额不足，请充值");
        }

        fillViews();
        bindButtonListener();
        return binding.getRoot();
    }

    /**
     * This hook can be overridden; here only the buy button is routed to the shared click
     * listener.
     */
    protected void bindButtonListener() {
        binding.buyButton.setOnClickListener(clickListener);
    }

    protected void fillViews() {
        //埋点
        MobclickAgent.onEvent(context, "um_event_read_whole_dialog");
        // The confirm stub must be inflated before the lookups below, which search the inflated
        // views by id.
        binding.confirmHolder.getViewStub().inflate();

        binding.titleText.setText("全本购买");

        ImageView ivBookCover = binding.getRoot().findViewById(R.id.iv_book_cover);
        ImageLoader.load(chapterInfo.getBook_cover(), ivBookCover);

        TextView tvBookName = binding.getRoot().findViewById(R.id.tv_book_name);
        tvBookName.setText(chapterInfo.getBook_name());

        TextView tvWord = binding.getRoot().findViewById(R.id.tv_word);
        tvWord.setText("字数: " + chapterInfo.getWord_count() + "字");

        TextView tvMoney = binding.getRoot().findViewById(R.id.tv_money);
        // The price is divided by 100 as a float. A whole_price of 1250 shows "价格: 12.5元", while
        // the line above shows "需支付: 1250创币".
        tvMoney.setText("价格: " + chapterInfo.getWhole_price() / 100f + "元");

        TextView tvOriginalMoney = binding.getRoot().findViewById(R.id.tv_original_money);
        tvOriginalMoney.setText(Html.fromHtml("原价: " + chapterInfo.getOriginal_whole_price() / 100f + "元"));
        // This draws the original price struck through.
        tvOriginalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_buy) {
            // This is the exact negation of the check in getView, so the button label and the
            // action taken always agree.
            if (chapterInfo.getWhole_price() <= chapterInfo.getUser_money()
                    && chapterInfo.getUser_money() != 0) {
                buyBook();
                if (chapterListener != null) {
                    // The listener is notified right after the purchase is enqueued, before the
                    // server has answered.
                    chapterListener.onCallBack(chapterInfo);
                }
            } else {
                Intent intent = new Intent("android.intent.action.onread.recharge");
                context.startActivity(intent);
            }
            try {
                // The dialog is dismissed at once in both branches. The purchase callback may
                // later dismiss it again and update a button that is no longer shown.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void buyBook() {
        BookApi api = ApiFactory.create(BookApi.class);
        Call<HttpResult<Object>> call = api.buyWholeBook(UserSession.getUserId(), UserSession.getToken(),
                chapterInfo.getBook_id());
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                // Any response other than a flagged success, including a null body, is reported as
                // insufficient balance.
                if (response.body() != null && response.body().isFlag()) {//成功
                    openDownload();
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.buyButton.setText("余额不足，请充值");
                }
            }

            // On a network failure the dialog stays unchanged and shows no message.
            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Starts a type 3 download with no callback, so no progress messages appear; subclasses can
     * override it to supply one.
     */
    protected void openDownload() {
        DownloadHelper.startDownload(context, chapterInfo, 3, null);
    }
}
