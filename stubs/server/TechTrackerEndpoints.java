package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.EXTERNAL;

/**
 * Work orders and the technician tracker (TechTrackerApi, AccountApi.getWorkOrder): a repair
 * booked or a ticket filed becomes a work order that the tracker reads back; the technician's
 * notify call moves its status; the booking calendar offers the next two weeks but Sundays, and a
 * slot booked is full after.
 */
final class TechTrackerEndpoints {

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    private TechTrackerEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v2/tech-tracker/location", CUSTOMER, call -> {
            Map<String, Object> location = Json.map(call.customer("account_number").get("tech_location"));
            if (location == null) {
                throw ApiError.notFound("No technician is on the way.");
            }
            return Json.obj("results", location);
        });

        Routes.Handler tracker = call -> {
            Map<String, Object> account = call.customer();
            List<Map<String, Object>> orders = new ArrayList<>(Json.maps(account, "work_orders"));
            // The newest order of the type asked ("repair"); the landing sends the account number
            // there, which names no type: then the newest of any.
            String type = call.param("type");
            if (type != null && type.matches("[A-Za-z_]+")) {
                orders.removeIf(order -> !type.equalsIgnoreCase(Json.str(order, "type")));
            }
            if (orders.isEmpty()) {
                throw notFound();
            }
            return state.results(orders.get(orders.size() - 1));
        };
        routes.get("v6/work-orders/tracker", CUSTOMER, tracker);
        routes.get("v3/work-orders/tracker", CUSTOMER, tracker);

        routes.get("v2/external/work-order", EXTERNAL, call -> {
            String type = call.required("type");
            String value = call.required("value");
            for (Map<String, Object> account : state.accounts()) {
                for (Map<String, Object> order : Json.maps(account, "work_orders")) {
                    if (value.equals(Json.str(order, "work_order_number"))
                            || (!type.toLowerCase().contains("work") && state.account(value) == account)) {
                        return state.results(order);
                    }
                }
            }
            throw notFound();
        });

        routes.get("v2/tech-tracker/available-dates", CUSTOMER, call -> {
            call.customer();
            List<Object> days = new ArrayList<>();
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"), Locale.US);
            for (int i = 0; days.size() < 14 && i < 21; i++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    continue;
                }
                String date = String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
                days.add(Json.obj("day_of_month", String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                        "day_of_week", day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US),
                        "month", MONTHS[day.get(Calendar.MONTH)], "year", String.valueOf(day.get(Calendar.YEAR)),
                        "is_full", isFull(state, date)));
            }
            return Json.obj("results", Json.obj("days", days));
        });

        routes.post("v2/tech-tracker/book-appointment", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String date = call.required("preferred_date");
            date = date.length() >= 10 ? date.substring(0, 10) : date;
            String shift = call.field("preferred_time").isEmpty() ? "AM" : call.field("preferred_time");
            if (isFull(state, date + " " + shift) || isFull(state, date)) {
                throw new ApiError(409, 409, "Slot taken", "This schedule is already full. Please pick another date.");
            }
            Json.list(state.data, "booked_slots").add(date + " " + shift);
            Map<String, Object> order = newOrder(state, account, "REPAIR", "Repair visit for: " + call.field("issue"));
            schedule(order, new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date), shift);
            order.put("request", call.body());
            return Json.obj("results", Json.obj("code", "200"));
        });

        routes.post("v2/tech-tracker/notify", CUSTOMER, call -> {
            Map<String, Object> details = Json.child(call.body(), "details");
            String number = Json.str(details, "WordOrderNumber");
            for (Map<String, Object> account : state.accounts()) {
                Map<String, Object> order = Json.find(account, "work_orders", "work_order_number", number);
                if (order != null) {
                    order.put("status", Json.str(details, "Status"));
                    order.put("updated_at", updatedAt());
                    order.put("last_known_location", Json.str(details, "LastKnownLoc"));
                    return Json.obj();
                }
            }
            throw notFound();
        });

        routes.post("v6/work-orders/tracker", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            StringBuilder body = new StringBuilder();
            for (Map<String, Object> pair : Json.maps(call.body(), "data")) {
                body.append(Json.str(pair, "key")).append(": ").append(Json.str(pair, "value")).append('\n');
            }
            // The repair booking's form (its preferred dates and concern) is the one caller: a
            // repair, which the tracker and the troubleshooting's check ask for by that type.
            Map<String, Object> order = newOrder(state, account, "REPAIR", body.toString().trim());
            // The first preferred date ("Monday 2 March 2026 AM (8am-12nn)") is the visit filed, in
            // the booked appointments' forms: the date, its shift and that shift's hours.
            String first = Json.str(Json.find(call.body(), "data", "key", "date0"), "value");
            if (first != null && first.matches(".+ (AM|PM) \\(.*\\)")) {
                String shift = first.replaceAll(".+ (AM|PM) \\(.*\\)", "$1");
                schedule(order, new java.text.SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH).parse(first.replaceAll(" (AM|PM) \\(.*\\)$", "")), shift);
            }
            order.put("request", call.body());
            ReplacementServer.log("ticket " + Json.str(order, "work_order_number") + " for " + State.id(account)
                    + (Json.bool(call.body(), "send_copy") ? " (copy e-mailed)" : ""));
            return Json.obj("results", Json.obj("status", "success", "data", Json.obj("message", "Ticket " + Json.str(order, "work_order_number") + " filed."),
                    "has_outage", Json.bool(Json.child(account, "outage"), "has_outage")));
        });
    }

    /**
     * Files the visit on the order as the tracker screens show it, with no parsing: the day in
     * words, its shift and that shift's hours.
     */
    private static void schedule(Map<String, Object> order, java.util.Date day, String shift) {
        order.put("appointment_date", new java.text.SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(day));
        order.put("shift", shift);
        order.put("time", "AM".equals(shift) ? "8:00 AM - 12:00 PM" : "1:00 PM - 5:00 PM");
    }

    /** Now as InstallTrackerStatusComponentImpl parses a work order's updated_at. */
    private static String updatedAt() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.US).format(new java.util.Date());
    }

    private static Map<String, Object> newOrder(State state, Map<String, Object> account, String type, String text) {
        String number = "WO-" + State.format("yyyy", System.currentTimeMillis()) + "-" + state.nextId();
        String title = "REPAIR".equals(type) ? "Repair visit requested" : "Request received";
        Map<String, Object> order = Json.obj("work_order_number", number, "type", type, "status", "OPEN", "status_code", "1",
                "updated_at", updatedAt(), "delay_reason", "", "appointment_date", "", "shift", "", "time", "",
                "technician_name", "", "contractor", "", "carousel_title", title, "show_carousel", true, "is_recurring", false,
                "customer_details", Json.obj("last_name", Json.str(Json.child(account, "details"), "last_name")),
                "technician_details", Json.obj("name", ""),
                "spiels", Json.obj("details_title", title, "carousel_title", title, "body", text),
                "flags", Json.obj("show_carousel", true));
        Json.list(account, "work_orders").add(order);
        return order;
    }

    private static boolean isFull(State state, String slot) {
        List<Object> booked = Json.list(state.data, "booked_slots");
        return booked.contains(slot) || (booked.contains(slot + " AM") && booked.contains(slot + " PM"));
    }

    private static ApiError notFound() {
        return new ApiError(404, 404, "No work order", "We could not find a work order for this account.")
                .with("custom_code", "WORK_ORDER_NOT_FOUND");
    }
}
