/*
 * Stand-in for the payment hosts (www.payments.example and the Viva hosts): billing is not
 * rebuilt here, so every payment answers unpaid (declined).
 */
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PaymentsApi {

    public void handle(HttpExchange ex) throws IOException {
        Server.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }
}
