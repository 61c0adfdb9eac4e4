package com.hw.fyread.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hw.fyread.R;
import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.activity.BookRewardDetailActivity;
import com.hw.fyread.entity.CommentInfo;
import com.hw.fyread.entity.RewardInfo;
import com.hw.fyread.lib.entity.BookInfo;
import com.hw.fyread.recharge.pay.PayTypeListener;

import java.util.List;

/**
 * The introduction tab: description, the reward button, top reward fans, comments and similar
 * books, each handed in as JSON.
 */
public class BookIntroductionFragment extends Fragment implements View.OnClickListener {
    private PayTypeListener payTypeListener;

    public static BookIntroductionFragment newInstance(String bookinfo, String bookId, String description,
                                                       String reward, String comment, String similarBooks) {
        BookIntroductionFragment fragment = new BookIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("bookinfo", bookinfo);
        args.putString("bookid", bookId);
        args.putString("description", description);
        args.putString("reward", reward);
        args.putString("comment", comment);
        args.putString("similar_books", similarBooks);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPayTypeListener(PayTypeListener listener) {
        payTypeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_introduction, container, false);
        Bundle args = getArguments();
        Gson gson = new Gson();
        ((TextView) view.findViewById(R.id.tv_description)).setText(args.getString("description"));
        // The reward button belongs to the detail screen.
        view.findViewById(R.id.tv_reward).setOnClickListener((View.OnClickListener) getActivity());

        List<RewardInfo> fans = gson.fromJson(args.getString("reward"), new TypeToken<List<RewardInfo>>() {
        }.getType());
        StringBuilder fansText = new StringBuilder("打赏榜");
        for (RewardInfo fan : fans) {
            fansText.append("\n").append(fan.getUser_name()).append("  ").append(fan.getReward_money()).append("创币");
        }
        TextView fansView = (TextView) view.findViewById(R.id.tv_fans);
        fansView.setText(fansText);
        fansView.setOnClickListener(this);

        LinearLayout comments = (LinearLayout) view.findViewById(R.id.ly_comments);
        for (CommentInfo comment : gson.<List<CommentInfo>>fromJson(args.getString("comment"),
                new TypeToken<List<CommentInfo>>() {
                }.getType())) {
            addLine(comments, comment.getUser_name() + "：" + comment.getContent());
        }

        LinearLayout similar = (LinearLayout) view.findViewById(R.id.ly_similar);
        for (final BookInfo book : gson.<List<BookInfo>>fromJson(args.getString("similar_books"),
                new TypeToken<List<BookInfo>>() {
                }.getType())) {
            TextView line = addLine(similar, "《" + book.getBook_name() + "》 " + book.getAuthor_name());
            line.setTag(book.getBook_id());
            line.setOnClickListener(this);
        }
        return view;
    }

    private TextView addLine(LinearLayout parent, String text) {
        TextView line = new TextView(getActivity());
        line.setText(text);
        line.setPadding(0, 10, 0, 10);
        parent.addView(line);
        return line;
    }

    /**
     * The fans open the reward list; a similar book opens its own detail screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_fans) {
            BookRewardDetailActivity.start(getActivity(), getArguments().getString("bookid"));
        } else {
            BookDetailActivity.start(getActivity(), (String) v.getTag());
        }
    }
}
