/*
 * Stands in for the print service's server, which can't be had: a small local server on the
 * JDK's HTTP server that answers every endpoint of cn.calnefen.model.api.APIService (plus the
 * update check, the about page, the payment notification and the files it hands out), keeping
 * its state in memory. Content (ads, activities, news, messages, printers, update) comes from
 * printserver/content.json on the class path.
 *
 * Start alone:     java -cp <test classes>:<gson jar> printserver.LocalServer [port]   (default 8080)
 * Start in tests:  LocalServer server = new LocalServer(); server.start(0); server.getBaseUrl(); ... server.stop();
 * The app then uses it through the system property cn.calnefen.baseUrl = getBaseUrl().
 */
package printserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 云打印服务端的本地替代：所有接口都在 /print/ 下，回复 {"code", "msg", "data"}
 */
public class LocalServer {

    private static final String PREFIX = "/print/";

    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer mServer;
    private String mBaseUrl;
    private Accounts mAccounts;
    private PrintShop mShop;
    private Content mContent;
    private int mUpdateVersion;

    public LocalServer() {
    }

    /**
     * 在 127.0.0.1 上启动
     * @param port 端口，0 表示任选一个空闲端口
     * @return 实际监听的端口
     */
    public synchronized int start(int port) {
        try {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        int bound = mServer.getAddress().getPort();
        mBaseUrl = "http://127.0.0.1:" + bound + PREFIX;
        mContent = new Content(mBaseUrl);
        mAccounts = new Accounts(mContent.defaultIcon());
        mShop = new PrintShop(mBaseUrl);
        mServer.createContext(PREFIX, this::handle);
        mServer.start();
        return bound;
    }

    /** 形如 http://127.0.0.1:PORT/print/ */
    public String getBaseUrl() {
        return mBaseUrl;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    /** 最后一次发给该手机号、该类型（S001/S002/S003）且尚未用掉的验证码 */
    public synchronized String lastCode(String mobile, String sendType) {
        return mAccounts == null ? null : mAccounts.lastCode(mobile, sendType);
    }

    /** 设置检查更新时服务器上的版本号（默认取 content.json） */
    public synchronized void setUpdateVersion(int version) {
        mUpdateVersion = version;
    }

    /** 打印主机报告订单的新状态（如 4 已完成、7 打印失败）；订单不存在时返回 false */
    public synchronized boolean setOrderStatus(String orderNum, int status) {
        return mShop != null && mShop.setOrderStatus(orderNum, status);
    }

    public static void main(String[] args) {
        LocalServer server = new LocalServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Local print server: " + server.getBaseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code;
        try {
            Request request = new Request(exchange, PREFIX);
            if (serveFile(exchange, request.path)) {
                code = exchange.getResponseCode();
            } else {
                try {
                    if (!"POST".equals(request.method)
                            && !("GET".equals(request.method) && request.path.equals("app/checkUpdate.html"))) {
                        throw new ApiError(405, "请求方式错误");
                    }
                    Object data = api(request);
                    code = 200;
                    sendJson(exchange, code, "成功", data);
                } catch (ApiError e) {
                    code = e.code;
                    sendJson(exchange, code, e.getMessage(), null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            sendJson(exchange, code, "服务器内部错误", null);
        }
        System.out.println("[http] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        exchange.close();
    }

    /** 一个接口的 data；需要登录的接口先取 user(r)，令牌无效时回复 401 */
    private Object api(Request r) {
        switch (r.path) {
            case "app/rollingAds.html":
                return mContent.list("rollingAds");
            case "assets/Activity.html":
                return mContent.list("activities");
            case "assets/Consultation.html":
                return mContent.list("news");
            case "app/messageList.html":
                return mContent.messages(r.need("type", "消息类型"), number(r.get("page")));
            case "app/cloudHostList.html":
                return mContent.hosts(decimal(r.need("lng", "经度")), decimal(r.need("lat", "纬度")));
            case "app/checkUpdate.html":
                return mContent.update(mUpdateVersion);
            case "app/sendVerifyCode.html":
                mAccounts.sendVerifyCode(r.need("mobile", "手机号"), r.need("sendType", "验证码类型"));
                return null;
            case "app/register.html":
                return mAccounts.register(r.need("mobile", "手机号"), r.need("verifyCode", "验证码"),
                        r.need("password", "密码"));
            case "app/login.html":
                return mAccounts.login(r.need("mobile", "手机号"), r.need("loginType", "登录方式"),
                        r.get("password"), r.get("verifyCode"));
            case "app/editPwd.html":
                mAccounts.editPwd(r.need("mobile", "手机号"), r.need("verifyCode", "验证码"), r.need("password", "密码"));
                return null;
            case "app/getUserInfo.html":
                return mAccounts.personal(mAccounts.user(r.token), r.token);
            case "app/editUserInfo.html":
                mAccounts.editUserInfo(mAccounts.user(r.token), r.need("editType", "修改类型"),
                        r.need("editValue", "修改内容"));
                return null;
            case "app/logout.html":
                mAccounts.user(r.token);
                mAccounts.logout(r.token);
                return null;
            case "app/uploadFile.html":
                String me = user(r);
                if (r.files.get("uploadFile") == null) {
                    throw new ApiError(400, "请选择要上传的文件");
                }
                return mShop.upload(me, r.files.get("uploadFile"), r.need("uploadType", "上传类型"),
                        r.get("layoutType"), r.get("zoomPage"));
            case "app/getPlanPFList.html":
                return mShop.planList(user(r), r.need("printType", "打印类型"));
            case "app/editPFInfo.html":
                mShop.editPlanFile(user(r), r.need("fileId", "文件"), r.need("operType", "操作类型"), r.get("printNum"));
                return null;
            case "app/submitOrder.html":
                return mShop.submitOrder(user(r), r.need("orderType", "订单类型"), r.need("fileId", "打印文件"));
            case "app/orderList.html":
                return mShop.orderList(user(r), number(r.get("page")), r.need("orderStatus", "订单状态"));
            case "app/orderDetail.html":
                return mShop.orderDetail(user(r), r.need("orderNum", "订单号"));
            case "app/orderDelete.html":
                mShop.deleteOrder(user(r), r.need("orderNum", "订单号"));
                return null;
            case "app/orderRefund.html":
                mShop.refund(user(r), r.need("orderNum", "订单号"), r.need("refundReason", "退款原因"), r.get("refundPic"));
                return null;
            case "app/aliPay/packingOrder.html":
                return mShop.alipayOrderInfo(user(r), r.need("orderNum", "订单号"));
            case "app/wxPay/packingOrder.html":
                return mShop.wechatPay(user(r), r.need("orderNum", "订单号"));
            case "pay/notify.html":
                mShop.payNotify(r.need("orderNum", "订单号"), r.need("payType", "支付方式"),
                        r.need("totalAmount", "支付金额"));
                return null;
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    /** 登录用户的手机号；令牌无效时报 401 */
    private String user(Request r) {
        return mAccounts.user(r.token).mobile;
    }

    /** 上传的文件、图片、网页和安装包；不是这些时返回 false */
    private boolean serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] body;
        String type = "application/octet-stream";
        String html = mContent.html(path);
        if (html != null) {
            body = html.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("files/")) {
            body = mShop.mFiles.get(path);
            String guess = URLConnection.guessContentTypeFromName(path);
            type = guess != null ? guess : type;
        } else if (path.startsWith("img/")) {
            body = mContent.image(path);
            type = "image/png";
        } else if (path.startsWith("download/")) {
            body = mContent.apk(path, mUpdateVersion);
            type = "application/vnd.android.package-archive";
        } else {
            return false;
        }
        if (body == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, body);
        }
        return true;
    }

    private void sendJson(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        send(exchange, 200, "application/json; charset=utf-8", mGson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 页码，没有时为 1 */
    private static int number(String value) {
        return value == null || value.trim().isEmpty() ? 1 : (int) decimal(value);
    }

    private static double decimal(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "数字格式错误：" + value);
        }
    }
}
