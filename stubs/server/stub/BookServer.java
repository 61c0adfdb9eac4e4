// Stand-in for the book server the app calls (not to be had): a small working replacement on the
// JDK's HTTP server, listening on loopback, with its data from stubs/server/data.json. It checks
// user id and token (or sign) on user actions, keeps shelves, purchases, balances and rewards while
// it runs, pages reward lists, ranks books, prices batches and creates pay orders.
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
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    static class Book {
        String book_id, book_name, author_name, category_name, channel, description, read_num;
        int status, whole_price, original_whole_price, can_buy_whole;
        Map<String, int[]> ranks;
        List<Chapter> chapters;
        List<Object> comment;
        List<Map<String, Object>> rewards;
    }

    public static class Data {
        List<User> users;
        List<Book> books;
        public List<Map<String, String>> pay_types;
        List<Map<String, String>> amounts;
    }

    public final Data data;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final java.nio.file.Path dataDir;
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
        byte[] body;
        if (path.endsWith(".png")) {
            body = Files.readAllBytes(dataDir.resolve(path.substring(1)));
        } else if (path.equals("/pay/page")) {
            body = ("<html><body><h3>订单 " + exchange.getRequestURI().getQuery() + " 待支付</h3></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> q = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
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

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> result(boolean flag, String msg, Object content) {
        return map("flag", flag, "msg", msg, "content", content);
    }

    private Map<String, Object> answer(String path, Map<String, String> q) {
        User found = user(String.valueOf(q.get("user_id")));
        User user = found != null && (found.token.equals(q.get("token")) || found.user_sign.equals(q.get("user_sign")))
                ? found : null;
        Book book = data.books.stream().filter(b -> b.book_id.equals(q.get("book_id"))).findFirst().orElse(null);
        switch (path) {
            case "/book/detail":
                return result(true, null, map("data", info(book, user), "bookfans", top(book.rewards),
                        "similar_books", data.books.stream().filter(b -> b != book && b.channel.equals(book.channel))
                                .map(b -> info(b, null)).toArray(), "comment", book.comment));
            case "/book/chapters":
                return result(true, null, book.chapters.stream().map(c -> map("book_id", book.book_id,
                        "chapter_id", c.chapter_id, "chapter_name", c.chapter_name, "is_free", c.is_free)).toArray());
            case "/book/chapter":
                Chapter chapter = batch(book, Integer.parseInt(q.get("chapter_id")), 1).get(0);
                return owns(user, book, chapter) ? result(true, null, map("book_id", book.book_id, "chapter_id",
                        chapter.chapter_id, "chapter_name", chapter.chapter_name, "content", chapter.content))
                        : result(false, "本章需要购买", null);
            case "/book/rewards":
                int page = Integer.parseInt(q.get("page"));
                List<Map<String, Object>> rewards = book.rewards;
                return result(true, null, map("data", rewards.subList(Math.min(rewards.size(), (page - 1) * PAGE_SIZE),
                        Math.min(rewards.size(), page * PAGE_SIZE)), "total_page", (rewards.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            case "/book/rank":
                int period = Integer.parseInt(q.get("type")) - 1;
                return result(true, null, data.books.stream().filter(b -> b.channel.equals(q.get("channel")))
                        .sorted((a, b) -> b.ranks.get(q.get("rank_id"))[period] - a.ranks.get(q.get("rank_id"))[period])
                        .map(b -> info(b, null)).toArray());
            case "/download/check":
                return result(true, null, book.can_buy_whole == 1);
            case "/pay/types":
                return result(true, null, data.pay_types);
            default:
                return user == null ? result(false, "请先登录", null) : userAnswer(path, q, user, book);
        }
    }

    private Map<String, Object> userAnswer(String path, Map<String, String> q, User user, Book book) {
        switch (path) {
            case "/book/collect":
                user.shelf.add(book.book_id);
                return result(true, "已加入书架", null);
            case "/book/reward":
                int amount = Integer.parseInt(q.get("amount"));
                if (!pay(user, amount)) {
                    return result(false, "余额不足，请充值", null);
                }
                book.rewards.add(0, map("user_name", user.user_name, "reward_money", amount,
                        "reward_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                return result(true, "打赏成功，余额" + user.money + "创币", null);
            case "/buy/whole":
                if (!user.bought.contains(book.book_id)) {
                    if (!pay(user, book.whole_price)) {
                        return result(false, "余额不足，请充值", null);
                    }
                    user.bought.add(book.book_id);
                }
                return result(true, "购买成功", null);
            case "/buy/status":
                return result(true, null, map("status", user.bought.contains(book.book_id)));
            case "/buy/batch_price":
            case "/buy/batch":
                List<Chapter> chapters = batch(book, Integer.parseInt(q.get("chapter_id")), Integer.parseInt(q.get("count")));
                int price = chapters.stream().filter(c -> !owns(user, book, c)).mapToInt(c -> c.price).sum();
                if (path.equals("/buy/batch_price")) {
                    return result(true, null, map("price", price, "balance", user.money));
                }
                if (!pay(user, price)) {
                    return result(false, "余额不足，请充值", null);
                }
                chapters.forEach(c -> user.bought.add(book.book_id + "/" + c.chapter_id));
                return result(true, "购买成功", null);
            case "/pay/money":
                List<Map<String, Object>> amounts = new ArrayList<>();
                data.amounts.forEach(a -> amounts.add(map("pay_type", q.get("type"), "pay_money", a.get("pay_money"),
                        "give_money", a.get("give_money"))));
                return result(true, null, map("data", amounts, "comments", ""));
            case "/pay/order":
                Map<String, String> type = data.pay_types.stream().filter(t -> t.get("pay_type").equals(q.get("type")))
                        .findFirst().orElse(null);
                if (type == null || data.amounts.stream().noneMatch(a -> a.get("pay_money").equals(q.get("money")))) {
                    return result(false, "订单无效", null);
                }
                String order = "NO" + (++orders);
                String str = "out_trade_no=\"" + order + "\"&total_fee=\"" + q.get("money") + "\"&subject=\"充值\"";
                return result(true, null, map("status", type.get("status"), "pay_url", url() + "pay/page?" + order,
                        "data", q.get("type").equals("28") ? map("payinfo", map("token_id", "TK" + order, "status", "200"))
                                : map("str", str, "sign", Integer.toHexString(str.hashCode()))));
            default:
                return result(false, "未知请求", null);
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

    private static List<Map<String, Object>> top(List<Map<String, Object>> rewards) {
        List<Map<String, Object>> top = new ArrayList<>(rewards);
        top.sort((a, b) -> ((Number) b.get("reward_money")).intValue() - ((Number) a.get("reward_money")).intValue());
        return top.subList(0, Math.min(3, top.size()));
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
