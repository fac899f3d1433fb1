// Part of the backend stand-in (see StubServer): routes requests to the API handlers.
package server;

import java.util.ArrayList;
import java.util.List;

public class Router {

    public interface Handler {
        /** The envelope's data, or a whole Response. */
        Object handle(Call call) throws ApiError;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean signed;
        final Handler handler;

        Route(String method, String pattern, boolean signed, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.signed = signed;
            this.handler = handler;
        }

        boolean matches(Call call) {
            String[] parts = call.path.split("/");
            if (!method.equals(call.method) || parts.length != segments.length) {
                return false;
            }
            call.pathParams.clear();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    call.pathParams.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route whose requests carry the app's request signature. */
    public void add(String method, String pattern, Handler handler) {
        add(new Route(method, pattern, true, handler), pattern);
    }

    /** A route called without signature (file transfer). */
    public void addUnsigned(String method, String pattern, Handler handler) {
        add(new Route(method, pattern, false, handler), pattern);
    }

    private void add(Route route, String pattern) {
        for (Route other : routes) {
            if (other.method.equals(route.method) && java.util.Arrays.equals(other.segments, route.segments)) {
                throw new IllegalStateException(route.method + " " + pattern + " is routed twice");
            }
        }
        routes.add(route);
    }

    Response dispatch(Call call, Store store) throws ApiError {
        for (Route route : routes) {
            if (route.matches(call)) {
                if (route.signed) {
                    Signature.verify(call, store.signPrivateKey(), store.signSalt());
                }
                Object result = route.handler.handle(call);
                return result instanceof Response ? (Response) result : Response.ok(result, null);
            }
        }
        throw new ApiError(404, "404", "");
    }
}
