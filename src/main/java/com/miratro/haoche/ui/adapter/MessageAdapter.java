/*
 * Shows messages in a list, inflating message_item once per recycled row and caching its three
 * TextViews in a ViewHolder stored as the row's tag; each bind sets the title, the content and the
 * creation time formatted as month and day.
 */
package com.miratro.haoche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.e.DateFormatter;
import com.miratro.haoche.entity.Message;

import java.util.ArrayList;
import java.util.Date;

public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list; getView casts each element to Message, so every element must be one.
     */
    private ArrayList messages;
    private final Context context;

    public MessageAdapter(Context context, ArrayList messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            // Keeping the holder as the tag lets the else branch reuse the found views without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Message message = (Message) getItem(position);

        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        // getCreatedAt is taken as milliseconds since the epoch by Date; the pattern keeps only
        // month and day, so messages from different years read alike.
        holder.time.setText(DateFormatter.format(new Date(message.getCreatedAt()), "MM月dd日"));
        return convertView;
    }

    private class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
    }
}
