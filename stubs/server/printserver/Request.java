// Part of the local stand-in for the print service's server (see LocalServer.java).
package printserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次请求：路径、表单字段（urlencoded 或 multipart）、上传的文件和登录令牌
 */
class Request {

    /** multipart 中带文件名的一段 */
    static class FilePart {
        final String fileName;
        final byte[] bytes;

        FilePart(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final String method;
    /** 去掉 /print/ 前缀和查询串后的路径，如 app/login.html */
    final String path;
    final String token;
    final Map<String, String> fields = new HashMap<>();
    final Map<String, FilePart> files = new HashMap<>();

    Request(HttpExchange exchange, String prefix) throws IOException {
        method = exchange.getRequestMethod();
        String p = exchange.getRequestURI().getRawPath();
        path = decode(p.startsWith(prefix) ? p.substring(prefix.length()) : p);
        token = exchange.getRequestHeaders().getFirst("token");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** 取字段，没有时为 null */
    String get(String name) {
        return fields.get(name);
    }

    /** 取必填字段，没有或为空时报 400 */
    String need(String name, String label) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, label + "不能为空");
        }
        return value.trim();
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            } else if (!pair.isEmpty()) {
                fields.put(decode(pair), "");
            }
        }
    }

    /** multipart/form-data：按字节原样（ISO-8859-1）切分，头部再按 UTF-8 读 */
    private void parseMultipart(byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            throw new ApiError(400, "上传格式错误");
        }
        String delimiter = "--" + b.group(1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = pos + delimiter.length() + 2; // CRLF
            int headEnd = text.indexOf("\r\n\r\n", start);
            pos = text.indexOf("\r\n" + delimiter, start);
            if (headEnd < 0 || pos < headEnd) {
                break;
            }
            String headers = new String(text.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            byte[] data = text.substring(headEnd + 4, pos).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                files.put(name, new FilePart(fileName, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos += 2;
        }
    }

    /** Content-Disposition 中 name="..." 一类的值 */
    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
