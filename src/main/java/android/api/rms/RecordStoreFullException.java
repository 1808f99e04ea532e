/*
 * Full-store case of RecordStoreException; a catch of the base class also catches it.
 */
package android.api.rms;

public class RecordStoreFullException extends RecordStoreException {
}
