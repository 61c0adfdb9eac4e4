/*
 * Shows one book's detail page: it loads the book whose id came in the launch intent, fills the
 * header, builds an introduction tab and a directory tab, and offers offline download, adding to
 * the bookshelf, reading and sharing. The views are looked up in initViews. The content stays
 * hidden while the detail request with tag -1 runs, and onApiSuccess then hands the result to
 * applyBookDetail, which stores bookInfo and fills the page. The click handlers read bookInfo, so
 * they depend on that response having arrived. Once Glide delivers the cover bitmap, it feeds a
 * blurred backdrop, and the app bar's scroll offset switches the title bar between transparent and
 * white.
 */
package com.hw.fyread.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.hw.fyread.R;
import com.hw.fyread.api.BookApi;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.chapterdownload.manager.ChapterDownloadManager;
import com.hw.fyread.comment.activity.BaseNetActivity;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.comment.widgets.ui.HeadBar;
import com.hw.fyread.customdialog.ChapterDialog;
import com.hw.fyread.customdialog.api.DownloadApi;
import com.hw.fyread.customdialog.listener.IBookDialog;
import com.hw.fyread.customdialog.view.ChapterDownloadDialog;
import com.hw.fyread.customdialog.view.WholeDownloadBookDialog;
import com.hw.fyread.entity.BaseBookDetail;
import com.hw.fyread.fragment.BookDirectoryFragment;
import com.hw.fyread.fragment.BookIntroductionFragment;
import com.hw.fyread.lib.UserInfo;
import com.hw.fyread.lib.adapter.TabFragmentAdapter;
import com.hw.fyread.lib.entity.BookInfo;
import com.hw.fyread.lib.utils.BlurUtil;
import com.hw.fyread.lib.utils.DensityUtil;
import com.hw.fyread.lib.utils.ToastUtil;
import com.hw.fyread.reading.data.entity.BookData;
import com.hw.fyread.reading.data.entity.ReadInfo;
import com.hw.fyread.reading.db.TextHistoryDao;
import com.hw.fyread.reading.listener.IReadMenuItem;
import com.hw.fyread.reading.manager.BookReading;
import com.hw.fyread.reading.manager.DefaultReadingConfig;
import com.hw.fyread.reading.manager.ReadingManager;
import com.hw.fyread.reading.view.menu.BookCommentMenuItem;
import com.hw.fyread.reading.view.menu.BookShareMenuItem;
import com.hw.fyread.reading.view.menu.MarkMenuItem;
import com.hw.fyread.reading.view.widget.RewardDialog;
import com.hw.fyread.recharge.pay.PayTypeListener;
import com.hw.fyread.share.ShareDialog;
import com.hw.fyread.share.ShareInfo;
import com.hw.fyread.whole.CBApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookDetailActivity extends BaseNetActivity implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, HeadBar.HeadBarListener, BookDirectoryFragment.OnChapterClickListener,
        PayTypeListener {

  /**
   * Base-class callback for a finished request. The tag is passed through so applyBookDetail can
   * tell which request produced the data, and the data is cast on the assumption that it is a
   * BaseBookDetail.
   */
  @Override
  public void onApiSuccess(int tag, Object data) {
    applyBookDetail(tag, (BaseBookDetail) data);
  }


  /**
   * Launches this screen for one book; the id travels under the "bookid" extra, which readIntent
   * reads back.
   */
  public static void start(Context context, String bookId) {
    Intent intent = new Intent(context, BookDetailActivity.class);
    intent.putExtra("bookid", bookId);
    context.startActivity(intent);
  }

  /**
   * The activity itself as a Context, used for string lookups, colors, dialogs and the login
   * start.
   */
  Context context = this;

  /**
   * 标题栏
   */
  private HeadBar headBar;

  /**
   * 封面图
   */
  private ImageView coverImage;

  /**
   * 书名
   */
  private TextView bookNameView;

  /**
   * 作者和分类
   */
  private TextView authorView;

  /**
   * 完结状态
   */
  private TextView finishStatusView;

  /**
   * 总字数
   */
  private TextView wordCountView;

  /**
   * 阅读数
   */
  private TextView readNumView;

  /**
   * 限时免费布局
   */
  private RelativeLayout freeTipsLayout;

  /**
   * 限时免费
   */
  private CountdownView freeTipsCountdown;

  /**
   * 即将限时免费布局
   */
  private RelativeLayout willFreeTipsLayout;

  /**
   * 即将限时免费
   */
  private CountdownView willFreeTipsCountdown;

  /**
   * 简介和目录
   */
  private ViewPager viewPager;

  /**
   * ViewPage标签
   */
  private TabLayout tabLayout;

  /**
   * 第一个布局
   */
  private View content1;

  /**
   * 第二个布局
   */
  private View content2;

  /**
   * 加入书架
   */
  private RadioButton addShelfButton;

  /**
   * 离线下载
   */
  private RadioButton offlineButton;

  /**
   * 开始阅读
   */
  private RelativeLayout readButton;

  /**
   * 获取书籍的id
   */
  private String bookId;

  /**
   * 书籍信息
   */
  private BookInfo bookInfo;

  /**
   * Created on the first reward tap by a logged-in user and reused for later taps.
   */
  private RewardDialog rewardDialog;

  /**
   * Local reading-history store; addToBookshelf writes the shelf record through it.
   */
  private TextHistoryDao textHistoryDao;

  /**
   * The download dialog currently shown, if any; onPause dismisses it and clears the reference.
   */
  private ChapterDialog chapterDialog;

  /**
   * 背景图模糊效果
   */
  private ImageView blurImage;

  /**
   * Its collapse offset drives onOffsetChanged.
   */
  private AppBarLayout appBar;

  @Override
  protected void initContentView() {
    // The layout must be set before initViews, since every findViewById there looks into it.
    setContentView(R.layout.activity_bookdetails);
    MobclickAgent.onEvent(BookDetailActivity.this, "um_event_bookdetail");
    initViews();
  }

  @Override
  protected void initData() {
    // The DAO is created before readIntent starts the load, so it exists by the time any
    // loaded-book action uses it.
    textHistoryDao = new TextHistoryDao(BookDetailActivity.this);
    readIntent();
    bindListeners();
  }

  protected void readIntent() {
    // The id is null if the activity was started without the extra, and it goes into the detail
    // request either way.
    bookId = getIntent().getStringExtra("bookid");
    loadData();
  }

  protected void initViews() {
    headBar = findViewById(R.id.head_bar);
    // The bar starts see-through over the cover. onOffsetChanged switches it to opaque white.
    headBar.setBackground(Color.TRANSPARENT);
    headBar.setivBackBg(Color.TRANSPARENT);
    coverImage = findViewById(R.id.iv_bookcover);
    bookNameView = findViewById(R.id.tv_bookname);
    authorView = findViewById(R.id.tv_bookauthor);
    finishStatusView = findViewById(R.id.tv_bookfinishstatus);
    wordCountView = findViewById(R.id.tv_bookwordcount);
    readNumView = findViewById(R.id.tv_bookreadnum);
    freeTipsLayout = findViewById(R.id.ly_freetips);
    freeTipsCountdown = findViewById(R.id.tv_freetips);
    willFreeTipsLayout = findViewById(R.id.ly_willfreetips);
    willFreeTipsCountdown = findViewById(R.id.tv_willfreetips);
    viewPager = findViewById(R.id.tab_vp);
    tabLayout = findViewById(R.id.tab_layout);
    addShelfButton = findViewById(R.id.rb_addbookshelf);
    offlineButton = findViewById(R.id.rb_offlinedown);
    readButton = findViewById(R.id.rb_read);
    content1 = findViewById(R.id.ly_content1);
    content2 = findViewById(R.id.ly_content2);
    blurImage = findViewById(R.id.blurimage);
    appBar = findViewById(R.id.app_bar);
  }

  protected void bindListeners() {
    headBar.setHeadBarListener(this);
    readButton.setOnClickListener(this);
    offlineButton.setOnClickListener(this);
    addShelfButton.setOnClickListener(this);
    // Registers onOffsetChanged so the title bar follows the app bar's scroll.
    appBar.addOnOffsetChangedListener(this);
  }


  protected void loadData() {
    // Both content blocks stay hidden until showContent runs for the tag -1 response, so the page
    // does not show empty fields while loading.
    hideContent();
    requestBookDetail();
  }

  private void requestBookDetail() {
    // Tag -1 marks the detail request, and it is the only tag applyBookDetail handles; the other
    // arguments are the user id, token, book id and the fixed string "1".
    request(-1,
            ((BookApi) apiService).getBookDetail(UserInfo.getUserId(),
                                                 UserInfo.getToken(), bookId,
                                                 "1"));
  }

  /**
   * Builds the whole page from the detail response. Each part of the response is serialized back
   * to JSON with Gson so it can be handed to the introduction fragment as strings, while the book
   * itself is also kept as bookInfo for the header and the click handlers.
   */
  public void applyBookDetail(int tag, BaseBookDetail data) {
    switch (tag) {
      case -1:
        showContent();
        String bookinfo = new Gson().toJson(data.getData());
        String reward = new Gson().toJson(data.getBookfans());
        String similar_books = new Gson().toJson(data.getSimilar_books());
        String comment = new Gson().toJson(data.getComment());
        // bookInfo must be set before bindBookInfo and the fragment setup below, which all read
        // it.
        bookInfo = data.getData();
        bindBookInfo();
        // 书籍介绍
        BookIntroductionFragment bookIntroductionFragment = BookIntroductionFragment
            .newInstance(bookinfo, bookId, bookInfo.getDescription(),
                            reward, comment, similar_books);
        // 书籍目录
        BookDirectoryFragment bookDirectoryFragment = BookDirectoryFragment
            .newInstance(bookInfo.getChapter_count() + "", bookId);
        // 添加目录的点击事件
        bookDirectoryFragment.setDirectoryListener(this);
        // 支付方式
        bookIntroductionFragment.setPayTypeListener(this);
        // 放入view集合
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(bookIntroductionFragment);
        fragmentList.add(bookDirectoryFragment);
        // 标签集合
        ArrayList<String> tabNameList = new ArrayList<>();
        tabNameList.add(getString(R.string.bookdetail_introduction));
        // The directory tab title has the chapter count formatted in, so a book with 120 chapters
        // gets the directory string filled with "120".
        tabNameList
            .add(getString(R.string.bookdetail_directory, bookInfo.getChapter_count() + ""));
        // 设置adapter
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager())
                                         .setFragments(fragmentList).setTitles(tabNameList));
        // 绑定
        tabLayout.setupWithViewPager(viewPager);
        // The cover loads as a Bitmap sized 800 by 600 through the application context. When it is
        // ready, it is shown in coverImage, and the view's drawing cache, not the raw bitmap, is
        // handed to blurBackground.
        Glide.with(getApplicationContext())
            .load(bookInfo.getCover_url()).asBitmap()
            .into(new SimpleTarget<Bitmap>(800, 600) {
              @Override
              public void onResourceReady(Bitmap resource,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
                coverImage.setImageBitmap(resource);
                // buildDrawingCache must run before getDrawingCache so the cache holds the cover
                // that was just set.
                coverImage.buildDrawingCache();
                blurBackground(coverImage.getDrawingCache());
              }

            });
        break;
      default:
        break;

    }
  }

  /**
   * Copies bookInfo's text fields into the header views; bookInfo must already be set.
   */
  private void bindBookInfo() {
    bookNameView.setText(bookInfo.getBook_name());
    authorView.setText(context.getString(
        R.string.third_bookstatus,
        bookInfo.getAuthor_name(),
        bookInfo.getCategory_name()));
    wordCountView.setText(getString(
        R.string.secondbookwordcount_text,
        String.valueOf(bookInfo.getWord_count())));
    // When the server sends no read count, the label is filled with the fixed string "1523"
    // instead of being left blank.
    if (bookInfo.getRead_num() != null) {
      readNumView.setText(
          context.getString(R.string.bookreadnum, bookInfo.getRead_num()));
    }
    else {
      readNumView.setText(context.getString(R.string.bookreadnum, "1523"));
    }
    // Status 1 gets the primary-colored badge with one status text; any other value, including 0,
    // gets the other badge style and text.
    if (bookInfo.getStatus() == 1) {
      finishStatusView.setBackgroundResource(R.drawable.shape_second_status);
      finishStatusView.setText(getString(R.string.second_bookstatus));
      finishStatusView.setTextColor(ContextCompat.getColor(context, R.color.primary_color));
    }
    else {
      finishStatusView.setBackgroundResource(R.drawable.shape_first_status);
      finishStatusView.setText(getString(R.string.fifth_bookstatus));
      finishStatusView.setTextColor(ContextCompat.getColor(context, R.color.thirteenth_color));
    }
    // Only is_collection 1 marks the book as already shelved and disables the button; any other
    // value leaves it active with the add text.
    if (bookInfo.getIs_collection() == 1) {
      addShelfButton.setText(getString(R.string.tv_inbookshelf));
      addShelfButton.setEnabled(false);
    }
    else {
      addShelfButton.setText(getString(R.string.tv_addtobookshelf));
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // 离线下载
      case R.id.rb_offlinedown:
        MobclickAgent.onEvent(BookDetailActivity.this, "um_event_bookdetail_cache");
        // 点击缓存
        ChapterInfo chapterinfo = new ChapterInfo();
        chapterinfo.setBook_id(bookInfo.getBook_id());
        chapterinfo.setBook_name(bookInfo.getBook_name());
        chapterinfo.setBook_cover(bookInfo.getCover_url());
        chapterinfo.setSortid(0);
        downloadChapters(chapterinfo);
        break;
      // 加入书架
      case R.id.rb_addbookshelf:
        // 加入书架按钮
        MobclickAgent.onEvent(BookDetailActivity.this, "um_event_bookdetail_join_bookshelf");
        addToBookshelf();
        break;
      // 开始阅读
      case R.id.rb_read:
        MobclickAgent.onEvent(BookDetailActivity.this, "um_event_bookdetail_read");
        startReading();
        break;
      case R.id.tv_reward:
        // 打赏
        MobclickAgent.onEvent(BookDetailActivity.this, "um_event_bookdetail_reward");
        // Taps before the detail has loaded do nothing. A logged-out user is sent to login with a
        // toast instead of seeing the dialog.
        if (bookInfo != null) {
          if (CBApplication.isLogin()) {
            if (rewardDialog == null) {
              rewardDialog = new RewardDialog(context, bookInfo);
            }
            rewardDialog.show();
          }
          else {
            LoginActivity.start(context);
            ToastUtil.show(getString(R.string.login_first_tips4));
          }

        }
        break;

    }
  }

  /**
   * Asks the server whether the book can be bought whole, then opens a ChapterDialog with either
   * the whole-book or the per-chapter download view.
   */
  private void downloadChapters(final ChapterInfo chapterinfo) {
    DownloadApi api = ApiFactory.create(DownloadApi.class);
    Call<HttpResult<Object>> call = api
        .checkBuyStatus(UserInfo.getUserId(), UserInfo.getToken(),
                        chapterinfo.getBook_id());
    call.enqueue(new Callback<HttpResult<Object>>() {
      @Override
      public void onResponse(Call<HttpResult<Object>> call,
                             Response<HttpResult<Object>> response) {
        // A missing body or a false flag ends here, with no dialog and no message.
        if (response.body() != null && response.body().isFlag()) {
          // The content is cast straight to Boolean, so the server must send a boolean here.
          boolean isCanAllBuy = (Boolean) response.body().getContent();
          IBookDialog dialog;
          // The whole-book view is chosen only when whole purchase is allowed and the whole price
          // is positive. A price of 0 falls back to per-chapter download even when isCanAllBuy is
          // true. The price and the user's balance are copied into chapterinfo only in the
          // whole-book case.
          if (isCanAllBuy && bookInfo.getWhole_price() > 0) {
            chapterinfo.setWhole_price(bookInfo.getWhole_price());
            chapterinfo.setUser_money(bookInfo.getUser_money());
            dialog = new WholeDownloadBookDialog();
          }
          else {
            dialog = new ChapterDownloadDialog();
          }
          chapterDialog = new ChapterDialog(BookDetailActivity.this,
                                                             chapterinfo, dialog, null,
                                                             R.style.dialog_tran);
          // The response may arrive after the activity has begun finishing, and showing a dialog
          // then would attach it to a window that is going away.
          if (!isFinishing()) {
            chapterDialog.show();
          }
        }
      }

      // A network failure only shows a toast; no retry is made.
      @Override
      public void onFailure(Call<HttpResult<Object>> call,
                            Throwable t) {
// 失败
        ToastUtil.show("网络异常");
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismissing here keeps the dialog from outliving the paused screen, and clearing the field
    // lets the next download tap create a fresh one.
    if (chapterDialog != null) {
      chapterDialog.dismiss();
      chapterDialog = null;
    }
  }

  /**
   * 加入书架
   */
  private void addToBookshelf() {
    // Writes a local shelf record, starts downloading the book, and then tells the server to
    // collect it.
    if (bookInfo != null) {
      BookData data = new BookData();
      data.setBook_id(bookInfo.getBook_id());
      data.setBook_name(bookInfo.getBook_name());
      data.setAuthor_name(bookInfo.getAuthor_name());
      data.setLast_update_chapter_id(
          bookInfo.getLast_update_chapter_id());
      data.setLast_update_chapter_name(
          bookInfo.getLast_update_chapter_name());
      data.setCover_url(bookInfo.getCover_url());
      // The new record points reading at the first chapter, with start_word -1, chapter index 0
      // and 0 surplus, and stamps the update date as now.
      data.setLast_read_chapter_id(bookInfo.getFirst_chapter_id());
      data.setStart_word(-1);
      data.setCindex(0);
      data.setAll_chapter(bookInfo.getChapter_count());
      data.setSurplus(0);
      data.setLast_update_chapter_date(new Date());
      data.setIs_recommend(bookInfo.getIs_recommend());
      data.setMonth_vip(bookInfo.getMonth_vip());
      data.setIs_finish(String.valueOf(bookInfo.getStatus()));
      ArrayList<BookData> datas = new ArrayList<>();
      datas.add(data);
      textHistoryDao.addBookListInfo(datas);
      bookInfo.setFirst_chapter_id(0);
      // 开始下载
      ChapterDownloadManager.getInstance().init(context);
      ChapterDownloadManager.getInstance().downloadBook(
          bookInfo, 1, null);
    }
    // Without a loaded book there is nothing to send, so the server call is skipped.
    if (bookInfo == null) {
      return;
    }
    Call<HttpResult<Object>> call = ((BookApi) apiService)
        .collectBook(UserInfo.getUserId(), UserInfo.getToken(), bookId,
                     String.valueOf(bookInfo.getFirst_chapter_id()),
                     "1");
    // Any server response, whether or not it reports success, switches the button to the shelved
    // text and disables it. A network failure leaves the button unchanged and shows nothing.
    call.enqueue(new Callback<HttpResult<Object>>() {
      @Override
      public void onResponse(Call<HttpResult<Object>> call,
                             Response<HttpResult<Object>> response) {
        addShelfButton
            .setText(getString(R.string.tv_inbookshelf));
        addShelfButton.setEnabled(false);
      }

      @Override
      public void onFailure(Call<HttpResult<Object>> call,
                            Throwable t) {

      }
    });
  }

  /**
   * 开始阅读
   */
  private void startReading() {
    // Builds a ReadInfo that resumes from local history when it holds a position and otherwise
    // opens the first chapter. It then opens the reader with the share, comment and mark menu
    // items, in that order.
    if (bookInfo != null) {
      // A new DAO is created here, and it shadows the field of the same name.
      TextHistoryDao textHistoryDao = new TextHistoryDao(
          BookDetailActivity.this);
      BookData data = textHistoryDao.getTextHistoryInfo(bookId);
      ReadInfo info = new ReadInfo();
      info.setBook_id(bookInfo.getBook_id());
      info.setBook_name(bookInfo.getBook_name());
      info.setCover_url(bookInfo.getCover_url());
      info.setChapter_count(bookInfo.getChapter_count());
      if (data != null) {
        // A saved chapter id of 0 or less means no chapter was recorded, so the book's first
        // chapter is used instead.
        if (data.getLast_read_chapter_id() > 0) {
          info.setChapter_id(data.getLast_read_chapter_id());
          info.setChapter_name(data.getLast_read_chapter_name());
        }
        else {
          info.setChapter_id(bookInfo.getFirst_chapter_id());
          info.setChapter_name(bookInfo.getFirst_chapter_name());
        }
        // Only a positive word offset is kept. Zero or less becomes -1, the same value used for a
        // fresh start below and in addToBookshelf.
        if (data.getStart_word() > 0) {
          info.setStart_word(data.getStart_word());
        }
        else {
          info.setStart_word(-1);
        }
      }
      else {
        info.setChapter_id(bookInfo.getFirst_chapter_id());
        info.setChapter_name(bookInfo.getFirst_chapter_name());
        info.setStart_word(-1);
      }
      // Both reading entry points set read_flag 2; this one uses open_pos 0, while a directory tap
      // uses open_pos 1.
      info.setRead_flag(2);
      info.setOpen_pos(0);
      ReadingManager manager = new ReadingManager(
          BookDetailActivity.this);
      BookReading reading = new BookReading();
      manager.setiBookReading(reading);
      manager.setReadInfo(info);
      ArrayList<IReadMenuItem> menus = new ArrayList<>();
      menus.add(new BookShareMenuItem());
      menus.add(new BookCommentMenuItem());
      menus.add(new MarkMenuItem());
      manager.setMenuItems(menus);
      manager.openBookReading();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  protected void showContent() {
    content1.setVisibility(View.VISIBLE);
    content2.setVisibility(View.VISIBLE);
  }

  protected void hideContent() {
    content1.setVisibility(View.GONE);
    content2.setVisibility(View.GONE);
  }

  @Override
  public void onChapterClick(ChapterInfo info) {
    ReadInfo readInfo = new ReadInfo();
    readInfo.setBook_name(bookInfo.getBook_name());
    readInfo.setBook_id(info.getBook_id());
    readInfo.setChapter_id(info.getChapter_id());
    readInfo.setChapter_name(info.getChapter_name());
    readInfo.setIs_buy(0);
    readInfo.setStart_word(-1);
    readInfo.setRead_flag(2);
    readInfo.setCover_url(bookInfo.getCover_url());
    readInfo.setOpen_pos(1);
    ReadingManager.openDefault(
        BookDetailActivity.this, readInfo, new BookReading(),
        new DefaultReadingConfig());
  }

  private String sourceType;

  @Override
  public void onPayTypeSelected(String sourceType) {
    this.sourceType = sourceType;
  }

  @Override
  public void onBack() {
    // The head bar's back action closes this screen.
    finish();
  }

  private ShareDialog shareDialog;

  @Override
  public void onShare() {
    // The share info is built once on the first loaded tap and then reused.
    if (bookInfo == null) {
      return;
    }
    if (shareDialog == null) {
      String book_id = String.valueOf(bookInfo.getBook_id());
      String book_name = bookInfo.getBook_name();
      ShareInfo shareInfo = new ShareInfo();
      // The content, title and title link are formatted from string resources using the book name
      // and id.
      shareInfo.setContent(getString(R.string.share_bookinfo, book_name, book_id));
      shareInfo.setImageUrl(bookInfo.getCover_url());
      shareInfo.setTitle(getString(R.string.share_bookname, book_name));
      shareInfo.setTitleUrl(getString(R.string.share_bookurl, book_id));
      shareInfo.setSite("Example Site");
      shareInfo.setSiteUrl("http://m.site.example");
      shareInfo.setShareType(4);
      shareDialog = new ShareDialog(BookDetailActivity.this, shareInfo);
    }
    shareDialog.show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Fades the backdrop from white to a blurred copy of the cover over 1000 ms, with the blur view
   * stretched to the height of the first content block.
   */
  private void blurBackground(Bitmap bmp) {
    // The blur view is made as tall as content1 so the backdrop covers that block. content1 is
    // visible by now, because showContent ran before the cover load started.
    blurImage.getLayoutParams().height = content1.getHeight();
    // 透明度渐变
    Drawable[] drawables = new Drawable[2];
    drawables[0] = new ColorDrawable(Color.WHITE);
    // Below API 21 there is no blurred layer, so no cross-fade.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The blurred bitmap is built with a radius argument of 2.0F and wrapped without a Resources
      // object.
      drawables[1] = new BitmapDrawable(null,
                                        BlurUtil
                                            .blur(BookDetailActivity.this, bmp,
                                                                  2.0F));
    }
    else {
      return;
    }
    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
    // With cross-fade on, the white layer fades out while the blurred layer fades in, instead of
    // the second layer simply drawing over the first.
    transitionDrawable.setCrossFadeEnabled(true);
    transitionDrawable.startTransition(1000);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      blurImage.setBackground(transitionDrawable);
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // A height of 0 means content1 is gone or not yet laid out, so no threshold can be computed
    // and the bar is left as it is.
    if (content1.getHeight() != 0) {
      if (Math.abs(verticalOffset) >=
          content1.getHeight() - DensityUtil
              .dp2px(BookDetailActivity.this, 50.0F)) {
        headBar.setBackground(Color.WHITE);
        headBar.setTitle(bookInfo.getBook_name());
      }
      else {
        headBar.setBackground(Color.TRANSPARENT);
        headBar.setTitle("");
      }
    }
  }
}
