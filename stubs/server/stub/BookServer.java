// Stand-in for the book server the app calls (not to be had): a small working replacement on the
// JDK's HTTP server, on loopback, with its data from stubs/server/data.json. It checks user id and
// token (or sign) on user actions, keeps shelves, purchases, balances and rewards while it runs,
// pages reward lists, ranks books, prices batches and creates pay orders.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

public class BookServer {
  public static final int PAGE_SIZE = 10;

  public static class User {
    String user_id, token, user_sign, user_name, user_image;
    public int money, is_registered;
    public final Set<String> shelf = new HashSet<>(), bought = new HashSet<>();
  }

  static class Chapter {
    int chapter_id, is_free, price;
    String chapter_name, content;
  }

  public static class Book {
    String book_id, book_name, author_name, category_name, channel, description, read_num;
    int status, whole_price, original_whole_price, can_buy_whole;
    Map<String, int[]> ranks;
    List<Chapter> chapters;
    List<Object> comment;
    public List<Map<String, Object>> rewards;
  }

  public static class Data {
    List<User> users;
    public List<Book> books;
    public List<Map<String, String>> pay_types;
    List<Map<String, String>> amounts;
  }

  public final Data data;
  private final HttpServer http;
  private final Gson gson = new Gson();
  private final Path dataDir;
  private int orders;

  public BookServer(String dataFile) throws IOException {
    dataDir = Paths.get(dataFile).getParent();
    data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Data.class);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    http.createContext("/", this::handle);
    http.start();
    data.users.forEach(u -> u.user_image = url() + u.user_image);
  }

  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  public User user(String id) {
    return data.users.stream().filter(u -> u.user_id.equals(id)).findFirst().orElse(null);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String query = exchange.getRequestURI().getRawQuery();
    byte[] body;
    if (path.endsWith(".png")) {
      body = Files.readAllBytes(dataDir.resolve(path.substring(1)));
    } else if (path.equals("/pay/page")) {
      body = ("<h3>订单 " + query + " 待支付</h3>").getBytes(StandardCharsets.UTF_8);
    } else {
      Map<String, String> q = new HashMap<>();
      for (String pair : query == null ? new String[0] : query.split("&")) {
        String[] kv = pair.split("=", 2);
        q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
      }
      body = gson.toJson(answer(path, q)).getBytes(StandardCharsets.UTF_8);
    }
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static Map<String, Object> map(Object... pairs) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((String) pairs[i], pairs[i + 1]);
    }
    return map;
  }

  private static Map<String, Object> ok(Object content) {
    return map("flag", true, "content", content);
  }

  private static Map<String, Object> fail(String msg) {
    return map("flag", false, "msg", msg);
  }

  private Map<String, Object> answer(String path, Map<String, String> q) {
    User found = user(String.valueOf(q.get("user_id")));
    User user = found != null && (found.token.equals(q.get("token")) || found.user_sign.equals(q.get("user_sign")))
        ? found : null;
    Book book = data.books.stream().filter(b -> b.book_id.equals(q.get("book_id"))).findFirst().orElse(null);
    switch (path) {
      case "/book/detail":
        return ok(map("data", info(book, user), "bookfans", book.rewards.stream().sorted(Comparator.comparingInt(
            r -> -((Number) r.get("reward_money")).intValue())).limit(3).toArray(), "similar_books",
            data.books.stream().filter(b -> b != book && b.channel.equals(book.channel))
                .map(b -> info(b, null)).toArray(), "comment", book.comment));
      case "/book/chapters":
        return ok(book.chapters.stream().map(c -> map("book_id", book.book_id, "chapter_id", c.chapter_id,
            "chapter_name", c.chapter_name, "is_free", c.is_free)).toArray());
      case "/book/chapter":
        Chapter c = batch(book, Integer.parseInt(q.get("chapter_id")), 1).get(0);
        return owns(user, book, c) ? ok(map("book_id", book.book_id, "chapter_id", c.chapter_id,
            "chapter_name", c.chapter_name, "content", c.content)) : fail("本章需要购买");
      case "/book/rewards":
        int page = Integer.parseInt(q.get("page")), size = book.rewards.size();
        return ok(map("data", book.rewards.subList(Math.min(size, (page - 1) * PAGE_SIZE),
            Math.min(size, page * PAGE_SIZE)), "total_page", (size + PAGE_SIZE - 1) / PAGE_SIZE));
      case "/book/rank":
        int period = Integer.parseInt(q.get("type")) - 1;
        return ok(data.books.stream().filter(b -> b.channel.equals(q.get("channel")))
            .sorted(Comparator.comparingInt(b -> -b.ranks.get(q.get("rank_id"))[period]))
            .map(b -> info(b, null)).toArray());
      case "/download/check":
        return ok(book.can_buy_whole == 1);
      case "/pay/types":
        return ok(data.pay_types);
      default:
        return user == null ? fail("请先登录") : userAnswer(path, q, user, book);
    }
  }

  private Map<String, Object> userAnswer(String path, Map<String, String> q, User user, Book book) {
    switch (path) {
      case "/book/collect":
        user.shelf.add(book.book_id);
        return ok(null);
      case "/book/reward":
        int amount = Integer.parseInt(q.get("amount"));
        if (!pay(user, amount)) {
          return fail("余额不足，请充值");
        }
        book.rewards.add(0, map("user_name", user.user_name, "reward_money", amount,
            "reward_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return map("flag", true, "msg", "打赏成功，余额" + user.money + "创币");
      case "/buy/whole":
        if (!user.bought.contains(book.book_id) && !pay(user, book.whole_price)) {
          return fail("余额不足，请充值");
        }
        user.bought.add(book.book_id);
        return ok(null);
      case "/buy/status":
        return ok(map("status", user.bought.contains(book.book_id)));
      case "/buy/batch_price":
      case "/buy/batch":
        List<Chapter> chapters = batch(book, Integer.parseInt(q.get("chapter_id")), Integer.parseInt(q.get("count")));
        int price = chapters.stream().filter(c -> !owns(user, book, c)).mapToInt(c -> c.price).sum();
        if (path.equals("/buy/batch_price")) {
          return ok(map("price", price, "balance", user.money));
        }
        if (!pay(user, price)) {
          return fail("余额不足，请充值");
        }
        chapters.forEach(c -> user.bought.add(book.book_id + "/" + c.chapter_id));
        return ok(null);
      case "/pay/money":
        return ok(map("data", data.amounts.stream().map(a -> map("pay_type", q.get("type"),
            "pay_money", a.get("pay_money"), "give_money", a.get("give_money"))).toArray()));
      case "/pay/order":
        String type = q.get("type"), order = "NO" + (++orders);
        Optional<Map<String, String>> payType = data.pay_types.stream()
            .filter(t -> t.get("pay_type").equals(type)).findFirst();
        if (!payType.isPresent() || data.amounts.stream().noneMatch(a -> a.get("pay_money").equals(q.get("money")))) {
          return fail("订单无效");
        }
        String str = "out_trade_no=\"" + order + "\"&total_fee=\"" + q.get("money") + "\"";
        return ok(map("status", payType.get().get("status"), "pay_url", url() + "pay/page?" + order,
            "data", type.equals("28") ? map("payinfo", map("token_id", "TK" + order, "status", "200"))
                : map("str", str, "sign", Integer.toHexString(str.hashCode()))));
      default:
        return fail("未知请求");
    }
  }

  private static boolean pay(User user, int price) {
    if (user.money < price) {
      return false;
    }
    user.money -= price;
    return true;
  }

  private static boolean owns(User user, Book book, Chapter chapter) {
    return chapter.is_free == 1 || user != null
        && (user.bought.contains(book.book_id) || user.bought.contains(book.book_id + "/" + chapter.chapter_id));
  }

  /**
   * count chapters from the one with the id (from the first when no chapter has it).
   */
  private static List<Chapter> batch(Book book, int chapterId, int count) {
    int from = 0;
    for (int i = 0; i < book.chapters.size(); i++) {
      from = book.chapters.get(i).chapter_id == chapterId ? i : from;
    }
    return book.chapters.subList(from, Math.min(book.chapters.size(), from + count));
  }

  private Map<String, Object> info(Book book, User user) {
    Chapter first = book.chapters.get(0), last = book.chapters.get(book.chapters.size() - 1);
    return map("book_id", book.book_id, "book_name", book.book_name, "author_name", book.author_name,
        "category_name", book.category_name, "cover_url", url() + "cover.png", "description", book.description,
        "chapter_count", book.chapters.size(), "word_count", book.chapters.stream().mapToInt(c -> c.content.length()).sum(),
        "read_num", book.read_num, "status", book.status, "whole_price", book.whole_price,
        "original_whole_price", book.original_whole_price,
        "is_collection", user != null && user.shelf.contains(book.book_id) ? 1 : 0,
        "user_money", user == null ? 0 : user.money, "first_chapter_id", first.chapter_id,
        "first_chapter_name", first.chapter_name, "last_update_chapter_id", last.chapter_id,
        "last_update_chapter_name", last.chapter_name);
  }
}
