/*
 * Shows option labels as menu rows for a single Post at a known feed position. Tapping a row whose
 * text is "Delete" takes the post's id from its content type and starts an
 * ActivityStreamDeleteFeedAsync. The task reports back through the private deleteInterface. That
 * result is then passed to the constructor's DeleteInterfaceActivityStream together with the
 * stored post and position.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetra.activityStreamModels.Post;
import com.calsato.social.R;

import java.util.ArrayList;

public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> options;
    private Post post;
    private DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    /**
     * This is the post's position in the enclosing feed, not a menu row. The parameter of the same
     * name hides it inside onBindViewHolder.
     */
    private int position;

    class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        TextView tvOptionText;

        Typeface typeface;

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            // Loads the font from the asset at Utils.TYPEFACE once for each row created.
            typeface = Typeface.createFromAsset(context.getAssets(),Utils.TYPEFACE);

            tvOptionText = (TextView) view.findViewById(R.id.tvOptionText);
            tvOptionText.setTypeface(typeface);

        }
    }

    /**
     * Receives the delete task's status and message, together with the feed position and post this
     * menu was built for.
     */
    public interface DeleteInterfaceActivityStream{
        void onDeleteFeed(String status, int position, Post post, String msg);
    }

    public RecyclerViewOptionsMenuAdapter(Context context, ArrayList<String> options, Post post,DeleteInterfaceActivityStream deleteInterfaceActivityStream,int position){
        this.context = context;
        this.options = options;
        this.post = post;
        this.position = position;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Padding in dp as left, top, right, bottom: first row 15/15/15/10, last row 15/5/15/15,
        // others 15/5/15/10. A one-item menu takes the first branch, so its bottom padding is 10.
        if(position == 0){
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context),Utils.dpToPx(15,context),Utils.dpToPx(15,context),Utils.dpToPx(10,context));
        }else if(position == options.size()-1){
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context),Utils.dpToPx(5,context),Utils.dpToPx(15,context),Utils.dpToPx(15,context));
        }else{
            holder.tvOptionText.setPadding(Utils.dpToPx(15,context),Utils.dpToPx(5,context),Utils.dpToPx(15,context),Utils.dpToPx(10,context));
        }

        holder.tvOptionText.setText(options.get(position));
        holder.tvOptionText.setTextColor(context.getResources().getColor(R.color.grey2));
        holder.tvOptionText.setClickable(true);

        holder.tvOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches on the displayed text, ignoring case; other labels do nothing on click.
                String optionText = ((TextView)view).getText().toString();

                if(optionText.equalsIgnoreCase("Delete")){

                    String feed_id = "";

                    // Flags are checked in this order and the first true one supplies the id. If
                    // none is set, feed_id keeps its initial value.
                    if(post.isDF()){
                        feed_id = post.getDfNewsFeed().getId();
                    }else if(post.isSelfie()){
                        feed_id = post.getSelfieNewsFeed().get_id();
                    }else if(post.isHasImg()){
                        feed_id = post.getPhotoNewsFeed().get_id();
                    }else if(post.isPoll()){
                        feed_id = post.getPoll().get_id();
                    }else if(post.isLink()){
                        feed_id = post.getMetaData().getId();
                    }else if(post.isVideo()){
                        feed_id = post.getVideoNewsFeed().get_id();
                    }else if(post.isIntroduction()){
                        feed_id = post.getIntroduction().getId();
                    }

                    ActivityStreamDeleteFeedAsync activityStreamDeleteFeedAsync = new ActivityStreamDeleteFeedAsync(context,feed_id,deleteInterface);
                    activityStreamDeleteFeedAsync.execute();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Forwards the task's status and message to the outer callback, adding the position and post
     * saved by the constructor.
     */
    private ActivityStreamDeleteFeedAsync.DeleteInterface deleteInterface = new ActivityStreamDeleteFeedAsync.DeleteInterface() {
        @Override
        public void getDeleteResponseData(String status, String msg) {
            deleteInterfaceActivityStream.onDeleteFeed(status, position, post,msg);
        }
    };

}
