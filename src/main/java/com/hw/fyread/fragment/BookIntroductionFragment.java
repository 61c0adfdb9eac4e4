/*
 * Fills the introduction layout from JSON strings held in its arguments. Each list is parsed with
 * Gson through list, and every comment and similar book becomes one TextView line in its
 * container. Taps on the fans list and on similar-book lines come to onClick, which opens the
 * reward details or that book's details. The reward button's listener is the host activity itself,
 * so the activity must implement View.OnClickListener.
 */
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

  /**
   * The keys stored here are the ones onCreateView, list and onClick read back, so renaming one
   * means renaming both sides.
   */
  public static BookIntroductionFragment newInstance(String bookinfo, String bookId, String description,
                            String reward, String comment, String similarBooks) {
    BookIntroductionFragment fragment = new BookIntroductionFragment();
    Bundle args = new Bundle();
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
    ((TextView) view.findViewById(R.id.tv_description)).setText(getArguments().getString("description"));
    // The reward button belongs to the detail screen.
    view.findViewById(R.id.tv_reward).setOnClickListener((View.OnClickListener) getActivity());
    // The heading comes first, then one line per fan: a fan named A who gave 50 adds a newline, A,
    // two spaces, 50 and the unit suffix.
    StringBuilder fans = new StringBuilder("打赏榜");
    for (RewardInfo fan : list("reward", RewardInfo.class)) {
      fans.append("\n").append(fan.getUser_name()).append("  ").append(fan.getReward_money()).append("创币");
    }
    TextView fansView = view.findViewById(R.id.tv_fans);
    fansView.setText(fans);
    fansView.setOnClickListener(this);
    // Comments and similar books are appended to their LinearLayouts in list order.
    for (CommentInfo comment : list("comment", CommentInfo.class)) {
      addLine(view, R.id.ly_comments, comment.getUser_name() + "：" + comment.getContent());
    }
    for (BookInfo book : list("similar_books", BookInfo.class)) {
      TextView line = addLine(view, R.id.ly_similar, "《" + book.getBook_name() + "》 " + book.getAuthor_name());
      // The tag carries the book id that onClick opens.
      line.setTag(book.getBook_id());
      line.setOnClickListener(this);
    }
    return view;
  }

  private <T> List<T> list(String key, Class<T> type) {
    // Java erases generic types, so the List<T> type is built at run time to tell Gson the element
    // class.
    return new Gson().fromJson(getArguments().getString(key), TypeToken.getParameterized(List.class, type).getType());
  }

  private TextView addLine(View view, int parentId, String text) {
    TextView line = new TextView(getActivity());
    line.setText(text);
    // setPadding takes pixels, so the gap is 10 px whatever the screen density.
    line.setPadding(0, 10, 0, 10);
    ((LinearLayout) view.findViewById(parentId)).addView(line);
    return line;
  }

  @Override
  public void onClick(View v) {
    // Lines made in addLine have no id, so every tap other than one on the fans list is taken as a
    // similar-book line and its tag is read as the book id.
    if (v.getId() == R.id.tv_fans) {
      BookRewardDetailActivity.start(getActivity(), getArguments().getString("bookid"));
    } else {
      BookDetailActivity.start(getActivity(), (String) v.getTag());
    }
  }
}
