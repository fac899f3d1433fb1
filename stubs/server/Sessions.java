// Part of the backend stand-in (see StubServer): logged-in sessions, kept by cookie.
package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Sessions {

    static final String COOKIE = "SESSION";

    public static class Session {
        public final String token;
        public final long accountId;
        /** The company chosen with change/partner; 0 before. */
        public long partnerId;

        Session(String token, long accountId) {
            this.token = token;
            this.accountId = accountId;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public Session create(long accountId) {
        Session session = new Session(UUID.randomUUID().toString(), accountId);
        sessions.put(session.token, session);
        return session;
    }

    Session get(String token) {
        return sessions.get(token);
    }

    void clear() {
        sessions.clear();
    }

    /** Ends every session of the account (after a password reset). */
    public void endAll(long accountId) {
        for (Session session : sessions.values()) {
            if (session.accountId == accountId) {
                sessions.remove(session.token);
            }
        }
    }

    /** The Set-Cookie header value for a new session, valid on every path of the host. */
    public static String cookie(Session session) {
        return COOKIE + "=" + session.token + "; Path=/";
    }
}
