package app.moderation;

import vulkan.rwmarket.objects.Catalog;

public class CatalogBaseFragment extends androidx.fragment.app.Fragment {
    /**
     * Does nothing by default; subclasses override it to react to a chosen catalog.
     */
    public void onCatalogSelected(Catalog catalog) {}
}
