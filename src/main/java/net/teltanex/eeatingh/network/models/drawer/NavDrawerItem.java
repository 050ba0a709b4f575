package net.teltanex.eeatingh.network.models.drawer;

/**
 * One row of the drawer menu: its icon, title and the event sent when it is tapped.
 */
public class NavDrawerItem {

    public enum EVENT {
        PROFILE, COUNTRY, CITY, MY_ORDERS, FEEDBACK, TERMS, SHARE, LOGOUT_LOGIN
    }

    private String title;
    private int icon;
    private EVENT event;

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public EVENT getEvent() {
        return event;
    }
}
