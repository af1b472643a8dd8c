// Part of the local stand-in for the print service's server (see LocalServer.java).
package printserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * content.json 中的内容：广告、活动、资讯、消息、打印主机、版本更新，以及它们用到的图片和网页
 */
class Content {

    /** 这些字段的值是相对于服务器地址的路径 */
    private static final List<String> URL_KEYS = Arrays.asList("url", "iconUrl", "contentUrl", "conUrl");

    private final JsonObject mData;
    private final String mBaseUrl;

    Content(String baseUrl) {
        mBaseUrl = baseUrl;
        InputStream in = Content.class.getResourceAsStream("/printserver/content.json");
        if (in == null) {
            throw new IllegalStateException("printserver/content.json is not on the class path");
        }
        mData = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    String defaultIcon() {
        return mBaseUrl + mData.get("defaultIcon").getAsString();
    }

    /** rollingAds、activities、news 列表，地址补全为绝对地址 */
    JsonArray list(String name) {
        JsonArray list = new JsonArray();
        for (JsonElement item : mData.getAsJsonArray(name)) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : item.getAsJsonObject().entrySet()) {
                boolean url = URL_KEYS.contains(e.getKey());
                copy.addProperty(e.getKey(), (url ? mBaseUrl : "") + e.getValue().getAsString());
            }
            list.add(copy);
        }
        return list;
    }

    /** 消息列表：type "1" 系统消息，"2" 活动消息 */
    Map<String, Object> messages(String type, int page) {
        JsonArray all = mData.getAsJsonObject("messages").getAsJsonArray(type);
        if (all == null) {
            throw new ApiError(400, "消息类型错误");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : all) {
            JsonObject copy = new JsonObject();
            copy.add("content", item.getAsJsonObject().get("content"));
            copy.add("createTime", item.getAsJsonObject().get("createTime"));
            copy.addProperty("type", type);
            list.add(copy);
        }
        return PrintShop.page(list, page);
    }

    /** 打印主机，离给定位置近的在前 */
    List<JsonElement> hosts(double lng, double lat) {
        List<JsonElement> hosts = new ArrayList<>();
        for (JsonElement host : mData.getAsJsonArray("hosts")) {
            hosts.add(host);
        }
        hosts.sort((a, b) -> Double.compare(distance(lat, lng, a), distance(lat, lng, b)));
        return hosts;
    }

    /** 到一台主机的球面距离（米） */
    private static double distance(double lat, double lng, JsonElement host) {
        double lat2 = host.getAsJsonObject().get("lat").getAsDouble();
        double lng2 = host.getAsJsonObject().get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, a)));
    }

    /** UpdateBean 的各字段；version 为服务器上的版本号，0 表示取 content.json 中的 */
    JsonObject update(int version) {
        JsonObject update = mData.getAsJsonObject("update");
        int v = version > 0 ? version : update.get("version").getAsInt();
        JsonObject copy = new JsonObject();
        copy.addProperty("fileUrl", mBaseUrl + "download/app-" + v + ".apk");
        for (String key : new String[]{"forcedVer", "isForcedUpdate", "releaseTime", "verDesc"}) {
            copy.add(key, update.get(key));
        }
        copy.addProperty("ver", "1." + Math.max(0, v - 1));
        copy.addProperty("version", v);
        return copy;
    }

    /** 安装包：一个只写明版本的小 zip；不是当前版本时为 null */
    byte[] apk(String path, int version) throws IOException {
        JsonObject update = update(version);
        if (!update.get("fileUrl").getAsString().equals(mBaseUrl + path)) {
            return null;
        }
        // The real update URL would serve an installable APK. This zip holds only a plain-text
        // META-INF/MANIFEST.MF giving the version code and name. It has no AndroidManifest.xml, no
        // dex code and no signature, so Android's package installer cannot install it. It only
        // lets a download or version check read which version was served.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nVersion-Code: " + update.get("version").getAsInt()
                    + "\r\nVersion-Name: " + update.get("ver").getAsString() + "\r\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** 数据中列出的图片，画成单色 PNG；没有列出时为 null */
    byte[] image(String path) throws IOException {
        JsonElement spec = mData.getAsJsonObject("images").get(path);
        if (spec == null) {
            return null;
        }
        String[] parts = spec.getAsString().split("[ x]"); // "#31B175 750x300"
        BufferedImage image = new BufferedImage(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(parts[0]));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** 网页（资讯页、关于页）；没有时为 null */
    String html(String path) {
        JsonElement page = mData.getAsJsonObject("pages").get(path);
        if (page == null) {
            return null;
        }
        String title = escape(page.getAsJsonObject().get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(title).append("</title></head><body><h2>").append(title).append("</h2>");
        for (JsonElement paragraph : page.getAsJsonObject().getAsJsonArray("body")) {
            html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
