// Stand-in for the app's backend servers (plan, uic, umc, cms), which can't be had here: a plain
// HTTP server on loopback that keeps its data in memory, seeded from data.json beside it, and
// answers in the envelope the app parses ({success, data, errCode, errMsg}).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    private final HttpServer http;
    private final Store store;
    private final Router router = new Router();
    private final FileApi files;
    private final Sessions sessions = new Sessions();

    /**
     * Starts on the loopback port given (0 picks a free one) with the data of dataFile.
     */
    public StubServer(int port, File dataFile) throws IOException {
        store = new Store(dataFile);
        new AppApi(store).register(router);
        new AccountApi(store, sessions).register(router);
        new PartnerApi(store).register(router);
        new MessageApi(store).register(router);
        new IcacApi(store).register(router);
        new HomeApi(store).register(router);
        new LotusApi(store).register(router);
        new LotusMineApi(store).register(router);
        new MineApi(store).register(router);
        new DataApi(store).register(router);
        QualityAdmissionApi admission = new QualityAdmissionApi(store);
        admission.register(router);
        new ProductApi(store).register(router);
        new SettlementApi(store).register(router);
        new QualityApi(store, admission).register(router);
        new OrderApi(store).register(router);
        new CreditApi(store).register(router);
        new ContractApi(store).register(router);
        new DeliverApi(store).register(router);
        files = new FileApi(store);
        files.register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange, sessions);
            }
        });
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * The base the app's api_host setting names, e.g. http://127.0.0.1:8080.
     */
    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store getStore() {
        return store;
    }

    /** Back to the data file's content, with no one logged in. */
    public void reset() throws IOException {
        store.reload();
        sessions.clear();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange, Sessions sessions) throws IOException {
        Call call;
        Response response;
        try {
            call = Call.parse(exchange, sessions);
            response = call.method.equals("GET") && call.path.startsWith("/files/") ? files.download(call.path) : null;
            if (response == null) {
                response = router.dispatch(call, store);
            }
        } catch (ApiError e) {
            response = Response.error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = Response.error(new ApiError(500, "9999", "服务器内部错误"));
        }
        for (Map.Entry<String, List<String>> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().put(header.getKey(), header.getValue());
        }
        byte[] body = response.body;
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /**
     * java server.StubServer [port] [data file]: serves until the process ends.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer server = new StubServer(port, data);
        System.out.println("stub server on " + server.getHost());
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
