/*
 * Feeds the navigation drawer's ListView from a list of NavDrawerItem, setting each row's icon and
 * title. The last item is handled as the login/logout entry: its own title shows only while the
 * persisted "login_session" flag is true, and otherwise the login string is shown. A row tap
 * passes that item's event to the listener set through setOnNavigationItemClickListener, which
 * must be set before any tap.
 */
package net.teltanex.eeatingh.ui.adapters.drawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.drawer.NavDrawerItem;
import net.teltanex.eeatingh.ui.adapters.holders.ViewHolder;
import net.teltanex.eeatingh.utils.PersistentUtil;

/**
 * Adapter that displays drawer menu items
 */
public class AdapterDrawerMenu extends BaseAdapter {

    private ArrayList<NavDrawerItem> navDrawerItems;
    private OnNavigationItemClickListener mOnNavigationItemClickListener;

    /**
     * Stores the list by reference and refreshes the ListView; null is shown as an empty menu.
     */
    public void setNavDrawerItems(ArrayList<NavDrawerItem> navDrawerItems) {
        this.navDrawerItems = navDrawerItems;
        notifyDataSetChanged();
    }

    public void setOnNavigationItemClickListener(OnNavigationItemClickListener mOnNavigationItemClickListener) {
        this.mOnNavigationItemClickListener = mOnNavigationItemClickListener;
    }

    @Override
    public int getCount() {
        return navDrawerItems == null ? 0 : navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {

        // A row is inflated only when the ListView offers no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    parent.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.list_item_drawer, null);
        }

        TextView list_drawer_menu_item = (TextView) ViewHolder.get(convertView, R.id.menu_drawer_item_name_TV);
        ImageView ivIcon = (ImageView) ViewHolder.get(convertView, R.id.menu_drawer_icon);

        ivIcon.setImageResource(navDrawerItems.get(position).getIcon());

        // With 5 items, positions 0 to 3 always show their own titles, and only position 4 depends
        // on the login flag.
        if(position < navDrawerItems.size()-1)
            list_drawer_menu_item.setText(navDrawerItems.get(position).getTitle());
        else {//last item, login/logout
            if (PersistentUtil.getBoolean(parent.getContext(), "login_session")) {
                list_drawer_menu_item.setText(navDrawerItems.get(position).getTitle());
            } else {
                list_drawer_menu_item.setText(parent.getContext().getString(R.string.drawer_login));
            }
        }

        // The handler is rebuilt on every getView so a recycled row reports its current position's
        // event rather than the old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnNavigationItemClickListener.onNavigationItemClicked(navDrawerItems.get(position).getEvent());
            }
        });

        return convertView;
    }

    public interface OnNavigationItemClickListener {
        void onNavigationItemClicked(NavDrawerItem.EVENT navigationItemEvent);
    }
}
