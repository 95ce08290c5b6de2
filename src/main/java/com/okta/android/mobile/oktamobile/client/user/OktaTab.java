package com.okta.android.mobile.oktamobile.client.user;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson mapping of one home tab. Its items, each embedding its app link as a resource, are present
 * when the tabs are fetched with expand=items,resources.
 */
public class OktaTab extends BaseGsonMapping {

    private String id;
    private String label;
    private Embedded _embedded;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The tab's app links in server order; empty when the tab has none.
     */
    public List<AppLink> getAppLinks() {
        List<AppLink> appLinks = new ArrayList<>();
        if (_embedded != null && _embedded.items != null) {
            for (Item item : _embedded.items) {
                if (item._embedded != null && item._embedded.resource != null) {
                    appLinks.add(item._embedded.resource);
                }
            }
        }
        return appLinks;
    }

    private static class Embedded extends BaseGsonMapping {
        private List<Item> items;
    }

    private static class Item extends BaseGsonMapping {
        private ItemEmbedded _embedded;
    }

    private static class ItemEmbedded extends BaseGsonMapping {
        private AppLink resource;
    }
}
