package testsupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM its backend address before the first test starts the app (surefire runs this listener first):
 * solrino.api.base_url on a port free on this machine. The app reads it once, when the Application starts, and its API
 * singletons keep their Retrofit services, so every test answers with MockWebServer on that same address.
 */
public class BackendPort extends RunListener {

    @Override
    public void testRunStarted(Description description) throws IOException {
        if (System.getProperty("solrino.api.base_url") != null) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("solrino.api.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
        }
    }
}
