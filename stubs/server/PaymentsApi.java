/*
 * Stand-in for the payment hosts (www.payments.example and the Viva hosts): billing is not
 * rebuilt here, so every payment answers unpaid (declined), in the shape the app reads:
 * - www.payments.example/v1/payment/*.json (payments.PaymentsModel): {"status", "message"}; an order
 *   code is made (making one is not a payment), no order is ever paid, and cancelling one (nothing was
 *   paid) succeeds.
 * - www.vivapayments.com/api/orders, /api/cards, /api/transactions[/id] (WebserviceWrapper codes
 *   22, 23, 24, 25): HTTP 200 with a non-zero ErrorCode and ErrorText, and no OrderCode, Token or
 *   TransactionId; /web/checkout?ref=<order code> is a page saying that the payment cannot be made, whose
 *   link returns to the app's failure address (vivaValidatePayment with no transaction), as Viva does.
 * - accounts.vivapayments.com/connect/token (71): HTTP 401 {"error": "invalid_client"}.
 * - api.vivapayments.com/nativecheckout/v2/... (72 to 74): HTTP 403 or 404 with the reason.
 */
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class PaymentsApi {

    private final SecureRandom random = new SecureRandom();

    private static final String DECLINED = "Declined: card payments are not available on this server, no payment was taken.";

    public void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath().toLowerCase();
        String method = ex.getRequestMethod();
        String body = Server.readBody(ex);
        Server.log("payment call " + method + " " + host + path + " answered unpaid: " + body.replaceAll("\"(number|cvc|CVC)\"\\s*:\\s*\"[^\"]*\"", "\"$1\":\"***\""));
        switch (host) {
            case "www.payments.example":
                if (path.equals("/v1/payment/generateordercodeofpeldevanviva.json")) {
                    String orderCode = String.valueOf(1000000000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000000000L);
                    Server.log("Viva order code " + orderCode + " made (not a payment): " + body);
                    send(ex, 200, status("success", orderCode));
                } else if (path.equals("/v1/payment/verifypeldevanorderstatus.json")) {
                    send(ex, 200, status("failed", "The order is not paid."));
                } else if (path.equals("/v1/payment/cancelpeldevanorderstatus.json")) {
                    send(ex, 200, status("success", "The order is cancelled; nothing was paid."));
                } else {
                    notFound(ex);
                }
                return;
            case "www.vivapayments.com":
                if (path.equals("/web/checkout")) {
                    String query = ex.getRequestURI().getRawQuery();
                    String ref = query == null ? "" : query.replaceFirst("^(?:.*&)?ref=([0-9]*).*$|^.*$", "$1");
                    String page = "<html><body><h3>Payment not available</h3><p>" + DECLINED + "</p><p><a href=\""
                            + "https://www.booking-site.example/web-booking/vivaValidatePayment?t=&s=" + ref
                            + "&lang=en-GB&eventId=10051&eci=1\">Return to the app</a></p></body></html>";
                    Server.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/api/orders") || path.equals("/api/cards") || path.startsWith("/api/transactions")) {
                    JsonObject reply = new JsonObject();
                    boolean refund = method.equals("DELETE");
                    reply.addProperty("ErrorCode", refund ? 404 : 403);
                    reply.addProperty("ErrorText", refund ? "No such transaction: nothing was paid." : DECLINED);
                    reply.addProperty("Success", false);
                    reply.addProperty("EventId", 0);
                    send(ex, 200, reply);
                } else {
                    notFound(ex);
                }
                return;
            case "accounts.vivapayments.com":
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_client");
                send(ex, 401, error);
                return;
            case "api.vivapayments.com":
                JsonObject reply = new JsonObject();
                boolean refund = method.equals("DELETE");
                reply.addProperty("status", refund ? 404 : 403);
                reply.addProperty("message", refund ? "No such transaction: nothing was paid." : DECLINED);
                send(ex, refund ? 404 : 403, reply);
                return;
            default:
                notFound(ex);
        }
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        Server.send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        Server.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }
}
