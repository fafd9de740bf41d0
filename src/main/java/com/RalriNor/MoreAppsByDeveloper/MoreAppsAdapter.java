package com.RalriNor.MoreAppsByDeveloper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Turns the parallel lists into cards; position i reads index i from every list.
 */
public class MoreAppsAdapter   extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder>
{
    /**
     * Used to start the store or browser activity when a button is tapped.
     */
    Context context;

    ArrayList<String> titles;//we use these to pass the info to the recylcer view
    ArrayList<String> descriptions;
    ArrayList<Integer> iconIds;
    ArrayList<String> freeLinks;
    ArrayList<String> proLinks;

    @Override
    public MoreAppsAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoreAppsAdapter.AppViewHolder holder, int position)
    {
        fillViewHolder(holder,position);
    }

    /**
     * Keeps references to the caller's lists; all of them must have at least as many entries as
     * titles.
     */
    public MoreAppsAdapter(Context context, ArrayList<String> titles, ArrayList<String> descriptions, ArrayList<Integer> icon_ids, ArrayList<String> freeLinks,ArrayList<String> proLinks)
    {
        //initialize info
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.iconIds = icon_ids;
        this.freeLinks = freeLinks;
        this.proLinks = proLinks;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount()
    {
        // The item count comes from titles alone, so a shorter list elsewhere fails when that
        // position is bound.
        return this.titles.size();
    }

    public MoreAppsAdapter.AppViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        //INFLATE THE CARDVIEW WITH ITS INFO
        View v = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.more_apps_cardview, parent, false);
        // Inflated with attachToRoot false because the RecyclerView adds the card itself.
        AppViewHolder avh = new AppViewHolder(v);
        return avh;
    }

    public void fillViewHolder(AppViewHolder viewHolder, final int position)
    {
        viewHolder.nameView.setText(this.titles.get(position));
        viewHolder.descriptionView.setText(this.descriptions.get(position));
        viewHolder.iconView.setImageResource(this.iconIds.get(position));

        // Each tap reads its index from the tag instead of the bound position, because holders are
        // recycled and rebound to other positions.
        viewHolder.freeButton.setTag(position);//position aka index
        viewHolder.proButton.setTag(position);//position aka index

        // Visibility is set in both branches because a recycled holder may still carry the state
        // of the app it showed before.
        if (this.proLinks.get(position).equals(""))//if not set
        {
            viewHolder.proButton.setVisibility(View.GONE);
        }
        else { viewHolder.proButton.setVisibility(View.VISIBLE); }// we know its set then show it



        // METHOD WHEN FREE BUTTON OR PRO BUTTON IS CLICKED
        viewHolder.freeButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        //get the tag
                        int curIndex = (Integer)(view.getTag());
                        openUrl(freeLinks.get(curIndex));
                    }
                });

        // The listener is replaced on every bind, so it always reads the tag of the current item.
        viewHolder.proButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        //get the tag
                        int curIndex = (Integer)(view.getTag());
                        // Checked again at tap time, so an empty link never reaches openUrl even
                        // if the button is shown.
                        if (!proLinks.get(curIndex).equals(""))
                        {
                            openUrl(proLinks.get(curIndex));
                        }
                    }
                });
    }
    /**
     * Sends a view intent for the link; the store app or a browser handles it depending on the
     * scheme.
     */
    private void openUrl(String url)
    {
        //OPEN THE URL
        Intent urlActivity = new Intent(Intent.ACTION_VIEW);
        urlActivity.setData(Uri.parse(url));
        // The context passed in is an Activity in this screen, so no new-task flag is set here.
        // With no app on the device for the link, the tap does nothing.
        try
        {
            context.startActivity(urlActivity);
        }
        catch (ActivityNotFoundException e)
        {
        }
    }


    //HOLDS THE VIEWS OF ONE APP CARD.
    public static class AppViewHolder extends RecyclerView.ViewHolder
    {
        //CARD VIEW
        public CardView cardView;
        /**
         * All fields are looked up once per holder, so binding does not search the view tree
         * again.
         */
        public TextView nameView;//app name
        public TextView descriptionView;//app description
        public ImageView iconView;//app icon image
        public Button freeButton;//free link
        public Button proButton;//pro link

        /**
         * The view ids must exist in the card layout, or the fields stay null and binding fails.
         */
        public AppViewHolder(View itemView)
        {
            super(itemView);
            //BIND THE CARDVIEW TO THE VIEWGROUP HOLDER
            cardView = (CardView)itemView.findViewById(AppResources.IdRes.cvMoreApps);
            nameView = (TextView)itemView.findViewById(AppResources.IdRes.applicationName);
            descriptionView = (TextView)itemView.findViewById(AppResources.IdRes.applicationDescription);
            iconView = (ImageView)itemView.findViewById(AppResources.IdRes.applicationImage);
            freeButton = (Button)itemView.findViewById(AppResources.IdRes.buttonFree);
            proButton = (Button)itemView.findViewById(AppResources.IdRes.buttonPro);
        }
    }
}
