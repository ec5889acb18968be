// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseConversationList (chat UI, not rebuilt):
// a list of conversations showing the peer's avatar and name (the last message's "to_headportrait"
// and "to_username" attributes, else the conversation id), the last text, its time and the
// unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationList extends ListView {
    private List<EMConversation> conversations;
    private BaseAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows this list; later changes to it show after getAdapter().notifyDataSetChanged(). */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        adapter = new ConversationAdapter();
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView text(float sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private static class Row {
        ImageView avatar;
        TextView name, message, time, unread;
    }

    private class ConversationAdapter extends BaseAdapter {
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            if (convertView == null) {
                row = new Row();
                LinearLayout layout = new LinearLayout(getContext());
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(dp(12), dp(10), dp(12), dp(10));
                row.avatar = new ImageView(getContext());
                row.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.avatar.setBackgroundColor(Color.LTGRAY);
                layout.addView(row.avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));
                LinearLayout texts = new LinearLayout(getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(dp(10), 0, dp(10), 0);
                row.name = text(16, Color.BLACK);
                row.message = text(13, Color.GRAY);
                texts.addView(row.name);
                texts.addView(row.message);
                layout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                LinearLayout side = new LinearLayout(getContext());
                side.setOrientation(LinearLayout.VERTICAL);
                side.setGravity(Gravity.END);
                row.time = text(12, Color.GRAY);
                row.unread = text(11, Color.WHITE);
                row.unread.setBackgroundColor(Color.RED);
                row.unread.setPadding(dp(5), 0, dp(5), 0);
                side.addView(row.time);
                side.addView(row.unread);
                layout.addView(side);
                layout.setTag(row);
                convertView = layout;
            } else {
                row = (Row) convertView.getTag();
            }
            EMConversation conversation = conversations.get(position);
            EMMessage last = conversation.getLastMessage();
            String portrait = last == null ? null : last.getStringAttribute("to_headportrait", null);
            row.avatar.setImageDrawable(null);
            if (!TextUtils.isEmpty(portrait)) {
                Glide.with(getContext()).load(portrait).into(row.avatar);
            }
            row.name.setText(last == null ? conversation.conversationId()
                    : last.getStringAttribute("to_username", conversation.conversationId()));
            row.message.setText(last == null ? "" : last.getBody().getMessage());
            row.time.setText(last == null ? "" : timeFormat.format(new Date(last.getMsgTime())));
            int unread = conversation.getUnreadMsgCount();
            row.unread.setText(String.valueOf(unread));
            row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
