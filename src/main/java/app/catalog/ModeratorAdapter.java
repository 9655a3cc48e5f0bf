/*
 * Shows an array of moderator records as RecyclerView rows, each with a nickname, an avatar and a
 * delete button. onCreateViewHolder inflates the deletable user row and wraps it in
 * ModeratorViewHolder, which finds the three child views once. onBindViewHolder then fills a
 * holder from moderators[position]: it stores the moderator id in the holder's not-null delegate,
 * loads the avatar with Picasso and attaches a fresh ClickHandler. The api, itemType, itemId and
 * sheet fields are not read by the adapter's own methods, but the adapter is handed to every
 * ClickHandler.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.ApiClient;
import androidx.recyclerview.widget.RecyclerView;

import app.moderation.ModeratorSheetFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.ModeratorInfo;

import kotlin.reflect.KProperty;

public final class ModeratorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String itemType;
    public final int itemId;
    public final ModeratorSheetFragment sheet;
    public final ModeratorInfo[] moderators;
    public final ApiClient api;

    /**
     * Only api and itemType are null-checked here. A null moderators array is accepted and fails
     * later, when getItemCount reads its length.
     */
    public ModeratorAdapter(ModeratorInfo[] moderators, ApiClient api, String itemType,
                            int itemId, ModeratorSheetFragment sheet) {

        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(itemType, "itemType");

        this.moderators = moderators;
        this.api = api;
        this.itemType = itemType;
        this.itemId = itemId;
        this.sheet = sheet;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row layout params that suit that parent.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.user_item_deletable, parent, false);

        Intrinsics.checkNotNullExpressionValue(rowView, "itemView");

        return new ModeratorViewHolder(rowView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast relies on onCreateViewHolder only ever returning ModeratorViewHolder.
        ModeratorViewHolder moderatorHolder = (ModeratorViewHolder) holder;
        ModeratorInfo moderator = moderators[position];

        // These steps write userId through its delegate the way a Kotlin property setter would;
        // delegatedProperties[0] is the KProperty for userId. state.getClass() acts as a null
        // check, and a null moderator.id throws before anything is stored.
        KProperty<?> property = ModeratorViewHolder.delegatedProperties[0];
        Integer id = moderator.id;
        ReadWriteProperty<Object, Integer> state = moderatorHolder.userIdDelegate;
        state.getClass();
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(id, "value");
        state.setValue(moderatorHolder, property, id);

        moderatorHolder.nickname.setText(moderator.name);

        // An empty icon string skips the image load and clears the previous moderator's avatar.
        if (moderator.icon.length() > 0) {
            // fit() scales the image to the ImageView's measured size, so loading waits until the
            // view has been laid out. centerCrop() then trims whatever overflows the bounds.
            RequestCreator loader = Picasso.get().load(moderator.icon);

            loader.fit();
            loader.centerCrop();

            loader.into(moderatorHolder.avatar);
        } else {
            Picasso.get().cancelRequest(moderatorHolder.avatar);
            moderatorHolder.avatar.setImageDrawable(null);
        }

        // A new listener is made on every bind so that it captures the holder now showing this
        // position.
        ClickHandler clickListener =
                new ClickHandler(this, 0, moderatorHolder);

        moderatorHolder.deleteButton.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        // One row per array element; an empty array shows no rows.
        return moderators.length;
    }

    public static final class ModeratorViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the property metadata for userId, which is passed as the KProperty argument on
         * every get and set of userIdDelegate.
         */
        public static final KProperty<?>[] delegatedProperties = new KProperty[] {
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(ModeratorViewHolder.class, "userId", "getUserId()I", 0))
        };

        public final ImageView avatar;
        public final TextView nickname;
        /**
         * Delegates.notNull throws IllegalStateException if read before the first set, so
         * getUserId must not be called before the holder has been bound.
         */
        public final ReadWriteProperty<Object, Integer> userIdDelegate = Delegates.INSTANCE.notNull();
        public final ImageButton deleteButton;

        /**
         * The id of the moderator shown in this row, set on every bind.
         */
        public final int getUserId() {
            return userIdDelegate.getValue(this, delegatedProperties[0]);
        }

        public ModeratorViewHolder(View itemView) {
            super(itemView);

            // The lookups run once per holder, and each fails with an exception if the inflated
            // layout lacks that id.
            View nicknameView = itemView.findViewById(R.id.userCellNickname);
            Intrinsics.checkNotNullExpressionValue(nicknameView, "itemView.findViewById(R.id.userCellNickname)");
            this.nickname = (TextView) nicknameView;

            View avatarView = itemView.findViewById(R.id.userCellAvatar);
            Intrinsics.checkNotNullExpressionValue(avatarView, "itemView.findViewById(R.id.userCellAvatar)");
            this.avatar = (ImageView) avatarView;

            View deleteButtonView = itemView.findViewById(R.id.userCellDeleteButton);
            Intrinsics.checkNotNullExpressionValue(deleteButtonView, "itemView.findViewById(R.id.userCellDeleteButton)");
            this.deleteButton = (ImageButton) deleteButtonView;
        }
    }
}
