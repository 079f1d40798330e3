package server;

import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * The data-usage alert texts (SylvesterApi): the CMS spiel for an announcement code, with the
 * allocation the app passes written into it.
 */
final class SylvesterEndpoints {

    private SylvesterEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v2/cms/spiels/data-usage", CUSTOMER, call -> {
            call.customer();
            String code = call.required("code");
            String allocation = call.param("dataAlloc") == null ? "" : call.param("dataAlloc");
            Map<String, Object> spiel = Json.find(Json.child(state.data, "spiels"), "data-usage", "code", code);
            if (spiel == null) {
                throw ApiError.notFound("No data-usage spiel for " + code + ".");
            }
            String content = Json.str(spiel, "content");
            return Json.obj("meta", Json.obj("date", state.nowText()),
                    "results", Json.obj("code", code, "content", content.replace("{dataAlloc}", allocation)));
        });
    }
}
