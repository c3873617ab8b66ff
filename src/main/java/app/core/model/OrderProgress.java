/*
 * Mutable holder for one order's progress. OrderStatusCallback compares delivered against total to
 * decide whether an activated order reads as delivered, and the three boxed bounds may be null.
 */
package app.core.model;

public class OrderProgress {
    public String name;
    public int priority;
    public int delivered;
    public int total;
    public String link;
    public Integer minCount;
    public Integer maxCount;
    public Integer step;

    /**
     * Arguments start with the three bounds, unlike the field order.
     */
    public OrderProgress(Integer minCount, Integer maxCount, Integer step, String name, int priority, int delivered, int total, String link) {
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.step = step;
        this.name = name;
        this.priority = priority;
        this.delivered = delivered;
        this.total = total;
        this.link = link;
    }
}
