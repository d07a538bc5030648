/*
 * Process-wide singleton holding the contacts selected in ContactAdapter, keyed by item id. The
 * instance is created lazily on the first getInstance call and lives for the process. When mode is
 * 111, a toggle leaves the map untouched and only posts an event on the default EventBus. The
 * listener slot is stored and returned here, but nothing in this class calls it.
 */
package contact.select;

import g.i.a.i.bean.TypedItem;
import app.card.ContactEntity;
import app.card.ExtraItem;

import java.util.HashMap;
import java.util.Map;

public class LocationSender {
    public static LocationSender instance;
    /**
     * Keyed by item id, so toggling the same id twice removes it, and two entities sharing an id
     * count as one selection.
     */
    public Map<Integer,ContactEntity> selectedContacts = new HashMap<>();
    public ExtraItem itemClickListener;
    public int mode;

    public static LocationSender getInstance() {
        if (instance == null) {
            instance = new LocationSender();
        }
        return instance;
    }


    public boolean isSelected(int id) {
        return selectedContacts.containsKey(id);
    }

    public void toggleSelection(ContactEntity contact) {
        // In mode 111 the map is not changed, so isSelected keeps its earlier answers.
        if (mode == 111){
            postSelectionEvent(contact);
        }else {
            if (isSelected(contact.getItemId())) {
                selectedContacts.remove(contact.getItemId());
            } else {
                selectedContacts.put(contact.getItemId(), contact);
            }
        }
    }


    public void postSelectionEvent(ContactEntity card) {
        // The posted event carries only the type 111, not the contact passed in.
        TypedItem event = new TypedItem(111);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }


    public void setItemClickListener(ExtraItem itenClick) {
        this.itemClickListener = itenClick;
    }

    public ExtraItem getItemClickListener() {
        return itemClickListener;
    }
}
