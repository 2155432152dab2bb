package android.support.v7;

/**
 * A drawer row: its title and icon resource, or a header title with icon 0.
 */
public class NavDrawerItem {
    private final String title;
    private final int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
