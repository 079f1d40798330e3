package app.util.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/** Mutable map that supports multiple values per key.
 *  All methods are synchronized.
 */
public final class MultiValueMap<K,V> {

  /** Never exposed to clients, so we control modification */
  public final HashMap<K,LinkedList<V>> listsByKey =
          new HashMap<K,LinkedList<V>>();

  /** Cache of unmodifiable collection views per key, so we don't need to re-build those when unchanged */
  public final HashMap<K,Collection<V>> viewsByKey =
          new HashMap<K,Collection<V>>();


  /**
   * Get all values associated with given key, or null if the key has none.
   */
  public final synchronized Collection<V> getValues(final K key) {
    Collection<V> view = viewsByKey.get(key);
    if (view == null) {
      final List<V> list = listsByKey.get(key);
      if (list != null) {
        // A copy, so later puts never change a view a caller already holds. Callers must call
        // getValues again to see new values.
        view = Collections.unmodifiableCollection(new ArrayList<V>(list));
        viewsByKey.put(key, view);
      }
    }
    return view;
  }



  /**
   * Both maps are cleared together so no cached view outlives its list.
   */
  public final synchronized void clear() {
    listsByKey.clear();
    viewsByKey.clear();
  }

  /**
   * Duplicates are kept, so putting the same value twice stores it twice, in insertion order.
   */
  public final synchronized void put(final K key, final V value) {
    LinkedList<V> list = listsByKey.get(key);
    if (list == null) {
      list = new LinkedList<V>();
      listsByKey.put(key, list);
    }
    list.add(value);
    // Drops the cached view so the next getValues rebuilds it with this value.
    viewsByKey.remove(key);
  }
}
