/*
 * Backs the square's message list. addMessage appends to a list kept in memory and notifies only
 * the new last position. Each row is inflated from square_message_item, and binding fills its
 * single text view from the square_message format string.
 */
package com.drarelin.business.square.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelin.business.square.bean.SqMessage;
import com.drarelin.nianzhu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The square's message wall: one row per message, the newest last.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    private final Context context;
    private final List<SqMessage> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(SqMessage message) {
        messages.add(message);
        // Notifying only the inserted position animates the new row without rebinding the others.
        // This call must come after the add, so that size minus one is the new row's index.
        notifyItemInserted(messages.size() - 1);
    }

    public List<SqMessage> getMessages() {
        return messages;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.square_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        SqMessage message = messages.get(position);
        // The five format arguments are, in order: nickname, province, props name, number and
        // light number.
        holder.text.setText(context.getString(R.string.square_message, message.getNickname(), message.getProvince(),
                message.getProps_name(), message.getNum(), message.getLight_num()));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.square_message_text);
        }
    }
}
