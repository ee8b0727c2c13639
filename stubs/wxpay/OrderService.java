package wxpay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localtls.LocalTls;

/**
 * Stand-in for WeChat Pay's order service (https://api.mch.weixin.qq.com/pay/unifiedorder). It
 * listens on port 443 of the address the hosts file gives that name, with the certificate of
 * LocalTls that only this JVM is told to trust. Every order is kept and answered unpaid
 * (HTTP 402 with a FAIL reply, no prepay id), so no tip is ever paid; only a test's own call to
 * answerPaid(true) makes it hand out a prepay id.
 */
public final class OrderService {

    public static final String HOST = "api.mch.weixin.qq.com";
    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</\\1>");

    private static HttpsServer server;
    private static volatile boolean paid;
    private static final List<Map<String, String>> orders = new ArrayList<>();

    private OrderService() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(LocalTls.context()));
        server.createContext("/pay/unifiedorder", OrderService::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        paid = false;
        synchronized (orders) {
            orders.clear();
        }
    }

    /** For a test only: true makes the next orders get a prepay id. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** The orders received so far, each as its fields. */
    public static List<Map<String, String>> orders() {
        synchronized (orders) {
            return new ArrayList<>(orders);
        }
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> order = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            Matcher m = ELEMENT.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) {
                order.put(m.group(1), m.group(2));
            }
        }
        synchronized (orders) {
            orders.add(order);
        }
        int status;
        String reply;
        // Only the presence of total_fee and the answerPaid flag decide the answer here; WeChat
        // Pay also checks the sign and the other required fields of an order before it accepts it.
        if (paid && order.containsKey("total_fee")) {
            status = 200;
            // This reply has no appid, mch_id, nonce_str or sign fields, which WeChat Pay includes
            // in its replies.
            reply = "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg>"
                    + "<result_code><![CDATA[SUCCESS]]></result_code><prepay_id><![CDATA[wx" + System.nanoTime()
                    + "]]></prepay_id><trade_type><![CDATA[APP]]></trade_type></xml>";
        } else {
            status = 402;
            reply = "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[NOTPAY]]></return_msg></xml>";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
