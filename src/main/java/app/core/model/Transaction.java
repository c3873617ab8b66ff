/*
 * Mutable holder for one transaction record; the timestamp is boxed and may be null, while status
 * is a primitive int.
 */
package app.core.model;

public class Transaction {
    public Long timestamp;
    public int status;
    public String reference;
    public String method;
    public String currency;
    public String note;
    public String receipt;

    /**
     * status is the sixth argument, after note, not second as among the fields.
     */
    public Transaction(Long timestamp, String reference, String method, String currency, String note, int status, String receipt) {
        this.timestamp = timestamp;
        this.status = status;
        this.reference = reference;
        this.method = method;
        this.currency = currency;
        this.note = note;
        this.receipt = receipt;
    }
}
