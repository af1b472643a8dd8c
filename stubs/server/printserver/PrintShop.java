// Part of the local stand-in for the print service's server (see LocalServer.java).
package printserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上传的文件、备打印列表、订单和支付
 */
class PrintShop {

    /** 备打印列表中的一个文件（字段即 PlanFileBean），提交后随订单保存 */
    static class PlanFile {
        transient String owner;
        transient int printType;
        String fileId;
        String fileName;
        String fileSuffix;
        String fileUrl;
        String typeName;
        BigDecimal unitPrice;
        int printNum = 1;
        int printPage;
        boolean checked = true;
    }

    /** 一个订单（字段即 MyOrder） */
    static class Order {
        transient String owner;
        transient int payType;
        transient String refundReason;
        transient String refundPic;
        transient String refundAmount;
        transient List<PlanFile> files;
        String orderNum;
        int orderType;
        int orderStatus;
        String totalAmount;
        String fetchCode;
        String orderTime;
    }

    private static final int PAGE_SIZE = 10;
    /** 订单列表的三个 tab 各含的订单状态 */
    private static final List<List<Integer>> TABS = Arrays.asList(Arrays.asList(0),
            Arrays.asList(1, 2, 6, 7, 8), Arrays.asList(3, 4, 5, 9));
    /** 照片尺寸（寸）和单价 */
    private static final List<String> PIC_SIZES = Arrays.asList("1", "2", "3", "6");
    private static final List<String> PIC_PRICES = Arrays.asList("0.50", "0.80", "1.00", "1.50");

    private final SecureRandom mRandom = new SecureRandom();
    private final byte[] mSignKey = new byte[32];
    private final String mBaseUrl;
    /** 相对路径 files/xx.ext → 上传的内容 */
    final Map<String, byte[]> mFiles = new HashMap<>();
    private final List<PlanFile> mPlanFiles = new ArrayList<>();
    private final List<Order> mOrders = new ArrayList<>();
    private int mSeq;

    PrintShop(String baseUrl) {
        mBaseUrl = baseUrl;
        mRandom.nextBytes(mSignKey);
    }

    /** 保存上传的文件；打印文档和照片同时加入备打印列表 */
    Map<String, Object> upload(String owner, Request.FilePart part, String uploadType,
                               String layoutType, String zoomPage) {
        String name = part.fileName.substring(part.fileName.replace('\\', '/').lastIndexOf('/') + 1);
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        boolean doc = "print_doc".equals(uploadType);
        if (!Arrays.asList("print_doc", "print_pic", "show_icon", "refund_pic").contains(uploadType)) {
            throw new ApiError(400, "上传类型错误");
        }
        if (!name.contains(".") || !Arrays.asList((doc ? "doc docx pdf ppt pptx" : "jpg jpeg png").split(" ")).contains(suffix)) {
            throw new ApiError(400, "不支持的文件格式：" + name);
        }
        PlanFile plan = new PlanFile();
        if (doc) {
            int zoom = Arrays.asList("1", "2", "4", "8").contains(zoomPage) ? Integer.parseInt(zoomPage) : 0;
            if (!"7".equals(layoutType) && !"8".equals(layoutType) || zoom == 0) {
                throw new ApiError(400, "请选择单双面和每张纸打印的页数");
            }
            plan.typeName = ("7".equals(layoutType) ? "单面 " : "双面 ") + zoom + "页/张";
            plan.unitPrice = new BigDecimal("7".equals(layoutType) ? "0.50" : "0.40");
            plan.printPage = (countPages(suffix, part.bytes) + zoom - 1) / zoom;
        } else if ("print_pic".equals(uploadType)) {
            int size = PIC_SIZES.indexOf(layoutType);
            if (size < 0) {
                throw new ApiError(400, "请选择照片尺寸");
            }
            plan.printType = 1;
            plan.typeName = layoutType + "寸";
            plan.unitPrice = new BigDecimal(PIC_PRICES.get(size));
            plan.printPage = 1;
        }
        String url = mBaseUrl + "files/" + nextId() + "." + suffix;
        mFiles.put(url.substring(mBaseUrl.length()), part.bytes);
        if (plan.typeName != null) {
            plan.fileId = nextId();
            plan.owner = owner;
            plan.fileName = name;
            plan.fileSuffix = suffix;
            plan.fileUrl = url;
            mPlanFiles.add(plan);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("fileUrl", url);
        map.put("filePath", url);
        return map;
    }

    List<PlanFile> planList(String owner, String printType) {
        List<PlanFile> list = new ArrayList<>();
        for (PlanFile f : mPlanFiles) {
            if (f.owner.equals(owner) && String.valueOf(f.printType).equals(printType)) {
                list.add(f);
            }
        }
        return list;
    }

    /** operType "1" 移出列表，"2" 设置份数 */
    void editPlanFile(String owner, String fileId, String operType, String printNum) {
        PlanFile file = planFile(owner, fileId);
        if ("1".equals(operType)) {
            mPlanFiles.remove(file);
        } else if ("2".equals(operType)) {
            if (printNum == null || !printNum.trim().matches("[1-9]\\d{0,3}")) {
                throw new ApiError(400, "打印份数格式错误");
            }
            file.printNum = Integer.parseInt(printNum.trim());
        } else {
            throw new ApiError(400, "操作类型错误");
        }
    }

    /** 把选中的备打印文件变成一个待支付订单 */
    Map<String, Object> submitOrder(String owner, String orderType, String fileIds) {
        List<PlanFile> chosen = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : fileIds.split(",")) {
            PlanFile file = planFile(owner, id.trim());
            if (!String.valueOf(file.printType).equals(orderType)) {
                throw new ApiError(400, "订单类型与文件不符");
            }
            if (!chosen.contains(file)) {
                chosen.add(file);
                total = total.add(file.unitPrice.multiply(new BigDecimal(file.printNum * file.printPage)));
            }
        }
        mPlanFiles.removeAll(chosen);
        Order order = new Order();
        Date now = new Date();
        order.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++mSeq % 10000);
        order.owner = owner;
        order.orderType = Integer.parseInt(orderType);
        order.totalAmount = total.setScale(2, RoundingMode.HALF_UP).toPlainString();
        order.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        order.fetchCode = String.format("%06d", mRandom.nextInt(1000000));
        order.files = chosen;
        mOrders.add(0, order);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("orderNum", order.orderNum);
        map.put("totalAmount", order.totalAmount);
        return map;
    }

    /** 订单列表：tab "0" 待支付，"1" 已支付，"2" 已完成 */
    Map<String, Object> orderList(String owner, int page, String tab) {
        if (!tab.matches("[012]")) {
            throw new ApiError(400, "订单状态错误");
        }
        List<Order> list = new ArrayList<>();
        for (Order o : mOrders) {
            if (o.owner.equals(owner) && TABS.get(Integer.parseInt(tab)).contains(o.orderStatus)) {
                list.add(o);
            }
        }
        return page(list, page);
    }

    /** OrderDetailsBean 的各字段 */
    Map<String, Object> orderDetail(String owner, String orderNum) {
        Order o = order(owner, orderNum);
        List<Map<String, Object>> files = new ArrayList<>();
        for (PlanFile f : o.files) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("filePath", f.fileUrl);
            map.put("fileName", f.fileName);
            map.put("typeName", f.typeName);
            map.put("num", f.printNum);
            map.put("unitPrice", f.unitPrice.toPlainString());
            files.add(map);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("orderNum", o.orderNum);
        map.put("orderType", String.valueOf(o.orderType));
        map.put("orderStatus", String.valueOf(o.orderStatus));
        map.put("totalAmount", o.totalAmount);
        map.put("orderTime", o.orderTime);
        map.put("fetchCode", o.fetchCode);
        map.put("payType", o.payType);
        map.put("applyRefundReason", o.refundReason);
        map.put("refundAmount", o.refundAmount);
        map.put("fileList", files);
        return map;
    }

    void deleteOrder(String owner, String orderNum) {
        mOrders.remove(order(owner, orderNum));
    }

    /** 申请退款：已支付、已完成、打印失败的订单可申请，已完成的须附图片 */
    void refund(String owner, String orderNum, String reason, String pic) {
        Order o = order(owner, orderNum);
        if (!Arrays.asList(1, 4, 7).contains(o.orderStatus)) {
            throw new ApiError(400, "该订单当前不能申请退款");
        }
        if (o.orderStatus == 4 && (pic == null || pic.isEmpty())) {
            throw new ApiError(400, "已完成的订单申请退款需上传图片");
        }
        o.orderStatus = 2;
        o.refundReason = reason;
        o.refundPic = pic;
        o.refundAmount = o.totalAmount;
    }

    /** 支付宝：订单信息串，sign 为其余部分的 HMAC-SHA256 */
    String alipayOrderInfo(String owner, String orderNum) {
        Order o = unpaid(owner, orderNum);
        // The order string passed to the Alipay SDK normally carries app_id, method, biz_content
        // and an RSA2 signature made with the merchant's private key. This string has only three
        // fields and a hex HMAC keyed by this server's random mSignKey, so only code that reads
        // these fields can use it, not the Alipay SDK.
        String content = "out_trade_no=" + o.orderNum + "&total_amount=" + o.totalAmount
                + "&subject=" + URLEncoder.encode(o.orderType == 0 ? "文档打印" : "照片打印", StandardCharsets.UTF_8);
        return content + "&sign=" + sign(content);
    }

    /** 微信：调起支付所需的各字段，sign 为其余字段的 HMAC-SHA256 */
    Map<String, Object> wechatPay(String owner, String orderNum) {
        Order o = unpaid(owner, orderNum);
        Map<String, Object> map = new LinkedHashMap<>();
        // The appid and partnerid are fixed values here, not the ones registered with WeChat Pay.
        map.put("appid", "YOUR_WECHAT_APP_ID");
        map.put("noncestr", sign(nextId() + mRandom.nextLong()).substring(0, 32));
        map.put("package", "Sign=WXPay");
        map.put("partnerid", "1000000001");
        // WeChat Pay issues the prepay id from its own unified-order call. Here it is built
        // locally from "wx", the order number and the first 12 hex digits of a local HMAC. The
        // sign below is likewise keyed by mSignKey rather than a merchant API key, so the WeChat
        // SDK would reject this payment.
        map.put("prepayid", "wx" + o.orderNum + sign(o.orderNum + o.totalAmount).substring(0, 12));
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        map.put("sign", sign(content.toString()).toUpperCase());
        map.put("package_r", "Sign=WXPay");
        return map;
    }

    /** 支付平台的到账通知：金额相符时订单变为已支付 */
    void payNotify(String orderNum, String payType, String totalAmount) {
        Order o = null;
        for (Order order : mOrders) {
            o = order.orderNum.equals(orderNum) ? order : o;
        }
        if (o == null) {
            throw new ApiError(404, "订单不存在");
        }
        if (o.orderStatus != 0) {
            throw new ApiError(400, "订单不是待支付状态");
        }
        if (!payType.matches("[01]")) {
            throw new ApiError(400, "支付方式错误");
        }
        if (!totalAmount.matches("\\d+(\\.\\d+)?") || new BigDecimal(totalAmount).compareTo(new BigDecimal(o.totalAmount)) != 0) {
            throw new ApiError(400, "支付金额与订单金额不符");
        }
        o.orderStatus = 1;
        o.payType = Integer.parseInt(payType);
    }

    /** 打印主机报告订单的新状态 */
    boolean setOrderStatus(String orderNum, int status) {
        for (Order o : mOrders) {
            if (o.orderNum.equals(orderNum)) {
                o.orderStatus = status;
                return true;
            }
        }
        return false;
    }

    /** 分页 {list, pages}，每页 10 条，页码从 1 开始 */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("list", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        map.put("pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return map;
    }

    private PlanFile planFile(String owner, String fileId) {
        for (PlanFile f : mPlanFiles) {
            if (f.owner.equals(owner) && f.fileId.equals(fileId)) {
                return f;
            }
        }
        throw new ApiError(404, "文件不存在或已提交");
    }

    private Order order(String owner, String orderNum) {
        for (Order o : mOrders) {
            if (o.owner.equals(owner) && o.orderNum.equals(orderNum)) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    private Order unpaid(String owner, String orderNum) {
        Order o = order(owner, orderNum);
        if (o.orderStatus != 0) {
            throw new ApiError(400, "订单不是待支付状态");
        }
        return o;
    }

    private String nextId() {
        return Long.toString(System.currentTimeMillis(), 36) + Integer.toString(++mSeq, 36);
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mSignKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 文档页数：PDF 数其中的页对象，其他格式算 1 页 */
    static int countPages(String suffix, byte[] bytes) {
        int count = 0;
        if (suffix.equals("pdf")) {
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            while (m.find()) {
                count++;
            }
        }
        return Math.max(1, count);
    }
}
