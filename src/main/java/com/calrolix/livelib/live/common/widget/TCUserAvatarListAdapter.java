/*
 * A RecyclerView adapter backed by a linked list of user infos. addItem filters the user, adds it
 * at the front and notifies an insert at 0. removeItem finds the user by id and notifies a removal
 * at the found index. Each row is a bare 32 dp ImageView that TCUtils fills with a round avatar.
 * The list and the notifications must stay in step, because the RecyclerView reads positions from
 * users.
 */
package com.calrolix.livelib.live.common.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.livelib.R;
import com.calrolix.livelib.live.common.msg.TCSimpleUserInfo;
import com.calrolix.livelib.live.common.utils.TCUtils;

import java.util.LinkedList;

/**
 * Round avatars of the audience on the anchor screen, newest first. The anchor himself and a
 * user already listed are not added.
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * addItem rejects any user whose id equals this one.
     */
    private final String pusherId;
    private final LinkedList<TCSimpleUserInfo> users = new LinkedList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        this.context = context;
        this.pusherId = pusherId;
    }

    /**
     * @return whether the user was added
     */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // A null user, a null id, or the anchor's own id is refused.
        if (userInfo == null || userInfo.userid == null || userInfo.userid.equals(pusherId)) {
            return false;
        }
        // A linear scan by id keeps each user in the list only once.
        for (TCSimpleUserInfo user : users) {
            if (user.userid.equals(userInfo.userid)) {
                return false;
            }
        }
        // The newest viewer takes position 0, and every earlier entry moves down by one.
        users.addFirst(userInfo);
        notifyItemInserted(0);
        return true;
    }

    public void removeItem(String userId) {
        // Only the first match is removed. An unknown or null id leaves the list unchanged.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).userid.equals(userId)) {
                users.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A 32 dp square, which is 64 px at density 2.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty avatar url falls back to bg_default_user_icon.
        TCUtils.showPicWithUrl(context, (ImageView) holder.itemView, users.get(position).avatar, R.drawable.bg_default_user_icon);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
