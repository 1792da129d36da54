/*
 * Lists the server selections for the switcher dialog and applies the one tapped. The constructor
 * copies the given hosts and puts ApiEndpoints.getDefaultSelection() at position 0; binding
 * compares each entry with ApiEndpoints.selection to choose bold or normal text. select() sets the
 * selection, stores ApiEndpoints.selection under "selection" in prefs and asks the owning
 * SearchFragment to dismiss the dialog.
 */
package com.wellatia.main.v7_mvp.server_switcher;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.search.SearchFragment;

import java.util.ArrayList;

/**
 * Rows of the server switcher: the default server first, then the given hosts; the one in use is
 * bold. Picking one makes it the server of every later call, keeps it for the next start and
 * closes the dialog.
 */
public class ServerSwitcherAdapter extends RecyclerView.Adapter<ServerSwitcherAdapter.ServerHolder> {

    private final Context context;
    private final ArrayList<String> servers;
    private final SearchFragment fragment;

    public ServerSwitcherAdapter(Context context, ArrayList<String> servers, SearchFragment fragment) {
        this.context = context;
        // Copying keeps the insert at index 0 out of the caller's list; ["a", "b"] becomes
        // [default, "a", "b"] here only.
        this.servers = new ArrayList<>(servers);
        this.servers.add(0, ApiEndpoints.getDefaultSelection());
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ServerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServerHolder(LayoutInflater.from(context).inflate(R.layout.segment_server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServerHolder holder, int position) {
        final String server = servers.get(position);
        holder.tvServerName.setText(server);
        holder.tvServerName.setTypeface(null, server.equals(ApiEndpoints.selection) ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> select(server));
    }

    private void select(String server) {
        ApiEndpoints.setSelection(server);
        // Saves the field as read back after setSelection rather than the argument, so what gets
        // stored is whatever setSelection kept.
        PrefsUtils.putString("selection", ApiEndpoints.selection);
        fragment.dismissServerSwitcher();
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    static class ServerHolder extends RecyclerView.ViewHolder {
        final MpTextView tvServerName;

        ServerHolder(View itemView) {
            super(itemView);
            tvServerName = itemView.findViewById(R.id.tvServerName);
        }
    }
}
