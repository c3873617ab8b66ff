/*
 * Mutable holder for a setting row's title, subtitle and link, with a boxed enabled flag that may
 * be null.
 */
package app.core.model;

public class Setting {
    public Boolean enabled;
    public String title;
    public String subtitle;
    public String url;

    public Setting(Boolean enabled, String title, String subtitle, String url) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }
}
