package backend;

import java.util.UUID;

/** Test glue: a registered user with a login token, as after the login job. */
public final class TestUsers {
    private TestUsers() {
    }

    public static String loggedIn(BackendServer server, String phone) {
        synchronized (server) {
            BackendServer.User user = new BackendServer.User();
            user.phone = phone;
            user.password = "x";
            user.name = phone;
            server.users.put(phone, user);
            String token = UUID.randomUUID().toString();
            server.tokens.put(token, phone);
            return token;
        }
    }
}
