/*
 * Binds search results to row_custom rows the same way Adapter_ListView binds the main list. A tap
 * opens the details screen directly, with no network check and no interstitial. The four intent
 * extras use the same keys Activity_Detials reads, and the list passed in is only read, never
 * changed.
 */
package com.welsavia.dev.moxel8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_search extends BaseAdapter {

    public Activity activity;
    public LayoutInflater l_Inflater;
    public ArrayList<search_data> data_list;
    public String post_title;
    public String post_detail;
    public String post_header_img;
    public ArrayList<Integer> image;
    public String down_link;
    public Intent intent;

    public Adapter_search(Activity a, ArrayList<search_data> list)
    {
        activity = a;
        data_list = list;
        l_Inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data_list.size();
    }

    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View_Holder holder;
        // New rows get their three child views looked up once and stored in the tag; recycled rows
        // take them back from the tag.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.row_custom, null);
            holder = new View_Holder();
            holder.item_image = convertView.findViewById(R.id.list_image);
            holder.item_title = convertView.findViewById(R.id.list_title);
            holder.item_discription = convertView.findViewById(R.id.list_discription);

            convertView.setTag(holder);
        } else {
            holder = (View_Holder) convertView.getTag();
        }

        // A name with no matching drawable yields 0, which leaves the row image blank.
        int resID = activity.getResources().getIdentifier(data_list.get(position).getImage_header() , "drawable", activity.getPackageName());
        holder.item_image.setBackgroundResource(resID);
        holder.item_title.setText(data_list.get(position).getTitle_post());
        holder.item_discription.setText(data_list.get(position).getDiscription());

        // The listener is rebuilt on each getView and captures the final position, so recycled
        // rows open the item they currently show.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // These fields are overwritten on every click and serve only to build this one
                // intent.
                post_title = data_list.get(position).getTitle_post();
                post_detail = data_list.get(position).getDiscription();
                post_header_img = data_list.get(position).getImage_header();
                down_link = data_list.get(position).getDownload_link();

                intent = new Intent(activity, Activity_Detials.class);
                intent.putExtra("post_title", post_title);
                intent.putExtra("post_detail", post_detail);
                intent.putExtra("post_image", post_header_img);
                intent.putExtra("download_link", down_link);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    static class View_Holder {
        ImageView item_image;
        TextView item_title;
        TextView item_discription;
    }
}
