/*
 * A bottom sheet shows a star rating bar and a rate button for one item, identified by itemType
 * and itemId. onCreateView inflates the layout, keeps the button and bar in fields, and attaches
 * an ActionClickListener that receives the sheet itself.
 */
package app.moderation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.client.ApiClient;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.willy.ratingbar.ScaleRatingBar;

import app.catalog.ActionClickListener;
import vulkan.rwmarket.R;

/**
 * The sheet holds the itemType, itemId and apiClient for the rate button's listener, which receives
 * this sheet.
 */
public final class RatingBottomSheet extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreateView, so both view fields are null before the sheet's view is created.
     */
    public Button rateButton;
    public ScaleRatingBar ratingBar;
    public final String itemType;
    public final int itemId;
    public final ApiClient apiClient;

    public static final class Companion {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_bottomsheet_modal, container, false);
        // In this layout the rate button carries the id addModeratorButton; the cast fails if that
        // view is not a Button.
        View rateButtonView = view.findViewById(R.id.addModeratorButton);
        this.rateButton = (Button) rateButtonView;
        View ratingBarView = view.findViewById(R.id.simpleRatingBar);
        this.ratingBar = (ScaleRatingBar) ratingBarView;
        this.rateButton.setOnClickListener(new ActionClickListener(5, this));
        return view;
    }

    /**
     * The three values are final and set only here, so each sheet rates exactly one item.
     */
    public RatingBottomSheet(String itemType, int itemId, ApiClient apiClient) {
        this.itemType = itemType;
        this.itemId = itemId;
        this.apiClient = apiClient;
    }
}
