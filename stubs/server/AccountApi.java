// Part of the backend stand-in (see StubServer): accounts, login, registration, SMS codes.
package server;

public class AccountApi {

    private final Store store;
    private final Sessions sessions;

    AccountApi(Store store, Sessions sessions) {
        this.store = store;
        this.sessions = sessions;
    }

    void register(Router router) {
    }
}
