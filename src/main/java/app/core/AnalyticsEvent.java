/*
 * Holds one analytics record: an event name, its JSON payload, where it came from, its session and
 * a millisecond timestamp, and reports its type as AnalyticsData. The three constructors fill the
 * same public fields from one of three inputs: raw JSON text, a ready JSON object, or a name and
 * payload with the current time and the stored session id.
 */
package app.core;

import org.json.JSONObject;

public class AnalyticsEvent extends AnalyticsBase {

  /**
   * Parses jsonData into data; if parsing throws, the error is logged and data stays unset, while
   * the fields assigned before it keep their values.
   */
  public AnalyticsEvent(String jsonData, EventSource source, Session session, String name, long timestamp, String sessionId) {
    try {
      this.name = name;
      this.session = session;
      this.source = source;
      this.timestamp = timestamp;
      this.sessionId = sessionId;
      data = new JSONObject(jsonData);
    } catch (Exception ex) {
      Logger.error(ex.getMessage());
    }
  }

  /**
   * Takes sessionId before timestamp, the reverse of the String-based constructor.
   */
  public AnalyticsEvent(JSONObject jsonData, EventSource source, Session session, String name, String sessionId, long timestamp) {
    try {
      this.name = name;
      this.session = session;
      this.source = source;
      this.timestamp = timestamp;
      this.sessionId = sessionId;
      data = jsonData;
    } catch (Exception ex) {
      Logger.error(ex.getMessage());
    }
  }

  public AnalyticsEvent(String name, JSONObject data, EventSource source, Session session) {
    // Falls back to an empty id when no session id has been stored.
    this.sessionId = SharedPrefs.getInstance().getString(SharedPrefs.PrefKeys.SESSION_ID, "");
    this.name = name;
    this.timestamp = System.currentTimeMillis();
    this.session = session;
    this.source = source;
    this.data = data;
  }

  @Override
  public Type getType() {
    return Type.AnalyticsData;
  }

  public String getName() {
    return name;
  }

  public EventSource getSource() {
    return source;
  }

  public Session getSession() {
    return session;
  }

  public JSONObject getData() {
    return data;
  }

  public String getSessionId() {
    return sessionId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public String toString() {
    // Gives the formatted time in brackets followed by the JSON text, or the word null when there
    // is no data.
    return "[" + DateFormatter.format(timestamp) + "]" + (data != null ? data.toString() : "null");
  }

  public String name;
  public Session session;
  public EventSource source;
  public JSONObject data;
  public String sessionId;
  public long timestamp;

}
