// Stand-in for the Melderel billing library (ir.melderel.billingclient): no billing app on this
// machine. It answers UNPAID: set-up succeeds, inventory queries find no purchase, and every
// purchase flow fails. Only test code can give it a purchase.
package ir.melderel.billingclient.util;

/**
 * The details of a product in the billing app's catalogue. The stand-in has no catalogue, so none
 * is ever made here; the type stays for the callers that keep one.
 */
public class SkuDetails {
}
