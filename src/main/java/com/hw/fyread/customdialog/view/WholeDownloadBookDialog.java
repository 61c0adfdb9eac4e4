/*
 * Turns the whole-book dialog into a download chooser between a free option and a whole-book
 * option, with the free option selected by default at a price of 0. fillViews replaces the
 * parent's version entirely, so the confirm stub and the cover, name and price views filled there
 * stay unset. Choosing the whole-book option asks the server whether the book is already bought.
 * The callback sets purchased, which the confirm button reads together with selectedOption.
 * Confirming records history, then downloads type 1 for free, type 3 if already purchased, and
 * otherwise buys the book or opens recharge.
 */
package com.hw.fyread.customdialog.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.hw.fyread.chapterdownload.listener.DownloadCallback;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.customdialog.R;
import com.hw.fyread.customdialog.api.BookApi;
import com.hw.fyread.customdialog.download.DownloadHelper;
import com.hw.fyread.customdialog.db.BookData;
import com.hw.fyread.customdialog.db.TextHistoryDao;
import com.hw.fyread.lib.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 批量下载弹窗
 */
public class WholeDownloadBookDialog extends WholeBookDialog implements DownloadCallback {
    /**
     * The option views are set in fillViews and compared by identity against selectedOption.
     */
    private TextView freeOption;
    private RelativeLayout wholeOption;
    private View selectedOption;

    /**
     * Stays false until a successful status response arrives, and keeps the value of the most
     * recent response.
     */
    private boolean purchased;

    @Override
    protected void fillViews() {
        binding.wholeHolder.getViewStub().inflate();
        binding.titleText.setText("批量下载");
        binding.buyButton.setText("确认下载");
        binding.backgroundView.setBackgroundColor(Color.parseColor("#eeeeee"));

        TextView tvWholePrice = binding.getRoot().findViewById(R.id.tv_whole_price);
        // Shown in yuan: a whole_price of 1250 displays "12.5元".
        tvWholePrice.setText(chapterInfo.getWhole_price() / 100f + "元");

        freeOption = binding.getRoot().findViewById(R.id.tv_free);
        //默认选择免费
        freeOption.setSelected(true);
        //默认显示0创币
        binding.priceText.setText(Html.fromHtml("需支付: <font color='#f96650'>0</font>创币"));
        // Confirming without touching either option downloads the free way.
        selectedOption = freeOption;
        freeOption.setOnClickListener(clickListener);

        wholeOption = binding.getRoot().findViewById(R.id.ry_whole);
        wholeOption.setOnClickListener(clickListener);

        MobclickAgent.onEvent(context, "um_event_whole_download_dialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_free) {
            // Reselecting free resets the label and the price to 0 but leaves purchased as it was.
            freeOption.setSelected(true);
            wholeOption.setSelected(false);

            binding.buyButton.setText("确认下载");
            binding.priceText.setText(Html.fromHtml("需支付: <font color='#f96650'>0</font>创币"));
            selectedOption = freeOption;
        } else if (v.getId() == R.id.ry_whole) {
            wholeOption.setSelected(true);
            freeOption.setSelected(false);
            selectedOption = wholeOption;
            // Each tap re-queries the server. Until the reply arrives, the price still reads 0 and
            // purchased keeps its previous value.
            fetchPurchaseStatus();
        } else if (v.getId() == R.id.bt_buy) {
            // History is saved for every confirm, including the recharge path, before the
            // branching below.
            TextHistoryDao textHistoryDao = new TextHistoryDao(context);
            BookData bookData = new BookData();
            bookData.setBook_name(chapterInfo.getBook_name());
            bookData.setBook_id(chapterInfo.getBook_id());
            bookData.setCover_url(chapterInfo.getBook_cover());
            ArrayList<BookData> bookDatas = new ArrayList<>();
            bookDatas.add(bookData);
            textHistoryDao.addBookListInfo(bookDatas);
            if (selectedOption == freeOption) {
                DownloadHelper.startDownload(context, chapterInfo, 1, this);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selectedOption == wholeOption) {
                if (purchased) {
                    // An already bought book downloads as type 3 without another charge.
                    DownloadHelper.startDownload(context, chapterInfo, 3, this);
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (chapterInfo.getWhole_price() <= chapterInfo.getUser_money()
                        && chapterInfo.getUser_money() != 0) {
                    // The parent's buyBook dismisses only on success and calls the overridden
                    // openDownload; a failure leaves the dialog open with the insufficient-balance
                    // label.
                    buyBook();
                } else {
                    // Unlike the parent, the recharge path leaves the dialog open.
                    Intent intent = new Intent("android.intent.action.onread.recharge");
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * This override passes this dialog as the callback, so the purchased-book download reports
     * progress as toasts.
     */
    @Override
    protected void openDownload() {
        DownloadHelper.startDownload(context, chapterInfo, 3, this);
    }

    private void fetchPurchaseStatus() {
        BookApi api = ApiFactory.create(BookApi.class);
        Call<HttpResult<Object>> call = api.getPurchaseStatus(UserSession.getUserId(), UserSession.getToken(),
                chapterInfo.getBook_id());
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                if (response.body() != null && response.body().isFlag()) {
                    // Gson maps an untyped content object to a LinkedTreeMap, so the code expects
                    // a JSON object whose "status" is a boolean.
                    LinkedTreeMap jsonObject = (LinkedTreeMap) response.body().getContent();
                    purchased = (Boolean) jsonObject.get("status");
                    if (purchased) {
                        binding.priceText.setText(Html.fromHtml("需支付: <font color='#f96650'>0</font>创币"));
                    } else {
                        // Unpurchased: the price is shown in 创币 (1250 shows 1250), and the button
                        // switches to recharge when the balance falls short.
                        if (chapterInfo.getWhole_price() > chapterInfo.getUser_money()
                                || chapterInfo.getUser_money() == 0) {
                            binding.buyButton.setText("余额不足，请充值");
                        }
                        binding.priceText.setText(Html.fromHtml("需支付: <font color='#f96650'>" +
                                chapterInfo.getWhole_price() + "</font>创币"));
                    }
                }
            }

            // A network failure leaves purchased and the labels as they were.
            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onStart(String start) {
        Toast.makeText(context, start, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String fail) {
        Toast.makeText(context, fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String success) {
        Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
    }
}
