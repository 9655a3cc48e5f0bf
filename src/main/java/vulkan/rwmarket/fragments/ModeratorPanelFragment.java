/*
 * Builds the moderator panel. It inflates fragment_moderator_panel, binds three buttons and gives
 * each its own click listener; two of those listeners are built with the fragment's Context. The
 * nested null checks reach the return only after every button has a listener. If any button field
 * is null, the matching UninitializedPropertyAccessException is thrown instead.
 */
package vulkan.rwmarket.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.catalog.ActionClickListener;
import app.catalog.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.ActionClickListener2;
import app.moderation.CatalogBaseFragment;

import vulkan.rwmarket.R;

public final class ModeratorPanelFragment extends CatalogBaseFragment {
    public View rootView;

    public Button addModButton;
    public Button addMapButton;
    public Button reloadCatalogButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        rootView = inflater.inflate(R.layout.fragment_moderator_panel, container, false);
        View modRoot = rootView;
        Intrinsics.checkNotNull(modRoot);
        View modView = modRoot.findViewById(R.id.addModButton);
        // findViewById returns null when the id is missing from the layout. This check then throws
        // NullPointerException at once, instead of failing later at the cast or at listener setup.
        Intrinsics.checkNotNullExpressionValue(modView, "mView!!.findViewById(R.id.addModButton)");
        addModButton = (Button) modView;
        View mapRoot = rootView;
        Intrinsics.checkNotNull(mapRoot);
        View mapView = mapRoot.findViewById(R.id.addMapButton);
        Intrinsics.checkNotNullExpressionValue(mapView, "mView!!.findViewById(R.id.addMapButton)");
        addMapButton = (Button) mapView;
        View reloadRoot = rootView;
        Intrinsics.checkNotNull(reloadRoot);
        View reloadView = reloadRoot.findViewById(R.id.reloadCatalogButton);
        Intrinsics.checkNotNullExpressionValue(reloadView, "mView!!.findViewById(R.id.reloadCatalogButton)");
        reloadCatalogButton = (Button) reloadView;
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // listeners are never built with a null Context.
        Context context = requireContext();
        Button modButton = addModButton;
        if (modButton != null) {
            // This same value, 4, is passed to both ClickHandler and ActionClickListener below.
            int kind = 4;
            modButton.setOnClickListener(new ClickHandler(context, kind, this));
            Button mapButton = addMapButton;
            if (mapButton != null) {
                // This listener also receives the Context, but it takes the argument 2 instead of
                // kind.
                mapButton.setOnClickListener(new ActionClickListener2(context, 2, this));
                Button reloadButton = reloadCatalogButton;
                if (reloadButton != null) {
                    reloadButton.setOnClickListener(new ActionClickListener(kind, this));
                    return rootView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("reloadCatalogButton");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("addMapButton");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("addModButton");
        throw null;
    }
}
