package app.metrics.event;

public class UserDataEvent {

  public final String key;

  public final String value;

  public final boolean shouldPersist;

  public UserDataEvent(final String key, final String value, final boolean shouldPersist) {
    this.key = key;
    this.value = value;
    this.shouldPersist = shouldPersist;
  }

  @Override
  public String toString() {
    return "UserData{key='" + key + "', value='" + value + "', persist=" + shouldPersist + "}";
  }
}
