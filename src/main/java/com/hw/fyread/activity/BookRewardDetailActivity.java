/*
 * Lists a book's rewards page by page, with a fixed header inflated above the list. The base class
 * drives paging through requestPage and hands each result to onListLoaded. onListLoaded stores the
 * page data in dataList, the list that createAdapter gives to RewardAdapter.
 */
package com.hw.fyread.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.hw.fyread.R;
import com.hw.fyread.adapter.RewardAdapter;
import com.hw.fyread.api.BookApi;
import com.hw.fyread.comment.activity.BaseRecyclerViewActivity;
import com.hw.fyread.comment.adapter.BaseListAdapter;
import com.hw.fyread.comment.entity.BaseListEntity;
import com.hw.fyread.comment.widgets.ui.HeadBar;
import com.hw.fyread.lib.UserInfo;

public class BookRewardDetailActivity extends BaseRecyclerViewActivity {

    /**
     * Every successful result is treated as a BaseListEntity and routed to onListLoaded with its
     * tag.
     */
    @Override
    public void onApiSuccess(int tag, Object data) {
        onListLoaded(tag, (BaseListEntity) data);
    }


    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, BookRewardDetailActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }


    Context context = this;

    /**
     * 打赏榜
     */
    RewardAdapter rewardAdapter;

    private String bookId;

    /**
     * 标题栏
     */
    HeadBar headBar;

    @Override
    public void requestPage(int tag, boolean isPull) {
        // Sends the current page number as a string, together with the user id, token and the book
        // id read in initContentView.
        requestList(tag, ((BookApi) apiService).fetchRewardList(UserInfo.getUserId(),
                                                        UserInfo.getToken(), bookId,
                                                        String.valueOf(page), "1"), isPull);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.recycler_refresh2);
        bookId = getIntent().getStringExtra("bookid");
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The header is added after the base setup, because it needs recyclerView to exist.
        initHeader();
    }

    @Override
    public void onListLoaded(int tag, BaseListEntity data) {
        // The base handling runs first. For tags -1 and -4, dataList is then replaced by the
        // received page's data, and other tags leave it untouched.
        super.onListLoaded(tag, data);
        switch (tag) {
            case -1:
            case -4:
                dataList = data.getData();
                break;

            default:
                break;
        }
    }

    protected void initHeader() {
        headBar = findViewById(R.id.headbar);
        headBar.setTitle(getString(R.string.reward_detail));
        View header = LayoutInflater.from(context).inflate(R.layout.list_bookreward_header, null);
        recyclerView.setHeaderView(header);
    }

    @Override
    public BaseListAdapter createAdapter() {
        rewardAdapter = new RewardAdapter(context, dataList);
        return rewardAdapter;
    }
}
