/*
 * Stand-in for the members' backend, which can't be had here. It serves the balance check and the
 * password reset over HTTPS on 127.0.0.1:443, with the members in stubs/sacco/members.csv and the
 * key store that the build makes in target/sacco.jks. Start it alone, from the project's root:
 * java stubs/sacco/SaccoServer.java
 */
package sacco;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SaccoServer {

    static final int PIN = 1, PASSWORD = 2, RESET = 3, SAVINGS = 4, SHARES = 5, DIVIDENDS = 6;
    static final Map<String, String[]> members = new HashMap<String, String[]>();
    static HttpsServer server;

    public static synchronized HttpsServer start() throws Exception {
        if (server != null) {
            return server;
        }
        for (String line : Files.readAllLines(Paths.get("stubs/sacco/members.csv"))) {
            if (!line.startsWith("#")) {
                String[] member = line.split(",");
                members.put(member[0], member);
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/sacco.jks")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/app/check_savings_shares_n_devidends.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String[] member = members.get(form.get("phone_no"));
                String finc = form.get("finc_name");
                int column = "savings".equals(finc) ? SAVINGS : "shares".equals(finc) ? SHARES
                        : "devidends".equals(finc) ? DIVIDENDS : 0;
                if (member == null) {
                    answer(exchange, "Fail", "No member has this phone number");
                } else if (!member[PIN].equals(form.get("transact_pin"))) {
                    answer(exchange, "Fail", "Wrong transaction PIN");
                } else if (column == 0) {
                    answer(exchange, "Fail", "Unknown account");
                } else {
                    String name = column == DIVIDENDS ? "dividends" : finc;
                    answer(exchange, "success", String.format(Locale.US, "Your %s balance is KES %,.2f",
                            name, new BigDecimal(member[column])));
                }
            }
        });
        server.createContext("/service/resetpassword.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = form(exchange);
                String[] member = members.get(form.get("phone_no"));
                if (member == null) {
                    answer(exchange, "Fail", "No member has this phone number");
                } else if (!member[RESET].equals(form.get("passreset"))) {
                    answer(exchange, "Fail", "Wrong reset code");
                } else {
                    member[PASSWORD] = form.get("password");
                    answer(exchange, "success", "Your password has been reset");
                }
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange exchange, String code, String message) throws IOException {
        byte[] body = ("[{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}]")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Members' backend stand-in on https://127.0.0.1:443");
    }
}
