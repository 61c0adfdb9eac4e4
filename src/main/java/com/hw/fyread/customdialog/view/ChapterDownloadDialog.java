/*
 * Turns the subscribe dialog into a batch-download dialog. setupBatchView retitles it, inflates
 * the batch options, shows the confirm button and requests the purchase status. onClick handles
 * the free-download option and switches between the batch page and a rules page; other ids go to
 * the superclass. requestBatchDownload records the book in reading history and asks the server
 * first. Only when the server sets its success flag does downloadBatch start downloading from the
 * current chapter. Every download callback shows its message as a short toast.
 */
package com.hw.fyread.customdialog.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hw.fyread.chapterdownload.listener.DownloadCallback;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.customdialog.R;
import com.hw.fyread.customdialog.api.BookApi;
import com.hw.fyread.customdialog.download.DownloadHelper;
import com.hw.fyread.customdialog.db.BookData;
import com.hw.fyread.customdialog.db.TextHistoryDao;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.utils.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 批量下载弹窗
 */
public class ChapterDownloadDialog extends SubscribeBookDialog implements DownloadCallback {
    @Override
    protected void setupBatchView() {
        binding.titleView.setText("批量下载");
        confirmText = "确认下载";
        setConfirmText(confirmText);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // The stub is inflated without a check, so this setup can run only once per binding;
        // inflating an already inflated ViewStub throws.
        binding.batchHolder.getViewStub().inflate();
        binding.priceText.setVisibility(View.GONE);
        // The cast assumes balanceView sits in a LinearLayout; its height is fixed at 100dp,
        // converted to pixels for the screen density.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.balanceView.getLayoutParams();
        lp.height = DensityUtils.dpToPx(context, 100);
        binding.balanceView.setLayoutParams(lp);
        //设置确认按钮
        binding.confirmHolder.setVisibility(View.VISIBLE);
        binding.confirmHolder.setOnClickListener(clickListener);

        selectedIndex = 0;
        fetchPurchaseStatus();
        //埋点
        MobclickAgent.onEvent(context, "um_event_batch_download_dialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ry_download_free) {//免费下载
            // The free download records history first, then passes this dialog as the callback, so
            // progress still appears as toasts after the dismiss below.
            saveBookHistory();
            DownloadHelper.startDownload(context, bookInfo, 1, this);
            // Any exception from dismiss is printed and swallowed, so the click is still handled.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.tv_rule) {
            binding.titleView.setText("批量下载规则");
            binding.batchHolder.getRoot().setVisibility(View.GONE);
            binding.confirmHolder.setVisibility(View.GONE);
            binding.ruleLayout.setVisibility(View.VISIBLE);

            // After the first inflation the binding's stub proxy returns null, so the rule page is
            // inflated once and only made visible again on later taps.
            if (binding.ruleHolder.getViewStub() != null) {
                binding.ruleHolder.getViewStub().inflate();
            } else {
                binding.ruleHolder.getRoot().setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.ruleHolder.getRoot().getLayoutParams();
            // The rule page gets a fixed height of 385dp, converted to pixels.
            lp.height = DensityUtils.dpToPx(context, 385);
            binding.ruleHolder.getRoot().setLayoutParams(lp);

            binding.balanceView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_back) {
            // Back reverses the rule branch, restoring every view it hid and hiding the rule views
            // again.
            binding.titleView.setText("批量下载");
            binding.confirmHolder.setVisibility(View.VISIBLE);

            binding.ruleHolder.getRoot().setVisibility(View.GONE);
            binding.batchHolder.getRoot().setVisibility(View.VISIBLE);
            binding.ruleLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.balanceView.setVisibility(View.VISIBLE);
        } else {
            // Ids not handled here go to SubscribeBookDialog.
            super.onClick(v);
        }
    }

    /**
     * 从当前章节开始批量下载
     */
    @Override
    protected void downloadBatch() {
        // This overwrites the chapter id on the shared bookInfo so the batch starts from the
        // current chapter.
        bookInfo.setChapter_id(chapterInfo.getChapter_id());
        DownloadHelper.startBatchDownload(context, bookInfo, downloadType, this);
    }

    /**
     * 保存阅读记录并通知服务端，成功后开始批量下载
     */
    @Override
    protected void requestBatchDownload() {
        saveBookHistory();
        BookApi api = ApiFactory.create(BookApi.class);
        // The request carries the session user id and token, the book, the current chapter, the
        // book's sortid and the chosen downloadType.
        Call<HttpResult<Object>> call = api.batchDownload(UserSession.getUserId(), UserSession.getToken(),
                bookInfo.getBook_id(), chapterInfo.getChapter_id(), bookInfo.getSortid(), downloadType);
        call.enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                // Only a body whose flag is set starts the download; a null body shows the generic
                // failure text, and otherwise the server's message is shown.
                if (response.body() != null && response.body().isFlag()) {
                    downloadBatch();
                } else {
                    onError(response.body() == null ? "下载失败" : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                // Transport failures, such as no connection, show a fixed network-error toast
                // instead of a server message.
                onError("网络异常");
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

    /**
     * Saves a one-item list with the book's name, id and cover. Both download paths call it before
     * starting.
     */
    private void saveBookHistory() {
        TextHistoryDao textHistoryDao = new TextHistoryDao(context);
        BookData bookData = new BookData();
        bookData.setBook_name(bookInfo.getBook_name());
        bookData.setBook_id(bookInfo.getBook_id());
        bookData.setCover_url(bookInfo.getBook_cover());
        ArrayList<BookData> bookDatas = new ArrayList<>();
        bookDatas.add(bookData);
        textHistoryDao.addBookListInfo(bookDatas);
    }
}
