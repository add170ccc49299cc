/*
 * Lists team members in a RecyclerView, one row per member showing only the full name. The adapter
 * keeps the list it is given rather than copying it, so the item count follows that list's current
 * size. Each ViewHolder finds tv_name once, and binding only sets that text for the row's
 * position.
 */
package com.belmetix.racetoraise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.racetoraise.R;
import com.belmetix.racetoraise.models.AllTeamMemberData;

import java.util.List;

public class AllTeamMateAdapter extends RecyclerView.Adapter<AllTeamMateAdapter.ViewHolder> {

    private Context mContext;
    private List<AllTeamMemberData> allTeamMemberDataList;

    public AllTeamMateAdapter(Context context, List<AllTeamMemberData> allTeamMemberDataList) {
        mContext = context;
        this.allTeamMemberDataList = allTeamMemberDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(allTeamMemberDataList.get(position).getFullName());
    }

    @Override
    public int getItemCount() {
        return allTeamMemberDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
