/*
 * Plain mutable holder for an item's quantity, name, label and description, all set by one
 * constructor.
 */
package app.core.model;

public class Item {
    public int quantity;
    public String name;
    public String label;
    public String description;

    public Item(int quantity, String name, String label, String description) {
        this.quantity = quantity;
        this.name = name;
        this.label = label;
        this.description = description;
    }
}
