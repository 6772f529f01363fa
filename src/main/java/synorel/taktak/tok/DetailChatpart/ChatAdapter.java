/*
 * Binds ChatMessage items from a list the caller owns to item_chat rows. onBindViewHolder compares
 * sender_id with myId to align and colour the bubble. It uses type to choose which of the text,
 * picture and audio parts shows, and loads pictures with Glide, turning GIF ids into addresses
 * through ChatDetailActivity.GifUrl. Each holder remembers the message it is bound to, so taps and
 * long presses on its text, picture or audio bubble reach the two listeners with that message.
 */
package synorel.taktak.tok.DetailChatpart;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import synorel.taktak.tok.R;

/**
 * The messages of a conversation: mine on the right, the other user's on the left; a text (or
 * the deleted form), a picture or GIF, or an audio bubble, each with its time.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ChatMessage item, View view);
    }

    public interface OnLongClickListener {
        void onLongclick(ChatMessage item, View view);
    }

    /**
     * Stored by reference: the caller changes this list and must notify the adapter itself.
     */
    public final List<ChatMessage> chats;
    public final String myId;
    public final OnItemClickListener listener;
    public final OnLongClickListener long_listener;

    public ChatAdapter(List<ChatMessage> chats, String myId, OnItemClickListener listener, OnLongClickListener long_listener) {
        this.chats = chats;
        this.myId = myId;
        this.listener = listener;
        this.long_listener = long_listener;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatMessage chat = chats.get(position);
        holder.chat = chat;
        // A null sender_id counts as the other user's, because equals(null) is false.
        boolean mine = myId.equals(chat.sender_id);
        holder.row.setGravity(mine ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundResource(mine ? R.color.chat_mine : R.color.chat_other);
        // String.valueOf turns a missing type into "null", so such a message shows as text instead
        // of throwing.
        String type = String.valueOf(chat.type);
        boolean picture = type.equals("image") || type.equals("gif");
        // The text shows for "text", "delete" and any unknown type, and is hidden for image, gif
        // and audio.
        holder.msgtxt.setVisibility(picture || type.equals("audio") ? View.GONE : View.VISIBLE);
        holder.chatimage.setVisibility(picture ? View.VISIBLE : View.GONE);
        holder.audio_layout.setVisibility(type.equals("audio") ? View.VISIBLE : View.GONE);
        holder.msgtxt.setText(chat.text);
        // Both typeface and colour are set on every bind, because a recycled holder may still
        // carry the deleted style.
        holder.msgtxt.setTypeface(null, type.equals("delete") ? Typeface.ITALIC : Typeface.NORMAL);
        holder.msgtxt.setTextColor(holder.itemView.getResources().getColor(type.equals("delete") ? R.color.chat_deleted : R.color.chat_text));
        if (picture) {
            // A gif message keeps only the GIF id in pic_url, while an image message keeps a full
            // address.
            Glide.with(holder.chatimage).load(type.equals("gif") ? ChatDetailActivity.GifUrl(chat.pic_url) : chat.pic_url).into(holder.chatimage);
        }
        // "dd-MM-yyyy HH:mm:ss" shows as HH:mm
        holder.datetxt.setText(chat.timestamp != null && chat.timestamp.length() >= 16 ? chat.timestamp.substring(11, 16) : "");
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * An inner class, so the holder can reach the adapter's two listeners.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final LinearLayout row;
        final View bubble;
        final TextView msgtxt;
        final ImageView chatimage;
        final View audio_layout;
        final TextView datetxt;
        /**
         * Rebound on every onBindViewHolder, because holders are reused for other positions.
         */
        ChatMessage chat;

        ChatViewHolder(View view) {
            super(view);
            row = (LinearLayout) view;
            bubble = view.findViewById(R.id.bubble);
            msgtxt = view.findViewById(R.id.msgtxt);
            chatimage = view.findViewById(R.id.chatimage);
            audio_layout = view.findViewById(R.id.audio_layout);
            datetxt = view.findViewById(R.id.datetxt);
            // Only these three parts react to taps, not the whole row.
            for (View part : new View[]{msgtxt, chatimage, view.findViewById(R.id.audio_bubble)}) {
                part.setOnClickListener(this);
                part.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(chat, v);
        }

        @Override
        public boolean onLongClick(View v) {
            long_listener.onLongclick(chat, v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
