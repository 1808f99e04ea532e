/*
 * Not-open-store case of RecordStoreException, adding no fields or message of its own.
 */
package android.api.rms;

public class RecordStoreNotOpenException extends RecordStoreException {
}
