package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * "Send us an e-mail" (EmailComplaintApi): the subjects and the form of each for the customer's
 * account type, and the complaint itself, which is kept and read back from the details call. The
 * e-mail is not sent anywhere: it is printed to the log.
 */
final class EmailComplaintEndpoints {

    private EmailComplaintEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;
        Map<String, Object> complaints = Json.child(state.data, "email_complaint");

        routes.get("v2/email-complaint/subjects", CUSTOMER, call -> Json.obj("results", subjects(complaints, call)));

        routes.get("v2/email-complaint/cmsable-subjects", CUSTOMER, call -> {
            List<Object> titles = new ArrayList<>();
            for (Object subject : subjects(complaints, call)) {
                titles.add(Json.obj("id", (int) Json.num(Json.map(subject), "id"), "title", Json.str(Json.map(subject), "name")));
            }
            return Json.obj("results", titles);
        });

        routes.get("v2/email-complaint/cmsable-details", CUSTOMER, call -> {
            call.customer();
            Object form = Json.child(complaints, "forms").get(call.required("id"));
            if (form == null) {
                throw new ApiError(404, Json.obj("code", "404", "message", "No form for this subject."));
            }
            return Json.obj("results", form);
        });

        routes.get("v2/email-complaint/details", CUSTOMER, call -> Json.obj("results", Json.list(call.customer(), "complaints")));

        routes.post("v2/email-complaint/send", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String subject = call.required("subject");
            String complaint = call.required("complaint");
            if (complaint.length() > 3000) {
                throw ApiError.badRequest("The message is too long.");
            }
            return file(state, complaints, account, subject, complaint, call.field("name"), call.required("email_address"),
                    Json.bool(call.body(), "sendCopy"));
        });

        // The form-built complaint (SimpleFormActivity's fields as JSON), sent as a multipart form.
        routes.post("v3/email-complaint/send", CUSTOMER, call -> file(state, complaints, call.customer(), call.required("subject"),
                call.required("form"), call.field("customer_name"), call.required("email_address"), Json.bool(call.body(), "send_copy")));
    }

    private static Map<String, Object> file(State state, Map<String, Object> complaints, Map<String, Object> account,
                                            String subject, String complaint, String name, String email, boolean copy) {
        Map<String, Object> filed = Json.obj("id", (int) state.nextId(), "customerIdentifier", State.id(account),
                "brand", Json.str(complaints, "brand"), "content", subject + "\n" + complaint,
                "created_at", state.nowText(), "updated_at", state.nowText());
        Json.list(account, "complaints").add(filed);
        ReplacementServer.log("e-mail complaint #" + Json.str(filed, "id") + " from " + name + " <" + email + ">: "
                + subject + (copy ? " (copy to sender)" : ""));
        return Json.obj("results", Json.obj("sent", true));
    }

    private static List<Object> subjects(Map<String, Object> complaints, Call call) {
        String type = call.param("type");
        if (type == null || type.isEmpty()) {
            type = Json.str(call.customer(), "type");
        } else {
            call.customer();
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> subject : Json.maps(complaints, "subjects")) {
            if (type.equalsIgnoreCase(Json.str(subject, "type")) && Json.bool(subject, "is_active")) {
                found.add(subject);
            }
        }
        return found;
    }
}
