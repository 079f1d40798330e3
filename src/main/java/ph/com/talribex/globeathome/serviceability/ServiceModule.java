/*
 * Enumerates five serviceability modules as plain constants with no data.
 */
package ph.com.talribex.globeathome.serviceability;

public enum ServiceModule {

  TOL,
  UPGRADE_PLAN,
  MIGRATION,
  BOLT,
  MIGRATION_RENAISSANCE,

}
