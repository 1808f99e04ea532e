package android.api.rms;

/** The J2ME record store exceptions; RecordStore declares them but never throws one. */
public class RecordStoreException extends Exception {
}
