/*
 * Stand-in for the water-sports services of the app's main backend script (ServiceApi hands it every service that
 * it does not answer itself).
 */
import com.google.gson.JsonObject;

public class WaterSportsApi {

    private final JsonObject data;
    private final ServiceApi api;

    public WaterSportsApi(JsonObject data, ServiceApi api) {
        this.data = data;
        this.api = api;
    }

    /** The reply to the service, or null when it is not one of these. */
    JsonObject call(String service, JsonObject req) {
        return null;
    }
}
