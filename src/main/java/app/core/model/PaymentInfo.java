/*
 * Mutable holder for one payment option's display, link and limit data; fee and limit are boxed
 * and may be null.
 */
package app.core.model;

public class PaymentInfo {
    public Integer fee;
    public int provider;
    public String label;
    public String code;
    public Integer limit;
    public String url;
    public String logo;

    /**
     * Argument order differs from field order: provider is passed fifth, after limit.
     */
    public PaymentInfo(Integer fee, String label, String code, Integer limit, int provider, String url, String logo) {
        this.fee = fee;
        this.provider = provider;
        this.label = label;
        this.code = code;
        this.limit = limit;
        this.url = url;
        this.logo = logo;
    }
}
