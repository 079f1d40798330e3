/*
 * Declares an empty public class with no fields or methods.
 */
package ph.com.talribex.globeathome.dao.model;

public class BookAnAppoinmentsDao {
}
