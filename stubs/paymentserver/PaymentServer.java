/*
 * Stand-in for the app's payment/config server (https://payment.example/), for runs and tests on
 * this machine. JDK only (com.sun.net.httpserver), bound to 127.0.0.1. Point the app at it with the
 * JVM system property germanphrases.server=http://127.0.0.1:<port>/ .
 *
 *   java stubs/paymentserver/PaymentServer.java <port> [<dataDir>]     (dataDir defaults to "stubs")
 *   PaymentServer.start(port) / PaymentServer.stop() from tests
 *
 * POST form requests as the app's Network.APIInterface sends them, the API key in the "Api-Key"
 * header, ids encrypted as Payment.Utils.encryptPayment does (AES/CBC, key and IV the first 16
 * characters of PrefManager.getPaymentEncryptKey(), Base64):
 *   /api/RegisterDevice      registers the device, issues a token   -> {"Username","Token"}
 *   /api/GetProducts         products of <dataDir>/paymentserver/products.json
 *   /api/GetMyPayments       holds no payments: {"List":[]} for a known token, 401 otherwise
 *   /api/AcceptVendorPayment records the report (it adds no payment) -> {"Status":"200"}
 *   /api/SendOtp             4-digit code for number+device, printed and kept for lastCode();
 *                            {"Status":"205"} when another device holds the number; a code lives
 *                            two minutes, or as long as the system property
 *                            paymentserver.otp_lifetime_ms says (read when the code is issued)
 *   /api/ConfirmOtp          {"Status":"200","Token"} new token; "404" wrong code, "400" expired
 * GET /media/...             files of <dataDir>/media/ (404 if missing)
 * State is kept in memory only.
 */
package paymentserver;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PaymentServer {

    /** The app's PrefManager.getPaymentEncryptKey() default and the API key PaymentManager sends. */
    static final String ENCRYPT_KEY = "YOUR_PAYMENT_ENCRYPT_KEY";
    static final String API_KEY = "YOUR_PAYMENT_API_KEY";
    static final long OTP_LIFETIME_MS = 120_000;

    static class Device {
        String username;
        String token;
    }

    static class Otp {
        String code;
        long expires;
    }

    private static HttpServer server;
    private static final Object state = new Object();
    private static Path dataDir;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Device> devices = new HashMap<>();      // by device id
    private static final Map<String, String> numberOwners = new HashMap<>(); // number -> device id
    private static final Map<String, Otp> otps = new HashMap<>();            // number|device id
    private static final Map<String, String> lastCodes = new HashMap<>();    // number -> code
    private static final List<String> vendorReports = new ArrayList<>();
    private static int lastUserId = 1000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int bound = start(port, args.length > 1 ? args[1] : "stubs");
        System.out.println("PaymentServer on http://127.0.0.1:" + bound + "/ data " + dataDir.toAbsolutePath());
    }

    public static int start(int port) throws IOException {
        return start(port, "stubs");
    }

    /** Starts with empty state; port 0 picks a free port. Returns the port. */
    public static synchronized int start(int port, String dir) throws IOException {
        stop();
        dataDir = Paths.get(dir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", PaymentServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
        synchronized (state) {
            devices.clear();
            numberOwners.clear();
            otps.clear();
            lastCodes.clear();
            vendorReports.clear();
        }
    }

    /** The last code issued for a number, or null. */
    public static String lastCode(String number) {
        synchronized (state) {
            return lastCodes.get(number);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/") && ex.getRequestMethod().equals("GET")) {
                media(ex, path.substring("/media/".length()));
                return;
            }
            if (!path.startsWith("/api/") || !ex.getRequestMethod().equals("POST")) {
                send(ex, 404, "text/plain", "Not Found");
                return;
            }
            if (!API_KEY.equals(decrypt(ex.getRequestHeaders().getFirst("Api-Key")))) {
                send(ex, 401, "text/plain", "Unauthorized");
                return;
            }
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String deviceId = decrypt(form.get("device_id"));
            String answer;
            synchronized (state) {
                switch (path.substring("/api/".length())) {
                    case "RegisterDevice":
                        answer = register(deviceId, decrypt(form.get("android_id")));
                        break;
                    case "GetProducts":
                        answer = new String(Files.readAllBytes(dataDir.resolve("paymentserver/products.json")), StandardCharsets.UTF_8);
                        break;
                    case "GetMyPayments":
                        answer = deviceOf(decrypt(form.get("token"))) == null ? null : "{\"List\":[]}";
                        break;
                    case "AcceptVendorPayment":
                        vendorReports.add(deviceId + " " + decrypt(form.get("product_id")) + " " + decrypt(form.get("vendor")));
                        answer = status("200");
                        break;
                    case "SendOtp":
                        answer = sendOtp(decrypt(form.get("phone")), deviceId);
                        break;
                    case "ConfirmOtp":
                        answer = confirmOtp(decrypt(form.get("phone")), deviceId, decrypt(form.get("otp_code")));
                        break;
                    default:
                        send(ex, 404, "text/plain", "Not Found");
                        return;
                }
            }
            if (answer == null)
                send(ex, 401, "text/plain", "Unauthorized"); // unknown device, token or number
            else
                send(ex, 200, "application/json; charset=utf-8", answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server Error");
        }
    }

    private static String register(String deviceId, String androidId) {
        String key = deviceId != null && !deviceId.isEmpty() ? deviceId : androidId;
        if (key == null || key.isEmpty())
            return null;
        Device device = devices.get(key);
        if (device == null) {
            device = new Device();
            device.username = String.valueOf(++lastUserId);
            devices.put(key, device);
        }
        device.token = newToken();
        return "{\"Username\":" + quote(device.username) + ",\"Token\":" + quote(device.token) + "}";
    }

    private static String sendOtp(String number, String deviceId) {
        if (number == null || number.isEmpty() || deviceId == null)
            return null;
        String owner = numberOwners.get(number);
        if (owner != null && !owner.equals(deviceId))
            return status("205");
        Otp otp = new Otp();
        otp.code = String.format("%04d", random.nextInt(10000));
        otp.expires = System.currentTimeMillis() + Long.getLong("paymentserver.otp_lifetime_ms", OTP_LIFETIME_MS);
        otps.put(number + "|" + deviceId, otp);
        lastCodes.put(number, otp.code);
        System.out.println("PaymentServer: one-time code for " + number + ": " + otp.code);
        return status("200");
    }

    private static String confirmOtp(String number, String deviceId, String code) {
        Otp otp = otps.get(number + "|" + deviceId);
        if (otp == null || otp.expires < System.currentTimeMillis())
            return status("400");
        if (!otp.code.equals(code))
            return status("404");
        otps.remove(number + "|" + deviceId);
        numberOwners.put(number, deviceId);
        Device device = devices.get(deviceId);
        if (device == null) {
            device = new Device();
            device.username = String.valueOf(++lastUserId);
            devices.put(deviceId, device);
        }
        device.token = newToken();
        return "{\"Status\":\"200\",\"Token\":" + quote(device.token) + "}";
    }

    private static Device deviceOf(String token) {
        if (token == null)
            return null;
        for (Device device : devices.values())
            if (token.equals(device.token))
                return device;
        return null;
    }

    private static void media(HttpExchange ex, String name) throws IOException {
        Path root = dataDir.resolve("media").toAbsolutePath().normalize();
        Path file = root.resolve(URLDecoder.decode(name, "UTF-8")).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not Found");
            return;
        }
        String type = Files.probeContentType(file);
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reverses Payment.Utils.encryptPayment; null when the value is missing or not encrypted with the key. */
    static String decrypt(String value) {
        if (value == null)
            return null;
        try {
            byte[] key = ENCRYPT_KEY.substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String status(String code) {
        return "{\"Status\":\"" + code + "\"}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
