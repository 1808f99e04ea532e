/*
 * Missing-store case of RecordStoreException; a catch of the base class also catches it.
 */
package android.api.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
}
