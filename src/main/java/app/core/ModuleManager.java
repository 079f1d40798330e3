/*
 * Owns one instance of each module kind and runs their lifecycle from the event bus. startAll
 * registers this object as a listener and then starts the modules in a fixed order. The bus's
 * onStart and onStop callbacks start or stop all of them. start, stop and dispatch look up a
 * module by kind and do nothing when the map or the entry is null.
 */
package app.core;

import java.util.HashMap;

public class ModuleManager implements EventBus.EventListener {

  public enum ModuleType {
    Form,
    Intercept,
    UserJourneyAction,
    Feedback,
    Localization
  }

  public ModuleManager() {
    modules = new HashMap<>();
    modules.put(ModuleType.Form, new FormModule());
    modules.put(ModuleType.Feedback, new FeedbackModule());
    modules.put(ModuleType.Intercept, new InterceptModule());
    modules.put(ModuleType.UserJourneyAction, new UserJourneyReceiver());
    modules.put(ModuleType.Localization, new LocalizationModule());
  }

  public void startAll() {
    EventBus.getInstance().register(this);
    start(ModuleType.Form);
    start(ModuleType.Feedback);
    start(ModuleType.Intercept);
    start(ModuleType.UserJourneyAction);
    start(ModuleType.Localization);
  }

  public final void start(ModuleType module) {
    if (modules == null) return;
    Module m = modules.get(module);
    if (m == null) return;
    m.start();
  }

  public void dispatch(ModuleType module, Object data) {
    if (modules == null) return;
    Module m = modules.get(module);
    if (m == null) return;
    // Passes data on unchanged; how it is read is up to the receiving module.
    m.handle(data);
  }

  @Override
  public void onStart() {
    startAll();
  }

  public final void stop(ModuleType module) {
    if (modules == null) return;
    Module m = modules.get(module);
    if (m == null) return;
    m.stop();
  }

  public void stopAll() {
    stop(ModuleType.Form);
    stop(ModuleType.Feedback);
    stop(ModuleType.Intercept);
    stop(ModuleType.UserJourneyAction);
    stop(ModuleType.Localization);
  }

  @Override
  public void onStop() {
    stopAll();
  }

  /**
   * Public and mutable, which is why every lookup checks it for null and for a missing kind.
   */
  public HashMap<ModuleType, Module> modules;
}
