/*
 * Shows a list of TeamMemberData in a spinner by each member's full name, with row 0 treated as a
 * placeholder. In the drop-down, row 0 is grey and cannot be picked, while the other rows are
 * black. The closed spinner uses the spinner_text layout, and the drop-down uses the constructor's
 * resource.
 */
package com.belmetix.racetoraise.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belmetix.racetoraise.R;
import com.belmetix.racetoraise.models.TeamMemberData;

import java.util.ArrayList;
import java.util.List;

public class IdValueSpinnerAdapter extends ArrayAdapter {

    private Context mContext;
    private List<TeamMemberData> teamMemberDataList;

    /*
     * Here we initialize the values for this custom
     * ArrayAdapter ie the context and the values (objects)
     */
    public IdValueSpinnerAdapter(Context context, int textViewResourceId, ArrayList<TeamMemberData> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        teamMemberDataList = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The base class inflates the constructor's resource here, so that resource's root must be
        // a TextView or this cast throws ClassCastException.
        View mView = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) mView;

        // The colour is set on every row, not only row 0, because a recycled view may still carry
        // the placeholder's grey.
        if (position == 0) {
            textView.setTextColor(Color.GRAY);
        }else {
            textView.setTextColor(Color.BLACK);
        }

        textView.setText(teamMemberDataList.get(position).getFullName());

        return mView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given and inflates spinner_text only otherwise. The
        // layout must contain a TextView with the id text1.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.spinner_text, parent, false);
        }

        TeamMemberData teamMemberData = teamMemberDataList.get(position);
        TextView txtName = view.findViewById(android.R.id.text1);
        txtName.setText(teamMemberData.getFullName());
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }


}
