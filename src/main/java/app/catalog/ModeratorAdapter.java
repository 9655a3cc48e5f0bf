package app.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.m;
import androidx.recyclerview.widget.RecyclerView;

import app.moderation.ModeratorSheetFragment;

import p6.r_2;
import p6.v_2;

import q7.Intrinsics;
import q7.k_2;

import s7.a_2;

import vulkan.rwmarket.R;
import vulkan.rwmarket.objects.ModeratorInfo;

import w7.g_2;

/**
 * Lists moderators in array order, with one delete button per row.
 */
public final class ModeratorAdapter extends RecyclerView.d_2 {

    public final String itemType;
    public final int rowStyle;
    public final ModeratorSheetFragment listener;
    public final ModeratorInfo[] moderators;
    public final m api;

    public ModeratorAdapter(ModeratorInfo[] moderators, m api, String itemType,
                            int rowStyle, ModeratorSheetFragment listener) {

        // api and itemType must not be null.
        Intrinsics.e(api, "api");
        Intrinsics.e(itemType, "itemType");

        this.moderators = moderators;
        this.api = api;
        this.itemType = itemType;
        this.rowStyle = rowStyle;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.z_2 e(RecyclerView parent, int viewType) {
        Intrinsics.e(parent, "parent");

        // Every row uses user_item_deletable, whatever the viewType. attachToRoot is false because
        // RecyclerView attaches rows itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.user_item_deletable, parent, false);

        Object properties = ModeratorViewHolder.delegatedProperties;
        Intrinsics.d(rowView, "itemView");

        return new ModeratorViewHolder(rowView);
    }

    @Override
    public final void d(RecyclerView.z_2 holder, int position) {

        ModeratorViewHolder moderatorHolder = (ModeratorViewHolder) holder;
        // position indexes the array directly, so the array must not change while it is displayed.
        ModeratorInfo modInfo = moderators[position];

        g_2<Object> property = ModeratorViewHolder.delegatedProperties[0];
        Integer id = modInfo.id;
        a_2 state = moderatorHolder.checkedState;
        state.getClass();
        Intrinsics.e(property, "property");
        Intrinsics.e(id, "value");
        // The current moderator id is stored on the holder because holders are reused across rows.
        state.o = id;

        moderatorHolder.nickname.setText(modInfo.name);

        // An empty icon string skips the image load.
        if (modInfo.icon.length() > 0) {
            v_2 loader = r_2.d().e(modInfo.icon);

            loader.c();
            loader.a();

            loader.b(moderatorHolder.avatar);
        }

        // A new handler is created on every bind and given the holder, so it acts on the row shown
        // now.
        ClickHandler clickListener =
                new ClickHandler(this, 0, moderatorHolder);

        moderatorHolder.deleteButton.setOnClickListener(clickListener);
    }

    @Override
    public final int a() {
        return moderators.length;
    }

    public static final class ModeratorViewHolder extends RecyclerView.z_2 {

        public static final g_2<Object>[] delegatedProperties = new g_2[] {
                new k_2(ModeratorViewHolder.class)
        };

        public final ImageView avatar;
        public final TextView nickname;
        public final a_2 checkedState = new a_2();
        public final ImageButton deleteButton;

        /**
         * The row layout must contain all three ids. Each view is looked up once per holder.
         */
        public ModeratorViewHolder(View itemView) {
            super(itemView);

            View nicknameView = itemView.findViewById(R.id.userCellNickname);
            Intrinsics.d(nicknameView, "itemView.findViewById(R.id.userCellNickname)");
            this.nickname = (TextView) nicknameView;

            View avatarView = itemView.findViewById(R.id.userCellAvatar);
            Intrinsics.d(avatarView, "itemView.findViewById(R.id.userCellAvatar)");
            this.avatar = (ImageView) avatarView;

            View deleteButtonView = itemView.findViewById(R.id.userCellDeleteButton);
            Intrinsics.d(deleteButtonView, "itemView.findViewById(R.id.userCellDeleteButton)");
            this.deleteButton = (ImageButton) deleteButtonView;
        }
    }
}
