package localtls;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * For the stand-ins that answer over HTTPS (stubs/gameserver for the game server's names, stubs/wxpay
 * for api.mch.weixin.qq.com): one key pair and certificate for those names, made by keytool at the
 * first call, which this JVM alone is told to trust (HttpsURLConnection's default socket factory).
 * The JDK's own TLS (SunJSSE) serves and trusts it, whatever provider a test puts first.
 */
public final class LocalTls {

    private static final String[] HOSTS = {"www.app-server.example", "www.appserver.example", "www.service.example",
            "service.example", "api.mch.weixin.qq.com"};
    private static final char[] PASSWORD = "localtls".toCharArray();

    private static SSLContext context;

    private LocalTls() {
    }

    public static synchronized SSLContext context() throws Exception {
        if (context != null) {
            // set again: each Robolectric sandbox loads this class, and so makes a certificate, of its own
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return context;
        }
        File store = File.createTempFile("localtls", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=" + HOSTS[0], "-ext", "SAN=dns:" + String.join(",dns:", HOSTS),
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(PASSWORD),
                "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        context = ssl;
        return ssl;
    }
}
