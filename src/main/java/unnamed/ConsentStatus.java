/*
 * Four consent statuses whose declaration order fixes their ordinal values.
 */
package unnamed;

public enum ConsentStatus {
   CONSENT,
   LEGITIMATE_INTEREST,
   FLEXIBLE_CONSENT,
   FLEXIBLE_LEGITIMATE_INTEREST;

   private ConsentStatus() {
   }
}
