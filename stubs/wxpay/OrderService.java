package wxpay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for WeChat Pay's order service (https://api.mch.weixin.qq.com/pay/unifiedorder). It
 * listens on port 443 of the address the hosts file gives that name, with a certificate made by
 * keytool at start that only this JVM is told to trust. Every order is kept and answered unpaid
 * (HTTP 402 with a FAIL reply, no prepay id), so no tip is ever paid; only a test's own call to
 * answerPaid(true) makes it hand out a prepay id.
 */
public final class OrderService {

    public static final String HOST = "api.mch.weixin.qq.com";
    private static final char[] PASSWORD = "orderservice".toCharArray();
    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</\\1>");

    private static HttpsServer server;
    private static SSLSocketFactory previousFactory;
    private static volatile boolean paid;
    private static final List<Map<String, String>> orders = new ArrayList<>();

    private OrderService() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        SSLContext ssl = sslContext();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/pay/unifiedorder", OrderService::handle);
        server.start();
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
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
        if (paid && order.containsKey("total_fee")) {
            status = 200;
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

    /** A key pair and certificate for HOST from keytool, used to serve and to trust. */
    private static SSLContext sslContext() throws Exception {
        File store = File.createTempFile("orderservice", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "order", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ssl;
    }
}
