package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.EXTERNAL;

/**
 * The notifications inbox (NotificationsInboxApi), push notifications kept for the device
 * (ReceiveNotificationApi), device registration for push (RegisterDeviceApi and the same call in
 * VerifyApi, KycRepository and AccountApi) and notifications the app asks the back end to send
 * (GcashPushNotificationApi). Push delivery itself is not rebuilt: a sent notification lands in
 * the inbox and is printed to the log.
 */
final class NotificationEndpoints {

    private NotificationEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v3/device/notifs-inbox", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Set<String> numbers = new LinkedHashSet<>();
            numbers.add(State.id(account));
            String extra = call.param("numbers");
            if (extra != null) {
                for (String number : extra.split(",")) {
                    if (!number.trim().isEmpty()) {
                        numbers.add(number.trim());
                    }
                }
            }
            // The notifications come with count=true too: NotificationInboxHelper saves every answer,
            // the home's silent count fetch as well, as the inbox it shows.
            // One result an account, whichever of its numbers (account or landline) the app asks by.
            List<Object> results = new ArrayList<>();
            Set<String> owners = new LinkedHashSet<>();
            for (String number : numbers) {
                Map<String, Object> owner = state.account(number);
                if (owner == null || !owners.add(State.id(owner))) {
                    continue;
                }
                int unread = 0;
                for (Map<String, Object> notification : Json.maps(owner, "notifications")) {
                    unread += "UNREAD".equalsIgnoreCase(Json.str(notification, "inboxStatus")) ? 1 : 0;
                }
                results.add(Json.obj("user", State.id(owner), "unreadCount", unread,
                        "notifications", Json.list(owner, "notifications")));
            }
            return Json.obj("results", results);
        });

        routes.post("v2/device/update-notif-status", CUSTOMER, call -> {
            call.customer();
            for (Map<String, Object> update : Json.maps(call.body(), "notifications")) {
                Map<String, Object> owner = state.requireAccount(Json.str(update, "customer_identifier"));
                Map<String, Object> notification = Json.find(owner, "notifications", "messageId", Json.str(update, "message_id"));
                if (notification == null) {
                    throw ApiError.notFound("Unknown message_id " + Json.str(update, "message_id") + ".");
                }
                String status = Json.str(update, "message_status").toUpperCase();
                if ("DELETED".equals(status)) {
                    Json.list(owner, "notifications").remove(notification);
                } else {
                    notification.put("inboxStatus", status);
                }
            }
            return Json.obj();
        });

        routes.get("v2/device/notifications", CUSTOMER, call -> Json.obj("results", Json.list(call.customer(), "push")));

        routes.post("v4/device/register", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String deviceId = call.required("device_id");
            List<Object> devices = Json.list(account, "devices");
            devices.remove(Json.find(account, "devices", "device_id", deviceId));
            Map<String, Object> device = new java.util.LinkedHashMap<>(call.body());
            device.put("registered_at", state.nowText());
            devices.add(device);
            return Json.obj("results", Json.obj());
        });

        routes.delete("v2/device/delete", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> device = Json.find(account, "devices", "device_id", call.required("device_id"));
            if (device == null) {
                throw ApiError.notFound("This device is not registered.");
            }
            Json.list(account, "devices").remove(device);
            return Json.obj("results", Json.obj());
        });

        routes.post("v2/external/send-notification", EXTERNAL, call -> {
            int success = 0;
            int fail = 0;
            for (Object identifier : Json.list(call.body(), "customer_identifiers")) {
                Map<String, Object> account = state.account(Json.text(identifier));
                if (account == null) {
                    fail++;
                    continue;
                }
                success++;
                String id = String.valueOf(state.nextId());
                Json.list(account, "notifications").add(0, Json.obj("messageId", "MSG-" + id, "id", id,
                        "customerIdentifier", State.id(account), "created_at", state.nowText(),
                        "category", call.field("category"), "notificationType", call.field("notification_type"), "tag", call.field("tag"),
                        "title", call.field("title"), "body", call.field("body"), "body_html", call.field("body_html"),
                        "version", call.field("version"), "platform", "ANDROID", "inboxStatus", "UNREAD",
                        "linkData", call.body().containsKey("link_data") ? call.body().get("link_data") : new ArrayList<>()));
                ReplacementServer.log("push to " + State.id(account) + ": " + call.field("title"));
            }
            return Json.obj("results", Json.obj("success_count", String.valueOf(success), "fail_count", String.valueOf(fail)));
        });
    }
}
